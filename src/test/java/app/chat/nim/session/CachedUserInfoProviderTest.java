package app.chat.nim.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.host.Host;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.DataManager;

@RunWith(RobolectricTestRunner.class)
public class CachedUserInfoProviderTest {

    @SuppressWarnings("unchecked")
    @Test
    public void anUnknownChatPartnerIsFetchedCachedAndStored() {
        Host.acceptAgreement();
        Host.signIn("13800000003", "123456");
        DataManager.getInstance().getIMUserDao().deleteAll();
        NimUserInfoCache.getInstance().clear();
        CachedUserInfoProvider provider = (CachedUserInfoProvider) NimUIKit.getUserInfoProvider();
        assertNull(provider.getUserInfo("100002"));
        Host.advance(1000); // the provider gathers ids for a second before asking
        assertTrue(Host.await(() -> NimUserInfoCache.getInstance().getUserInfo("100002") != null));
        assertEquals("Xiaoyu", NimUserInfoCache.getInstance().getUserInfo("100002").getName());
        assertEquals("Xiaoyu", DataManager.getInstance().getImUser("100002").nickName);
    }

    @Test
    public void systemAccountsAreNamedWithoutAsking() {
        Host.acceptAgreement();
        NimUserInfo system = ((CachedUserInfoProvider) NimUIKit.getUserInfoProvider()).getUserInfo("10000");
        assertEquals("系统通知", system.getName());
    }
}
