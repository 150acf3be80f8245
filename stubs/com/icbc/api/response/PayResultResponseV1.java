// 替身：工行 API SDK，付款类应答：银行流水号与结果
package com.icbc.api.response;

import com.icbc.api.IcbcResponse;

public class PayResultResponseV1 extends IcbcResponse {
    private String serialNo;
    private String result;

    public String getSerialNo() {
        return serialNo;
    }

    public String getResult() {
        return result;
    }
}
