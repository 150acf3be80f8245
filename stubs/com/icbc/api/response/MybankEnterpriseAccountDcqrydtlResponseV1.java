// 替身：工行 API SDK，每条分录一条（金额为分，drcrf 1 借 2 贷）
package com.icbc.api.response;

import com.icbc.api.IcbcResponse;

import java.util.ArrayList;
import java.util.List;

public class MybankEnterpriseAccountDcqrydtlResponseV1 extends IcbcResponse {
    public List<DetailRd> rd = new ArrayList<>();

    public static class DetailRd {
        public String walletId;
        public String tranDate;
        public String tranTime;
        public long amount;
        public String drcrf;
        public String oppWalletId;
        public String oppWalletName;
        public String summary;
        public String relReqId;
        public String orderId;
    }
}
