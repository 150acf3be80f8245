// 替身：EBG 平台
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {
    public final String description;

    public MultiLangEnumBridge(String description, String resourceId, String systemType) {
        this.description = description;
    }
}
