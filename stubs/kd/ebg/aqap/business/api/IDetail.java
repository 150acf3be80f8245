// 替身：EBG 平台的服务约定
package kd.ebg.aqap.business.api;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IDetail extends IBankService {
    List<DetailInfo> detail(String accNo, LocalDate startDate, LocalDate endDate);
}
