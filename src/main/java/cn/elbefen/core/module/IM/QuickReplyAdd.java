/*
 * Holds reply content; the constructor presets fromType to "newCreate" and fromNative to the
 * string "1".
 */
package cn.elbefen.core.module.IM;

public class QuickReplyAdd {
    public String fromType;
    public String content;
    public String fromNative;
    public QuickReplyAdd() {
        this.fromType = "newCreate";
        this.fromNative = "1";
    }
}
