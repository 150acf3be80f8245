// 替身：工行 API SDK。签名（RSA：SHA1withRSA，RSA2/CA：SHA256withRSA）后表单 POST，验应答签名，映射 JSON
package com.icbc.api;

import com.google.common.io.ByteStreams;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

public class DefaultIcbcClient {
    private static final Gson GSON = new Gson();
    private final Map<String, String> params = new TreeMap<>();
    private final String privateKey;
    private final String apigwPublicKey;
    private final String password;

    public DefaultIcbcClient(String appId, String signType, String privateKey, String apigwPublicKey) {
        this(appId, signType, privateKey, apigwPublicKey, null, null);
    }

    public DefaultIcbcClient(String appId, String privateKey, String apigwPublicKey, String ca, String password) {
        this(appId, "CA", privateKey, apigwPublicKey, ca, password);
    }

    private DefaultIcbcClient(String appId, String signType, String privateKey, String apigwPublicKey, String ca, String password) {
        params.put("app_id", appId);
        params.put("sign_type", signType);
        if (ca != null) {
            params.put("ca", ca);
        }
        this.privateKey = privateKey;
        this.apigwPublicKey = apigwPublicKey;
        this.password = password;
    }

    public <T extends IcbcResponse> T execute(IcbcRequest<T> request, String msgId) throws IcbcApiException {
        try {
            URL url = new URL(request.serviceUrl);
            Map<String, String> form = new TreeMap<>(params);
            form.put("msg_id", msgId);
            form.put("biz_content", GSON.toJson(request.bizContent));
            form.put("sign", sign(content(url.getPath(), form), signingKey(), algorithm(form.get("sign_type"))));
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                body.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer = GSON.fromJson(new String(ByteStreams.toByteArray(conn.getInputStream()), StandardCharsets.UTF_8), JsonObject.class);
            String content = answer.get("response_biz_content").getAsString();
            if (!verify(content, answer.get("sign").getAsString(), publicKey(apigwPublicKey), "SHA256withRSA")) {
                throw new GeneralSecurityException("response sign verify failed");
            }
            return GSON.fromJson(content, request.getResponseClass());
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            throw new IcbcApiException(e);
        }
    }

    // CA 私钥为 PKCS12 文件（Base64），用证书密码打开
    private PrivateKey signingKey() throws GeneralSecurityException, IOException {
        if (password == null) {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decode(privateKey)));
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new ByteArrayInputStream(decode(privateKey)), password.toCharArray());
        return (PrivateKey) store.getKey(store.aliases().nextElement(), password.toCharArray());
    }

    // 待签内容：路径?按名排序的参数（不含 sign）
    public static String content(String path, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(path).append('?');
        new TreeMap<>(params).forEach((k, v) -> sb.append("sign".equals(k) ? "" : k + "=" + v + "&"));
        return sb.substring(0, sb.length() - 1);
    }

    public static String algorithm(String signType) {
        return "RSA".equals(signType) ? "SHA1withRSA" : "SHA256withRSA";
    }

    public static String sign(String content, PrivateKey key, String algorithm) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(algorithm);
        signature.initSign(key);
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    public static boolean verify(String content, String sign, PublicKey key, String algorithm) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(algorithm);
        signature.initVerify(key);
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return signature.verify(decode(sign));
    }

    public static PublicKey publicKey(String base64) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(base64)));
    }

    public static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }
}
