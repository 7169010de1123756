package com.tencent.qcloud.tim.uikit.utils;

/**
 * The kind of a sent message: its label ("[图片]", the text of a text message) and its type key
 * (MessageEnum name types).
 */
public class MessageType {

    private String name;
    private String nameType;

    public MessageType() {
    }

    public MessageType(String name, String nameType) {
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
