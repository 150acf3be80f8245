/*
 * Queries a digital-yuan wallet balance through the bank gateway. It builds a dcqrybal request for
 * the wallet id and sends it with GetStore. A failed response becomes a service exception carrying
 * the bank's return code and message.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.balance;

import com.icbc.api.BizContent;
import com.icbc.api.request.MybankEnterpriseAccountDcqrybalRequestV1;
import com.icbc.api.response.MybankEnterpriseAccountDcqrybalResponseV1;

import java.math.BigDecimal;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.icbc.ecny.service.util.GetStore;
import kd.ebg.aqap.business.api.IBalance;
import kd.ebg.aqap.common.model.BalanceInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

/**
 * 数字人民币钱包余额查询
 */
public class BalanceImpl implements IBalance {
    @Override
    public BalanceInfo balance(String accNo) {
        MybankEnterpriseAccountDcqrybalRequestV1 request = new MybankEnterpriseAccountDcqrybalRequestV1();
        request.setServiceUrl(GetStore.getBaseUrl() + "mybank/enterprise/account/dcqrybal/V1");
        BizContent bizContent = new BizContent();
        bizContent.put("walletId", accNo);
        request.setBizContent(bizContent);

        // The balance comes back as a long in fen, and a scale of 2 turns it into yuan, so 123456
        // becomes 1234.56.
        MybankEnterpriseAccountDcqrybalResponseV1 response = GetStore.execute(request);
        if (!response.isSuccess()) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("查询余额失败，银行返回码：%1$s，信息：%2$s", "BalanceImpl_0", "ebg-aqap-banks-icbc-ecny", new Object[0]), response.getReturnCode(), response.getReturnMsg()));
        }
        // 分转成元
        return new BalanceInfo(accNo, BigDecimal.valueOf(response.getBalance(), 2));
    }
}
