// 替身：EBG 平台，一笔付款（金额为元）
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;

public class PaymentInfo {
    public String accNo;
    public String accName;
    public String incomeAccNo;
    public BigDecimal amount;
    public String explanation;
    public String subBizType;
    public boolean salary;
    public String bankBatchSeqId;
    public String bankDetailSeqId;
    public String bankSerialNo;
    public String implClassName;
    public PaymentState state;
    public String reportDesc;
    public String bankCode;
    public String bankMsg;
    public final Map<String, String> sysFiled = new HashMap<>();

    public String getAccNo() { return accNo; }
    public String getAccName() { return accName; }
    public String getIncomeAccNo() { return incomeAccNo; }
    public BigDecimal getAmount() { return amount; }
    public String getExplanation() { return explanation; }
    public String getSubBizType() { return subBizType; }
    public boolean isSalary() { return salary; }
    public String getBankBatchSeqId() { return bankBatchSeqId; }
    public String getBankDetailSeqId() { return bankDetailSeqId; }
    public String getBankSerialNo() { return bankSerialNo; }
    public void setImplClassName(String implClassName) { this.implClassName = implClassName; }
}
