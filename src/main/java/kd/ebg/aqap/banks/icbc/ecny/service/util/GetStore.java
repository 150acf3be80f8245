/*
 * Loads the per-login key and certificate material that an ICBC API client needs, then builds and
 * runs that client. Each key lookup asks the certificate repository for the record matching the
 * current request's bank login and custom ID. It Base64-decodes the stored cipher text, decrypts
 * it with DesUtil and turns the bytes into a string. getClient reads signType, appId and the key
 * material on every call and picks either application-key or CA signing. execute builds a fresh
 * client per request and turns SDK failures into service exceptions, while the base URL is
 * assembled separately from bank parameters.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.util;

import com.icbc.api.DefaultIcbcClient;
import com.icbc.api.IcbcApiException;
import com.icbc.api.IcbcRequest;
import com.icbc.api.IcbcResponse;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.model.CertInfo;
import kd.ebg.aqap.common.model.repository.UserCertRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.security.manage.AESCipherSecurity;
import kd.ebg.egf.common.framework.security.manage.CipherInfo;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.DesUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * 获取公私钥-使用保证数据安全管理的方式
 */
public class GetStore {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(GetStore.class);

    /**
     * Resolved once, when the class is first loaded, so the Spring context must already be running
     * by then; every key lookup shares this repository.
     */
    private static UserCertRepository userCertRepository = SpringContextUtil.getBean(UserCertRepository.class);

    /**
     * @return 应用私钥
     */
    public static String getPRI() {
        return getUserKey("private_key", ResManager.loadKDString("应用私钥", "GetStore_0", "ebg-aqap-banks-icbc-ecny", new Object[0]));
    }

    /**
     * @return 网关公钥
     */
    public static String getPUB() {
        return getUserKey("public_key", ResManager.loadKDString("网关公钥", "GetStore_1", "ebg-aqap-banks-icbc-ecny", new Object[0]));
    }

    /**
     * @return CA公钥证书
     */
    public static String getCAPUB() {
        return getUserKey("ca_pub_name", ResManager.loadKDString("CA证书公钥", "GetStore_2", "ebg-aqap-banks-icbc-ecny", new Object[0]));
    }

    /**
     * @return CA私钥证书
     */
    public static String getCAPRI() {
        return getUserKey("ca_pri_name", ResManager.loadKDString("CA证书私钥", "GetStore_3", "ebg-aqap-banks-icbc-ecny", new Object[0]));
    }

    /**
     * @return CA私钥证书（key）及证书密码（pwd）
     */
    public static Map<String, String> getCAPRIMap() {
        // Same lookup and decryption as getUserKey for the CA private key record, but the stored
        // certificate password is returned alongside the decrypted key, under the entries "key"
        // and "pwd".
        CertInfo certInfo = userCertRepository.findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID("ca_pri_name",
                RequestContextUtils.getRequestContext().getBankLoginID(), RequestContextUtils.getCustomId());
        if (certInfo == null) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("获取CA证书私钥失败，请先配置应用私钥文件。", "GetStore_4", "ebg-aqap-banks-icbc-ecny", new Object[0]));
        }
        CipherInfo cipherInfo = getCipherInfo(certInfo.getFileContent());
        byte[] fileContent = DesUtil.decryptProxyCert(cipherInfo.getFileBytes(), certInfo.getCustomID(),
                cipherInfo.getCipherVersion(), certInfo.getCertID());

        String key = getKey(fileContent);
        Map<String, String> result = new HashMap<>();
        result.put("key", key);
        result.put("pwd", certInfo.getCertPassword());
        return result;
    }

    /**
     * 获取配置的证书文件内容
     *
     * @param key 证书类型
     * @param name 用于错误提示的名称
     * @return 解密后的证书内容
     */
    public static String getUserKey(String key, String name) {
        // The record is found by key type plus the bank login ID and custom ID of the current
        // request context, so this only works while a request context is set.
        CertInfo certInfo = userCertRepository.findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID(key,
                RequestContextUtils.getRequestContext().getBankLoginID(), RequestContextUtils.getCustomId());
        if (certInfo == null) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("获取%1$s失败，请先配置应用私钥文件。", "GetStore_5", "ebg-aqap-banks-icbc-ecny", new Object[0]), name));
        }
        CipherInfo cipherInfo = getCipherInfo(certInfo.getFileContent());
        byte[] fileContent = DesUtil.decryptProxyCert(cipherInfo.getFileBytes(), certInfo.getCustomID(),
                cipherInfo.getCipherVersion(), certInfo.getCertID());
        return getKey(fileContent);
    }

    private static String getKey(byte[] fileContent) {
        return StringUtils.byteToString(fileContent);
    }

    public static String getBaseUrl() {
        String ip = RequestContextUtils.getBankParameterValue("ip");
        String port = RequestContextUtils.getBankParameterValue("exchangePort");
        if (StringUtils.isNotEmpty(port)) {
            String protocol = RequestContextUtils.getBankParameterValue("exchangeProtocol");
            port = "HTTPS".equals(protocol) && "443".equals(port) ? "" : (("HTTP".equals(protocol) && "80".equals(port)) ? "" : (":" + port));
            return protocol + "://" + ip + port + RequestContextUtils.getBankParameterValue("exchangeUri") + "/";
        } else {
            // Without an exchange port, the ip parameter is returned unchanged as the whole base
            // URL.
            return ip;
        }
    }


    public static DefaultIcbcClient getClient() {
        String signType = RequestContextUtils.getBankParameterValue("signType");	// 获取银行参数中配置的签名方式：RSA / CA
        String APP_ID = RequestContextUtils.getBankParameterValue("appId"); //获取银行参数中配置的AppId
        String APIGW_PUBLIC_KEY = getPUB();

        if (StringUtils.isEmpty(APIGW_PUBLIC_KEY)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("网关公钥文件为空。", "GetStore_7", "ebg-aqap-banks-icbc-ecny", new Object[0]));
        }

        // The alternation matches runs of whitespace, including line breaks, so replaceAll strips
        // every whitespace character from the gateway public key.
        Pattern p = Pattern.compile("\\s*|\t");
        APIGW_PUBLIC_KEY = p.matcher(APIGW_PUBLIC_KEY).replaceAll("");
        // Any signType other than exactly "CA", including an empty one, is passed to the SDK as
        // the sign type together with the application private key.
        if (!"CA".equals(signType)) {
            //非CA方式使用应用私钥签名
            String PRI_KEY = getPRI();
            if (StringUtils.isEmpty(PRI_KEY)) {
                throw EBExceiptionUtil.serviceException(ResManager.loadKDString("应用私钥文件为空。", "GetStore_8", "ebg-aqap-banks-icbc-ecny", new Object[0]));
            }
            //初始化client对象
            return new DefaultIcbcClient(APP_ID, signType, PRI_KEY, APIGW_PUBLIC_KEY);
        } else {
            String publicKey = getCAPUB();
            Map<String, String> privateKeyMap = getCAPRIMap();
            String ca_password = privateKeyMap.get("pwd");
            // The CA branch requires a non-empty certificate password; the client then gets the CA
            // private key, the gateway public key, the CA public key and that password.
            if (StringUtils.isEmpty(ca_password)) {
                throw EBExceiptionUtil.serviceException(ResManager.loadKDString("证书密码为空", "GetStore_9", "ebg-aqap-banks-icbc-ecny", new Object[0]));
            }
            //CA验签方式
            return new DefaultIcbcClient(APP_ID, privateKeyMap.get("key"), APIGW_PUBLIC_KEY,
                    publicKey, ca_password);
        }

    }



    /**
     * 用配置的客户端调用工行API，通讯或验签失败时抛出业务异常
     *
     * @param request 请求
     * @return 银行应答
     */
    public static <T extends IcbcResponse> T execute(IcbcRequest<T> request) {
        try {
            // A new client is built for every call, so key or parameter changes take effect at
            // once. Each request carries a fresh 32-character hex id taken from a random UUID with
            // its hyphens removed.
            return getClient().execute(request, UUID.randomUUID().toString().replace("-", ""));
        } catch (IcbcApiException e) {
            logger.error("调用工行API失败：" + request.getServiceUrl(), e);
            // The SDK exception is logged with the service URL and rethrown as a service exception
            // that keeps it as the cause.
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("调用工行API失败：%1$s", "GetStore_10", "ebg-aqap-banks-icbc-ecny", new Object[0]), e.getMessage()), e);
        }
    }

    private static CipherInfo getCipherInfo(String data) {
        AESCipherSecurity security = SpringContextUtil.getBean(AESCipherSecurity.class);
        CipherInfo cipherInfo = security.getCipherInfo(data);
        // Version 0 data goes through the JDK decoder, which rejects line breaks and other
        // non-Base64 characters; later versions use commons-codec, which skips them. The decoded
        // bytes are stored on the same CipherInfo for the caller to decrypt.
        if (cipherInfo.getCipherVersion() == 0) {
            cipherInfo.setFileBytes(Base64.getDecoder().decode(cipherInfo.getCipherData()));
        } else {
            cipherInfo.setFileBytes(org.apache.commons.codec.binary.Base64.decodeBase64(cipherInfo.getCipherData()));
        }
        return cipherInfo;

    }
}
