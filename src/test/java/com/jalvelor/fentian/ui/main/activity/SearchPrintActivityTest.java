package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchPrintActivityTest {

    private static Activity openSearch() {
        Activity main = Host.signIn("13800000003", "123456");
        Host.await(() -> main.findViewById(R.id.tv_search) != null);
        main.findViewById(R.id.tv_search).performClick();
        Activity search = Host.follow(main);
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.edt_search)); // the user taps into the field
        return search;
    }

    @Test
    public void keywordFindsSeededUser() {
        Activity search = openSearch();
        ((EditText) search.findViewById(R.id.edt_search)).setText("Xiao");
        search.findViewById(R.id.ll_search_tip).performClick();
        Activity result = Host.follow(search);
        assertEquals(SearchResultActivity.class, result.getClass());
        assertTrue(Host.await(() -> Host.text(result.findViewById(R.id.search_list_recycler)).contains("Xiaoyu")));
    }

    @Test
    public void emptyKeywordIsRefused() {
        Activity search = openSearch();
        assertFalse(search.findViewById(R.id.tv_search_tips).isShown()); // nothing typed: no search row
        ((SearchPrintActivity) search).mEdtSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索关键词不能为空!", ShadowToast.getTextOfLatestToast());
    }

    /** A keyword holding "&" and "=" is searched whole, not cut at them. */
    @Test
    public void keywordWithAmpersandAndEqualsIsSearchedWhole() {
        stub.server.StubState state = com.jalvelor.fentian.host.HostApplication.backend().state();
        state.addUser("13900000921", "Bo&Li=1", 0);
        state.addUser("13900000922", "Boa", 0);
        Activity search = openSearch();
        ((EditText) search.findViewById(R.id.edt_search)).setText("Bo&Li=1");
        search.findViewById(R.id.ll_search_tip).performClick();
        Activity result = Host.follow(search);
        assertTrue(Host.await(() -> Host.text(result.findViewById(R.id.search_list_recycler)).contains("Bo&Li=1")));
        assertFalse(Host.text(result.findViewById(R.id.search_list_recycler)).contains("Boa"));
    }
}
