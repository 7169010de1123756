/*
 * Fetches the navigation menu list from HomePageNavigationFetcher.getMenu, using the string form
 * of the body as the only argument. It forwards the list or the failure message to the callback.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.home.HomeNavigationItem;
import cn.elbefen.core.net.Home.HomePageNavigationFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

/**
 * 获取首页的导航栏菜单的接口
 */
public class OnNetWorkServiceHomeNavigationImpl extends OnNetWorkService {

    public OnNetWorkServiceHomeNavigationImpl(){}

    @Override
    public void onRequestGet(Object body) {
        super.onRequestGet(body);
        // Unlike most services here, this reads the parameter rather than this.body and calls
        // toString on it, so body must not be null. For example, passing the Integer 3 sends "3".
        new HomePageNavigationFetcher().getMenu(body.toString()).subscribe(new BaseObserver<List<HomeNavigationItem>>() {
            @Override
            protected void onSuccess(Object data) {

                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(data);
                }
            }

            @Override
            protected void onFail(String message) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onFail(message);
                }
            }
        });
    }


}
