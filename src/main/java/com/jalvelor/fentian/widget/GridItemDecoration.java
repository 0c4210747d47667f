package com.jalvelor.fentian.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps between the cells of a grid: spacing pixels between columns and between rows, and
 * edgeSpacing pixels between the outer cells and the list's edges (the one-argument form uses
 * spacing for both).
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final int mEdgeSpacing;

    public GridItemDecoration(int spacing) {
        this(spacing, spacing);
    }

    public GridItemDecoration(int spacing, int edgeSpacing) {
        mSpacing = spacing;
        mEdgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            column = glm.getSpanSizeLookup().getSpanIndex(position, spanCount);
            if (spanCount > 1 && glm.getSpanSizeLookup().getSpanSize(position) == spanCount) {
                // Full-width rows (headers, footers) get no gaps.
                return;
            }
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            Object lp = view.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                column = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
            }
        }
        // Each cell takes an equal share of the horizontal gaps, so all cells are equally wide.
        int totalGaps = mEdgeSpacing * 2 + mSpacing * (spanCount - 1);
        int perCell = totalGaps / spanCount;
        outRect.left = mEdgeSpacing + column * (mSpacing - perCell);
        outRect.right = perCell - outRect.left;
        outRect.bottom = mSpacing;
        if (position < spanCount) {
            outRect.top = mEdgeSpacing;
        }
    }
}
