package com.jalvelor.fentian.ui.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SystemUtils;
import app.util.ToastUtil;

import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list and input of one chat (NIMConversationActivity hands over its extras: the
 * "account" of the peer and the session "type"). The session's stored history is shown first;
 * messages of this session that arrive while it is open are added to the list, and text typed in the input is sent to the peer. The activity
 * passes on what it learns about the peer: relation type "6" (frozen account) closes the input.
 */
public class NMsgFragment extends SimpleFragment {

    public static final String TAG = "NMsgFragment";
    /**
     * Relation type of a frozen peer.
     */
    public static final String RELATION_FROZEN = "6";
    private static final int HISTORY_LIMIT = 50;

    private String account;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private String customerType;
    private String relationType;
    private boolean targetFemale;
    private long freezeTime;
    private boolean callEnabled;
    private boolean channelTypeTwo;

    private final List<IMMessage> messages = new ArrayList<>();
    private MsgAdapter adapter;
    private RecyclerView messageList;
    private EditText input;
    private Button sendButton;
    private TextView carView;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            boolean added = false;
            for (IMMessage message : imMessages) {
                if (account != null && account.equals(message.getSessionId())) {
                    messages.add(message);
                    added = true;
                }
            }
            if (added) {
                showLatest();
            }
        }
    };

    /**
     * A message of this session sent from elsewhere on this screen while it shows (a gift, a
     * reward) joins the list; the refresh rebinds every row, so a rewarded request finds its gift.
     */
    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (isResumed() && account != null && account.equals(message.getSessionId()) && indexOf(message) < 0) {
                messages.add(message);
                showLatest();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            account = arguments.getString("account");
            Object type = arguments.getSerializable("type");
            if (type instanceof SessionTypeEnum) {
                sessionType = (SessionTypeEnum) type;
            }
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        carView = new TextView(context);
        carView.setVisibility(View.GONE);
        root.addView(carView);
        messageList = new RecyclerView(context);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MsgAdapter(messages);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(context);
        int padding = SystemUtils.dp2px(context, 8);
        inputBar.setPadding(padding, padding, padding, padding);
        input = new EditText(context);
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(sendButton);
        root.addView(inputBar);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        applyRelation();
        loadHistory();
        return root;
    }

    /**
     * Puts the session's latest stored messages above the ones that arrived since the screen opened.
     */
    private void loadHistory() {
        if (account == null) {
            return;
        }
        NIMClient.getService(MsgService.class).queryMessageList(account, sessionType, 0, HISTORY_LIMIT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        List<IMMessage> older = new ArrayList<>();
                        for (IMMessage message : result) {
                            if (indexOf(message) < 0) {
                                older.add(message);
                            }
                        }
                        messages.addAll(0, older);
                        showLatest();
                    }
                });
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (account != null) {
            NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
        }
    }

    @Override
    public void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onPause();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(account)) {
            return;
        }
        if (RELATION_FROZEN.equals(relationType)) {
            ToastUtil.showTextShort("对方账号已冻结");
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, sessionType, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messages.add(message);
        input.setText("");
        showLatest();
    }

    private void showLatest() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            messageList.scrollToPosition(messages.size() - 1);
        }
    }

    private void applyRelation() {
        if (input == null) {
            return;
        }
        boolean frozen = RELATION_FROZEN.equals(relationType);
        input.setEnabled(!frozen);
        sendButton.setEnabled(!frozen);
        input.setHint(frozen ? "对方账号已冻结" : "");
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
        applyRelation();
    }

    public void setTargetFemale(boolean targetFemale) {
        this.targetFemale = targetFemale;
    }

    public void setFreezeTime(long freezeTime) {
        this.freezeTime = freezeTime;
    }

    /**
     * The peer's account is frozen: nothing more can be sent.
     */
    public void onTargetFrozen() {
        setRelationType(RELATION_FROZEN);
    }

    /**
     * The peer can take calls.
     */
    public void enableCallStatus() {
        callEnabled = true;
    }

    public void handleChannelTypeTwo() {
        channelTypeTwo = true;
    }

    /**
     * Takes a message out of the list (a recalled or deleted one).
     */
    public void removeMessage(IMMessage message) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getUuid().equals(message.getUuid())) {
                messages.remove(i);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Announces the car the peer drives in with.
     */
    public void showCarAnimation(String carAnimationUrl, String nickName, String photo, String carName) {
        if (carView != null) {
            carView.setText(nickName + " 驾驶 " + carName + " 进入聊天");
            carView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        super.onDestroyView();
    }
}
