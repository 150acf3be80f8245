// 替身：工行 API SDK，余额为分
package com.icbc.api.response;

import com.icbc.api.IcbcResponse;

public class MybankEnterpriseAccountDcqrybalResponseV1 extends IcbcResponse {
    private long balance;

    public long getBalance() {
        return balance;
    }
}
