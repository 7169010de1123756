/*
 * Holds a doctor's answer text, the answer time and the doctor's name.
 */
package cn.elbefen.core.module.message;

public class MessageContent {

    public String answerContent;
    public String answerTime;
    public String doctorName;
}
