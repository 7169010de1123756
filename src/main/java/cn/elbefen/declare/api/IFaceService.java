package cn.elbefen.declare.api;

import android.content.Context;

import cn.elbefen.declare.base.IBaseCallBack;

/**
 * The method returns nothing, so the verification outcome only ever arrives through callBack.
 */
public interface IFaceService {
    /**
     * 真人验证
     *
     * @param context
     * @param name
     * @param idcard
     * @param callBack 验证结果
     */
    void gotoFace(Context context,String name,String idcard,IBaseCallBack callBack);
}
