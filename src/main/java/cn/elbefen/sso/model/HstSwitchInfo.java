package cn.elbefen.sso.model;

import java.io.Serializable;

/**
 * A global key/value setting (getGlobalKeyValueInfo, keyValueInfo/getKeyValueByKey): data {key, value}.
 */
public class HstSwitchInfo implements Serializable {

    public String key;
    public String value;
    public String remark;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
