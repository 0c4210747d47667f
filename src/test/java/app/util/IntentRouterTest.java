package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.main.activity.RecRandomActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;
import com.jalvelor.fentian.widget.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentRouterTest {

    @Test
    public void mineBannerOfTheWechatTypeShowsItsWechatId() {
        MainActivity main = MineFragmentTest.mine("13800000003");
        ConvenientBanner<?> banner = main.findViewById(R.id.mine_fragment_banner);
        Host.await(() -> banner.getVisibility() == View.VISIBLE && banner.getViewPager().getChildCount() > 0);
        banner.getViewPager().getChildAt(0).performClick();
        String shown = Host.text(Host.dialog());
        assertTrue(shown, shown.contains("微信号：fentian_kefu") && shown.contains("添加客服微信领取福利"));
    }

    @Test
    public void aForeignPackageNameIsRewrittenToThisApp() {
        assertEquals(RecRandomActivity.class, IntentRouter.getActivityClass("com.other.app.ui.main.activity.RecRandomActivity"));
    }

    @Test
    public void anUnknownClassIsNotRouted() {
        assertNull(IntentRouter.getActivityClass("com.other.app.ui.NoSuchActivity"));
        assertEquals(-1, IntentRouter.routeToActivity(RuntimeEnvironment.getApplication(), "com.other.app.ui.NoSuchActivity", null));
    }
}
