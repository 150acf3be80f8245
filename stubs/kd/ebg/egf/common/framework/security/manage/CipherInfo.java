// 替身：EBG 平台
package kd.ebg.egf.common.framework.security.manage;

public class CipherInfo {
    private final String cipherData;
    private byte[] fileBytes;

    public CipherInfo(String cipherData) {
        this.cipherData = cipherData;
    }

    public int getCipherVersion() {
        return 0;
    }

    public String getCipherData() {
        return cipherData;
    }

    public byte[] getFileBytes() {
        return fileBytes;
    }

    public void setFileBytes(byte[] fileBytes) {
        this.fileBytes = fileBytes;
    }
}
