/*
 * Turns an ICBC digital-currency exchange response into one state that is applied to every
 * PaymentInfo in the batch. On a successful response, the bank serial number is stored and the
 * batch is marked submitted. Otherwise the return code is checked with PayStatus for a failure
 * code. If it is not one, the response's result value chooses between failed, submitted and
 * unknown. Apart from its logger the class holds no state.
 */
package kd.ebg.aqap.banks.icbc.ecny.service.payment.company;

import com.icbc.api.response.MybankEnterprisePayDcioexchResponseV1;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.icbc.ecny.service.util.PayStatus;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.payment.utils.PaymentInfoSysFiled;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.log.EBGLogger;

class PayParser {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(PayParser.class);

    public static void parse(PaymentInfo[] paymentInfos, MybankEnterprisePayDcioexchResponseV1 response) {
        // The numeric return code is turned into a string and passed with each state, so the
        // bank's code is kept next to the message.
        int code = response.getReturnCode();
        String msg = response.getReturnMsg();

        if(response.isSuccess()) {
            String serialNo = response.getSerialNo();
            String result = response.getResult();
            logger.info("银行返回的code:" + code + "---msg:" + msg + "----result" + result);

            // All payments in the array get the same serial number, because the response answers
            // the batch as a single request.
            PaymentInfoSysFiled.set(paymentInfos, "serial_no", serialNo);
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, ResManager.loadKDString("工行接收了付款，请稍后查询状态。", "PayParser_0", "ebg-aqap-banks-icbc-ecny", new Object[0]), code + "", msg);


        } else if(PayStatus.INSTANCE.isFail(code)) {
            // When PayStatus treats the code as a failure, the batch fails, and the text PayStatus
            // gives for that code fills the %1$s slot of the message.
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, String.format(ResManager.loadKDString("交易失败,%1$s", "PayParser_4", "ebg-aqap-banks-icbc-ecny", new Object[0]), PayStatus.INSTANCE.convertTrans(code)), code + "", msg);
        } else {
            // The code is neither success nor a failure code, so the result value decides. "6"
            // fails the batch and records result rather than the return code. Any other value,
            // null included, falls through the equals checks.
            String result = response.getResult();
            if("6".equals(result)) {
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, ResManager.loadKDString("交易失败,", "PayParser_1", "ebg-aqap-banks-icbc-ecny", new Object[0]), result, msg);
            } else if("0".equals(result)){
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, ResManager.loadKDString("工行接收了代发请求，请稍后查询状态。", "PayParser_2", "ebg-aqap-banks-icbc-ecny", new Object[0]), code + "", msg);
            } else{
                // Marking the batch unknown instead of failed leaves its final outcome to a later
                // status query.
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, ResManager.loadKDString("状态未知", "PayParser_3", "ebg-aqap-banks-icbc-ecny", new Object[0]), code + "", msg);
            }
        }
    }

}
