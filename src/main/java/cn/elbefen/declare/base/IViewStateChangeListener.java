package cn.elbefen.declare.base;

/**
 * A view that refreshes itself when its host screen resumes.
 */
public interface IViewStateChangeListener {

    void onResume();
}
