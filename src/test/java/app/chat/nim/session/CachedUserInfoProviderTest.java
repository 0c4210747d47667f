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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.DataManager;

@RunWith(RobolectricTestRunner.class)
public class CachedUserInfoProviderTest {

    /** A user signs in; no chat partner is stored or cached yet. */
    private static CachedUserInfoProvider signedInWithNothingKnown() {
        Host.acceptAgreement();
        Host.signIn("13800000003", "123456");
        DataManager.getInstance().getIMUserDao().deleteAll();
        NimUserInfoCache.getInstance().clear();
        return (CachedUserInfoProvider) NimUIKit.getUserInfoProvider();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void anUnknownChatPartnerIsFetchedCachedAndStored() {
        CachedUserInfoProvider provider = signedInWithNothingKnown();
        assertNull(provider.getUserInfo("100002"));
        Host.advance(1000); // the provider gathers ids for a second before asking
        assertTrue(Host.await(() -> NimUserInfoCache.getInstance().getUserInfo("100002") != null));
        assertEquals("Xiaoyu", NimUserInfoCache.getInstance().getUserInfo("100002").getName());
        assertEquals("Xiaoyu", DataManager.getInstance().getImUser("100002").nickName);
    }

    /** Ids past the first hundred asked at once are fetched in the next round. */
    @Test
    public void idsPastTheFirstHundredAreFetchedNext() {
        CachedUserInfoProvider provider = signedInWithNothingKnown();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            ids.add(String.valueOf(900000 + i)); // no such users: the answer leaves them out
        }
        ids.add("100002");
        provider.getUserInfoAsync(ids, null);
        Host.advance(1000);
        assertTrue(Host.await(() -> NimUserInfoCache.getInstance().getUserInfo("100002") != null));
        assertEquals("Xiaoyu", NimUserInfoCache.getInstance().getUserInfo("100002").getName());
    }

    /** A list request and a single request made right after it are both answered, the single one with its user. */
    @Test
    public void everyRequestOfARoundIsAnswered() {
        CachedUserInfoProvider provider = signedInWithNothingKnown();
        List<List<NimUserInfo>> listAnswers = new ArrayList<>();
        List<NimUserInfo> singleAnswers = new ArrayList<>();
        provider.getUserInfoAsync(Collections.singletonList("100004"), (success, result, code) -> listAnswers.add(result));
        provider.getUserInfoAsync("100002", (success, result, code) -> singleAnswers.add(result));
        Host.advance(1000);
        assertTrue(Host.await(() -> !listAnswers.isEmpty() && !singleAnswers.isEmpty()));
        assertTrue(listAnswers.get(0).stream().anyMatch(u -> "Zhou".equals(u.getName())));
        assertEquals("Xiaoyu", singleAnswers.get(0).getName());
    }

    @Test
    public void systemAccountsAreNamedWithoutAsking() {
        Host.acceptAgreement();
        NimUserInfo system = ((CachedUserInfoProvider) NimUIKit.getUserInfoProvider()).getUserInfo("10000");
        assertEquals("系统通知", system.getName());
    }
}
