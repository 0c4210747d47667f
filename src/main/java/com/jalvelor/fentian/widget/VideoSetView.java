/*
 * A settings panel where the user tunes the four BeautyOptions levels (smoothness, lightening,
 * redness and sharpness) and switches the whole set on or off; each change is reported to an
 * IVideoConfigListener. initView restores the last options from SpUtils, where they are stored as
 * Gson JSON, and restores the switch state, stored as a boolean. It then wires three listeners.
 * The CheckGroup picks which level the DiscreteSeekBar edits and loads that level into the bar,
 * the bar writes user moves back into the chosen field, and the switch saves its state at once.
 * The options are saved only in onDetachedFromWindow, so edits made while the view is attached
 * stay in memory until then.
 */
package com.jalvelor.fentian.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.util.RequestUtils;
import app.util.SpUtils;

import com.faceunity.nama.ui.CheckGroup;
import com.faceunity.nama.ui.seekbar.DiscreteSeekBar;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.google.gson.JsonSyntaxException;

import io.agora.rtc.video.BeautyOptions;

public class VideoSetView extends LinearLayout {
    private BeautyOptions mBeautyOptions;
    private final Context mContext;
    private CheckGroup mCheckGroup;
    private DiscreteSeekBar mDiscreteSeekBar;
    public IVideoConfigListener mConfigListener;
    /**
     * Starts as true, and initView replaces it with the stored switch state. It goes out with
     * every listener notification, so the receiver can tell whether to apply the options.
     */
    private boolean isOpenConfig = true;
    private SwitchCompat mSwitchComzpat;

    public VideoSetView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public VideoSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public VideoSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * The switch callback keeps the flag, saves it under video_config_status at once, and re-sends
     * the unchanged options so the listener can turn them on or off.
     */
    private void onConfigSwitchChecked(CompoundButton compoundButton, boolean b) {
        isOpenConfig = b;
        SpUtils.getInstance(MsApplication.getInstance()).putBoolean("video_config_status", b);
        if (mConfigListener != null) {
            mConfigListener.onConfigChange(isOpenConfig, mBeautyOptions);
        }
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_video_config, this);
        mSwitchComzpat = (SwitchCompat) findViewById(R.id.switch_compat);
        mDiscreteSeekBar = (DiscreteSeekBar) findViewById(R.id.dis_seek_bar);
        mCheckGroup = (CheckGroup) findViewById(R.id.ck_radio_group);
        // An empty string means nothing has been saved yet. Malformed JSON is caught below, and
        // both cases fall back to a BeautyOptions from its default constructor.
        String configContent = SpUtils.getInstance(MsApplication.getInstance()).getString("video_set_config", "");
        isOpenConfig = SpUtils.getInstance(MsApplication.getInstance()).getBoolean("video_config_status", true);
        if (TextUtils.isEmpty(configContent)) {
            mBeautyOptions = new BeautyOptions();
        } else {
            try {
                mBeautyOptions = RequestUtils.getGson().fromJson(configContent, BeautyOptions.class);
            } catch (JsonSyntaxException exception) {
                mBeautyOptions = new BeautyOptions();
            }
        }
        // This runs before the switch listener is attached further down, so restoring the saved
        // state neither rewrites the preference nor notifies the listener.
        mSwitchComzpat.setChecked(isOpenConfig);
        // -1 is the no-selection id; the check listener below handles it by hiding the bar and the
        // switch.
        mCheckGroup.check(-1);
        mDiscreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnSimpleProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar view, int progress, boolean fromUser) {
                // Calls to setProgress from the check listener arrive here with fromUser false.
                // Returning early stops a plain refresh of the bar from being written back or
                // reported.
                if (!fromUser) {
                    return;
                }
                // Progress becomes a level by dividing by 100, so 50 becomes 0.5f; the check
                // listener does the reverse, 0.5f * 100 = 50. If no known box is checked, no field
                // changes, but the listener is still notified.
                float value = (float) progress / 100;
                int id = mCheckGroup.getCheckedCheckBoxId();
                if (id == R.id.cb_smooth) {
                    mBeautyOptions.smoothnessLevel = value;
                } else if (id == R.id.cb_whiten) {
                    mBeautyOptions.lighteningLevel = value;
                } else if (id == R.id.cb_ruddy) {
                    mBeautyOptions.rednessLevel = value;
                } else if (id == R.id.cb_sharpen) {
                    mBeautyOptions.sharpnessLevel = value;
                }
                if (mConfigListener != null) {
                    mConfigListener.onConfigChange(isOpenConfig, mBeautyOptions);
                }
            }
        });
        mSwitchComzpat.setOnCheckedChangeListener((buttonView, isOpen) -> onConfigSwitchChecked(buttonView, isOpen));
        mCheckGroup.setOnCheckedChangeListener(new CheckGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckGroup group, int checkedId) {
                // Each known box shows the bar and the switch, then loads the bar from its field
                // times 100, truncated to int. An unknown id shows the controls but leaves the
                // bar's value as it was.
                if (checkedId == R.id.cb_smooth) {
                    mDiscreteSeekBar.setVisibility(VISIBLE);
                    mSwitchComzpat.setVisibility(VISIBLE);
                    mDiscreteSeekBar.setProgress((int) (mBeautyOptions.smoothnessLevel * 100));
                } else if (checkedId == R.id.cb_whiten) {
                    mDiscreteSeekBar.setVisibility(VISIBLE);
                    mSwitchComzpat.setVisibility(VISIBLE);
                    mDiscreteSeekBar.setProgress((int) (mBeautyOptions.lighteningLevel * 100));
                } else if (checkedId == R.id.cb_ruddy) {
                    mDiscreteSeekBar.setVisibility(VISIBLE);
                    mSwitchComzpat.setVisibility(VISIBLE);
                    mDiscreteSeekBar.setProgress((int) (mBeautyOptions.rednessLevel * 100));
                } else if (checkedId == R.id.cb_sharpen) {
                    mDiscreteSeekBar.setVisibility(VISIBLE);
                    mSwitchComzpat.setVisibility(VISIBLE);
                    mDiscreteSeekBar.setProgress((int) (mBeautyOptions.sharpnessLevel * 100));
                } else if (checkedId == -1) {
                    mDiscreteSeekBar.setVisibility(GONE);
                    mSwitchComzpat.setVisibility(GONE);
                } else {
                    mDiscreteSeekBar.setVisibility(VISIBLE);
                    mSwitchComzpat.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Creates default options when the field is null, so callers never receive null.
     */
    public BeautyOptions getBeautyOptions() {
        if (mBeautyOptions == null) {
            mBeautyOptions = new BeautyOptions();
        }
        return mBeautyOptions;
    }

    public boolean isOpenConfig() {
        return isOpenConfig;
    }

    /**
     * The current options are saved here, before the superclass call. In this class it is the only
     * write to the video_set_config entry that initView reads.
     */
    @Override
    public void onDetachedFromWindow() {
        if (mBeautyOptions != null) {
            SpUtils.getInstance(MsApplication.getInstance()).putString("video_set_config", RequestUtils.getGson().toJson(mBeautyOptions));
        }
        super.onDetachedFromWindow();
    }

    /**
     * Restores default options and reports them with the flag true. The bar is hidden, but the
     * check selection stays as it was. If the switch was off, setChecked fires
     * onConfigSwitchChecked, which saves true and notifies the listener a second time.
     */
    public void resetOptions() {
        mBeautyOptions = new BeautyOptions();
        isOpenConfig = true;
        if (mConfigListener != null) {
            mConfigListener.onConfigChange(true, mBeautyOptions);
        }
        mDiscreteSeekBar.setVisibility(GONE);
        mSwitchComzpat.setChecked(isOpenConfig);
    }

    public void setConfigListener(IVideoConfigListener configListener) {
        mConfigListener = configListener;
    }

    public interface IVideoConfigListener {
        void onConfigChange(boolean isOpenConfig, BeautyOptions options);
    }
}
