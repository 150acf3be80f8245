// 替身：EBG 平台
package kd.ebg.egf.common.framework.meta;

public enum MetaDataConfigType {
    PGP_CONFIG;

    public String getName() {
        return "pgp_config";
    }
}
