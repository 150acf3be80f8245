/*
 * Sends a batch of wallet-to-wallet payments as one dcpay request whose body comes from this
 * package's PayPacker, then hands the array and the gateway response to PayParser;
 * PretreatmentImpl routes payments here when they have neither the salary flag nor a subBizType.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.payment.etoe;

import com.icbc.api.request.MybankEnterprisePayDcpayRequestV1;

import kd.ebg.aqap.banks.icbc.ecny.service.util.GetStore;
import kd.ebg.aqap.business.api.IPay;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * 数字人民币钱包到钱包付款（DCPAY）
 */
public class PaymentImpl implements IPay {
    @Override
    public void pay(PaymentInfo[] paymentInfos) {
        MybankEnterprisePayDcpayRequestV1 request = new MybankEnterprisePayDcpayRequestV1();
        request.setServiceUrl(GetStore.getBaseUrl() + "mybank/enterprise/pay/dcpay/V1");
        request.setBizContent(PayPacker.packer(paymentInfos));
        PayParser.parse(paymentInfos, GetStore.execute(request));
    }
}
