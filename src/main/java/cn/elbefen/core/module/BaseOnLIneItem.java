/*
 * List entry carrying no data whose view type is always 0.
 */
package cn.elbefen.core.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseOnLIneItem implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
