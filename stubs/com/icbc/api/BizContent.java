// 替身：工行 API SDK，业务内容，按字段名存值，转为 JSON 对象
package com.icbc.api;

import java.util.LinkedHashMap;

public class BizContent extends LinkedHashMap<String, Object> {
}
