/*
 * Feedback input screen whose counter shows how many of 500 characters remain, recomputed from the
 * full text after each edit.
 */
package com.jalvelor.fentian.ui.mine.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleFragment;

public class PdFeedBackFragment extends SimpleFragment {
    private TextView limitText;
    private EditText inputEdit;

    @Override
    public int getLayoutId() {
        return R.layout.fragement_pd_feed;
    }

    @Override
    public void lazyLoad() {
        // Views are looked up in lazyLoad, so the watcher below exists only after the page first
        // loads.
        limitText = (TextView) findView(R.id.tv_input_limit);
        inputEdit = (EditText) findView(R.id.edt_input);

        // Before any typing the counter shows the full 500.
        limitText.setText(String.format(getString(R.string.tx_can_input_limit), 500));
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts the UTF-16 chars of the whole text, so typing 120 characters shows
                // 380 remaining.
                int length = s.toString().length();
                limitText.setText(String.format(getString(R.string.tx_can_input_limit), 500 - length));
            }
        });

        findView(R.id.btn_submit).setOnClickListener(v -> {

        });
    }
}
