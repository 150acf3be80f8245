// 替身：工行 API SDK，钱包充值/提现（DCIOEXCH）
package com.icbc.api.request;

import com.icbc.api.BizContent;
import com.icbc.api.IcbcRequest;
import com.icbc.api.response.MybankEnterprisePayDcioexchResponseV1;

public class MybankEnterprisePayDcioexchRequestV1 extends IcbcRequest<MybankEnterprisePayDcioexchResponseV1> {
    @Override
    public Class<MybankEnterprisePayDcioexchResponseV1> getResponseClass() {
        return MybankEnterprisePayDcioexchResponseV1.class;
    }

    public static class MybankEnterprisePayDcioexchRequestBizV1 extends PayBatchBizV1<MybankEnterprisePayDcioexchRequestRdV1> {
    }

    public static class MybankEnterprisePayDcioexchRequestRdV1 extends BizContent {
        public void setUniBusiId(String v) { put("uniBusiId", v); }
        public void setiSeqNo(String v) { put("iSeqNo", v); }
        public void setWalletId(String v) { put("walletId", v); }
        public void setWalletName(String v) { put("walletName", v); }
        public void setPostScript(String v) { put("postScript", v); }
        public void setAccno(String v) { put("accno", v); }
        public void setAmount(Long v) { put("amount", v); }
        public void setCurrType(String v) { put("currType", v); }
        public void setOperType(String v) { put("operType", v); }
    }
}
