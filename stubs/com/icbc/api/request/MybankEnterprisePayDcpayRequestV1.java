// 替身：工行 API SDK，钱包到钱包付款（DCPAY）
package com.icbc.api.request;

import com.icbc.api.IcbcRequest;
import com.icbc.api.response.MybankEnterprisePayDcpayResponseV1;

public class MybankEnterprisePayDcpayRequestV1 extends IcbcRequest<MybankEnterprisePayDcpayResponseV1> {
    @Override
    public Class<MybankEnterprisePayDcpayResponseV1> getResponseClass() {
        return MybankEnterprisePayDcpayResponseV1.class;
    }

    public static class MybankEnterprisePayDcpayRequestBizV1 extends PayBatchBizV1<MybankEnterprisePayDcpayRequestRdV1> {
    }

    public static class MybankEnterprisePayDcpayRequestRdV1 extends TransferRdV1 {
    }
}
