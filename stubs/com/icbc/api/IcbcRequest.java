// 替身：工行 API SDK
package com.icbc.api;

public abstract class IcbcRequest<T extends IcbcResponse> {
    String serviceUrl;
    BizContent bizContent;

    public abstract Class<T> getResponseClass();

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setBizContent(BizContent bizContent) {
        this.bizContent = bizContent;
    }
}
