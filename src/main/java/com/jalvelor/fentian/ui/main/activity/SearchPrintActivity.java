/*
 * Search input screen. Typing copies the text into a tip row that is shown only while the field is
 * non-empty. The keyboard search action or a tap on that row calls search, which hides the
 * keyboard, trims the text and opens SearchResultActivity with the keywords. If the trimmed text
 * is empty it shows a toast instead. The cancel button closes the screen.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StatusBarUtils;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;

/**
 * 搜索菜单
 */

public class SearchPrintActivity extends SimpleActivity {
    @BindView(R.id.ll_search_tip)
    public LinearLayout mLlSearchTip;
    @BindView(R.id.edt_search)
    public EditText mEdtSearch;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.tv_search_tips)
    public TextView mTvSearchTips;

    @Override
    public void initView2() {
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // True is returned only for the search action, so other editor actions keep their
                // default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                mTvSearchTips.setText(keyword);
                // The check is on the untrimmed text, so spaces alone still show the tip; search
                // then rejects them after trimming.
                if (TextUtils.isEmpty(keyword)){
                    mLlSearchTip.setVisibility(View.GONE);
                }else {
                    mLlSearchTip.setVisibility(View.VISIBLE);
                }
            }
        });
        // The search field gets focus when the screen opens, ready for typing.
        requestEditFocus(mEdtSearch);
        mLlSearchTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        // The base class's status bar handling is turned off so the status bar can be painted
        // main_blue directly.
        setStatusBarEnabled(false);
        StatusBarUtils.setStatusBarColor(activity,getResources().getColor(R.color.main_blue));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_print;
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    private void search() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before validation, so it closes even when the search is rejected
        // for empty text.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String keywords = mEdtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            ToastUtil.showTextCenter("搜索关键词不能为空!");
            return;
        }
        Intent intent = new Intent(activity, SearchResultActivity.class);
        // The result screen gets type 1 and the trimmed keywords as intent extras.
        intent.putExtra("type", 1);
        intent.putExtra("keywords", keywords);
        launchActivity(intent);
    }

}
