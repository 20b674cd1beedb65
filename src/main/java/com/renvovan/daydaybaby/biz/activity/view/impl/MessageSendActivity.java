/*
 * Composes a post of text plus photos, a video or a voice clip, either for a child record or for
 * an activity, and sends it through MessageSender. initFromIntent picks the kind from the intent,
 * sets the shared message's id and type, and chooses which add buttons show. Picker and recorder
 * screens report back through onActivityResult into selectedPics and chosenVideo, while
 * showVoiceMessage stores voiceObject. updateSubmitState enables submit whenever the text or any
 * attachment is present. submitMessage copies everything into message and hands it to the
 * presenter, whose onSendSuccess or onSendFail callback ends the wait dialog.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.biz.activity.domain.Message;
import com.renvovan.daydaybaby.biz.activity.domain.MessageType;
import com.renvovan.daydaybaby.biz.activity.domain.SendMessageEvent;
import com.renvovan.daydaybaby.biz.activity.domain.VoiceObject;
import com.renvovan.daydaybaby.biz.activity.presenter.MessageSender;
import com.renvovan.daydaybaby.biz.activity.video.RecordVideoActivity;
import com.renvovan.daydaybaby.biz.activity.view.ActivityInteractionView;
import com.renvovan.daydaybaby.biz.message.view.widget.ChatVoiceRecorderView;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.common.AppFileUtils;
import com.renvovan.daydaybaby.common.domain.ChooseTransferData;
import com.renvovan.daydaybaby.common.domain.PreviewTransferData;
import com.renvovan.daydaybaby.common.utils.AppUtils;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.CommonDialog;
import com.renvovan.daydaybaby.common.ui.view.CustomGridView;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.image.choose.ImageChooseActivity;
import com.renvovan.image.preview.ImagePreviewActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageSendActivity extends BaseActivity implements MessageSender.SendView,ActivityInteractionView
{
    @BindView(R.id.iv_add_pic)
    ImageView choosePicBtn;

    @BindView(R.id.iv_add_video)
    ImageView chooseVideoBtn;

    @BindView(R.id.iv_add_radio)
    ImageView chooseRadioBtn;

    @BindView(R.id.ll_input_tool_bar)
    LinearLayout toolsBarView;

    @BindView(R.id.rl_video_thumb)
    View videoThumbView;

    @BindView(R.id.iv_video)
    ImageView videoView;

    @BindView(R.id.voice_display_view)
    VoiceDisplayView voiceDisplayView;

    @BindView(R.id.ll_radio_view)
    View recordRadioView;

    @BindView(R.id.voice_recorder)
    ChatVoiceRecorderView voiceRecorderView;

    /**
     * Index-aligned with chooseButtons: the type at position i belongs to the button at position
     * i, and updateToolsBar relies on this.
     */
    private List<String> chooseTypes;

    private List<ImageView> chooseButtons;

    VoiceObject voiceObject;

    @BindView(R.id.et_content)
    EditText contextEditText;

    @BindView(R.id.gv_photos)
    CustomGridView photosView;

    private PhotoGridAdapter adapter;

    /**
     * Starts empty and is replaced as a whole by setSelectedPics. The list is passed to the
     * adapter, the chooser and the preview.
     */
    private ArrayList<String> selectedPics = new ArrayList<>();

    private TextView submitButton;

    private String joinType;

    private MediaObject chosenVideo;

    private MessageSender presenter;

    private long activityId;

    private long childId;

    /**
     * A single Message, configured in initFromIntent and filled in submitMessage. A retry after a
     * failed send reuses the same object.
     */
    private Message message = new Message();

    private String messageTopic;

    /**
     * Set in initFromIntent: 300 for child posts and 500 for activity posts.
     */
    int maxLength = 300;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_send);
        setViewTitle(R.string.activity_send_message_title_join_activity);
        ButterKnife.bind(this);
        // Views are bound before showKeyboard and initFromIntent, which both touch bound fields.
        KeyboardUtils.showKeyboard(contextEditText);
        initFromIntent();
        initListeners();
        presenter = new MessageSender();
        // The activity registers itself as the sender's view, and its results arrive in
        // onSendSuccess or onSendFail.
        presenter.setView(this);
    }

    /**
     * 初始化界面和监听
     */
    private void initListeners()
    {
        initPhotoGrid();
        // The submit control is the toolbar's right title view. It must be assigned before
        // updateSubmitState runs at the end of this method.
        submitButton = this.getRightTitleView();
        submitButton.setText(R.string.submit);
        submitButton.setOnClickListener(new SendClickListener(this));
        contextEditText.setMovementMethod(ScrollingMovementMethod.getInstance());
        contextEditText.addTextChangedListener(new ContentLengthWatcher(this));
        updateSubmitState();
    }

    /**
     * @param v 开始录音
     */
    @OnTouch(R.id.ll_radio_view)
    public boolean startRecordRadio(final View v, MotionEvent event)
    {
        // Touch events on the record area go to the recorder view, and its return value decides
        // whether this view keeps the gesture.
        return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new VoiceRecordListener(this));
    }

    /**
     * @param voiceObject Voice message
     */
    void showVoiceMessage(VoiceObject voiceObject)
    {
        // Storing voiceObject is what makes updateSubmitState and submitMessage count the clip as
        // content. The add toolbar is hidden, and submit is enabled directly.
        this.voiceObject = voiceObject;
        voiceDisplayView.setVisibility(View.VISIBLE);
        voiceDisplayView.setVoiceData(voiceObject, true);
        recordRadioView.setVisibility(View.GONE);
        toolsBarView.setVisibility(View.GONE);
        KeyboardUtils.showKeyboard(contextEditText);
        voiceDisplayView.setCloseVoiceViewListener(new VoiceDisplayDismissListener(this));
        submitButton.setEnabled(true);
        submitButton.setAlpha(1.0F);
    }

    /**
     * 初始化图片
     */
    private void initPhotoGrid()
    {
        int horizontal_gridview_spacing = 20;
        int left_padding = AppUtils.dp2px(this, 15);
        // Fits six items across the screen after the side paddings and spacing. For example, a
        // 1080px screen where dp2px(15) gives 45 yields (1080 - 90 - 40) / 6 = 158.33, rounded to
        // 158.
        int itemWidth = Math.round((AppUtils.getScreenWidth(this) - left_padding * 2 - horizontal_gridview_spacing * 2) / 6f);
        adapter = new PhotoGridAdapter(this, this, selectedPics, itemWidth);
        ViewGroup.LayoutParams params = photosView.getLayoutParams();
        // Width for five columns of item plus 10px spacing, for example (158 + 10) * 5 = 840.
        params.width = (itemWidth + 10) * 5;
        photosView.setLayoutParams(params);
        photosView.setColumnWidth(itemWidth);
        photosView.setVerticalSpacing(10);
        photosView.setHorizontalSpacing(10);
        photosView.setAdapter(adapter);
    }

    /**
     * 更新提交状态
     */
    final void updateSubmitState()
    {
        // Disabled only when all four sources are empty. Whitespace-only text counts as empty, so
        // spaces alone with no attachment cannot be submitted.
        if (TextUtils.isEmpty(contextEditText.getText().toString().trim())
                && CollectionUtils.isEmpty(selectedPics) && chosenVideo == null && voiceObject == null)
        {
            submitButton.setEnabled(false);
            submitButton.setAlpha(0.5F);
        }
        else
        {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1.0F);
        }
    }

    @Override
    protected void goBack()
    {
        // Back navigation always asks for confirmation first; exitActivity is what actually
        // leaves.
        confirmExit();
    }

    /**
     * 提交
     */
    final void submitMessage()
    {
        // The button stays disabled until onSendSuccess or onSendFail re-enables it, which blocks
        // a second submit while sending.
        showWaitDialog();
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5F);
        String content = contextEditText.getText().toString();
        message.setContent(content);
        // Pictures are always set, even as an empty list. Video and voice are set only when
        // chosen, each as a one-element list of local paths, and the voice length goes with the
        // voice path.
        message.setLocalMessagePics(selectedPics);
        if (chosenVideo != null)
        {
            message.setLocalMessageVideos(Arrays.asList(chosenVideo.getOutputVideoPath()));
        }
        if (voiceObject != null)
        {
            message.setLocalMessageVoices(Arrays.asList(voiceObject.getVoiceLocalPath()));
            message.setVoiceLength(voiceObject.getVoiceTimeLength());
        }
        presenter.sendMessage(message);
    }

    /**
     * 提示是否退出
     */
    private void confirmExit()
    {
        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(this);
        CommonDialog exitConfirmDialog = builder.setMessage(getString(R.string.dialog_edit_send_message_exit_message)).setPositiveButton(getString(R.string.yes), new DialogConfirmListener(this))
                .setNegativeButton(getString(R.string.cancel), new DialogDismissListener(this)).create();
        exitConfirmDialog.show();
    }

    /**
     * 退出该Activity
     */
    final void exitActivity()
    {
        // Calls the base goBack directly, bypassing the override that would show the confirm
        // dialog again.
        super.goBack();
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * @param view 分享内容区域
     */
    @OnClick(R.id.rl_content)
    public void onContentClickEvent(View view)
    {
        // Tapping anywhere in the content area makes the edit text focusable and focused before
        // the keyboard is shown.
        contextEditText.setFocusable(true);
        contextEditText.setFocusableInTouchMode(true);
        contextEditText.requestFocus();
        contextEditText.findFocus();
        KeyboardUtils.showKeyboard(view);
    }

    @OnClick(R.id.iv_add_pic)
    public void onChoosePicEvent(View v)
    {
        openPhotoChooser();
    }

    @OnClick(R.id.iv_add_video)
    public void onRecordVideo(View v)
    {
        Intent intent = new Intent(this, RecordVideoActivity.class);
        // Request code 1005 must match the case in onActivityResult that reads the recorded
        // mediaObj.
        startActivityForResult(intent, 1005);
    }

    /**
     * @param v 录音
     */
    @OnClick(R.id.iv_add_radio)
    public void onRecordRadio(View v)
    {
        // Hides the keyboard so the hold-to-record area shown next is not covered.
        KeyboardUtils.hideKeyboard(this);
        recordRadioView.setVisibility(View.VISIBLE);
    }

    /**
     * @param view 预览视频
     */
    @OnClick(R.id.rl_video_thumb)
    public void onPreviewVideo(View view)
    {
        // Does nothing until a video has been recorded. The chosen media object and a request code
        // go to the player route in the bundle.
        if (null != chosenVideo)
        {
            Bundle bundle = new Bundle();
            bundle.putBoolean("startActity_for_result", true);
            bundle.putInt("requestCode", 1001);
            bundle.putSerializable("media_Object", chosenVideo);
            DeepLinkRouter.openLink(this, "daydaybb://video_player", bundle, 11);
        }
    }

    @Override
    public void previewPhoto(int position)
    {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        PreviewTransferData imageTransferData = new PreviewTransferData();
        // The preview may delete but not save. Its result, code 101, is handled by re-reading
        // selectedPics, not the result extras.
        imageTransferData.setSave(false);
        imageTransferData.setShowDelete(true);
        imageTransferData.setAppSaveImageDir(AppFileUtils.getAppSaveImageDir());
        imageTransferData.setCurPosition(position);
        imageTransferData.setImageFilePathList(selectedPics);
        PreviewTransferData.setImageThumbFilePathList(selectedPics);
        intent.putExtra("transfer_data", imageTransferData);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 101);
    }

    @Override
    public void openPhotoChooser()
    {
        Intent intent = new Intent(this, ImageChooseActivity.class);
        ChooseTransferData chooseTransferData = new ChooseTransferData();
        chooseTransferData.setAppSaveImageDir(AppFileUtils.getAppSaveImageDir());
        // At most nine photos and no cropping. The current selection is passed so the chooser
        // starts from it, and code 111 routes the result to setSelectedPics.
        chooseTransferData.setMaxCount(9);
        chooseTransferData.setCrop(false);
        chooseTransferData.setSelectedPhoto(selectedPics);
        intent.putExtra("transfer_data", chooseTransferData);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 111);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes state, but the submit-state update and keyboard hiding below run
        // for every result, including a cancel.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 111:
                    setSelectedPics((ArrayList<String>) data.getSerializableExtra("selected_image_set"));
                    break;
                case 101:
                    // Hides the toolbar while pictures remain and shows it again once none are
                    // left.
                    adapter.setPhotos(selectedPics);
                    if (CollectionUtils.isNotEmpty(selectedPics))
                    {
                        toolsBarView.setVisibility(View.GONE);
                    }
                    else
                    {
                        toolsBarView.setVisibility(View.VISIBLE);
                    }
                    break;

                case 1005:
                    // A new recording replaces any earlier video; its thumbnail is shown and the
                    // add toolbar is hidden.
                    chosenVideo = (MediaObject) data.getSerializableExtra("mediaObj");
                    videoThumbView.setVisibility(View.VISIBLE);
                    toolsBarView.setVisibility(View.GONE);
                    GlideImageDisplayer.displayImage(this, videoView, chosenVideo.getVideoThumbUrl());
                    break;
            }
        }
        updateSubmitState();
        KeyboardUtils.hideKeyboard(this, 100L);
    }

    private void setSelectedPics(ArrayList<String> selectedPics)
    {
        // A non-empty result replaces the whole selection. An empty one shows a failure toast and
        // keeps the previous selection and toolbar state.
        if (CollectionUtils.isNotEmpty(selectedPics))
        {
            toolsBarView.setVisibility(View.GONE);
            this.selectedPics = selectedPics;
            adapter.setPhotos(this.selectedPics);
        }
        else
        {
            ToastUtils.showToast(this, getString(R.string.toast_get_picture_failed));
        }
    }

    /**
     * 读取上一个Activity传递的数据
     */
    public void initFromIntent()
    {
        // Built first because updateToolsBar, called for activity posts, walks both lists by
        // index.
        chooseButtons = Arrays.asList(choosePicBtn, chooseVideoBtn, chooseRadioBtn);
        chooseTypes = Arrays.asList("img", "shortVod", "voice");
        Intent intent = getIntent();
        // 来源：11 宝宝点滴，16 活动. Opened from elsewhere (e.g. a web page, fromWhere 28), the
        // extras tell which kind of post this is.
        int fromWhere = intent.getIntExtra("fromWhere", 0);
        if (fromWhere != 11 && fromWhere != 16)
        {
            // For example, fromWhere 0 without child_id becomes 16.
            fromWhere = intent.hasExtra("child_id") ? 11 : 16;
        }
        switch (fromWhere)
        {
            case 11:
                setViewTitle(R.string.activity_send_message_title_baby_drip);
                // Child posts hide the voice button, use child_id (0 if missing) as the message
                // id, and allow 300 characters.
                chooseRadioBtn.setVisibility(View.GONE);
                contextEditText.setHint(R.string.send_baby_drip_message_hint);
                childId = intent.getLongExtra("child_id", 0L);
                message.setId(childId);
                message.setType(MessageType.BABYDRIP);
                maxLength = 300;
                break;
            case 16:
                setViewTitle(R.string.activity_send_message_title_join_activity);
                contextEditText.setHint(R.string.send_activity_message_hint);
                String id = intent.getStringExtra("activityId");
                // activityId stays 0 when the extra is empty. The topic and joinType come from the
                // intent, and joinType decides which add buttons show.
                if (!TextUtils.isEmpty(id))
                {
                    activityId = Long.parseLong(id);
                }
                messageTopic = intent.getStringExtra("messageTopic");
                joinType = intent.getStringExtra("joinType");
                updateToolsBar();
                message.setId(activityId);
                message.setMessageTopic(messageTopic);
                message.setType(MessageType.ACTIVITY);
                maxLength = 500;
                break;
            default:
                break;
        }
    }

    /**
     * 根据参加方式显示可用的添加按钮
     */
    private void updateToolsBar()
    {
        // An empty value or "unlimit" shows the whole toolbar and "txt" hides it. Any other value
        // shows only the button whose type matches, ignoring case; for example, "shortVod" leaves
        // just the video button, and a value matching no type hides all three.
        if (TextUtils.isEmpty(joinType))
        {
            toolsBarView.setVisibility(View.VISIBLE);
        }
        else if ("txt".equalsIgnoreCase(joinType))
        {
            toolsBarView.setVisibility(View.GONE);
        }
        else if ("unlimit".equalsIgnoreCase(joinType))
        {
            toolsBarView.setVisibility(View.VISIBLE);
        }
        else
        {
            for (int i = 0; i < chooseTypes.size(); i++)
            {
                String type = chooseTypes.get(i);
                ImageView button = chooseButtons.get(i);
                if (joinType.equalsIgnoreCase(type))
                {
                    button.setVisibility(View.VISIBLE);
                }
                else
                {
                    button.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * @param m Send success
     */
    @Override
    public void onSendSuccess(Message m)
    {
        // Re-enables the button, then posts the sent message as a SendMessageEvent on the default
        // EventBus.
        dismissWaitDialog();
        submitButton.setEnabled(true);
        submitButton.setAlpha(1.0F);
        ToastUtils.showToast(this, "提交成功", Toast.LENGTH_SHORT);
        SendMessageEvent sendMessageEvent = new SendMessageEvent(m);
        EventBus.getDefault().post(sendMessageEvent);
        KeyboardUtils.hideKeyboard(this);
        // The SEND_NUM user-info event is built only for activity posts, resolved as in initFromIntent.
        int fromWhere = getIntent().getIntExtra("fromWhere", 0);
        // For example, fromWhere 28 with child_id counts as a child post and posts nothing more;
        // without child_id it counts as an activity post.
        if (fromWhere == 16 || (fromWhere != 11 && !getIntent().hasExtra("child_id")))
        {
            EventBus.getDefault().post(new EventBusUserInfo(null, EventBusUserInfo.UserInfoEnum.SEND_NUM));
        }
        // Finishes the activities tracked by ActivityStack rather than only this one.
        ActivityStack.getInstance().finishActivities();
    }

    /**
     * Send fail
     */
    @Override
    public void onSendFail()
    {
        // The typed content and attachments stay in place, and the button is re-enabled so the
        // user can submit again.
        dismissWaitDialog();
        submitButton.setEnabled(true);
        submitButton.setAlpha(1.0F);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
        // Stops any voice playback so nothing keeps playing after this screen is gone.
        releaseVoiceView();
    }

    /**
     * 停止上次播放
     */
    final void releaseVoiceView()
    {
        // playingView and isPlaying are static on VoiceDisplayView, so this stops whichever voice
        // view is playing, not only this screen's.
        if (VoiceDisplayView.playingView != null && VoiceDisplayView.isPlaying)
        {
            VoiceDisplayView.playingView.stopPlaying();
        }
    }
}
