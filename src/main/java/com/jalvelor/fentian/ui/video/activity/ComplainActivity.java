/*
 * Lets the user pick one or more complaint reasons from a list and submit them for a call session.
 * initView2 reads the session and both customer IDs from the launching intent, then loads one of
 * two string arrays depending on isInCall. Tapping a row toggles its entry in selectedItems, which
 * the adapter reads to show a check mark. Submit joins the selected labels with commas and posts
 * them; on success it returns RESULT_OK and finishes.
 */
package com.jalvelor.fentian.ui.video.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ComplainActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {

    private List<String> items;
    private ComplainAdapter adapter;
    private String sessionNo;
    private String sessionToken;
    /**
     * Selected rows, keyed by adapter position and holding the row's label; a position counts as
     * selected only while its value is non-empty. The adapter's constructor creates it, so it is
     * null until initView2 builds the adapter.
     */
    private SparseArray<String> selectedItems;
    private String askCustomerId;
    private String answerCustomerId;

    @Inject
    public ApiRepository presenter;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.complain_recycler)
    public RecyclerView mRcvList;

    public class ComplainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ComplainAdapter(int resId, @Nullable List<String> data) {
            super(resId, data);
            selectedItems = new SparseArray<>();
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_label, item);
            // Looks up the selection by the holder's current position, matching the keys that
            // onItemClick stores.
            int position = helper.getAdapterPosition();
            String data = selectedItems.get(position);
            helper.setVisible(R.id.iv_sel, !TextUtils.isEmpty(data));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles the row: an absent or empty entry becomes the row's label, otherwise the entry
        // is removed. notifyItemChanged then rebinds only that row, so convert updates its mark. A
        // row whose label is empty can never appear selected.
        String text = selectedItems.get(position);
        if (TextUtils.isEmpty(text)) {
            text = items.get(position);
            selectedItems.put(position, text);
        } else {
            selectedItems.remove(position);
        }
        this.adapter.notifyItemChanged(position);
    }

    @OnClick({R.id.tv_right, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Submitting with nothing selected does nothing.
                if (selectedItems.size() == 0) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // SparseArray iterates in ascending key order, so labels follow list order, not
                // tap order. For example, picking rows 2 then 0 gives "label0,label2".
                for (int i = 0; i < selectedItems.size(); i++) {
                    sb.append(selectedItems.valueAt(i)).append(",");
                }
                // Drops the trailing comma; at least one comma was appended because the selection
                // is non-empty.
                String content = sb.substring(0, sb.length() - 1);
                addDisposable(presenter.postFiveArgs(askCustomerId, answerCustomerId, content, sessionNo, sessionToken)
                        .subscribeWith(new LoadingSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                ToastUtil.showTextShort(getString(R.string.tx_complain_tips));
                                // On success the caller gets RESULT_OK and this screen closes.
                                Intent intent = new Intent(activity, EvaluateActivity.class);
                                ComplainActivity.this.setResult(RESULT_OK, intent);
                                ComplainActivity.this.finish();
                            }
                        }));
                break;
            case R.id.iv_return:
                finish();
                break;
        }
    }

    @Override
    public void initView2() {
        Intent intent = getIntent();
        // isInCall defaults to true here and picks which reason list is shown.
        boolean isInCall = intent.getBooleanExtra("isInCall", true);
        sessionNo = intent.getStringExtra("sessionNo");
        sessionToken = intent.getStringExtra("sessionToken");
        askCustomerId = intent.getStringExtra("askCustomerId");
        answerCustomerId = intent.getStringExtra("answerCustomerId");
        mTvTitle.setText(R.string.tx_ts);
        mTvRight.setText(R.string.submit);
        mTvRight.setVisibility(View.VISIBLE);
        mRcvList.setLayoutManager(new LinearLayoutManager(this));
        items = Arrays.asList(getResources().getStringArray(isInCall ? R.array.string_rec_complain : R.array.string_complain));
        adapter = new ComplainAdapter(R.layout.item_complain, items);
        mRcvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initBinding() {
        // Fills the injected presenter through the activity component; submit depends on it.
        getActivityComponent().injectComplain(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complain;
    }
}
