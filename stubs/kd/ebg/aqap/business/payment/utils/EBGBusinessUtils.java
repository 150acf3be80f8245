// 替身：EBG 平台
package kd.ebg.aqap.business.payment.utils;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {
    public static void setPaymentState(PaymentInfo[] paymentInfos, PaymentState state, String reportDesc, String code, String msg) {
        for (PaymentInfo info : paymentInfos) {
            info.state = state;
            info.reportDesc = reportDesc;
            info.bankCode = code;
            info.bankMsg = msg;
        }
    }
}
