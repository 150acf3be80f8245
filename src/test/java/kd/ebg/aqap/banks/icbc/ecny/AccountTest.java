/*
 * Tests wallet balance and transaction-detail queries of the ICBC e-CNY bank version against an
 * in-process IcbcGateway. Each test opens wallets on the gateway with balances in cents, builds an
 * EbgHost with Example.host over Example.values for that gateway, and stops the gateway at the
 * end. The detail test moves the gateway's system date between two payments, so their ledger
 * entries fall on different days. It then checks date filtering, debit and credit sides, and that
 * details already returned are not returned again.
 */
package kd.ebg.aqap.banks.icbc.ecny;

import com.icbc.gateway.IcbcGateway;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import kd.ebg.aqap.business.host.EbgHost;
import kd.ebg.aqap.common.model.DetailInfo;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AccountTest {
    @Test
    void balance() throws Exception {
        IcbcGateway gateway = new IcbcGateway();
        // The wallet opens with 12345 cents, so the host must report 123.45, which shows the
        // cents-to-yuan conversion.
        gateway.open("W1", "w1", 12345L);
        EbgHost host = Example.host(Example.values(gateway, "ACC", "RSA"));
        assertEquals(new BigDecimal("123.45"), host.balance("W1").balance);
        // For an unknown wallet the gateway answers the balance query with code 10660011 and
        // "钱包不存在"; the host raises both in this message instead of returning a balance.
        assertEquals("查询余额失败，银行返回码：10660011，信息：钱包不存在", assertThrows(RuntimeException.class, () -> host.balance("W9")).getMessage());
        gateway.stop();
    }

    @Test
    void detailsInRangeWithoutRepeats() throws Exception {
        IcbcGateway gateway = new IcbcGateway();
        gateway.open("W1", "w1", 10000L);
        gateway.open("W2", "w2", 0L);
        EbgHost host = Example.host(Example.values(gateway, "DTL", "RSA2"));
        LocalDate today = gateway.date;
        host.pay(Example.payment("W1", "W2", "30.00", null));
        // Entries are dated with gateway.date when the batch is applied, so the 20.00 payment
        // below is booked as yesterday while the 30.00 one stays on today.
        gateway.date = today.minusDays(1);
        host.pay(Example.payment("W1", "W2", "20.00", null));

        // The gateway compares yyyyMMdd strings inclusively at both ends, so today..today matches
        // only the 30.00 debit of W1.
        List<DetailInfo> details = host.detail("W1", today, today);
        assertEquals(1, details.size());
        DetailInfo d = details.get(0);
        assertEquals(today + " 30.00 true W2 w2 pay 30.00", d.transDate + " " + d.amount + " " + d.debit + " " + d.oppAccNo + " " + d.oppAccName + " " + d.explanation);
        // Every detail must carry a value for each key of the bank's unique rule, and no more keys
        // than that.
        assertEquals(host.metaData.getDetailUniqueRule().keySet(), d.uniqueFields.keySet());
        assertTrue(d.uniqueFields.values().stream().allMatch(v -> v != null && !v.isEmpty()));
        // The 30.00 entry was already returned by the earlier query, so over yesterday..today only
        // the 20.00 entry is new and comes first.
        assertEquals("20.00", host.detail("W1", today.minusDays(1), today).get(0).amount.toString());
        // Repeating the same range returns nothing, because both entries in it have already been
        // returned.
        assertEquals(0, host.detail("W1", today.minusDays(1), today).size());
        // W2 has not been queried yet; its only entry dated today is the 30.00 credit (the 20.00
        // credit is dated yesterday), so exactly one "false 30.00" is concatenated.
        assertEquals("false 30.00", host.detail("W2", today, today).stream().map(c -> c.debit + " " + c.amount).reduce("", String::concat));
        // No payment was booked eight or nine days back, so this range is empty.
        assertEquals(0, host.detail("W1", today.minusDays(9), today.minusDays(8)).size());
        gateway.stop();
    }
}
