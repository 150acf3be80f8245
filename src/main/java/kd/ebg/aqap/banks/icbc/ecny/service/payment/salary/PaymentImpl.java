/*
 * Sends a batch of salary payments as one dcpayrollcredit request, with the body built by this
 * package's PayPacker and the gateway response passed with the array to PayParser;
 * PretreatmentImpl routes salary payments here.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.payment.salary;

import com.icbc.api.request.MybankEnterprisePayDcpayrollcreditRequestV1;

import kd.ebg.aqap.banks.icbc.ecny.service.util.GetStore;
import kd.ebg.aqap.business.api.IPay;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * 数字人民币代发工资（DCPAYROLL）
 */
public class PaymentImpl implements IPay {
    @Override
    public void pay(PaymentInfo[] paymentInfos) {
        MybankEnterprisePayDcpayrollcreditRequestV1 request = new MybankEnterprisePayDcpayrollcreditRequestV1();
        request.setServiceUrl(GetStore.getBaseUrl() + "mybank/enterprise/pay/dcpayrollcredit/V1");
        request.setBizContent(PayPacker.packer(paymentInfos));
        PayParser.parse(paymentInfos, GetStore.execute(request));
    }
}
