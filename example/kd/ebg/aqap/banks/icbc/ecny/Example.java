/*
 * Runs every service of the ICBC digital-yuan bank plug-in end to end against a local IcbcGateway.
 * main opens one settlement account and three wallets on the gateway. values generates signing
 * keys, registers the public key with the gateway and builds the login settings, and host logs an
 * EbgHost in with them. payment builds the PaymentInfo records, and each batch is paid and then
 * queried through the host. Last, the balance and today's details of wallet W001 are printed and
 * the gateway is stopped.
 */
package kd.ebg.aqap.banks.icbc.ecny;

import com.google.common.io.Files;
import com.icbc.gateway.IcbcGateway;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import kd.ebg.aqap.business.host.EbgHost;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * 示例：启动工行网关替身，开钱包与账户，生成密钥，经宿主把每个业务跑一遍并打印结果
 */
public class Example {
    public static void main(String[] args) throws Exception {
        IcbcGateway gateway = new IcbcGateway();
        gateway.open("A001", "甲公司结算账户", 10000000L);
        gateway.open("W001", "甲公司钱包", 500000L);
        gateway.open("W002", "乙公司钱包", 0L);
        gateway.open("W003", "员工钱包", 0L);
        // values registers the app's public key with the gateway before the host logs in holding
        // the matching private key.
        EbgHost host = host(values(gateway, "APP001", "RSA2"));
        System.out.println(host.metaData.bankName + " " + host.metaData.bankVersionID + " " + host.services.keySet());
        host.setProperty("icbc_cloud_agent_zone", "W001", "0200");
        host.setProperty("icbc_cloud_agent_no", "W001", "AG0001");
        PaymentInfo salary = payment("W001", "W003", "88.80", null);
        salary.salary = true;
        // Batches are grouped by kind, one request each: two payments carrying a subBizType, one
        // plain wallet payment, and the salary payment flagged above.
        PaymentInfo[][] batches = {{payment("W001", "A001", "1000.00", "recharge"), payment("W001", "A001", "200.00", "withdrawal")},
                {payment("W001", "W002", "300.00", null)}, {salary}};
        for (PaymentInfo[] batch : batches) {
            // The status query is sent with the same array, and so with the same batch sequence
            // id, as the payment request just made.
            host.pay(batch);
            host.query(batch);
            for (PaymentInfo p : batch) {
                System.out.println(p.implClassName + " " + p.incomeAccNo + " " + p.amount + " " + p.state + " " + p.reportDesc);
            }
        }
        System.out.println("W001 " + host.balance("W001").balance);
        // Details are requested for today only, since both bounds are the current date.
        host.detail("W001", LocalDate.now(), LocalDate.now()).forEach(d -> System.out.println(d.transDate + " " + d.transTime
                + (d.debit ? " 借 " : " 贷 ") + d.amount + " " + d.oppAccNo + " " + d.oppAccName + " " + d.uniqueFields));
        gateway.stop();
    }

    /**
     * 生成应用密钥对（RSA/RSA2）或 keytool 生成的 CA 证书与私钥（PKCS12），向网关登记，返回银行登录配置的值
     */
    public static Map<String, String> values(IcbcGateway gateway, String appId, String signType) throws Exception {
        Map<String, String> values = new HashMap<>();
        values.put("ip", "127.0.0.1");
        values.put("exchangePort", String.valueOf(gateway.getPort()));
        values.put("exchangeProtocol", "HTTP");
        values.put(ICBCEcnyMetaDataImpl.appId, appId);
        values.put(ICBCEcnyMetaDataImpl.signType, signType);
        values.put(ICBCEcnyMetaDataImpl.public_key, gateway.getPublicKey());
        // CA mode signs with a keytool-made certificate and key held in a PKCS12 store; RSA and
        // RSA2 use a freshly generated 2048-bit key pair.
        if ("CA".equals(signType)) {
            String password = "pwd-" + appId;
            File file = File.createTempFile("icbc-ca", ".p12");
            // The temporary file is removed so that keytool creates a new keystore at that path
            // rather than trying to open an empty file.
            file.delete();
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-dname", "CN=" + appId,
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", password).inheritIO().start().waitFor();
            // waitFor above makes sure keytool has finished writing the keystore before it is
            // read; the file is deleted once its bytes are in memory.
            byte[] bytes = Files.toByteArray(file);
            file.delete();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(new ByteArrayInputStream(bytes), password.toCharArray());
            // The new store holds the single generated entry, so its first alias is the
            // certificate's.
            Certificate cert = store.getCertificate(store.aliases().nextElement());
            gateway.registerApp(appId, cert.getPublicKey());
            values.put(ICBCEcnyMetaDataImpl.ca_pri_name, Base64.getEncoder().encodeToString(bytes));
            // The keystore password is stored under the private-key setting name with ".pwd"
            // appended.
            values.put(ICBCEcnyMetaDataImpl.ca_pri_name + ".pwd", password);
            values.put(ICBCEcnyMetaDataImpl.ca_pub_name, Base64.getEncoder().encodeToString(cert.getEncoded()));
        } else {
            KeyPair pair = rsa();
            gateway.registerApp(appId, pair.getPublic());
            // The private key is sent in its PKCS#8 encoding as MIME Base64, which breaks the text
            // into lines.
            values.put(ICBCEcnyMetaDataImpl.private_key, Base64.getMimeEncoder().encodeToString(pair.getPrivate().getEncoded()));
        }
        return values;
    }

    public static KeyPair rsa() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    public static EbgHost host(Map<String, String> values) throws Exception {
        EbgHost host = new EbgHost(ICBCEcnyMetaDataImpl.class.getName());
        host.login(values);
        return host;
    }

    public static PaymentInfo payment(String accNo, String incomeAccNo, String amount, String subBizType) {
        PaymentInfo info = new PaymentInfo();
        info.accNo = accNo;
        // The account number doubles as the account name.
        info.accName = accNo;
        info.incomeAccNo = incomeAccNo;
        // amount must be a plain decimal string such as "88.80"; the explanation reuses the same
        // text.
        info.amount = new BigDecimal(amount);
        info.explanation = "pay " + amount;
        info.subBizType = subBizType;
        return info;
    }
}
