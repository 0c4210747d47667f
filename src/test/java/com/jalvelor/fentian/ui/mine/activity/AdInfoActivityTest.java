package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdInfoActivityTest {

    @Test
    public void materialFromMineListsTextsAndCopiesOne() {
        MainActivity main = MineFragmentTest.mine("13800000003");
        main.findViewById(R.id.ll_money_book).performClick();
        AdInfoActivity material = (AdInfoActivity) Host.follow(main);
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(Host.await(() -> (list[0] = visibleList(material.getWindow().getDecorView())) != null
                && com.jalvelor.fentian.ui.share.activity.ShareForMoneyActivityTest.held(list[0]).contains("来这里认识同城的有趣灵魂")));
        ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list[0].getAdapter()).getOnItemChildClickListener()
                .onItemChildClick((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list[0].getAdapter(), null, 0);
        ClipboardManager clipboard = (ClipboardManager) material.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("来这里认识同城的有趣灵魂", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The shown page's material list. */
    private static RecyclerView visibleList(View root) {
        if (root.getVisibility() != View.VISIBLE || !root.isShown()) {
            return null;
        }
        if (root instanceof RecyclerView && root.getId() == R.id.rcv_list && ((RecyclerView) root).getAdapter() != null) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = visibleList(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
