// 替身：工行 API SDK
package com.icbc.api;

public class IcbcResponse {
    private int returnCode;
    private String returnMsg;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public boolean isSuccess() {
        return returnCode == 0;
    }
}
