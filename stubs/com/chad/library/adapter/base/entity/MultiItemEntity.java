/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which Maven Central does not
 * serve at a 2.x version: a row of a BaseMultiItemQuickAdapter that names its own view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /**
     * The view type of this row; BaseMultiItemQuickAdapter maps it to a layout.
     */
    int getItemType();
}
