// 替身：工行 API SDK，钱包到钱包的一笔（金额为分）
package com.icbc.api.request;

import com.icbc.api.BizContent;

public class TransferRdV1 extends BizContent {
    public void setUniBusiId(String v) { put("uniBusiId", v); }
    public void setiSeqNo(String v) { put("iSeqNo", v); }
    public void setPayerWalletId(String v) { put("payerWalletId", v); }
    public void setPayerWalletName(String v) { put("payerWalletName", v); }
    public void setPayeeWalletId(String v) { put("payeeWalletId", v); }
    public void setAmount(Long v) { put("amount", v); }
    public void setSummary(String v) { put("summary", v); }
}
