/*
 * Edit text that keeps a keyword or topic title as a leading prefix, highlights it, and keeps the
 * cursor out of it. It counts the rest against a 140-character limit shown in a separate TextView.
 * setKeyWords and setCurrentTopicBean insert, replace or delete the prefix at the start and record
 * it in prefixText. afterTextChanged drops all prefix state once the text no longer starts with
 * it, and getContent returns the text after the prefix. setCountView must be called before the
 * first text change, because afterTextChanged always writes to countView.
 */
package com.jalvelor.fentian.ui.trend.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import app.trend.span.TrendSpanUtils;
import app.util.LogUtils2;

import com.jalvelor.fentian.module.bean.TopicRecommendBean;
import com.jalvelor.fentian.module.bean.TrendKeyWord;

@SuppressLint("AppCompatCustomView")
public class AitEditTextView extends EditText implements TextWatcher {
    private static final int TYPE_KEYWORD = 1;
    private static final int TYPE_TOPIC = 2;
    /**
     * Truncation applies to the whole text, prefix included, while the counter leaves the prefix
     * out.
     */
    private static final int MAX_LENGTH = 140;


    private TrendKeyWord keyWords;
    private TopicRecommendBean.ListBean topicBean;
    /**
     * Null or empty means no prefix. Set by both setters, and cleared together with keyWords and
     * topicBean when the text stops starting with it.
     */
    private String prefixText;
    private TextView countView;
    private boolean selectable = false;
    private int mode;


    public AitEditTextView(Context context) {
        super(context);
        initTextWatcher(context);

    }

    private void initTextWatcher(Context context) {
        addTextChangedListener(this);
    }

    public AitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextWatcher(context);
    }

    public AitEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextWatcher(context);
    }

    public void setCountView(TextView textView) {
        this.countView = textView;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // keep the cursor behind the leading keyword or topic
        if (!TextUtils.isEmpty(prefixText)) {
            // indexOf finds the first occurrence anywhere in the text. A selection starting at or
            // before its end becomes a cursor just after it, so a 4-character prefix at index 0
            // puts the cursor at 4.
            int keyWordIndex = getText().toString().indexOf(prefixText);
            int keywordendoIndex = keyWordIndex + prefixText.length();
            if (keyWordIndex == -1) {
                return;
            }
            if (selStart <= keywordendoIndex) {
                setSelection(keywordendoIndex);
            }
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        // If the text is shorter than the prefix or starts differently, the prefix is treated as
        // broken: keyword, topic and prefixText are cleared, and the count and getContent then
        // cover the whole text.
        if (!TextUtils.isEmpty(prefixText)) {
            String text = s.toString();
            int keywordLength = prefixText.length();
            if (text.length() >= keywordLength) {
                String subStr = text.substring(0, keywordLength);
                if (!subStr.equals(prefixText)) {
                    keyWords = null;
                    topicBean = null;
                    prefixText = "";
                }
            } else {
                keyWords = null;
                topicBean = null;
                prefixText = "";
            }
        }
        if (!TextUtils.isEmpty(prefixText)) {
            // For example, a 5-character prefix in 25 characters of text shows 20/140.
            int keywordLength = s.length() - prefixText.length();
            countView.setText(keywordLength + "/" + MAX_LENGTH);
        } else {
            countView.setText(s.length() + "/" + MAX_LENGTH);
        }
        // Over 140 the text is cut to its first 140 characters and the cursor moved to the end.
        // setText re-enters this method with length 140, which no longer passes the check.
        if (s.length() > MAX_LENGTH) {
            countView.setText(MAX_LENGTH + "/" + MAX_LENGTH);
            setText(getText().subSequence(0, MAX_LENGTH));
            setSelection(length());
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (after == 0 && count > 0) {
            TextUtils.isEmpty(prefixText);
        }
        LogUtils2.logInfo("start  beforeTextChanged:" + start + "  count: " + count + "  after: " + after + "   s" + s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        LogUtils2.logInfo("start :onTextChanged  " + start + "  count: " + count + "  before: " + before + "   s" + s);
    }


    public AitEditTextView setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    /**
     * Skipping prefixText.length() characters is valid because afterTextChanged clears prefixText
     * whenever the text stops beginning with it.
     */
    public String getContent() {
        if (!TextUtils.isEmpty(prefixText)) {
            return getText().toString().substring(prefixText.length());
        }
        return getText().toString();
    }

    public String getKeyWordString() {
        return this.prefixText;
    }

    public TrendKeyWord getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(TrendKeyWord keywords) {
        mode = TYPE_KEYWORD;
        if (keywords != null) {
            // prefixText is updated before the edit, so the afterTextChanged that the edit
            // triggers already checks against the new prefix rather than clearing it.
            prefixText = keywords.keyWord;
        } else {
            prefixText = "";
        }
        if (keywords != null) {
            // The old keyword's length sets how much is replaced, so an old keyword of 3
            // characters and a new one of 5 grow the text by 2. Only a previous keyword is
            // replaced; a topic title already at the start stays behind a newly inserted keyword.
            if (this.keyWords != null) {
                getText().replace(0, this.keyWords.keyWord.length(), keywords.keyWord);
            } else {
                getText().insert(0, keywords.keyWord);
            }
        } else if (this.keyWords != null) {
            // Passing null removes keyword text only when a keyword was set.
            getText().delete(0, this.keyWords.keyWord.length());
        }
        this.keyWords = keywords;
        // Highlights prefixText across the whole text, then moves the cursor to the end.
        TrendSpanUtils.applyAitHighlight(getText().toString(), this, prefixText);
        setSelection(length());

    }

    public TopicRecommendBean.ListBean getTopicBean(){
        return this.topicBean;
    }

    /**
     * Returns the same prefixText as getKeyWordString, so it yields a keyword if setKeyWords ran
     * last.
     */
    public String getTopicString(){
        return this.prefixText;
    }
    public void setCurrentTopicBean(TopicRecommendBean.ListBean listBean) {
        mode = TYPE_KEYWORD;
        if (listBean != null) {
            // Follows the same steps as setKeyWords, using the title as the prefix and replacing
            // by the old topic title's length.
            prefixText = listBean.title;
        } else {
            prefixText = "";
        }
        if (listBean != null) {
            if (topicBean != null) {
                getText().replace(0, this.topicBean.title.length(), listBean.title);
            } else {
                getText().insert(0, listBean.title);
            }
        } else if (topicBean != null) {
            getText().delete(0, this.topicBean.title.length());
        }
        this.topicBean = listBean;
        // Highlighting needs the topic id, so it runs only when a topic is set.
        if (this.topicBean != null) {
            TrendSpanUtils.applyTopicHighlight(getText().toString(), this, prefixText, this.topicBean.topicId);
        }
        setSelection(length());
    }

}
