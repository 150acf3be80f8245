// 替身：工行 API SDK，批量付款的业务内容
package com.icbc.api.request;

import com.icbc.api.BizContent;

import java.util.List;

public class PayBatchBizV1<R> extends BizContent {
    public void setTransCode(String v) { put("transCode", v); }
    public void setTranDate(String v) { put("tranDate", v); }
    public void setTranTime(String v) { put("tranTime", v); }
    public void setLanguage(String v) { put("language", v); }
    public void setfSeqNo(String v) { put("fSeqNo", v); }
    public void setInstrCount(int v) { put("instrCount", v); }
    public void setTotalAmount(Long v) { put("totalAmount", v); }
    public void setRd(List<R> v) { put("rd", v); }
}
