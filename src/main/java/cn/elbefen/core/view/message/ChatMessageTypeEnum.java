package cn.elbefen.core.view.message;

/**
 * Element types of a stored IM message, as the history's MsgType names them.
 */
public enum ChatMessageTypeEnum {
    TIMTextElem("文本消息", "TIMTextElem"),
    TIMImageElem("图片消息", "TIMImageElem"),
    TIMCustomElem("自定义消息", "TIMCustomElem"),
    TIMSoundElem("语音消息", "TIMSoundElem");
    private String name;
    private String chatType;

    ChatMessageTypeEnum(String name, String chatType) {
        this.name = name;
        this.chatType = chatType;
    }

    public String getName() {
        return name;
    }

    public String getChatType() {
        return chatType;
    }
}
