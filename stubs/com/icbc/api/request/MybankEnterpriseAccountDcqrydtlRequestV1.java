// 替身：工行 API SDK，钱包交易明细查询（walletId、beginDate、endDate）
package com.icbc.api.request;

import com.icbc.api.IcbcRequest;
import com.icbc.api.response.MybankEnterpriseAccountDcqrydtlResponseV1;

public class MybankEnterpriseAccountDcqrydtlRequestV1 extends IcbcRequest<MybankEnterpriseAccountDcqrydtlResponseV1> {
    @Override
    public Class<MybankEnterpriseAccountDcqrydtlResponseV1> getResponseClass() {
        return MybankEnterpriseAccountDcqrydtlResponseV1.class;
    }
}
