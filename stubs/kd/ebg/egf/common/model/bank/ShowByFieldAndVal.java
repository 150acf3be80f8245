// 替身：EBG 平台，按另一配置项的值显示，! 开头表示“不等于”
package kd.ebg.egf.common.model.bank;

public class ShowByFieldAndVal {
    public final String field;
    private final String val;

    public ShowByFieldAndVal(String field, String val) {
        this.field = field;
        this.val = val;
    }

    public boolean isShown(String fieldValue) {
        return val.startsWith("!") != val.replace("!", "").equals(fieldValue);
    }
}
