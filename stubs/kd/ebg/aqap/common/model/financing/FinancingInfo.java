// 替身：EBG 平台
package kd.ebg.aqap.common.model.financing;

public class FinancingInfo {
    public String getAmount() {
        return null;
    }
}
