// 替身：EBG 平台，一条交易明细（金额为元）；uniqueFields 按 getDetailUniqueRule() 的键放银行字段
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;

public class DetailInfo {
    public String accNo;
    public LocalDate transDate;
    public LocalTime transTime;
    public BigDecimal amount;
    public boolean debit;
    public String oppAccNo;
    public String oppAccName;
    public String explanation;
    public final Map<String, String> uniqueFields = new HashMap<>();
}
