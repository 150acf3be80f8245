// 替身：工行 API SDK
package com.icbc.api;

public class IcbcApiException extends Exception {
    public IcbcApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
