/*
 * Listener interface with three parameterless hooks: back, destroy and finish.
 */
package cn.elbefen.core.inter;

public interface IOnKeyDownListener {
    public void onBack();
    public void onDestroy();
    public void onFinish();
}
