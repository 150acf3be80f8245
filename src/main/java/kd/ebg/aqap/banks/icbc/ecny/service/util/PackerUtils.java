/*
 * Holds amount helpers for building ICBC payment messages, plus a table mapping payment status
 * codes to localized texts. Amounts arrive as yuan BigDecimals and are summed or multiplied by 100
 * into cents. The result is kept as a BigDecimal, truncated to a Long or formatted as a string.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.util;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.financing.FinancingInfo;

/**
 * Description: 针对业务相关的处理
 */
public class PackerUtils {

    public static final BigDecimal ONE_HUNDRED = new BigDecimal("100.00");
    public static final BigDecimal ZERO = new BigDecimal("0.00");

    /**
     * Multiplying a two-decimal input by 100.00 gives scale 4, so 12.34 becomes 1234.0000 and
     * setScale(0) yields "1234". A value with a fraction of a cent, such as 12.345, makes
     * setScale(0) throw ArithmeticException because no rounding mode is given.
     */
    public static String convertYuan2CentStr(BigDecimal yuan) {
        // 乘以100
        yuan = yuan.multiply(ONE_HUNDRED);
        // 转成分
        yuan = yuan.setScale(0);
        return yuan.toString();
    }

    /**
     * 根据付款列表计算总金额
     *
     * @param paymentInfos 付款列表
     * @return 保留两位小数（四舍五入）的总金额
     */

    public static String getTotalAmount(PaymentInfo[] paymentInfos) {
        // An empty array gives "0.00"; a null amount in any entry makes add throw
        // NullPointerException.
        BigDecimal bigDecimal = ZERO;
        for (PaymentInfo info : paymentInfos) {
            bigDecimal = bigDecimal.add(info.getAmount());
        }
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 判断金额是否小于或等于0
     *
     * @param amount 金额
     * @return 如果为空、小于或等于0返回true, 否则返回false
     */
    public static boolean isBelowZero(BigDecimal amount) {
        boolean flag = true;
        if (null != amount && amount.compareTo(ZERO) > 0) {
            flag = false;
        }
        return flag;
    }


    public static Long getTotalAmountLong(PaymentInfo[] paymentInfos) {
        BigDecimal bigDecimal = ZERO;
        for (PaymentInfo info : paymentInfos) {
            bigDecimal = bigDecimal.add(info.getAmount());
        }
        bigDecimal = bigDecimal.multiply(ONE_HUNDRED);
        // longValue drops any fraction below one cent without rounding; for example, a total of
        // 10.005 becomes 1000.50000 and then 1000.
        return bigDecimal.longValue();
    }

    public static Long getAmountLong(PaymentInfo paymentInfo) {
        BigDecimal bigDecimal = paymentInfo.getAmount();
        bigDecimal = bigDecimal.multiply(ONE_HUNDRED);
        return bigDecimal.longValue();
    }

    public static BigDecimal getAmount(PaymentInfo paymentInfo) {
        BigDecimal bigDecimal = paymentInfo.getAmount();
        // Returns cents as a BigDecimal with no rounding; for example, 1.5 becomes 150.000.
        return bigDecimal.multiply(ONE_HUNDRED);
    }

    public static BigDecimal getAmount(FinancingInfo financingInfo) {
        // The financing amount is parsed from its string form, so a non-numeric value throws
        // NumberFormatException before scaling.
        BigDecimal bigDecimal = new BigDecimal(financingInfo.getAmount());
        return bigDecimal.multiply(ONE_HUNDRED);
    }

    /**
     * Keys are the status codes "0" to "9" as strings, and lookups with any other code get null.
     * The map is filled once, in the static block below.
     */
    public static Map<String, String> staMap = new HashMap<>(10);

    static {
        staMap.put("0", ResManager.loadKDString("提交成功，等待银行答复。", "PackerUtils_0", "ebg-aqap-banks-icbc-ecny", new Object[0]));
        staMap.put("1", ResManager.loadKDString("授权成功等待银行答复。", "PackerUtils_1", "ebg-aqap-banks-icbc-ecny", new Object[0]));
        staMap.put("2", ResManager.loadKDString("等待授权", "PackerUtils_2", "ebg-aqap-banks-icbc-ecny", new Object[0]));
        staMap.put("3", ResManager.loadKDString("等待二次授权", "PackerUtils_3", "ebg-aqap-banks-icbc-ecny", new Object[0]));
        staMap.put("4", ResManager.loadKDString("等待银行答复", "PackerUtils_4", "ebg-aqap-banks-icbc-ecny", new Object[0]));
        staMap.put("5", ResManager.loadKDString("超期作废", "PackerUtils_5", "ebg-aqap-banks-icbc-ecny", new Object[0]));
        staMap.put("6", ResManager.loadKDString("被银行拒绝", "PackerUtils_6", "ebg-aqap-banks-icbc-ecny", new Object[0]));
        staMap.put("7", ResManager.loadKDString("处理成功", "PackerUtils_7", "ebg-aqap-banks-icbc-ecny", new Object[0]));
        staMap.put("8", ResManager.loadKDString("指令被授权拒绝。", "PackerUtils_8", "ebg-aqap-banks-icbc-ecny", new Object[0]));
        staMap.put("9", ResManager.loadKDString("银行正在处理", "PackerUtils_9", "ebg-aqap-banks-icbc-ecny", new Object[0]));

    }
}
