// 替身：EBG 平台，当前线程的请求上下文：银行登录、客户与银行参数
package kd.ebg.egf.common.context;

import java.util.Map;

public class RequestContextUtils {
    private static final ThreadLocal<RequestContextUtils> CONTEXT = new ThreadLocal<>();
    private final String bankLoginID;
    private final Map<String, String> bankParameters;

    public RequestContextUtils(String bankLoginID, Map<String, String> bankParameters) {
        this.bankLoginID = bankLoginID;
        this.bankParameters = bankParameters;
    }

    public static RequestContextUtils getRequestContext() {
        return CONTEXT.get();
    }

    public static void setRequestContext(RequestContextUtils context) {
        CONTEXT.set(context);
    }

    public String getBankLoginID() {
        return bankLoginID;
    }

    public static String getCustomId() {
        return "custom";
    }

    public static String getBankParameterValue(String key) {
        return getRequestContext().bankParameters.get(key);
    }
}
