/*
 * Declares one hook that starts a group video from an untyped payload.
 */
package cn.elbefen.declare.api;

import android.content.Context;

public interface OnGroupVideoService {
    void onGroupVideo(Context context,Object object);
}
