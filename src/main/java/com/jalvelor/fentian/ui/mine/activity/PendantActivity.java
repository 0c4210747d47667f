/*
 * Shows the user's avatar pendants in a three-column grid and lets them switch the one in use.
 * initView2 starts requestData, and its response reaches showPendantList, which stores the list,
 * builds the adapter and draws the preview at the top. Tapping an unchecked item opens a
 * confirmation dialog. setAvatarPendant then either sends the choice to the server or, when
 * vipStatus is not 3, offers to open a VIP web page. After a successful change the checked flags
 * are rewritten locally, so the grid and the preview update without a reload. pendantList and
 * adapter are shared by every step and are set only once a non-empty list arrives.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.ToastUtil;
import app.image.GlideImageLoader;
import app.util.rx.RxSchedulers;
import app.ui.car.SvgaLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.PendantListBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.ui.mine.adapter.PendantLisAdapter;
import com.opensource.svgaplayer.SVGAImageView;

public class PendantActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_pendant)
    public RecyclerView mRecyclerView;
    @BindView(R.id.fl_used_container)
    public FrameLayout mFlContainer;
    @BindView(R.id.iv_photo_top)
    public ImageView mIvPhotoTop;
    @BindView(R.id.svga_pd)
    public SVGAImageView mSVGAImageView;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Last list returned by the server. Other methods read its list, headUrl and vipInfoVO
     * directly, so they run only after showPendantList has set it; items can only be tapped once
     * the adapter exists.
     */
    private PendantListBean pendantList;
    /**
     * Created in showPendantList. onItemClick reads items from this field rather than from its own
     * adapter parameter.
     */
    private PendantLisAdapter adapter;

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView2() {
        mTvTitle.setText("头像挂件");

        // The grid stays empty until this request's response reaches showPendantList.
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pendant;
    }

    private void showPendantList(PendantListBean data) {
        this.pendantList = data;
        // A null or empty list leaves the grid without an adapter and the preview untouched, so no
        // item can be tapped.
        if (data != null && data.list.size() > 0) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            // The adapter gets the same list object, so checked flags changed later in
            // setAvatarPendant show up after notifyDataSetChanged.
            adapter = new PendantLisAdapter(pendantList.list, data.headUrl);
            mRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(this);

            // Draws the preview for whichever item arrived already checked.
            updatePendantView();
        }
    }

    /**
     * Called from the confirm dialog. The dialog passed in is that confirmation, which is
     * dismissed here once the request ends, whether it succeeds or fails.
     */
    private void setAvatarPendant(final String pendant, DialogInterface dialog) {
        // Only a vipStatus of exactly 3 may change the pendant; any other value leads to the VIP
        // prompt in the else branch.
        if (3 == this.pendantList.vipInfoVO.vipStatus) {
            addDisposable(dataManager.setAvatarPendant(pendant).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribeWith(new LoadingSubscriber<Object>(activity) {
                @Override
                public void onError(ApiException e) {
                    // The base call keeps the loading subscriber's own error handling, and then
                    // the confirmation is replaced by a dialog showing the server's message.
                    super.onError(e);
                    dialog.dismiss();
                    DialogUtils.showCustomDialog(
                            PendantActivity.this.activity,
                            e.getDisplayMessage(),
                            getString(R.string.ensure),
                            (dialogInterface, which) -> dialogInterface.dismiss()
                    );
                }

                @Override
                public void onNext(Object strings) {
                    ToastUtil.showTextShort("设置成功！");
                    dialog.dismiss();
                    // The item whose id equals the chosen one becomes checked and every other item
                    // is cleared. For example, picking id "7" in a list of "7", "8" and "9" leaves
                    // only "7" checked.
                    for (int i = 0; i < pendantList.list.size(); i++) {
                        PendantListBean.ListBean listBean = pendantList.list.get(i);
                        if (listBean.id.equals(pendant)) {
                            listBean.checked = true;
                        } else {
                            listBean.checked = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Runs after the flags change so that the preview shows the new choice.
                    updatePendantView();
                }
            }));
        } else {
            DialogUtils.showCustomDialogTwoButtons(activity,
                    "你未开通VIP会员，头像挂件是VIP专属",
                    getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },
                    getString(R.string.open_vip), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // The VIP page address comes from the app init response, so the page
                            // opens only when that call succeeds.
                            addDisposable(dataManager.initApp()
                                    .compose(RxSchedulers.applySchedulers())
                                    .compose(RxSchedulers.handleResult())
                                    .subscribeWith(new LoadingSubscriber<InitBean>() {
                                        @Override
                                        public void onNext(InitBean result) {
                                            WebViewActivity.startWebView(activity, result.appInitHttpItemVO.vipH5Url);
                                        }
                                    }));
                        }
                    });
        }

    }

    /**
     * Finds the first checked item and shows it over the user's circular avatar. An animation URL
     * wins over a static image URL, and with neither the preview container is hidden. If no item
     * is checked, nothing changes.
     */
    private void updatePendantView() {

        for (PendantListBean.ListBean pendant : pendantList.list) {
            if (pendant.checked) {
                // Clears any animation still playing, because the same view also receives the
                // static image below.
                mSVGAImageView.clear();

                String jsonUrl = pendant.avatarAnimationUrl;
                String imgUrl = pendant.avatarPendantUrl;

                if (!TextUtils.isEmpty(jsonUrl)) {
                    // svga动画
                    mFlContainer.setVisibility(View.VISIBLE);
                    SvgaLoader.playSvga(jsonUrl, mSVGAImageView);
                    GlideImageLoader.loadCircle(activity, pendantList.headUrl, mIvPhotoTop);
                } else if (!TextUtils.isEmpty(imgUrl)) {
                    // 静态图片
                    mFlContainer.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadCircle(activity, pendantList.headUrl, mIvPhotoTop);
                    // The static pendant is loaded into the SVGA view as a plain image.
                    GlideImageLoader.loadWithCrossFade(activity, imgUrl, mSVGAImageView);

                } else {
                    mFlContainer.setVisibility(View.GONE);
                }
                // Stops at the first checked item.
                break;
            }
        }
    }

    private void requestData() {
        addDisposable(dataManager.getAvatarPendantList().compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).
                subscribeWith(new LoadingSubscriber<PendantListBean>(activity) {
                    @Override
                    public void onNext(PendantListBean data) {
                        showPendantList(data);
                    }
                }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field adapter, because the parameter has the same name and a raw type.
        PendantListBean.ListBean item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        if (item.checked) {//已使用的item不需要再点击
            return;
        }

        DialogUtils.showCustomDialogTwoButtons(activity, "确定选择这个头像挂件吗？",
                getString(R.string.ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes this dialog on so setAvatarPendant can dismiss it when the
                        // request finishes.
                        setAvatarPendant(item.id, dialog);
                    }
                },
                getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
    }
}
