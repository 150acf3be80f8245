// 替身：EBG 平台，付款的系统字段
package kd.ebg.aqap.business.payment.utils;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentInfoSysFiled {
    public static void set(PaymentInfo[] paymentInfos, String key, String value) {
        for (PaymentInfo info : paymentInfos) {
            info.sysFiled.put(key, value);
        }
    }
}
