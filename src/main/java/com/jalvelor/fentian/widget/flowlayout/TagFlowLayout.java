package com.jalvelor.fentian.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A flow layout of tags from a {@link TagAdapter}. Tapping a tag selects or deselects it; a
 * selected tag is shown through its selected (and, for checkable views, checked) state. With a
 * maximum of one, tapping another tag moves the selection to it; with a larger maximum, taps
 * beyond it are ignored. Every change is reported to the OnSelectListener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    /** -1 means no limit. */
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(v, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
            boolean checked = preChecked.contains(i);
            setChildChecked(tagView, checked);
            if (checked) {
                mSelectedView.add(i);
            }
        }
    }

    private void setChildChecked(View view, boolean checked) {
        view.setSelected(checked);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
    }

    private void doSelect(View child, int position) {
        if (!mSelectedView.contains(position)) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer previous = mSelectedView.iterator().next();
                View previousView = getChildAt(previous);
                if (previousView != null) {
                    setChildChecked(previousView, false);
                }
                mSelectedView.remove(previous);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            setChildChecked(child, true);
            mSelectedView.add(position);
        } else {
            setChildChecked(child, false);
            mSelectedView.remove(position);
        }
        if (mTagAdapter != null) {
            mTagAdapter.setPreCheckedList(mSelectedView);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    /**
     * At most this many tags can be selected; -1 for no limit. Tags already selected beyond the
     * new maximum are deselected.
     */
    public void setMaxSelectCount(int count) {
        if (count >= 0 && mSelectedView.size() > count) {
            for (Integer pos : new HashSet<>(mSelectedView)) {
                View v = getChildAt(pos);
                if (v != null) {
                    setChildChecked(v, false);
                }
            }
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    /**
     * A copy of the selected positions.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
