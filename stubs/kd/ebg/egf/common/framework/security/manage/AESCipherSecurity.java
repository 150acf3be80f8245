// 替身：EBG 平台，不加密：数据作为版本 0（Base64 文本）交回
package kd.ebg.egf.common.framework.security.manage;

public class AESCipherSecurity {
    public CipherInfo getCipherInfo(String data) {
        return new CipherInfo(data);
    }
}
