// 替身：EBG 平台，余额（元）
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;

public class BalanceInfo {
    public final String accNo;
    public final BigDecimal balance;

    public BalanceInfo(String accNo, BigDecimal balance) {
        this.accNo = accNo;
        this.balance = balance;
    }
}
