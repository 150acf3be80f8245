/*
 * Builds the business content of an ICBC digital-currency payroll credit request from a batch of
 * payments. Header fields come from the first payment or from the whole array: transaction code,
 * date and time, file number, agent zone and number, count and total. After that, one detail
 * record is added per payment in array order. The agent settings are looked up by the first payer
 * account and must be set, or building stops with a service exception before any detail is
 * created.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.payment.salary;

import com.icbc.api.request.MybankEnterprisePayDcpayrollcreditRequestV1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.icbc.ecny.BankBusinessConfig;
import kd.ebg.aqap.banks.icbc.ecny.service.util.PackerUtils;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.string.StringUtils;

class PayPacker {

    /**
     * The array must hold at least one payment, because the header reads index 0. An empty array
     * fails with an index exception.
     */
    public static MybankEnterprisePayDcpayrollcreditRequestV1.MybankEnterprisePayDcpayrollcreditRequestBizV1 packer(PaymentInfo[] paymentInfos) {
        final MybankEnterprisePayDcpayrollcreditRequestV1.MybankEnterprisePayDcpayrollcreditRequestBizV1 bizContent = new MybankEnterprisePayDcpayrollcreditRequestV1.MybankEnterprisePayDcpayrollcreditRequestBizV1();

        // Date and time both come from one Date, so they describe the same instant. For
        // 14:05:09.123 the time field becomes "140509123".
        Date date = new Date();
        // 交易代码 固定
        bizContent.setTransCode("DCPAYROLL");
        // 交易日期 yyyyMMdd
        bizContent.setTranDate(DateTimeUtils.format(date, "yyyyMMdd"));
        // 交易时间 HHmmssSSS
        bizContent.setTranTime(DateTimeUtils.format(date, "HHmmssSSS"));
        // 语言 固定 zh_CN
        bizContent.setLanguage("zh_CN");
        // 请求文件编号
        bizContent.setfSeqNo(paymentInfos[0].getBankBatchSeqId());


        // The first payment's account supplies the agent settings for the whole batch. An empty
        // value stops the build, so the request is never sent without it.
        String agentZone = BankBusinessConfig.getAgentZone(paymentInfos[0].getAccNo());
        if(StringUtils.isEmpty(agentZone)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("代理业务档案地区号不能为空，请在账号附加属性维护。", "PayPacker_4", "ebg-aqap-banks-icbc-ecny", new Object[0]));

        }
        // 代理业务档案地区号
        bizContent.setAgentZone(agentZone);
        // Looked up the same way as the zone, and an empty number also stops the build.
        String agentNo = BankBusinessConfig.getAgentNo(paymentInfos[0].getAccNo());
        if(StringUtils.isEmpty(agentNo)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("代理业务档案编号不能为空，请在账号附加属性维护。", "PayPacker_5", "ebg-aqap-banks-icbc-ecny", new Object[0]));

        }
        // 代理业务档案编号
        bizContent.setAgentNo(agentNo);
        // 指令数量
        bizContent.setInstrCount(paymentInfos.length);
        // 指令总金额
        bizContent.setTotalAmount(PackerUtils.getTotalAmountLong(paymentInfos));

        // One record is built per payment, in array order. For three payments instrCount is 3 and
        // rd holds three entries. The 16 is only the starting capacity.
        List<MybankEnterprisePayDcpayrollcreditRequestV1.MybankEnterprisePayDcpayrollcreditRequestRdV1> rds = new ArrayList<>(16);
        for(int i = 0; i < paymentInfos.length; i++) {
            MybankEnterprisePayDcpayrollcreditRequestV1.MybankEnterprisePayDcpayrollcreditRequestRdV1 rd = new MybankEnterprisePayDcpayrollcreditRequestV1.MybankEnterprisePayDcpayrollcreditRequestRdV1();
            // 明细编号
            rd.setUniBusiId(paymentInfos[i].getBankDetailSeqId());
            // 序号
            rd.setiSeqNo(paymentInfos[i].getBankSerialNo());
            // 付款方客户号
            rd.setPayerWalletId(paymentInfos[i].getAccNo());
            // 付款方钱包名称
            rd.setPayerWalletName(paymentInfos[i].getAccName());
            // 收款方客户号
            rd.setPayeeWalletId(paymentInfos[i].getIncomeAccNo());
            // 转账金额
            rd.setAmount(PackerUtils.getAmountLong(paymentInfos[i]));
            // 代发摘要
            rd.setSummary(paymentInfos[i].getExplanation());
            rds.add(rd);
        }
        // The detail list is attached after the loop, so it holds every record.
        bizContent.setRd(rds);

        return bizContent;
    }
}
