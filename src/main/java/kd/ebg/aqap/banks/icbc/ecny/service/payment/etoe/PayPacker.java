/*
 * Builds the DCPAY request body for a batch of wallet-to-wallet payments. The batch header is
 * taken from the first payment and from the array as a whole, followed by one record per payment
 * in array order.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.payment.etoe;

import com.icbc.api.request.MybankEnterprisePayDcpayRequestV1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.ebg.aqap.banks.icbc.ecny.service.util.PackerUtils;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;

class PayPacker {

    public static MybankEnterprisePayDcpayRequestV1.MybankEnterprisePayDcpayRequestBizV1 packer(PaymentInfo[] paymentInfos) {
        final MybankEnterprisePayDcpayRequestV1.MybankEnterprisePayDcpayRequestBizV1 bizContent = new MybankEnterprisePayDcpayRequestV1.MybankEnterprisePayDcpayRequestBizV1();

        // One Date serves both tranDate and tranTime, so the two can never disagree, as two
        // separate reads could across midnight. The array must be non-empty: the request file
        // number comes from the first payment only, while the instruction count and total amount
        // cover the whole array.
        Date date = new Date();
        // 交易代码 固定
        bizContent.setTransCode("DCPAY");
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

        List<MybankEnterprisePayDcpayRequestV1.MybankEnterprisePayDcpayRequestRdV1> rds = new ArrayList<>(16);
        // Each payment becomes one record carrying its detail sequence id, serial number, payer
        // wallet id and name, payee wallet id, amount in fen and summary; no payee name is set.
        for (PaymentInfo paymentInfo : paymentInfos) {
            MybankEnterprisePayDcpayRequestV1.MybankEnterprisePayDcpayRequestRdV1 rd = new MybankEnterprisePayDcpayRequestV1.MybankEnterprisePayDcpayRequestRdV1();
            // 明细编号
            rd.setUniBusiId(paymentInfo.getBankDetailSeqId());
            // 序号
            rd.setiSeqNo(paymentInfo.getBankSerialNo());
            // 付款方钱包编号
            rd.setPayerWalletId(paymentInfo.getAccNo());
            // 付款方钱包名称
            rd.setPayerWalletName(paymentInfo.getAccName());
            // 收款方钱包编号
            rd.setPayeeWalletId(paymentInfo.getIncomeAccNo());
            // 转账金额（分）
            rd.setAmount(PackerUtils.getAmountLong(paymentInfo));
            // 摘要
            rd.setSummary(paymentInfo.getExplanation());
            rds.add(rd);
        }
        // The records go in after the header, so the instruction count always matches the number
        // of records.
        bizContent.setRd(rds);

        return bizContent;
    }
}
