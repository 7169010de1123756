/*
 * Describes one chat room entry: its list position, a resource id, an inquiry type, a remark name
 * and whether it is a chat or a notice. It is a plain bean with a getter and setter for each field
 * and a toString that lists all six values.
 */
package cn.elbefen.core.module.message;

import net.tsz.afinal.annotation.sqlite.Id;

public class ChatRoomType {
    public int currentPosition;
    @Id
    public int id;
    public int resources;
    public String inquiryType; //    问诊类型
    public String nameInquiry;  //备注名称
    public String Chattype;  //聊天还是通知

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResources() {
        return resources;
    }

    public void setResources(int resources) {
        this.resources = resources;
    }

    public String getInquiryType() {
        return inquiryType;
    }

    public void setInquiryType(String inquiryType) {
        this.inquiryType = inquiryType;
    }

    public String getNameInquiry() {
        return nameInquiry;
    }

    public void setNameInquiry(String nameInquiry) {
        this.nameInquiry = nameInquiry;
    }

    public String getChattype() {
        return Chattype;
    }

    /**
     * Assigns the capitalised Chattype field; the parameter name differs only in case, so no this.
     * prefix is needed.
     */
    public void setChattype(String chattype) {
        Chattype = chattype;
    }

    @Override
    public String toString() {
        return "ChatRoomType{" +
                "id=" + id +
                ", resources=" + resources +
                ", inquiryType='" + inquiryType + '\'' +
                ", nameInquiry='" + nameInquiry + '\'' +
                ", Chattype='" + Chattype + '\'' +
                ", currentPosition=" + currentPosition +
                '}';
    }

}
