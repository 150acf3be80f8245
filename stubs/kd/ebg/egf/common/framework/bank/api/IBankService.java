// 替身：EBG 平台
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
}
