/*
 * Chooses, for each payment, the payment implementation class that will send it and stores that
 * class name on the payment.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.payment;

import kd.ebg.aqap.business.api.IPretreatment;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * 付款预处理：为每笔付款选定发送它的付款实现
 */
public class PretreatmentImpl implements IPretreatment {
    @Override
    public void pretreatment(PaymentInfo[] paymentInfos) {
        for (PaymentInfo paymentInfo : paymentInfos) {
            // Salary is tested first, so a salary payment goes to the salary class even if it also
            // has a subBizType. Any non-empty subBizType, such as "recharge", selects the
            // recharge/withdrawal class, and everything else goes wallet to wallet.
            if (paymentInfo.isSalary()) {
                // 代发工资
                paymentInfo.setImplClassName(kd.ebg.aqap.banks.icbc.ecny.service.payment.salary.PaymentImpl.class.getName());
            } else if (StringUtils.isNotEmpty(paymentInfo.getSubBizType())) {
                // 钱包充值/提现
                paymentInfo.setImplClassName(kd.ebg.aqap.banks.icbc.ecny.service.payment.company.PaymentImpl.class.getName());
            } else {
                // 钱包到钱包付款
                paymentInfo.setImplClassName(kd.ebg.aqap.banks.icbc.ecny.service.payment.etoe.PaymentImpl.class.getName());
            }
        }
    }
}
