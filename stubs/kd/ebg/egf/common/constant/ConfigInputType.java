// 替身：EBG 平台
package kd.ebg.egf.common.constant;

public enum ConfigInputType {
    INTEGER;

    public String getInputType() {
        return "integer";
    }
}
