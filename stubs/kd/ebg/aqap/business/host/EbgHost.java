// 替身：EBG 平台的宿主部分，像平台那样加载银行版本、填写配置与属性、创建并调用其服务
package kd.ebg.aqap.business.host;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import kd.ebg.aqap.business.api.IBalance;
import kd.ebg.aqap.business.api.IDetail;
import kd.ebg.aqap.business.api.IPay;
import kd.ebg.aqap.business.api.IPretreatment;
import kd.ebg.aqap.business.api.IQueryPay;
import kd.ebg.aqap.common.framework.bank.meta.template.OPAMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.BalanceInfo;
import kd.ebg.aqap.common.model.CertInfo;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.UserCertRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class EbgHost {
    private static final AtomicLong BATCH_NO = new AtomicLong(System.currentTimeMillis());
    public final OPAMetaDataTemplate metaData;
    public final Map<String, IBankService> services = new LinkedHashMap<>();
    public final Map<String, String> bankParameters = new HashMap<>();
    private final RequestContextUtils context = new RequestContextUtils(UUID.randomUUID().toString(), bankParameters);
    private final Set<List<String>> seenDetails = new HashSet<>();

    public EbgHost(String metaDataClassName) throws ReflectiveOperationException {
        metaData = (OPAMetaDataTemplate) Class.forName(metaDataClassName).newInstance();
        metaData.metaDataInit();
        for (Class<? extends IBankService> clazz : metaData.getBizImplClasses()) {
            services.put(clazz.getName(), clazz.newInstance());
        }
    }

    public List<BankLoginConfig> getConfigs() {
        List<BankLoginConfig> configs = new ArrayList<>(metaData.getBankFrontConfig());
        configs.addAll(metaData.getBankLoginConfig());
        return configs;
    }

    // 未给值的取默认值；显示的上传项存入证书仓库（内容按 Base64“加密”，密码取“键.pwd”的值）
    public void login(Map<String, String> values) {
        for (BankLoginConfig config : getConfigs()) {
            if (!"upload".equals(config.inputType)) {
                bankParameters.put(config.key, values.getOrDefault(config.key, config.defaultValue));
            } else if (values.containsKey(config.key) && isShown(config)) {
                SpringContextUtil.getBean(UserCertRepository.class).save(config.key, context.getBankLoginID(), new CertInfo(RequestContextUtils.getCustomId(),
                        Base64.getEncoder().encodeToString(values.get(config.key).getBytes(StandardCharsets.UTF_8)), values.get(config.key + ".pwd")));
            }
        }
    }

    public boolean isShown(BankLoginConfig config) {
        return config.show == null || config.show.isShown(bankParameters.get(config.show.field));
    }

    public void setProperty(String key, String accNo, String value) {
        for (PropertyConfigItem item : metaData.getPropertyConfig().getAllPropertyConfigItems()) {
            if (item.key.equals(key)) {
                item.setCurrentValueWithObjectID(accNo, value);
            }
        }
    }

    public BalanceInfo balance(String accNo) {
        return service(IBalance.class, "").balance(accNo);
    }

    // 去掉 getDetailUniqueRule() 各键的值已取到过的明细
    public List<DetailInfo> detail(String accNo, LocalDate startDate, LocalDate endDate) {
        List<DetailInfo> result = new ArrayList<>();
        for (DetailInfo detail : service(IDetail.class, "").detail(accNo, startDate, endDate)) {
            List<String> unique = new ArrayList<>();
            metaData.getDetailUniqueRule().keySet().forEach(key -> unique.add(detail.uniqueFields.get(key)));
            if (seenDetails.add(unique)) {
                result.add(detail);
            }
        }
        return result;
    }

    // 预处理定下每笔的 IPay，按它分批、编号后发送
    public void pay(PaymentInfo... paymentInfos) {
        service(IPretreatment.class, "").pretreatment(paymentInfos);
        for (Map.Entry<String, List<PaymentInfo>> batch : group(paymentInfos, false).entrySet()) {
            String batchSeqId = "B" + BATCH_NO.incrementAndGet();
            List<PaymentInfo> list = batch.getValue();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).bankBatchSeqId = batchSeqId;
                list.get(i).bankDetailSeqId = batchSeqId + "-" + (i + 1);
                list.get(i).bankSerialNo = String.valueOf(i + 1);
            }
            ((IPay) services.get(batch.getKey())).pay(list.toArray(new PaymentInfo[0]));
        }
    }

    // 每批调用与其 IPay 同包的 IQueryPay
    public void query(PaymentInfo... paymentInfos) {
        for (List<PaymentInfo> batch : group(paymentInfos, true).values()) {
            String implClassName = batch.get(0).implClassName;
            service(IQueryPay.class, implClassName.substring(0, implClassName.lastIndexOf('.'))).query(batch.toArray(new PaymentInfo[0]));
        }
    }

    private Map<String, List<PaymentInfo>> group(PaymentInfo[] paymentInfos, boolean byBatch) {
        Map<String, List<PaymentInfo>> groups = new LinkedHashMap<>();
        for (PaymentInfo info : paymentInfos) {
            groups.computeIfAbsent(byBatch ? info.bankBatchSeqId : info.implClassName, k -> new ArrayList<>()).add(info);
        }
        return groups;
    }

    private <T> T service(Class<T> type, String packageName) {
        RequestContextUtils.setRequestContext(context);
        for (IBankService service : services.values()) {
            if (type.isInstance(service) && service.getClass().getName().startsWith(packageName)) {
                return type.cast(service);
            }
        }
        throw new IllegalStateException(type.getName());
    }
}
