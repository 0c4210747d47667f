/*
 * Shows the transfer state of a file message: the formatted size once the file has a local path,
 * or a progress bar while the attachment is transferring. The attachment is cast again on every
 * bind and kept in a field so that showFinished can read its size.
 */
package app.chat.nim.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

/**
 * 文件消息ViewHolder
 */

public class FileViewHolder extends MsgViewHolderBase {
    private ProgressBar progressBar;
    private TextView sizeText;
    private TextView nameText;
    private ImageView iconView;

    private FileAttachment attachment;

    public FileViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return -1;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        // Assumes the message carries a FileAttachment; any other attachment type throws
        // ClassCastException here.
        attachment = (FileAttachment) message.getAttachment();

        if (!TextUtils.isEmpty(attachment.getPath())) {
            // 文件已存在本地
            showFinished();
        } else {
            // 文件没有拉取
            AttachStatusEnum status = message.getAttachStatus();
            // Only the transferring status changes the views; every other status leaves them as
            // last bound.
            switch (status) {
                case transferring:
                    // 文件正在下载中
                    sizeText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Scales the adapter's progress value by 100 and truncates, so 0.425 becomes
                    // 42.
                    int progress = (int) (getMsgAdapter().getProgress(message) * 100);
                    progressBar.setProgress(progress);
                    break;
                default:
                    break;
            }
        }
    }

    private void showFinished() {
        sizeText.setVisibility(View.VISIBLE);
        // Takes the byte count from the attachment stored by bindContentView, so it must run after
        // that assignment.
        String sizeStr = FileUtil.formatFileSize(attachment.getSize());
        sizeText.setText("" + sizeStr);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

    @Override
    public void onItemClick() {

    }
}
