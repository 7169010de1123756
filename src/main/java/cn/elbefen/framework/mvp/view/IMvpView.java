package cn.elbefen.framework.mvp.view;

/**
 * MVP 中 View 的标记接口，没有需要实现的方法。
 *
 */
public interface IMvpView {

}
