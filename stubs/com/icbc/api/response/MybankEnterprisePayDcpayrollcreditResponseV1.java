// 替身：工行 API SDK
package com.icbc.api.response;

public class MybankEnterprisePayDcpayrollcreditResponseV1 extends PayResultResponseV1 {
}
