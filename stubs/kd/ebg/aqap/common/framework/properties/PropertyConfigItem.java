// 替身：EBG 平台，属性值按对象（账号）存在内存中
package kd.ebg.aqap.common.framework.properties;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class PropertyConfigItem {
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();
    public String key;

    public static PropertyConfigItem builder() {
        return new PropertyConfigItem();
    }

    public PropertyConfigItem key(String key) {
        this.key = key;
        return this;
    }

    public PropertyConfigItem mlName(MultiLangEnumBridge name) {
        return this;
    }

    public PropertyConfigItem mlDesc(List<MultiLangEnumBridge> desc) {
        return this;
    }

    public PropertyConfigItem isAccNo(boolean accNo) {
        return this;
    }

    public PropertyConfigItem build() {
        return this;
    }

    public String getCurrentValueWithObjectID(String objectId) {
        return VALUES.get(key + "/" + objectId);
    }

    public void setCurrentValueWithObjectID(String objectId, String value) {
        VALUES.put(key + "/" + objectId, value);
    }
}
