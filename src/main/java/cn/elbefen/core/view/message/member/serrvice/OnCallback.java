package cn.elbefen.core.view.message.member.serrvice;

/**
 * Outcome of a member change of a group.
 */
public interface OnCallback {
    void onSuccess();

    void onFail(String error);
}
