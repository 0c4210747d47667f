/*
 * Lets the user type a keyword and pick one to send back to the screen that opened it with
 * launchForResult. Each text change of up to 12 characters runs a search for the first page of 10
 * keyword matches, and the list shows the typed text first with the matches below it. Tapping a
 * row finishes the screen with RESULT_OK and the row's keyword in the "keyWord" extra. The return
 * and cancel views finish without setting a result. The text watcher, doSearch and refreshKeyWords
 * share the adapter and the current search subscriber.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;

import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.SearchKeyWord;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.trend.adapter.SearchKeyWordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加关键词
 */
public class SearchKeyWordActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.key_word_recycler)
    public RecyclerView mKeyWordRecycler;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.edt_key_word)
    public EditText mEdtKeyWord;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    /**
     * Input longer than this is cut back to it. For example, pasting 15 characters leaves the
     * first 12 and shows a toast.
     */
    public static final int MAX_KEYWORD_LENGTH = 12;
    private SearchKeyWordAdapter keyWordAdapter;
    /**
     * Keeps the most recent search so the next keystroke can dispose it first. A slower, older
     * reply can then not replace the results for newer text.
     */
    private LoadingSubscriber<List<SearchKeyWord>> searchSubscriber;
    /**
     * doSearch sets this to 1 on every call, so only the first page of matches is ever fetched.
     */
    private int pageNum;
    private int pageSize = 10;

    /**
     * Cancels any search still in flight, then asks trendApi for page 1 with pageSize items. The
     * reply is handled on the main thread through refreshKeyWords, which receives the same keyword
     * this call was given.
     */
    private void doSearch(String keyWord) {
        pageNum = 1;
        if (searchSubscriber != null) {
            searchSubscriber.dispose();
        }

        searchSubscriber = trendApi.searchDynamicKeywords(keyWord, pageNum, pageSize).compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult()).subscribeWith(new LoadingSubscriber<List<SearchKeyWord>>() {
                    @Override
                    public void onNext(List<SearchKeyWord> response) {
                        refreshKeyWords(response, keyWord);
                    }
                });
        addDisposable(searchSubscriber);
    }

    /**
     * Builds the rows shown: the typed keyword goes first if it is not blank after trimming, and
     * the server matches follow. For example, "cat" with matches [cats, catalog] gives [cat, cats,
     * catalog], while "  " with no matches gives an empty list.
     */
    private void refreshKeyWords(List<SearchKeyWord> list, String keyWord) {
        ArrayList<SearchKeyWord> data = new ArrayList<>();
        if (!TextUtils.isEmpty(keyWord.trim())) {
            data.add(new SearchKeyWord(keyWord));
        }
        if (list != null && list.size()>0) {
            data.addAll(list);
        }
        // The current and new lists are compared by their JSON text. The adapter is reset only
        // when they differ, so a reply identical to what is already shown leaves the list
        // untouched.
        String jsonString1 = JSON.toJSONString(keyWordAdapter.getData());
        String jsonString2 = JSON.toJSONString(data);
        if (!jsonString1.equals(jsonString2)) {
            keyWordAdapter.setNewData(data);
        }
    }

    public static void launchForResult(SimpleActivity activity, int requestCode) {
        Intent intent = new Intent(activity, SearchKeyWordActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The typed text is itself row 0, so picking it returns the raw input even when the server
        // found no matches.
        SearchKeyWord searchKeyWord = keyWordAdapter.getItem(position);
        Intent data = new Intent();
        data.putExtra("keyWord", searchKeyWord.keyWord);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick({R.id.iv_return, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void initView2() {
        mTvTitle.setText("添加关键词");
        mIvReturn.setImageResource(R.drawable.ic_left_close_white);
        mKeyWordRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        //关键词列表适配器
        keyWordAdapter = new SearchKeyWordAdapter(new ArrayList<>());
        //设置item入场动画效果
        keyWordAdapter.openLoadAnimation();
        //列表item点击监听
        keyWordAdapter.setOnItemClickListener(this);
        mKeyWordRecycler.setAdapter(keyWordAdapter);
        //编辑框内容改变监听
        mEdtKeyWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyWord = editable.toString();
                // This check uses the full length, including spaces, so the limit counts every
                // character.
                if (editable.length() > MAX_KEYWORD_LENGTH) {
                    ToastUtil.showTextShort("您的输入超过了字数限制");
                    String substring = editable.toString().substring(0, MAX_KEYWORD_LENGTH);
                    // setText calls this watcher again with the cut text, and setSelection then
                    // places the caret after its last character.
                    mEdtKeyWord.setText(substring);
                    mEdtKeyWord.setSelection(substring.length());
                    return;
                }
                // Over-long input is searched only by the nested call with the cut text.
                doSearch(keyWord);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_key_word;
    }
}
