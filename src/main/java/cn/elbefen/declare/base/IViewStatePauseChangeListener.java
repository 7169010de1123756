package cn.elbefen.declare.base;

/**
 * A view that is told when its host screen pauses.
 */
public interface IViewStatePauseChangeListener {

    void onPause();
}
