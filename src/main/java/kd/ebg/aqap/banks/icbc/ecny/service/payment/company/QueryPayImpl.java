package kd.ebg.aqap.banks.icbc.ecny.service.payment.company;

import kd.ebg.aqap.banks.icbc.ecny.service.payment.AbstractQueryPayImpl;

/**
 * 同步钱包充值/提现的状态
 */
public class QueryPayImpl extends AbstractQueryPayImpl {
}
