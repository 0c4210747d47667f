/*
 * Stand-in for marqueen 1.1 (com.gongwen.marqueen, not served): a tap on the item a MarqueeView
 * shows.
 */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {

    void onItemClickListener(V mView, E mData, int mPosition);
}
