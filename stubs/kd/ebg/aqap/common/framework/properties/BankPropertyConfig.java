// 替身：EBG 平台
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

public abstract class BankPropertyConfig {
    public abstract String getBankVersionID();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    // 平台追加的数字人民币通用属性，替身中没有
    protected List<PropertyConfigItem> getEcnyBankAddtionalPropertyConfigItems(boolean a, boolean b, boolean c) {
        return new ArrayList<>();
    }
}
