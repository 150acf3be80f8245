// 替身：EBG 平台，不解密
package kd.ebg.egf.common.utils;

public class DesUtil {
    public static byte[] decryptProxyCert(byte[] bytes, String customID, int cipherVersion, String certID) {
        return bytes;
    }
}
