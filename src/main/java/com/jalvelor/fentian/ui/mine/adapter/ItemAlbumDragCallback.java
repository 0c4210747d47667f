/*
 * Provides drag-to-reorder for a string list shown by an adapter, typically album entries. An
 * entry equal to "default" is pinned: it cannot be dragged, and nothing may be dropped onto it
 * when it is last. Moves are applied directly to the shared list and then reported to the adapter.
 * Adapter positions are used as list indexes, so the list must match the adapter's order.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class ItemAlbumDragCallback extends ItemTouchHelper.Callback {

    public static final String TAG = "ItemAlbumDragCallback";

    /**
     * These flags persist between calls. Drag in all four directions is set only under a staggered
     * grid, and a "default" entry zeroes dragFlags, so a later call without a staggered grid keeps
     * whatever was last stored.
     */
    private int dragFlags;
    private int swipeFlags;
    private final BaseQuickAdapter<String, BaseViewHolder> adapter;

    private final List<String> list;

    public ItemAlbumDragCallback(BaseQuickAdapter<String, BaseViewHolder> adapter, List<String> list) {
        this.adapter = adapter;
        this.list = list;

    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        }
        if (list.get(viewHolder.getAdapterPosition()).equals("default")) {
            dragFlags = 0;//禁止拖拽
        }
        Log.d(TAG, "getMovementFlags , list = " + list);
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();//得到被拖拽的ViewHolder的Position
        int toPosition = target.getAdapterPosition();//交换的ViewHolder的position
        int totalItemCount = recyclerView.getAdapter().getItemCount();

        // Refuses to drop an item onto the final slot while that slot holds the "default" entry,
        // so the placeholder stays last.
        if (toPosition == totalItemCount - 1 && list.get(totalItemCount - 1).equals("default")) {
            return false;
        }
        if (list.get(viewHolder.getAdapterPosition()).equals("default")) {
            return true;//禁止拖拽
        }
        // Moves the item by successive adjacent swaps so that the items in between shift by one.
        // For example, moving from 1 to 4 swaps (1,2), (2,3) and (3,4).
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // The adapter is notified only after the list is changed, so bound rows and data stay in
        // sync.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }


    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

}
