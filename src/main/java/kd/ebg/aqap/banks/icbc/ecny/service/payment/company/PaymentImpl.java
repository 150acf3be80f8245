/*
 * Sends a batch of wallet recharge or withdrawal payments as one dcioexch request. This package's
 * PayPacker builds the body from the whole array, and PayParser reads the gateway response back
 * against the same payments.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.payment.company;

import com.icbc.api.request.MybankEnterprisePayDcioexchRequestV1;

import kd.ebg.aqap.banks.icbc.ecny.service.util.GetStore;
import kd.ebg.aqap.business.api.IPay;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * 数字人民币钱包充值/提现（DCIOEXCH）
 */
public class PaymentImpl implements IPay {
    @Override
    public void pay(PaymentInfo[] paymentInfos) {
        MybankEnterprisePayDcioexchRequestV1 request = new MybankEnterprisePayDcioexchRequestV1();
        request.setServiceUrl(GetStore.getBaseUrl() + "mybank/enterprise/pay/dcioexch/V1");
        request.setBizContent(PayPacker.packer(paymentInfos));
        PayParser.parse(paymentInfos, GetStore.execute(request));
    }
}
