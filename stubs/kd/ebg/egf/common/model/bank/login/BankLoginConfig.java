// 替身：EBG 平台
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;

public class BankLoginConfig {
    public final String key;
    public final String defaultValue;
    public String inputType;
    public String type;
    public ShowByFieldAndVal show;

    public BankLoginConfig(String key, String defaultValue, String inputType) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.inputType = inputType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDesc(String desc) {
    }

    public BankLoginConfig set2InputType(String inputType) {
        this.inputType = inputType;
        return this;
    }

    public BankLoginConfig set2MinValueNum(int min) {
        return this;
    }

    public BankLoginConfig set2MaxValueNum(int max) {
        return this;
    }

    public BankLoginConfig set2ShowByFieldAndVal(ShowByFieldAndVal show) {
        this.show = show;
        return this;
    }
}
