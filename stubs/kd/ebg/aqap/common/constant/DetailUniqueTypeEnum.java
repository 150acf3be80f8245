// 替身：EBG 平台
package kd.ebg.aqap.common.constant;

public enum DetailUniqueTypeEnum {
    STRING, TIMESTAMP;

    public String getType() {
        return name().toLowerCase();
    }
}
