// 替身：EBG 平台，上传的证书文件（“加密”后的内容）及其密码
package kd.ebg.aqap.common.model;

public class CertInfo {
    private final String customID;
    private final String fileContent;
    private final String certPassword;

    public CertInfo(String customID, String fileContent, String certPassword) {
        this.customID = customID;
        this.fileContent = fileContent;
        this.certPassword = certPassword;
    }

    public String getCertID() {
        return "";
    }

    public String getCustomID() {
        return customID;
    }

    public String getFileContent() {
        return fileContent;
    }

    public String getCertPassword() {
        return certPassword;
    }
}
