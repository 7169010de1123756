/*
 * Custom message payload with a show flag, a type and detail content; toString prints all three,
 * with content through its own toString.
 */
package cn.elbefen.core.module.message;

public class MsgData {

    public int show;
    public String type;
    public Detailcontent content;

    @Override
    public String toString() {
        return "MsgData{" +
                "show=" + show +
                ", type='" + type + '\'' +
                ", content=" + content +
                '}';
    }
}
