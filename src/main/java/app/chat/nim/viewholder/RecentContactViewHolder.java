/*
 * Extends the kit's recent-contacts row with emoji rendering of the last-message preview, a VIP
 * badge on the nickname, and an avatar pendant image. The VIP level and pendant URL come from the
 * app's IM user record. Failing that, they come from the NIM user info cache, either through the
 * NimUserInfoImp subclass or through the info's extension map.
 */
package app.chat.nim.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import app.image.GlideImageLoader;

import app.db.DataManager;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.IMUserBean;
import com.jalvelor.fentian.module.bean.NimUserInfoImp;
import com.jalvelor.fentian.util.VipUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.holder.CommonRecentViewHolder;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class RecentContactViewHolder extends CommonRecentViewHolder {


    public RecentContactViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, RecentContact recent, int position, boolean isScrolling) {
        // The base convert runs first, so tvMessage already holds the preview text that is then
        // re-parsed for emoji.
        super.convert(holder, recent, position, isScrolling);
        Context context = NimUIKit.getContext();
        TextView tvMessage = this.tvMessage;
        MoonUtil.identifyFaceExpression(context, tvMessage, tvMessage.getText().toString(), ImageSpan.ALIGN_BOTTOM);
        // A local user record takes priority, and its values are used even when its pendant URL is
        // empty.
        IMUserBean u = DataManager.getInstance().getImUser(recent.getContactId());
        // Level 0 and an empty URL are the defaults. When no source supplies data, they reset the
        // badge and clear the pendant.
        int vipLevel = 0;
        String avatarPendantUrl = "";
        if (u != null) {
            avatarPendantUrl = u.avatarPendantUrl;
            vipLevel = u.vipLevel;
        } else {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(recent.getContactId());
            if (nimUserInfo instanceof NimUserInfoImp) {
                NimUserInfoImp nimUserInfoImp = (NimUserInfoImp) nimUserInfo;
                vipLevel = nimUserInfoImp.vipLevel;
                avatarPendantUrl = nimUserInfoImp.avatarPendantUrl;
            } else if (nimUserInfo != null && nimUserInfo.getExtensionMap() != null) {
                Object vipLevelObj = nimUserInfo.getExtensionMap().get("vipLevel");
                // Only an Integer is accepted; a level stored as any other type leaves vipLevel at
                // 0.
                if (vipLevelObj instanceof Integer) {
                    vipLevel = (Integer) vipLevelObj;
                }
                Object avatarPendantUrlObj = nimUserInfo.getExtensionMap().get("avatarPendantUrl");
                // Any non-null value is cast to String, so the extension must store the URL as a
                // String.
                if (avatarPendantUrlObj != null) {
                    avatarPendantUrl = (String) avatarPendantUrlObj;
                }
            }

        }

        // A level above 0 shows the badge. Otherwise the nickname is reset with the given colour,
        // so a recycled row loses an earlier contact's badge.
        if (vipLevel > 0) {
            VipUtils.showVipBadge(this.tvMessage.getContext(), tvNickname, vipLevel);
        } else {
            VipUtils.resetVipBadge(this.tvMessage.getContext(), tvNickname, R.color.color_black_333333);
        }
        if (TextUtils.isEmpty(avatarPendantUrl)) {
            // A transparent colour replaces the pendant, clearing one left by a previous binding
            // of this row.
            imgHeadPd.setImageResource(R.color.transparent);
        } else {
            GlideImageLoader.loadSafely(imgHeadPd.getContext(), avatarPendantUrl, imgHeadPd);

        }
    }
}
