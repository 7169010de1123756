/*
 * Request body carrying the pending-review prescription push flag, string "0" meaning off.
 */
package cn.elbefen.core.module.setting;

/**
 * 待审处方单推送设置
 */
public class WaitPrecipePushRequest {

    public String isCheckPush; // 0-否

    public WaitPrecipePushRequest(String isCheckPush) {
        this.isCheckPush = isCheckPush;
    }
}
