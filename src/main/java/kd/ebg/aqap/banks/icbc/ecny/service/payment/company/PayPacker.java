/*
 * Converts a batch of PaymentInfo records into one DCIOEXCH request body for the ICBC API client.
 * Batch-level header fields come from the current time and the first payment. Each payment becomes
 * one detail record, whose operation type is chosen from its sub-business type. The single static
 * method shares no state, and the first payment with a missing or unrecognised sub-business type
 * ends the whole batch with a service exception.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.payment.company;

import com.icbc.api.request.MybankEnterprisePayDcioexchRequestV1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.icbc.ecny.service.util.PackerUtils;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.string.StringUtils;

class PayPacker {
    /**
     * paymentInfos must be non-empty, because the file sequence number is read from element 0; an
     * empty array fails there with an index exception.
     */
    public static MybankEnterprisePayDcioexchRequestV1.MybankEnterprisePayDcioexchRequestBizV1 packer(PaymentInfo[] paymentInfos) {
        final MybankEnterprisePayDcioexchRequestV1.MybankEnterprisePayDcioexchRequestBizV1  bizContent = new MybankEnterprisePayDcioexchRequestV1.MybankEnterprisePayDcioexchRequestBizV1();

        // One Date is captured so the transaction date and time describe the same instant.
        Date date = new Date();
        // 交易代码 固定
        bizContent.setTransCode("DCIOEXCH");
        // 交易日期 yyyyMMdd
        bizContent.setTranDate(DateTimeUtils.format(date, "yyyyMMdd"));
        // 交易时间 HHmmssSSS
        bizContent.setTranTime(DateTimeUtils.format(date, "HHmmssSSS"));
        // 语言 固定 zh_CN
        bizContent.setLanguage("zh_CN");
        // 请求文件编号
        bizContent.setfSeqNo(paymentInfos[0].getBankBatchSeqId());
        // 指令数量
        bizContent.setInstrCount(paymentInfos.length);
        // 指令总金额
        bizContent.setTotalAmount(PackerUtils.getTotalAmountLong(paymentInfos));

        // 16 is only the initial capacity; the list grows for larger batches.
        List<MybankEnterprisePayDcioexchRequestV1.MybankEnterprisePayDcioexchRequestRdV1> rds = new ArrayList<>(16);
        for(int i = 0; i < paymentInfos.length; i++) {
            MybankEnterprisePayDcioexchRequestV1.MybankEnterprisePayDcioexchRequestRdV1 rd = new MybankEnterprisePayDcioexchRequestV1.MybankEnterprisePayDcioexchRequestRdV1();
            // 明细编号
            rd.setUniBusiId(paymentInfos[i].getBankDetailSeqId());
            // 序号
            rd.setiSeqNo(paymentInfos[i].getBankSerialNo());
            // 付款方客户号
            rd.setWalletId(paymentInfos[i].getAccNo());
            // 付款方钱包名称
            rd.setWalletName(paymentInfos[i].getAccName());
            rd.setPostScript(paymentInfos[i].getExplanation());
            // 收款方客户号
            rd.setAccno(paymentInfos[i].getIncomeAccNo());
            // 转账金额
            rd.setAmount(PackerUtils.getAmountLong(paymentInfos[i]));
            // 币种 固定 CNY
            rd.setCurrType("CNY");
            // An empty sub-business type is rejected here, before the equals comparisons below.
            if(StringUtils.isEmpty(paymentInfos[i].getSubBizType())) {
                throw EBExceiptionUtil.serviceException(ResManager.loadKDString("未实现该种业务类型。", "PayPacker_3", "ebg-aqap-banks-icbc-ecny", new Object[0]));

            }
            // Matching is case-sensitive: "recharge" gives "1" and "withdrawal" gives "2", but
            // "Recharge" falls through to the error branch.
            if(paymentInfos[i].getSubBizType().equals("recharge")) {
                // １－充值
                rd.setOperType("1");
            } else if(paymentInfos[i].getSubBizType().equals("withdrawal")) {
                // 2－提现
                rd.setOperType("2");
            } else {
                throw EBExceiptionUtil.serviceException(ResManager.loadKDString("数币业务类型错误", "PayPacker_2", "ebg-aqap-banks-icbc-ecny", new Object[0]));
            }
            // Records keep input order, so detail i corresponds to paymentInfos[i].
            rds.add(rd);
        }
        bizContent.setRd(rds);

        return bizContent;
    }
}
