package kd.ebg.aqap.banks.icbc.ecny.service.payment.etoe;

import kd.ebg.aqap.banks.icbc.ecny.service.payment.AbstractQueryPayImpl;

/**
 * 同步钱包到钱包付款的状态
 */
public class QueryPayImpl extends AbstractQueryPayImpl {
}
