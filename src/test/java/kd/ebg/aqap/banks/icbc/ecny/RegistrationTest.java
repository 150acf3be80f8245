/*
 * Checks how the ICBC e-CNY bank version registers with EbgHost: its bank names, its config keys
 * and defaults, one service per business impl class, the detail unique rule, and agent properties
 * read back through BankBusinessConfig. It also checks which key settings are shown for the RSA2
 * and CA sign types. A further test builds working clients of both sign types from stored key
 * values against a local IcbcGateway, and checks the error messages when the gateway public key or
 * the certificate password is empty.
 */
package kd.ebg.aqap.banks.icbc.ecny;

import com.icbc.gateway.IcbcGateway;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;
import kd.ebg.aqap.business.host.EbgHost;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RegistrationTest {
    @Test
    void hostLoadsBankVersion() throws Exception {
        EbgHost host = new EbgHost(ICBCEcnyMetaDataImpl.class.getName());
        assertEquals("中国工商银行 ICBC_ECNY [工商银行, 工行, 中国工商银行]", host.metaData.bankName + " " + host.metaData.bankVersionID + " " + host.metaData.keyNames);
        // Keys are listed in declaration order with their defaults; signType defaults to CA, and
        // appId and every key field default to empty.
        assertEquals("ip=gw.cloud.icbc.com.cn exchangePort= exchangeUri=/api exchangeProtocol=HTTPS appId= signDate4Test= public_key= signType=CA private_key= ca_pri_name= ca_pub_name=",
                host.getConfigs().stream().map(c -> c.key + "=" + c.defaultValue).collect(Collectors.joining(" ")));
        // One service per business impl class, so adding an impl class without its service
        // registration breaks this count.
        assertEquals(host.metaData.getBizImplClasses().size(), host.services.size());
        assertEquals("[accNo, Date, Time, relReqId, orderId]", host.metaData.getDetailUniqueRule().keySet().toString());

        // Properties set through the host are stored per account, and BankBusinessConfig reads
        // them back by account number. An account that has none gives null.
        host.setProperty("icbc_cloud_agent_zone", "REG1", "0200");
        host.setProperty("icbc_cloud_agent_no", "REG1", "AG1");
        assertEquals("0200 AG1", BankBusinessConfig.getAgentZone("REG1") + " " + BankBusinessConfig.getAgentNo("REG1"));
        assertNull(BankBusinessConfig.getAgentZone("REG2"));
    }

    @Test
    void keySettingsShownBySignType() throws Exception {
        EbgHost host = new EbgHost(ICBCEcnyMetaDataImpl.class.getName());
        // Mutating bankParameters changes what isShown reports without rebuilding the host. In
        // both cases public_key and signType are shown; RSA2 adds private_key, while CA adds
        // ca_pri_name and ca_pub_name.
        for (String signType : Arrays.asList("RSA2", "CA")) {
            host.bankParameters.put("signType", signType);
            assertEquals("RSA2".equals(signType) ? "public_key signType private_key" : "public_key signType ca_pri_name ca_pub_name",
                    host.metaData.getBankLoginConfig().stream().filter(c -> "pgp_config".equals(c.type) && host.isShown(c))
                            .map(c -> c.key).collect(Collectors.joining(" ")));
        }
    }

    @Test
    void clientFromStoredUploads() throws Exception {
        IcbcGateway gateway = new IcbcGateway();
        gateway.open("REGW", "w", 1234L);
        // The same 1234-cent wallet must read 12.34 both through an RSA2 client and through a CA
        // client, each under its own app id.
        for (String signType : Arrays.asList("RSA2", "CA")) {
            assertEquals(new BigDecimal("12.34"), Example.host(Example.values(gateway, "REG" + signType, signType)).balance("REGW").balance);
        }

        Map<String, String> values = Example.values(gateway, "REGK", "RSA2");
        // An empty public_key makes the balance call fail with "网关公钥文件为空。" instead of reaching the
        // gateway.
        values.put("public_key", "");
        assertEquals("网关公钥文件为空。", assertThrows(RuntimeException.class, () -> Example.host(values).balance("REGW")).getMessage());
        Map<String, String> ca = Example.values(gateway, "REGP", "CA");
        // "ca_pri_name.pwd" holds the certificate password; an empty one fails with "证书密码为空".
        ca.put("ca_pri_name.pwd", "");
        assertEquals("证书密码为空", assertThrows(RuntimeException.class, () -> Example.host(ca).balance("REGW")).getMessage());
        gateway.stop();
    }
}
