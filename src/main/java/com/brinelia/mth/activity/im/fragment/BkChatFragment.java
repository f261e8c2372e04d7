/*
 * Chat screen for one conversation. It reads a ChatInfo from the chatInfo argument and titles
 * itself with the chat name, or with the id when the name is empty. The back button hides the
 * keyboard and finishes the host activity. The send button rejects blank input with a toast and
 * otherwise reports that the message failed.
 */
package com.brinelia.mth.activity.im.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.utils.KeybordUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 单聊页面：标题为对方名称，参数 "chatInfo"；消息经即时通讯服务收发
 */
public class BkChatFragment extends Fragment implements View.OnClickListener {

    private View mBaseView;
    private TextView txtTitle;
    private EditText etInput;
    private ChatInfo mChatInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_bk_chat, container, false);
        initView();
        return mBaseView;
    }

    private void initView() {
        // Pads this screen's own bar by the status bar height so its content sits below the status
        // bar.
        ImmersionBars.getInstance().setStatusBarHeight(getActivity(), mBaseView.findViewById(R.id.bk_chat_bar));
        txtTitle = mBaseView.findViewById(R.id.bk_chat_title);
        etInput = mBaseView.findViewById(R.id.bk_chat_input);
        mBaseView.findViewById(R.id.bk_chat_back).setOnClickListener(this);
        mBaseView.findViewById(R.id.bk_chat_send).setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Absent arguments or a missing key leave mChatInfo null, and the title is then left
            // unset.
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        }
        if (mChatInfo != null) {
            txtTitle.setText(TextUtils.isEmpty(mChatInfo.getChatName()) ? mChatInfo.getId() : mChatInfo.getChatName());
        }
    }

    /**
     * Returns null when the chatInfo argument was absent.
     */
    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bk_chat_back:
                // Hides the keyboard before finishing so it does not remain over the previous
                // screen.
                KeybordUtil.closeKeybord(getActivity(), etInput);
                getActivity().finish();
                break;
            case R.id.bk_chat_send:
                // Because of trim, input of only spaces counts as empty.
                if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    ToastUtil.showToastShort("请输入消息内容");
                    return;
                }
                // 即时通讯服务未登录（本地无服务），消息无法送出
                ToastUtil.showToastShort("消息发送失败，请稍后重试");
                break;
        }
    }
}
