// 替身：工行 API SDK，代发工资（DCPAYROLL）
package com.icbc.api.request;

import com.icbc.api.IcbcRequest;
import com.icbc.api.response.MybankEnterprisePayDcpayrollcreditResponseV1;

public class MybankEnterprisePayDcpayrollcreditRequestV1 extends IcbcRequest<MybankEnterprisePayDcpayrollcreditResponseV1> {
    @Override
    public Class<MybankEnterprisePayDcpayrollcreditResponseV1> getResponseClass() {
        return MybankEnterprisePayDcpayrollcreditResponseV1.class;
    }

    public static class MybankEnterprisePayDcpayrollcreditRequestBizV1 extends PayBatchBizV1<MybankEnterprisePayDcpayrollcreditRequestRdV1> {
        public void setAgentZone(String v) { put("agentZone", v); }
        public void setAgentNo(String v) { put("agentNo", v); }
    }

    public static class MybankEnterprisePayDcpayrollcreditRequestRdV1 extends TransferRdV1 {
    }
}
