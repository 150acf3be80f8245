package kd.ebg.aqap.banks.icbc.ecny.service.payment.salary;

import kd.ebg.aqap.banks.icbc.ecny.service.payment.AbstractQueryPayImpl;

/**
 * 同步代发工资的状态
 */
public class QueryPayImpl extends AbstractQueryPayImpl {
}
