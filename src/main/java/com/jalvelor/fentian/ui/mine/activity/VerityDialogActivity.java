/*
 * Shows a title and a message passed in through the extras set by startDialog. Its positive button
 * opens VerifiedActivity and closes this screen.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;

public class VerityDialogActivity extends SimpleActivity {
  /**
   * Works from any Context. The "title" and "content" keys must match the ones read in initView2.
   */
  public static void startDialog(Context context, String title, String content) {
    Intent intent = new Intent(context, VerityDialogActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("content", content);
    context.startActivity(intent);
  }

  @BindView(R.id.dialog_title) public TextView mDialogTitle;
  @BindView(R.id.dialog_message) public TextView mDialogMessage;
  @BindView(R.id.dialog_positive) public Button mDialogPositive;
  @BindView(R.id.dialog_llyt_btn) public LinearLayout mDialogLlytBtn;

  @Override public void initView2() {
    Intent intent = getIntent();
    String title = intent.getStringExtra("title");
    String content = intent.getStringExtra("content");
    mDialogTitle.setText(title);
    mDialogMessage.setText(content);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_verity_dialog;
  }

  @OnClick(R.id.dialog_positive) public void onMDialogPositiveClicked() {
    // VerifiedActivity is started without the "needVer" extra, so it shows the state reported by
    // the server instead of forcing the entry form.
    startActivity(new Intent(activity, VerifiedActivity.class));
    finish();
  }
}
