package app.common.core.ui.mine.dialog;

import android.app.Activity;

import app.ui.mine.binding.GroupImSendDialog;

import com.jalvelor.fentian.module.bean.SendGroupIMBean;

/**
 * Actions on one group message: push it (to random users, or to all fans) or delete it. Shown
 * through the group-message send dialog.
 */
public class GroupImDialog {

    public interface GroupImActionListener {
        /**
         * isAllSend: to all fans rather than to random users.
         */
        void onPush(SendGroupIMBean bean, boolean isAllSend);

        void onDelete(SendGroupIMBean bean);
    }

    public void show(Activity activity, final GroupImActionListener listener, SendGroupIMBean bean) {
        new GroupImSendDialog().show(activity, new GroupImSendDialog.Listener() {
            @Override
            public void deleteGroup(SendGroupIMBean b) {
                if (listener != null) {
                    listener.onDelete(b);
                }
            }

            @Override
            public void sendToGroup(SendGroupIMBean b, boolean toFans) {
                if (listener != null) {
                    listener.onPush(b, toFans);
                }
            }
        }, bean);
    }
}
