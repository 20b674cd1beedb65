/*
 * Runs the screen for a one-to-one voice call. It reads its arguments, labels the remote party,
 * and then does one of two things: it starts a VOICE call through VideoCallManager, or, when
 * switched over from a video call, it only hides the answer button. Call-state changes arrive as
 * sticky EventBus events between the registration in loadArguments and the unregistration in
 * onDestroy. The handsfree, hang-up and answer buttons forward straight to VideoCallManager.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.video.CallMode;
import com.renvovan.daydaybaby.biz.video.VideoCallManager;
import com.renvovan.daydaybaby.biz.video.domain.EventBusLive;
import com.renvovan.daydaybaby.common.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveVoiceFragment extends BaseFragment {
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.user_info)
    LinearLayout userInfo;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.call_state)
    TextView callState;
    @BindView(R.id.anwser)
    TextView anwser;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    private boolean isComingCall = false;
    private boolean isAnswered = false;
    private String remoteUserName;
    @BindView(R.id.handsfree)
    LinearLayout handsfree;
    @BindView(R.id.hangup)
    TextView hangup;
    @BindView(R.id.slient)
    LinearLayout slient;
    private boolean isHandsfree = false;
    private int liveType;
    private Handler handler = new LiveVoiceHandler(this);

    @Override
    protected void initData() {

    }

    /**
     * Registers with EventBus before anything else, so a sticky EventBusLive that was already
     * posted is delivered at once. Requires non-null fragment arguments. For an outgoing call
     * (isComingCall false, the default) the supplied userName is replaced by a fixed value.
     */
    private void loadArguments() {
        EventBus.getDefault().register(this);
        isComingCall = getArguments().getBoolean("isComingCall", false);
        remoteUserName = getArguments().getString("userName");
        liveType = getArguments().getInt("liveType");
        if (!isComingCall) {
            remoteUserName = "10001";
        }
    }

    @Override
    protected void initView(View view) {
        loadArguments();

        // Outgoing calls have nothing to answer, so the answer button is removed and the state
        // label shows the connecting text instead.
        if (!isComingCall) {
            anwser.setVisibility(View.GONE);
            callState.setText("正在建立连接");
        }

        userName.setText(remoteUserName);

        setVoiceOperation();
    }

    int callStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    /**
     * When changeToVoice is true, no new call is started here and the answer button is hidden.
     */
    private void setVoiceOperation() {
        if (!getArguments().getBoolean("changeToVoice", false)) {
            VideoCallManager.getInstance(getActivity()).startCall(remoteUserName, isComingCall, CallMode.VOICE);
        } else {
            anwser.setVisibility(View.GONE);
        }

    }


    /**
     * Runs on the main thread. Only ANSWERING is handled, by posting message 2 to
     * LiveVoiceHandler; null events and every other type are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventLive(EventBusLive event) {
        if (null != event) {
            switch (event.getType()) {

                case ANSWERING:
                    handler.sendEmptyMessage(2);

                    break;

                default:
                    break;

            }
        }
    }


    /**
     * Toggles speaker mode from the locally kept isHandsfree flag, which starts false, so the
     * first tap enables it. The flag is only changed here and is never read back from
     * VideoCallManager.
     */
    @OnClick(R.id.handsfree)
    public void handsfree() {
        if (isHandsfree) {
            VideoCallManager.getInstance(getActivity()).disableHandsfree();
            isHandsfree = false;
        } else {
            VideoCallManager.getInstance(getActivity()).enableHandsfree();
            isHandsfree = true;
        }
    }

    @OnClick(R.id.hangup)
    public void hangUp() {
        Logger.log("LiveCall", "========挂断=====");
        VideoCallManager.getInstance(getActivity()).hangUp();
    }

    @OnClick(R.id.anwser)
    public void anwser() {
        Logger.log("LiveCall", "=======应答======");
        VideoCallManager.getInstance(getActivity()).answer();

    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, balancing the register call in
        // loadArguments.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
