/*
 * Drives recharge/withdrawal, wallet-to-wallet payment and payroll through one EbgHost and one
 * IcbcGateway that are created once for the whole class and shared by all tests. Each test opens
 * wallets under its own ids, so the balances kept by the shared gateway do not collide between
 * tests. Payments go through pay, which leaves them SUBMITED, and then query, which reads the
 * batch result that the gateway stored. The gateway applies a batch fully or rejects it whole, and
 * the assertions expect "SUCCESS 处理成功" or "FAIL 被银行拒绝" for those outcomes.
 */
package kd.ebg.aqap.banks.icbc.ecny;

import com.icbc.gateway.IcbcGateway;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;
import kd.ebg.aqap.business.host.EbgHost;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class PaymentTest {
    static IcbcGateway gateway;
    static EbgHost host;

    @BeforeAll
    static void start() throws Exception {
        gateway = new IcbcGateway();
        host = Example.host(Example.values(gateway, "PAY", "RSA2"));
    }

    @AfterAll
    static void stop() {
        gateway.stop();
    }

    /**
     * Formats each payment as "state reportDesc", joined by ", ", so a whole batch can be checked
     * in one assertion.
     */
    static String states(PaymentInfo... payments) {
        return Arrays.stream(payments).map(p -> p.state + " " + p.reportDesc).collect(Collectors.joining(", "));
    }

    /**
     * Only the first payment is checked after pay. A batch that the gateway rejects still answers
     * with return code 0, so the payment is SUBMITED until the query reads the stored result.
     */
    static String sync(PaymentInfo... payments) {
        host.pay(payments);
        assertEquals(PaymentState.SUBMITED, payments[0].state);
        host.query(payments);
        return states(payments);
    }

    String balances(String... wallets) {
        return Arrays.stream(wallets).map(w -> host.balance(w).balance.toString()).collect(Collectors.joining(" "));
    }

    @Test
    void rechargeAndWithdrawal() {
        // CA1 holds 1000.00 and CW1 100.00. Recharging 300.00 and withdrawing 50.00 leaves CW1 at
        // 100+300-50 = 350.00 and CA1 at 1000-300+50 = 750.00, as checked below.
        gateway.open("CA1", "account", 100000L);
        gateway.open("CW1", "wallet", 10000L);
        PaymentInfo recharge = Example.payment("CW1", "CA1", "300.00", "recharge");
        host.pay(recharge, Example.payment("CW1", "CA1", "50.00", "withdrawal"));
        // The serial number comes from the gateway, which numbers batches as "ICBC" followed by a
        // counter.
        assertEquals("SUBMITED 工行接收了付款，请稍后查询状态。 ICBC", states(recharge) + " " + recharge.sysFiled.get("serial_no").substring(0, 4));
        assertEquals(recharge.implClassName, kd.ebg.aqap.banks.icbc.ecny.service.payment.company.PaymentImpl.class.getName());
        host.query(recharge);
        assertEquals("SUCCESS 处理成功", states(recharge));
        assertEquals("350.00 750.00", balances("CW1", "CA1"));

        // 35001 cents is more than the 35000 in CW1, so the gateway rejects the batch and records
        // result 6. The balance below stays at 350.00.
        assertEquals("FAIL 被银行拒绝", sync(Example.payment("CW1", "CA1", "350.01", "withdrawal")));
        assertEquals("350.00", balances("CW1"));
        // "transfer" is neither recharge nor withdrawal, so pay throws this message instead of
        // returning a state.
        assertEquals("数币业务类型错误", assertThrows(RuntimeException.class, () -> host.pay(Example.payment("CW1", "CA1", "1", "transfer"))).getMessage());
    }

    @Test
    void wrongAppKeyFails() throws Exception {
        gateway.open("KW1", "wallet", 10000L);
        // A second host for app id "BAD". Its own signing setup comes from Example.values, but the
        // gateway key for "BAD" is replaced on the next line.
        EbgHost bad = Example.host(Example.values(gateway, "BAD", "RSA2"));
        // registerApp overwrites any key held for "BAD" with one from a fresh key pair. The
        // gateway's signature check of the request therefore fails and it answers 400017, which
        // marks the payment FAIL right at pay, with 400017 as bankCode.
        gateway.registerApp("BAD", Example.rsa().getPublic());
        PaymentInfo payment = Example.payment("KW1", "KW1", "1.00", "withdrawal");
        bad.pay(payment);
        assertEquals("FAIL 交易失败,签名验证失败 400017", states(payment) + " " + payment.bankCode);
    }

    @Test
    void statusQueryDate() throws Exception {
        gateway.open("DW1", "wallet", 10000L);
        gateway.open("DW2", "wallet", 0L);
        // These values are only used further down, after signDate4Test is added. The pay and the
        // first query use the shared host.
        Map<String, String> values = Example.values(gateway, "DATE", "RSA2");
        // The batch status is stored under the gateway date plus fSeqNo, so this payment is stored
        // three days back.
        gateway.date = LocalDate.now().minusDays(3);
        PaymentInfo payment = Example.payment("DW1", "DW2", "1.00", null);
        host.pay(payment);
        // The shared host's query does not carry the date three days back, so the gateway finds no
        // stored status and answers 10660010 "指令不存在". The payment stays SUBMITED.
        host.query(payment);
        assertEquals("SUBMITED 指令不存在", states(payment));
        // signDate4Test is set to the gateway date as yyyyMMdd. A host built with it queries under
        // the date the status was stored, which turns the payment into SUCCESS.
        values.put("signDate4Test", gateway.date.toString().replace("-", ""));
        Example.host(values).query(payment);
        // The gateway date is reset because the gateway is shared, and later payments in the class
        // must be booked under today. states only reads fields that the query already set.
        gateway.date = LocalDate.now();
        assertEquals("SUCCESS 处理成功", states(payment));
    }

    @Test
    void walletToWallet() {
        gateway.open("EW1", "payer", 10000L);
        gateway.open("EW2", "payee", 0L);
        gateway.open("EW3", "payee", 0L);
        PaymentInfo[] batch = {Example.payment("EW1", "EW2", "30.00", null), Example.payment("EW1", "EW3", "20.00", null)};
        // EW1 pays 30.00 and 20.00 out of 100.00 in one batch, which leaves 50.00, 30.00 and
        // 20.00.
        assertEquals("SUCCESS 处理成功, SUCCESS 处理成功", sync(batch));
        assertEquals(batch[0].implClassName, kd.ebg.aqap.banks.icbc.ecny.service.payment.etoe.PaymentImpl.class.getName());
        assertEquals("50.00 30.00 20.00", balances("EW1", "EW2", "EW3"));
        // 5001 cents is more than the 5000 left in EW1, so the whole batch is rejected and EW1
        // keeps 50.00.
        assertEquals("FAIL 被银行拒绝", sync(Example.payment("EW1", "EW2", "50.01", null)));
        assertEquals("50.00", balances("EW1"));
    }

    @Test
    void payroll() {
        gateway.open("SW0", "company", 100000L);
        PaymentInfo[] payroll = new PaymentInfo[3];
        for (int i = 0; i < 3; i++) {
            gateway.open("SW" + (i + 1), "employee", 0L);
            // (i + 1) + "00.00" gives "100.00", "200.00" and "300.00", for a total of 600.00 out
            // of SW0's 1000.00, which leaves 400.00.
            payroll[i] = Example.payment("SW0", "SW" + (i + 1), (i + 1) + "00.00", null);
            payroll[i].salary = true;
        }
        // Salary payments need the payer's agent zone and agent number as account properties.
        // Without either, pay reports the zone first; once the zone is set, it reports the missing
        // number.
        assertEquals("代理业务档案地区号不能为空，请在账号附加属性维护。", assertThrows(RuntimeException.class, () -> host.pay(payroll)).getMessage());
        host.setProperty("icbc_cloud_agent_zone", "SW0", "0200");
        assertEquals("代理业务档案编号不能为空，请在账号附加属性维护。", assertThrows(RuntimeException.class, () -> host.pay(payroll)).getMessage());
        host.setProperty("icbc_cloud_agent_no", "SW0", "AG1");
        assertEquals("SUCCESS 处理成功, SUCCESS 处理成功, SUCCESS 处理成功", sync(payroll));
        assertEquals(payroll[0].implClassName, kd.ebg.aqap.banks.icbc.ecny.service.payment.salary.PaymentImpl.class.getName());
        assertEquals("400.00 100.00 200.00 300.00", balances("SW0", "SW1", "SW2", "SW3"));
    }
}
