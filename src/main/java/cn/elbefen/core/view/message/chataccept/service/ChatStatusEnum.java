package cn.elbefen.core.view.message.chataccept.service;

/**
 * What the doctor does with a waiting chat: accept it or refuse it. The key is what the factory
 * matches.
 */
public enum ChatStatusEnum {
    CHAT_ACCEPT("接诊", "CHAT_ACCEPT"),
    CHATT_RESUSE("拒诊", "CHATT_RESUSE");
    private String name;
    private String nameType;

    ChatStatusEnum(String name, String nameType) {
        this.name = name;
        this.nameType = nameType;
    }

    public String getName() {
        return name;
    }

    public String getNameType() {
        return nameType;
    }
}
