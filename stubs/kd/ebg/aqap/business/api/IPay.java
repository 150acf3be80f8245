// 替身：EBG 平台的服务约定
package kd.ebg.aqap.business.api;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IPay extends IBankService {
    void pay(PaymentInfo[] paymentInfos);
}
