// Stand-in for the list-adapter helper library (2.x API): an item that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
