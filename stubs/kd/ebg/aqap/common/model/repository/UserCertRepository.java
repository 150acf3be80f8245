// 替身：EBG 平台，证书存在内存中
package kd.ebg.aqap.common.model.repository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.aqap.common.model.CertInfo;

public class UserCertRepository {
    private final Map<String, CertInfo> certs = new ConcurrentHashMap<>();

    public void save(String bankConfigID, String bankLoginID, CertInfo certInfo) {
        certs.put(bankLoginID + "/" + bankConfigID + "/" + certInfo.getCustomID(), certInfo);
    }

    public CertInfo findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID(String bankConfigID, String bankLoginID, String customID) {
        return certs.get(bankLoginID + "/" + bankConfigID + "/" + customID);
    }
}
