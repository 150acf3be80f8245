// 替身：工行 API SDK
package com.icbc.api.response;

public class MybankEnterprisePayDcioexchResponseV1 extends PayResultResponseV1 {
}
