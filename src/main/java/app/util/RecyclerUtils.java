package app.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView helpers.
 */
public final class RecyclerUtils {

    private RecyclerUtils() {
    }

    /**
     * Shows the first item: jumps near the top when far down, then scrolls smoothly to it.
     */
    public static void scrollToTop(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getAdapter() == null
                || recyclerView.getAdapter().getItemCount() == 0) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null && lm.getChildCount() > 0) {
            int first = recyclerView.getChildAdapterPosition(lm.getChildAt(0));
            if (first > 10) {
                recyclerView.scrollToPosition(10);
            }
        }
        recyclerView.smoothScrollToPosition(0);
    }
}
