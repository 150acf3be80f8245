// 替身：EBG 平台
package kd.ebg.aqap.common.framework.bank.meta.template;

import java.util.List;
import java.util.Map;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.meta.MetaDataConfigType;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public abstract class OPAMetaDataTemplate {
    public String bankName;
    public String bankVersionID;
    public List<String> keyNames;

    public abstract void metaDataInit();

    public abstract void baseConfigInit();

    public abstract List<BankLoginConfig> getBankFrontConfig();

    public abstract List<BankLoginConfig> getBankLoginBanksConfig();

    public abstract List<Class<? extends IBankService>> getBizImplClasses();

    public abstract BankPropertyConfig getPropertyConfig();

    public abstract boolean showInJdy();

    public abstract Map<String, String> getDetailUniqueRule();

    // 模板的登录配置：银行登录配置，加平台默认的证书上传项
    public List<BankLoginConfig> getBankLoginConfig() {
        List<BankLoginConfig> configs = getBankLoginBanksConfig();
        BankLoginConfig cert = new BankLoginConfig("cert", "", "upload");
        cert.setType(MetaDataConfigType.PGP_CONFIG.getName());
        configs.add(cert);
        return configs;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankVersionID(String bankVersionID) {
        this.bankVersionID = bankVersionID;
    }

    public void setKeyNames(List<String> keyNames) {
        this.keyNames = keyNames;
    }

    public void setBankShortName(String bankShortName) {
    }

    public void setBankVersionName(String bankVersionName) {
    }

    public void setDescription(String description) {
    }
}
