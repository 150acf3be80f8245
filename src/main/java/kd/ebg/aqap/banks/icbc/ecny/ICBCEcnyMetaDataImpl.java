/*
 * Describes this bank version to the framework: its names and version ID, the gateway connection
 * fields, the per-bank login fields, the signing-key fields, the service classes, the property
 * config and the fields that make a transaction detail unique. getBankLoginConfig starts from the
 * inherited login fields and drops each one of PGP type. It then appends this class's own key
 * fields, tagged as PGP type, so the signing section is replaced rather than merged. The string
 * constants are the keys of these login fields.
 */
package kd.ebg.aqap.banks.icbc.ecny;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.icbc.ecny.service.balance.BalanceImpl;
import kd.ebg.aqap.banks.icbc.ecny.service.detail.DetailImpl;
import kd.ebg.aqap.banks.icbc.ecny.service.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.icbc.ecny.service.payment.company.PaymentImpl;
import kd.ebg.aqap.banks.icbc.ecny.service.payment.company.QueryPayImpl;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.template.OPAMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.constant.ConfigInputType;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.framework.meta.MetaDataConfigType;
import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class ICBCEcnyMetaDataImpl extends OPAMetaDataTemplate {
    /**
     * Key names shared by the field definitions below and any code that reads the configured
     * values.
     */
    public static final String public_key = "public_key";
    public static final String private_key = "private_key";
    public static final String appId = "appId";
    public static final String cis = "cis";
    public static final String signType = "signType";

    public static final String ca_password = "ca_password";
    /**
     * Keys of the CA private-key and CA public-certificate upload fields, which are shown only
     * when signType is CA.
     */
    public static final String ca_pri_name = "ca_pri_name";
    public static final String ca_pub_name = "ca_pub_name";
    public static final String cer_name = "cer_name";
    /**
     * Key of the bank test-system date field, entered as yyyyMMdd and sent when payment status is
     * synced; its description says to leave it empty in production.
     */
    public static final String signDate4Test = "signDate4Test";

    @Override
    public void metaDataInit() {

        // The bank name and the description both use resource key ICBCEcnyMetaDataImpl_0, so they
        // show the same localized text.
        setBankName(ResManager.loadKDString("中国工商银行", "ICBCEcnyMetaDataImpl_0",
                "ebg-aqap-banks-icbc-ecny", new Object[0]));
        setBankVersionID("ICBC_ECNY");
        setBankShortName("ICBC");

        setBankVersionName(ResManager.loadKDString("中国工商银行数字人民币版", "ICBCEcnyMetaDataImpl_1",
                "ebg-aqap-banks-icbc-ecny", new Object[0]));
        setDescription(ResManager.loadKDString("中国工商银行", "ICBCEcnyMetaDataImpl_0",
                "ebg-aqap-banks-icbc-ecny", new Object[0]));

        // Three localized names for the bank. The full name reuses resource key _0, and the other
        // two are a shorter form and an abbreviation.
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("工商银行", "ICBCEcnyMetaDataImpl_2",
                        "ebg-aqap-banks-icbc-ecny", new Object[0]),
                ResManager.loadKDString("工行", "ICBCEcnyMetaDataImpl_3",
                        "ebg-aqap-banks-icbc-ecny", new Object[0]),
                ResManager.loadKDString("中国工商银行", "ICBCEcnyMetaDataImpl_0",
                        "ebg-aqap-banks-icbc-ecny", new Object[0])));
    }

    /**
     * Left empty: no base configuration is added here.
     */
    @Override
    public void baseConfigInit() {
    }

    @Override
    public List<BankLoginConfig> getBankFrontConfig() {
        // Gateway connection fields. The host has a production default and the port has no default
        // but only accepts integers from 0 to 65535. The URI defaults to /api, and the protocol
        // defaults to HTTPS.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig("ip",
                        new MultiLangEnumBridge("服务网关地址", "ICBCEcnyMetaDataImpl_4",
                                "ebg-aqap-banks-icbc-ecny"),
                        new MultiLangEnumBridge("生产环境为gw.cloud.icbc.com.cn。",
                                "ICBCEcnyMetaDataImpl_17", "ebg-aqap-banks-icbc-ecny"),
                        "gw.cloud.icbc.com.cn", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig("exchangePort",
                        new MultiLangEnumBridge("端口号",
                                "ICBCEcnyMetaDataImpl_21", "ebg-aqap-banks-icbc-ecny"),
                        new MultiLangEnumBridge("生产环境为443",
                                "ICBCEcnyMetaDataImpl_22", "ebg-aqap-banks-icbc-ecny"),
                        "", false, false).set2InputType(ConfigInputType.INTEGER.getInputType()).set2MinValueNum(0).set2MaxValueNum(65535),
                BankLoginConfigUtil.getMlBankLoginConfig("exchangeUri",
                        new MultiLangEnumBridge("URI路径",
                                "ICBCEcnyMetaDataImpl_23", "ebg-aqap-banks-icbc-ecny"),
                        new MultiLangEnumBridge("固定为/api", "ICBCEcnyMetaDataImpl_24",
                                "ebg-aqap-banks-icbc-ecny"),
                        "/api", false, true),
                BankLoginConfigUtil.getMlBankLoginConfig("exchangeProtocol",
                        new MultiLangEnumBridge("通讯协议", "ICBCEcnyMetaDataImpl_25",
                                "ebg-aqap-banks-icbc-ecny"),
                        new MultiLangEnumBridge("均为https", "ICBCEcnyMetaDataImpl_26", "ebg-aqap-banks-icbc-ecny"),
                        "HTTPS", true, false, false));
    }

    @Override
    public List<BankLoginConfig> getBankLoginBanksConfig() {
        // The application ID issued by the bank, plus the optional test-system date used when the
        // bank's test server runs on a date other than today.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig(appId,
                        new MultiLangEnumBridge("APPID", "", ""),
                        new MultiLangEnumBridge("即应用ID，银行提供。", "ICBCEcnyMetaDataImpl_7", "ebg-aqap-banks-icbc-ecny"),
                        "", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(signDate4Test,
                        new MultiLangEnumBridge("银行测试系统日期", "ICBCEcnyMetaDataImpl_8", "ebg-aqap-banks-icbc-ecny"),
                        new MultiLangEnumBridge("银行测试服务器日期非当前系统日期，同步付款状态时发送的日期,格式为yyyyMMdd，正式环境留空。", "ICBCEcnyMetaDataImpl_9", "ebg-aqap-banks-icbc-ecny"),
                        "", false, true)
        );
    }

    /**
     * Builds the signing fields. The gateway public key is always listed, and signType offers RSA,
     * RSA2 or CA, defaulting to CA. The application private key is shown only when signType is not
     * CA, and the CA key and certificate only when it is CA. Example: with RSA2 the visible key
     * fields are public_key, signType and private_key; with CA they are public_key, signType,
     * ca_pri_name and ca_pub_name.
     */
    private List<BankLoginConfig> getBankPGPConfig() {

        BankLoginConfig caPri = BankLoginConfigUtil.getMlBankLoginConfig(ca_pri_name,
                new MultiLangEnumBridge("CA私钥证书", "ICBCEcnyMetaDataImpl_10", "ebg-aqap-banks-icbc-ecny"),
                "", false, false, "upload");
        // The description is set on the built object: the CA private key is expected as a .key
        // file, and the public certificate below as a .cer file.
        caPri.setDesc(ResManager.loadKDString(".key格式", "ICBCEcnyMetaDataImpl_11",
                "ebg-aqap-banks-icbc-ecny", new Object[0]));
        BankLoginConfig caPub = BankLoginConfigUtil.getMlBankLoginConfig(ca_pub_name,
                new MultiLangEnumBridge("CA公钥证书", "ICBCEcnyMetaDataImpl_12", "ebg-aqap-banks-icbc-ecny"),
                "", false, false, "upload");
        caPub.setDesc(ResManager.loadKDString(".cer格式", "ICBCEcnyMetaDataImpl_13",
                "ebg-aqap-banks-icbc-ecny", new Object[0]));
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig(public_key,
                        new MultiLangEnumBridge("网关公钥", "ICBCEcnyMetaDataImpl_14",
                                "ebg-aqap-banks-icbc-ecny"),
                        "", false, false, "upload"),
                BankLoginConfigUtil.getMlBankLoginConfig(signType,
                        new MultiLangEnumBridge("签名算法", "ICBCEcnyMetaDataImpl_15",
                                "ebg-aqap-banks-icbc-ecny"),
                        new MultiLangEnumBridge("", "", ""),
                        Arrays.asList(new MultiLangEnumBridge("RSA", "", ""),
                                new MultiLangEnumBridge("RSA2", "", ""),
                                new MultiLangEnumBridge("CA", "", "")),
                        Arrays.asList("RSA", "RSA2", "CA"),
                        "CA", false, false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(private_key,
                        new MultiLangEnumBridge("应用私钥", "ICBCEcnyMetaDataImpl_16",
                                "ebg-aqap-banks-icbc-ecny"),
                        "", false, false, "upload").set2ShowByFieldAndVal(new ShowByFieldAndVal(signType, "!CA")),
                caPri.set2ShowByFieldAndVal(new ShowByFieldAndVal(signType, "CA")),
                caPub.set2ShowByFieldAndVal(new ShowByFieldAndVal(signType, "CA"))
        );
    }

    @Override
    public List<BankLoginConfig> getBankLoginConfig() {
        List<BankLoginConfig> loginConfigs = super.getBankLoginConfig();
        // Removes every inherited PGP-type entry; without this filter the template's key fields
        // would be listed next to the ones appended below.
        loginConfigs = loginConfigs.stream().filter(l -> !MetaDataConfigType.PGP_CONFIG.getName().equals(l.getType())).collect(Collectors.toList());
        List<BankLoginConfig> configs = getBankPGPConfig()
                .stream().map(b -> {
                    // Each field built by getBankPGPConfig is tagged as PGP type, so it lands in
                    // the section the filter just emptied. The objects are built fresh on each
                    // call, so setting the type on them changes no shared state.
                    b.setType(MetaDataConfigType.PGP_CONFIG.getName());
                    return b;
                }).collect(Collectors.toList());
        loginConfigs.addAll(configs);
        return loginConfigs;
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Balance, detail and pretreatment services, plus three payment and query pairs from the
        // company, etoe and salary packages. The pairs share simple class names, so only the
        // company pair is imported and the other two are fully qualified.
        return Lists.newArrayList(
                BalanceImpl.class,
                DetailImpl.class,
                PaymentImpl.class,
                QueryPayImpl.class,
                kd.ebg.aqap.banks.icbc.ecny.service.payment.etoe.PaymentImpl.class,
                kd.ebg.aqap.banks.icbc.ecny.service.payment.etoe.QueryPayImpl.class,
                kd.ebg.aqap.banks.icbc.ecny.service.payment.salary.PaymentImpl.class,
                kd.ebg.aqap.banks.icbc.ecny.service.payment.salary.QueryPayImpl.class,
                PretreatmentImpl.class);
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new config instance is returned on every call.
        return new BankBusinessConfig();
    }

    @Override
    public boolean showInJdy() {
        return false;
    }

    @Override
    public Map<String, String> getDetailUniqueRule() {
        // A LinkedHashMap keeps the fields in insertion order: accNo, Date, Time, relReqId,
        // orderId. Time is typed as a timestamp and the rest as strings. For example, two records
        // with the same account, date, relReqId and orderId but different times are distinct under
        // this rule.
        Map<String, String> result = new LinkedHashMap<>(16);
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("Date", DetailUniqueTypeEnum.STRING.getType());
        // 交易时间参与流水唯一性判断
        result.put("Time", DetailUniqueTypeEnum.TIMESTAMP.getType());
        result.put("relReqId", DetailUniqueTypeEnum.STRING.getType());
        result.put("orderId", DetailUniqueTypeEnum.STRING.getType());
        return result;
    }
}
