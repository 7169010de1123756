/*
 * Declares a bitmap cache keyed by string, a way to register a group key, and a member fetch for a
 * group.
 */
package cn.elbefen.declare.api;

import android.content.Context;
import android.graphics.Bitmap;

import cn.elbefen.declare.base.IBaseCallBack;

public interface IGroupService {

    void addBitMap(String key, Bitmap bitmap);
    Bitmap getBitMap(String key);
    void addMapGroup(String key);
    /**
     * Results come back through callBack rather than a return value; imageWidth travels with the
     * request.
     */
    void getMember(final Context context, String groupId, final IBaseCallBack callBack, int imageWidth);
}
