/*
 * Sends one status query for a whole payment batch and applies a single outcome to every payment
 * in it. query builds a dcqrypay request keyed by the first payment's batch sequence id and a
 * transaction date. parse then maps the return code and result field to FAIL, SUCCESS or SUBMITED
 * through EBGBusinessUtils.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.payment;

import com.icbc.api.BizContent;
import com.icbc.api.request.MybankEnterprisePayDcqrypayRequestV1;
import com.icbc.api.response.PayResultResponseV1;

import java.util.Date;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.icbc.ecny.ICBCEcnyMetaDataImpl;
import kd.ebg.aqap.banks.icbc.ecny.service.util.GetStore;
import kd.ebg.aqap.banks.icbc.ecny.service.util.PackerUtils;
import kd.ebg.aqap.banks.icbc.ecny.service.util.PayStatus;
import kd.ebg.aqap.business.api.IQueryPay;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * 同步一批付款的状态，各类付款共用
 */
public abstract class AbstractQueryPayImpl implements IQueryPay {
    @Override
    public void query(PaymentInfo[] paymentInfos) {
        MybankEnterprisePayDcqrypayRequestV1 request = new MybankEnterprisePayDcqrypayRequestV1();
        request.setServiceUrl(GetStore.getBaseUrl() + "mybank/enterprise/pay/dcqrypay/V1");
        BizContent bizContent = new BizContent();
        // 请求文件编号
        bizContent.put("fSeqNo", paymentInfos[0].getBankBatchSeqId());
        // 交易日期：银行测试系统日期非当前日期时取配置的日期
        String signDate = RequestContextUtils.getBankParameterValue(ICBCEcnyMetaDataImpl.signDate4Test);
        // A configured signDate4Test value takes priority; otherwise today's date in yyyyMMdd is
        // sent.
        bizContent.put("tranDate", StringUtils.isNotEmpty(signDate) ? signDate : DateTimeUtils.format(new Date(), "yyyyMMdd"));
        request.setBizContent(bizContent);
        parse(paymentInfos, GetStore.execute(request));
    }

    private static void parse(PaymentInfo[] paymentInfos, PayResultResponseV1 response) {
        int code = response.getReturnCode();
        String msg = response.getReturnMsg();
        String result = response.getResult();
        // The return code is checked before result, so a failing code marks the batch FAIL even
        // when result is "7". The description then comes from PayStatus.convertTrans, and the bank
        // code is the return code as text.
        if (PayStatus.INSTANCE.isFail(code)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, String.format(ResManager.loadKDString("交易失败,%1$s", "AbstractQueryPayImpl_0", "ebg-aqap-banks-icbc-ecny", new Object[0]), PayStatus.INSTANCE.convertTrans(code)), code + "", msg);
        } else if ("7".equals(result)) {
            // "7" is the only result treated as success; its description is looked up in
            // PackerUtils.staMap.
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUCCESS, PackerUtils.staMap.get(result), result, msg);
        } else if ("5".equals(result) || "6".equals(result) || "8".equals(result)) {
            // Results "5", "6" and "8" are final failures, described from staMap.
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, PackerUtils.staMap.get(result), result, msg);
        } else {
            // 其余仍为已提交
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, PackerUtils.staMap.getOrDefault(result, msg), result == null ? code + "" : result, msg);
        }
    }
}
