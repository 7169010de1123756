/*
 * Loads the home navigation menu for the logged-in doctor, using the doctorId from the login
 * service's UserInfo as the request key. A code-0 response with a non-null list goes to onSuccess.
 * Every other outcome, including a null response or a stream error, calls onError with code -1 and
 * empty texts, so callers cannot tell these failures apart.
 */
package cn.elbefen.core.Utils.net;

import cn.elbefen.core.module.home.HomeNavigationItem;
import cn.elbefen.core.net.Home.HomePageNavigationFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomePageNavigationUtils {

    public static void getMenu(IBaseCallBack mIBaseCallBack) {

        if(mIBaseCallBack==null){
            return;
        }

        // The cast expects the login service to hold a UserInfo. With no logged-in user the method
        // returns before any request and the callback is not invoked.
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (mUserInfo == null) {
            return ;
        }

        HomePageNavigationFetcher homePageNavigationFetcher = new HomePageNavigationFetcher();
        homePageNavigationFetcher.getMenu(mUserInfo.doctorId).subscribe(new Observer<FetcherResponse<List<HomeNavigationItem>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<List<HomeNavigationItem>> homeNavigationItem) {

                if (homeNavigationItem != null) {


                    if( homeNavigationItem.code==0){

                        if(homeNavigationItem.data!=null){
                            mIBaseCallBack.onSuccess(homeNavigationItem.data);
                        }else {
                            mIBaseCallBack.onError("", -1, "");
                        }

                    }else {

                        mIBaseCallBack.onError("", -1, "");

                    }
                }else {
                    mIBaseCallBack.onError("", -1, "");
                }

            }

            @Override
            public void onError(Throwable e) {
                // The throwable is dropped, so the error message is empty here, as it is on every
                // other failure path in this method.
                mIBaseCallBack.onError("", -1, "");

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
