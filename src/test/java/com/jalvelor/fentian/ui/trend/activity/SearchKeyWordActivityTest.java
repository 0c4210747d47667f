package com.jalvelor.fentian.ui.trend.activity;

import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchKeyWordActivityTest {

    @Test
    public void typingSearchesKeywords() {
        Host.signIn("13800000004", "123456");
        SearchKeyWordActivity search = Robolectric.buildActivity(SearchKeyWordActivity.class).setup().get();
        search.mEdtKeyWord.setText("美");
        assertTrue(Host.await(() -> Host.listText(search.mKeyWordRecycler).contains("美食")));
    }
}
