package com.jalvelor.fentian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.widget.qqdrag.DragIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BottomTableView extends LinearLayout implements View.OnClickListener {
    public static final String TAG = "BottomTableView";

    private List<TextView> mBottomTvList;
    private int mCurrentPos = 0;
    private DragIndicatorView mMsgIvDrag, mTrendIvDrag;
    private OnTableSelectedListener mOntableselectedListener;
    private OnTopClickListener onTopClickListener;
    private List<TextView> mBottomTextList;

    public BottomTableView(Context context) {
        super(context);
        initView(context);
    }

    public BottomTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomTableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.bottom_table_layout, this);
        mBottomTvList = new ArrayList<>();

        TextView mainTv = findViewById(R.id.iv_bottom_main);
        TextView trendTv = findViewById(R.id.iv_bottom_trend);
        TextView msgTv = findViewById(R.id.iv_bottom_message);
        TextView meTv = findViewById(R.id.iv_bottom_me);
        TextView introduceTv = findViewById(R.id.iv_bottom_introduce);
        // List position is the tab position: 0 introduce, 1 trend, 2 main, 3 message, 4 me.
        // onClick must use the same numbers.
        mBottomTvList.add(0, introduceTv);
        mBottomTvList.add(1, trendTv);

        mBottomTvList.add(2, mainTv);
        mBottomTvList.add(3, msgTv);
        mBottomTvList.add(4, meTv);
        // Matches mCurrentPos = 0, so the introduce tab starts out selected.
        introduceTv.setSelected(true);

        RelativeLayout rlMain = findViewById(R.id.rl_main_container);
        RelativeLayout rlTrend = findViewById(R.id.rl_trend_container);
        RelativeLayout rlIntroduce = findViewById(R.id.rl_introduce_container);
        RelativeLayout rlMessage = findViewById(R.id.rl_message_container);
        RelativeLayout rlMe = findViewById(R.id.rl_me_container);

        rlMain.setOnClickListener(this);
        rlIntroduce.setOnClickListener(this);

        rlTrend.setOnClickListener(this);

        rlMessage.setOnClickListener(this);
        rlMe.setOnClickListener(this);

        mMsgIvDrag = findViewById(R.id.iv_drag_view);
        mTrendIvDrag = findViewById(R.id.iv_trend_drag_view);
        // The trend badge only shows a count and is not meant to be dragged away, unlike the
        // message badge.
        mTrendIvDrag.setEffective(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_main_container:
                selectedTable(2);
                break;
            case R.id.rl_me_container:
                selectedTable(4);
                break;
            case R.id.rl_trend_container:
                selectedTable(1);
                break;
            case R.id.rl_message_container:
                selectedTable(3);
                break;
            case R.id.rl_introduce_container:
                selectedTable(0);
                break;
        }
    }

    public void selectedTable(int pos) {
        Log.d(TAG, "POS = " + pos);
        // Tapping the main tab again while it is already shown asks the listener to go back to the
        // top. setOnTopClickListener must be called first.
        if (mCurrentPos == pos && pos == 2) {
            onTopClickListener.top();
        }
        // Selecting the tab that is already current does nothing, so the listener only hears real
        // changes.
        if (mCurrentPos != pos) {
            if (mOntableselectedListener != null) {
                // Called before mCurrentPos changes, so the listener receives both the previous
                // and the new position.
                mOntableselectedListener.selectedTable(mCurrentPos, pos);
            }
            mCurrentPos = pos;
            for (TextView tv : mBottomTvList) {
                tv.setSelected(false);
            }
            // pos must be between 0 and 4.
            mBottomTvList.get(pos).setSelected(true);
        }
    }

    public void setDragUpListener(DragIndicatorView.OnIndicatorDismiss onTouchListener) {
        if (onTouchListener != null) {
            mMsgIvDrag.setOnDismissAction(onTouchListener);
        }
    }

    //设置trend上的点
    public void setDynamicNewsNum(int num) {
        // Zero or a negative count hides the dot but keeps its space. 99 and above show "99+",
        // e.g. 150 -> "99+", 42 -> "42".
        if (num <= 0) {
            mTrendIvDrag.setVisibility(INVISIBLE);
        } else if (num < 99) {
            mTrendIvDrag.setVisibility(VISIBLE);
            mTrendIvDrag.setText(String.valueOf(num));
        } else {
            mTrendIvDrag.setVisibility(VISIBLE);
            mTrendIvDrag.setText("99+");
        }
    }

    public void setOnTableSelectedListener(OnTableSelectedListener listener) {
        this.mOntableselectedListener = listener;
    }

    public void setOnTopClickListener(OnTopClickListener listener) {
        this.onTopClickListener = listener;
    }

    public interface OnTableSelectedListener {
        void selectedTable(int prePos, int curPos);
    }

    public interface OnTopClickListener {
        void top();
    }

    public void setTvUnredCnt(int num) {
        // Same rules as the trend dot: at most 0 hides it, 99 and above reads "99+".
        if (num <= 0) {
            mMsgIvDrag.setVisibility(INVISIBLE);
        } else if (num < 99) {
            mMsgIvDrag.setVisibility(VISIBLE);
            mMsgIvDrag.setText(String.valueOf(num));
        } else {
            mMsgIvDrag.setVisibility(VISIBLE);
            mMsgIvDrag.setText("99+");
        }
    }
}
