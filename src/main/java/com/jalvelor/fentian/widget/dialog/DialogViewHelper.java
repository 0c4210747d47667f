/*
 * Holds a dialog's content view, either supplied by the caller or inflated from a layout resource,
 * and looks up its child views by id. Each view found is cached in a sparse array of weak
 * references, so repeated lookups of the same id skip the tree search. setText and
 * setClickListener both go through findView and do nothing when the id is not found. A content
 * view must be set before any lookup.
 */
package com.jalvelor.fentian.widget.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

public class DialogViewHelper {

    private Context mContext;
    private View mContentView = null;

    /**
     * Maps a view id to a weak reference to that view, so the cache does not itself keep the views
     * alive.
     */
    private SparseArray<WeakReference<View>> mViews;

    public DialogViewHelper(Context context) {
        mViews = new SparseArray<>();
        this.mContext = context;
    }

    public DialogViewHelper(Context context, @LayoutRes int layoutResId) {
        mViews = new SparseArray<>();
        this.mContext = context;

        // Inflated with a null root, so the root element's own layout_ attributes are not applied
        // until the view is added to a parent.
        mContentView = LayoutInflater.from(context).inflate(layoutResId, null);
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public View getContentView() {
        return mContentView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = findView(viewId);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * The result is cast to the caller's type without a check, so asking for the wrong view type
     * fails with ClassCastException at the caller. getContentView must be non-null here, or the
     * search throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int viewId) {
        WeakReference<View> viewWeakReference = mViews.get(viewId);
        if (viewWeakReference != null) {
            return (T) viewWeakReference.get();
        }

        View view = getContentView().findViewById(viewId);
        if (view != null) {
            // Only views that are found get cached, so an id that is missing is searched for again
            // on every call.
            mViews.put(viewId, new WeakReference<View>(view));
        }

        return (T) view;
    }

}
