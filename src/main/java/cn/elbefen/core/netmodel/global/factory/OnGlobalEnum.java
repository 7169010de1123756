/*
 * Lists global-configuration requests, each pairing a Chinese description (name) with a lookup key
 * (nameType). The setters change the shared enum constants, so any change is seen by every later
 * user of that constant.
 */
package cn.elbefen.core.netmodel.global.factory;

/**
 * 全局接口枚举
 */
public enum OnGlobalEnum {
    GLOBAL_KEY("获取全局配置","GLOBAL_KEY"),
    GLOBAL_IMAGE_TYPE("获取当前名字叫图文问诊还是图文咨询","IMGDIGANOSE_NAME"),
    GLOBAL_VIDEO_TTYPE("获取当前名字叫视频问诊还是图文咨询","VIDEODIGANOSE_NAME"),
    ;

    private String name;
    private String nameType;

     OnGlobalEnum(String name,String nameType) {
        this.name = name;
        this.nameType = nameType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }
}
