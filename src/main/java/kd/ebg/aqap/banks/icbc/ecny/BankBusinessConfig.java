/*
 * Declares two per-account settings for the digital-RMB payroll interface DCPAYROLLCREDIT: the
 * agent-business region number (AgentZone) and the agent-business file number (AgentNo).
 * getAllPropertyConfigItems publishes them together with the shared digital-RMB items from the
 * base class. The static getters read the current value for one account, so callers must pass the
 * account number as the object ID.
 */
package kd.ebg.aqap.banks.icbc.ecny;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankBusinessConfig extends BankPropertyConfig {
    /**
     * Flagged with isAccNo(true), so getAgentZone reads the value back by account number.
     */
    public static final PropertyConfigItem icbc_cloud_agent_zone = PropertyConfigItem.builder().key("icbc_cloud_agent_zone").mlName(new MultiLangEnumBridge("代理业务档案地区号", "BankBusinessConfig_0", "ebg-aqap-banks-icbc-ecny")).mlDesc(Lists.newArrayList(new MultiLangEnumBridge("代理业务档案地区号，数字人民币代发工资业务使用。", "BankBusinessConfig_1", "ebg-aqap-banks-icbc-ecny")
            , new MultiLangEnumBridge("此配置使用接口及字段有：DCPAYROLLCREDIT（数字人民币代发工资）（AgentZone（代理业务档案地区号））。", "BankBusinessConfig_4", "ebg-aqap-banks-icbc-ecny"))).isAccNo(true).build();

    public static final PropertyConfigItem icbc_cloud_agent_no = PropertyConfigItem.builder().key("icbc_cloud_agent_no").mlName(new MultiLangEnumBridge("代理业务档案编号", "BankBusinessConfig_2", "ebg-aqap-banks-icbc-ecny")).mlDesc(Lists.newArrayList(new MultiLangEnumBridge("代理业务档案编号，数字人民币代发工资业务使用。", "BankBusinessConfig_3", "ebg-aqap-banks-icbc-ecny")
            , new MultiLangEnumBridge("此配置使用接口及字段有：DCPAYROLLCREDIT（数字人民币代发工资）（AgentNo(代理业务档案编号)）。", "BankBusinessConfig_5", "ebg-aqap-banks-icbc-ecny"))).isAccNo(true).build();

    @Override
    public String getBankVersionID() {
        // This is the same ID that ICBCEcnyMetaDataImpl passes to setBankVersionID, and that class
        // returns this config from getPropertyConfig.
        return "ICBC_ECNY";
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // The three flags choose which shared digital-RMB items the base class supplies. addAll
        // below then writes into the list returned here, so the two agent items come after them.
        List<PropertyConfigItem> allPropertyConfigItems = getEcnyBankAddtionalPropertyConfigItems(false,false,true);
        List<PropertyConfigItem> propertyConfigItems = Lists.newArrayList(icbc_cloud_agent_zone,icbc_cloud_agent_no);
        allPropertyConfigItems.addAll(propertyConfigItems);
        return allPropertyConfigItems;
    }

    public static String getAgentZone(String accNo){
        // 按账号取配置值
        return icbc_cloud_agent_zone.getCurrentValueWithObjectID(accNo);
    }

    public static String getAgentNo(String accNo){
        // 按账号取配置值
        return icbc_cloud_agent_no.getCurrentValueWithObjectID(accNo);
    }
}
