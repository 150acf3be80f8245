// 替身：工行 API SDK，付款指令状态查询（fSeqNo、tranDate）
package com.icbc.api.request;

import com.icbc.api.IcbcRequest;
import com.icbc.api.response.PayResultResponseV1;

public class MybankEnterprisePayDcqrypayRequestV1 extends IcbcRequest<PayResultResponseV1> {
    @Override
    public Class<PayResultResponseV1> getResponseClass() {
        return PayResultResponseV1.class;
    }
}
