/*
 * Wraps Android resource lookups by id. Each method declares Resources.NotFoundException, so
 * callers should expect it for an unknown id.
 */
package cn.elbefen.declare.api;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public interface IResourceService {
    String getString(int id)throws Resources.NotFoundException;
    String[] getStringArray(int id)throws Resources.NotFoundException;
    Drawable getDrawable(int id)throws Resources.NotFoundException;
    TypedArray obtainTypedArray(int id)throws Resources.NotFoundException;
}
