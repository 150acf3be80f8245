// 替身：工行 API 网关。持有钱包、账户（分）与分录；验签，付款整批划转或拒绝，查状态、余额与明细；应答签名
package com.icbc.gateway;

import com.google.common.io.ByteStreams;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.icbc.api.DefaultIcbcClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IcbcGateway {
    private final Map<String, PublicKey> apps = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, Long> balances = new HashMap<>();
    private final List<JsonObject> ledger = new ArrayList<>();
    private final Map<String, String> batches = new HashMap<>();
    private final KeyPair keyPair;
    private final HttpServer server;
    // 银行系统日期
    public volatile LocalDate date = LocalDate.now();
    private int serial;

    public IcbcGateway() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        // Serves plain HTTP on a loopback port picked at startup, unlike the real gateway, which
        // the bank's default settings reach over HTTPS at gw.cloud.icbc.com.cn.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getPublicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    public synchronized void registerApp(String appId, PublicKey key) {
        apps.put(appId, key);
    }

    public synchronized void open(String id, String name, long cents) {
        names.put(id, name);
        balances.put(id, cents);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(ByteStreams.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        try {
            String answer = (verified(path, params) ? answer(parts[parts.length - 2], JsonParser.parseString(params.get("biz_content")).getAsJsonObject())
                    : code(400017, "签名验证失败")).toString();
            JsonObject body = new JsonObject();
            body.addProperty("response_biz_content", answer);
            body.addProperty("sign", DefaultIcbcClient.sign(answer, keyPair.getPrivate(), "SHA256withRSA"));
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        }
        exchange.close();
    }

    private boolean verified(String path, Map<String, String> params) {
        try {
            PublicKey key = apps.get(params.get("app_id"));
            return (!"CA".equals(params.get("sign_type")) || CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(DefaultIcbcClient.decode(params.get("ca")))).getPublicKey().equals(key))
                    && DefaultIcbcClient.verify(DefaultIcbcClient.content(path, params), params.get("sign"), key, DefaultIcbcClient.algorithm(params.get("sign_type")));
        } catch (Exception e) {
            return false;
        }
    }

    private JsonObject answer(String api, JsonObject biz) {
        JsonObject answer = code(0, "success");
        if ("dcqrypay".equals(api)) {
            String result = batches.get(str(biz, "tranDate") + "/" + str(biz, "fSeqNo"));
            answer = result == null ? code(10660010, "指令不存在") : answer;
            answer.addProperty("result", result);
        } else if ("dcqrybal".equals(api)) {
            Long cents = balances.get(str(biz, "walletId"));
            answer = cents == null ? code(10660011, "钱包不存在") : answer;
            answer.addProperty("balance", cents);
        } else if ("dcqrydtl".equals(api)) {
            JsonArray rd = new JsonArray();
            for (JsonObject entry : ledger) {
                String day = str(entry, "tranDate");
                if (str(entry, "walletId").equals(str(biz, "walletId")) && day.compareTo(str(biz, "beginDate")) >= 0 && day.compareTo(str(biz, "endDate")) <= 0) {
                    rd.add(entry);
                }
            }
            answer.add("rd", rd);
        } else {
            return pay("dcioexch".equals(api), biz);
        }
        return answer;
    }

    // 一批付款全部划转，或任一笔不能划转时整批拒绝
    private JsonObject pay(boolean exchange, JsonObject biz) {
        Map<String, Long> after = new HashMap<>(balances);
        List<JsonObject> entries = new ArrayList<>();
        JsonObject answer = code(0, "success");
        answer.addProperty("serialNo", "ICBC" + (++serial));
        answer.addProperty("result", "7");
        for (JsonElement element : biz.getAsJsonArray("rd")) {
            JsonObject rd = element.getAsJsonObject();
            // 充值：账户到钱包；提现：钱包到账户
            boolean recharge = "1".equals(str(rd, "operType"));
            String from = exchange ? str(rd, recharge ? "accno" : "walletId") : str(rd, "payerWalletId");
            String to = exchange ? str(rd, recharge ? "walletId" : "accno") : str(rd, "payeeWalletId");
            long amount = rd.get("amount").getAsLong();
            if (!after.containsKey(to) || after.getOrDefault(from, -1L) < amount) {
                answer.addProperty("result", "6");
                entries.clear();
                break;
            }
            after.merge(from, -amount, Long::sum);
            after.merge(to, amount, Long::sum);
            String orderId = serial + "-" + entries.size();
            String summary = str(rd, exchange ? "postScript" : "summary");
            entries.add(entry(from, to, amount, "1", summary, str(biz, "fSeqNo"), orderId));
            entries.add(entry(to, from, amount, "2", summary, str(biz, "fSeqNo"), orderId));
        }
        if (!entries.isEmpty()) {
            balances.putAll(after);
            ledger.addAll(entries);
        }
        batches.put(date.format(DateTimeFormatter.BASIC_ISO_DATE) + "/" + str(biz, "fSeqNo"), str(answer, "result"));
        return answer;
    }

    private JsonObject entry(String walletId, String opp, long amount, String drcrf, String summary, String relReqId, String orderId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("walletId", walletId);
        entry.addProperty("tranDate", date.format(DateTimeFormatter.BASIC_ISO_DATE));
        entry.addProperty("tranTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
        entry.addProperty("amount", amount);
        entry.addProperty("drcrf", drcrf);
        entry.addProperty("oppWalletId", opp);
        entry.addProperty("oppWalletName", names.get(opp));
        entry.addProperty("summary", summary);
        entry.addProperty("relReqId", relReqId);
        entry.addProperty("orderId", orderId);
        return entry;
    }

    private static JsonObject code(int returnCode, String returnMsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("returnCode", returnCode);
        answer.addProperty("returnMsg", returnMsg);
        return answer;
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : null;
    }
}
