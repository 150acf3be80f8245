// 替身：工行 API SDK，钱包余额查询（walletId）
package com.icbc.api.request;

import com.icbc.api.IcbcRequest;
import com.icbc.api.response.MybankEnterpriseAccountDcqrybalResponseV1;

public class MybankEnterpriseAccountDcqrybalRequestV1 extends IcbcRequest<MybankEnterpriseAccountDcqrybalResponseV1> {
    @Override
    public Class<MybankEnterpriseAccountDcqrybalResponseV1> getResponseClass() {
        return MybankEnterpriseAccountDcqrybalResponseV1.class;
    }
}
