/*
 * Fetches a wallet's transactions between two dates, both sent as yyyyMMdd, through GetStore. Each
 * returned record is mapped to a DetailInfo in yuan with a debit flag and a set of bank fields
 * used to tell records apart. A failed response raises a service exception with the bank's code
 * and message. On success the result holds one DetailInfo per record, in the bank's order.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.detail;

import com.icbc.api.BizContent;
import com.icbc.api.request.MybankEnterpriseAccountDcqrydtlRequestV1;
import com.icbc.api.response.MybankEnterpriseAccountDcqrydtlResponseV1;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.icbc.ecny.service.util.GetStore;
import kd.ebg.aqap.business.api.IDetail;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

/**
 * 数字人民币钱包交易明细查询
 */
public class DetailImpl implements IDetail {
    @Override
    public List<DetailInfo> detail(String accNo, LocalDate startDate, LocalDate endDate) {
        MybankEnterpriseAccountDcqrydtlRequestV1 request = new MybankEnterpriseAccountDcqrydtlRequestV1();
        request.setServiceUrl(GetStore.getBaseUrl() + "mybank/enterprise/account/dcqrydtl/V1");
        BizContent bizContent = new BizContent();
        bizContent.put("walletId", accNo);
        bizContent.put("beginDate", startDate.format(DateTimeFormatter.BASIC_ISO_DATE));
        bizContent.put("endDate", endDate.format(DateTimeFormatter.BASIC_ISO_DATE));
        request.setBizContent(bizContent);

        MybankEnterpriseAccountDcqrydtlResponseV1 response = GetStore.execute(request);
        if (!response.isSuccess()) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("查询明细失败，银行返回码：%1$s，信息：%2$s", "DetailImpl_0", "ebg-aqap-banks-icbc-ecny", new Object[0]), response.getReturnCode(), response.getReturnMsg()));
        }
        List<DetailInfo> details = new ArrayList<>(16);
        for (MybankEnterpriseAccountDcqrydtlResponseV1.DetailRd rd : response.rd) {
            DetailInfo detail = new DetailInfo();
            // accNo is the wallet that was asked for, while uniqueFields keeps the walletId the
            // bank echoes in each record.
            detail.accNo = accNo;
            // tranDate is yyyyMMdd and tranTime is HHmmss, so "093015" parses to 09:30:15; any
            // other shape throws DateTimeParseException.
            detail.transDate = LocalDate.parse(rd.tranDate, DateTimeFormatter.BASIC_ISO_DATE);
            detail.transTime = LocalTime.parse(rd.tranTime, DateTimeFormatter.ofPattern("HHmmss"));
            // 分转成元；借贷标志 1－借 2－贷
            detail.amount = BigDecimal.valueOf(rd.amount, 2);
            // Only "1" marks a debit; "2" or any other value, null included, is read as a credit.
            detail.debit = "1".equals(rd.drcrf);
            detail.oppAccNo = rd.oppWalletId;
            detail.oppAccName = rd.oppWalletName;
            detail.explanation = rd.summary;
            // 参与流水唯一性判断的银行字段
            detail.uniqueFields.put("accNo", rd.walletId);
            detail.uniqueFields.put("Date", rd.tranDate);
            // The Time key joins the date and time strings, for example the date followed by
            // "093015", so entries made at the same clock time on different days keep different
            // keys.
            detail.uniqueFields.put("Time", rd.tranDate + rd.tranTime);
            detail.uniqueFields.put("relReqId", rd.relReqId);
            detail.uniqueFields.put("orderId", rd.orderId);
            details.add(detail);
        }
        return details;
    }
}
