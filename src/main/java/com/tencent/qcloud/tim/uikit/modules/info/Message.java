/*
 * Pairs a MessageContent with a type tag and a show flag; info starts null.
 */
package com.tencent.qcloud.tim.uikit.modules.info;

public class Message {

    public MessageContent info;
    public int show;
    public String type;



}
