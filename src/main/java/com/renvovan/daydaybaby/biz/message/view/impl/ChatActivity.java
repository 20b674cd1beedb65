/*
 * Runs a one-to-one or group chat screen over a Hyphenate conversation. onCreate reads the target
 * id and name from the intent, loads the conversation, builds the message list and input menu, and
 * only then registers on EventBus. Outgoing text, emoji, voice, image and video all go through
 * sendMessage, which marks group messages, hands them to the chat manager and scrolls the adapter.
 * Listener classes in the same package reach back into its fields, so chatType, conversation,
 * adapter, refreshLayout, isLoadingMore and hasMore are shared state for pull-to-refresh paging.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.biz.activity.video.RecordVideoActivity;
import com.renvovan.daydaybaby.biz.message.domain.EventBusMsgChangeObj;
import com.renvovan.daydaybaby.biz.message.notification.MessageHelper;
import com.renvovan.daydaybaby.biz.message.notification.NotificationHelper;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.biz.message.view.widget.ChatExtendMenu;
import com.renvovan.daydaybaby.biz.message.view.widget.ChatInputMenu;
import com.renvovan.daydaybaby.biz.message.view.widget.ChatVoiceRecorderView;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.VoicePlayer;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.domain.ChooseTransferData;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.image.choose.ImageChooseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单聊
 */
public class ChatActivity extends BaseActivity {

    /**
     * Set to this in onCreate and used as the Context for the adapter, intents and toasts.
     */
    Context context;

    @BindView(R.id.swipe_refresh_view)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.voice_recorder)
    ChatVoiceRecorderView voiceRecorderView;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.input_menu)
    ChatInputMenu inputMenu;

    /**
     * Filled by loadConversation and passed to the adapter, so it must be set before
     * initRecyclerView runs.
     */
    EMConversation conversation;


    ChatMessageAdapter adapter;

    //更多菜单
    protected int[] attachTitles = {R.string.attach_picture, R.string.small_video};
    /**
     * Parallel to attachTitles and attachTypes: index i of all three forms one extend-menu item.
     * The type value is the itemId that ExtendMenuListener switches on, with 1 for the image
     * chooser and 2 for the video recorder.
     */
    protected int[] attachIcons = {R.drawable.chat_add_pic, R.drawable.chat_add_video};
    protected int[] attachTypes = {1, 2};

    /**
     * Replaced from the intent in getIntentData; it is both the conversation key and the recipient
     * of every created message.
     */
    private String chatId = "";
    private String chatName = "";

    //聊天类型，2 为群聊
    int chatType = 1;


    protected ExtendMenuListener extendMenuListener;
    protected ClipboardManager clipboardManager;

    /**
     * RefreshLoadTask reads and writes these paging flags; hasMore turns false once a page of
     * older messages comes back with fewer than 20 entries.
     */
    protected boolean isLoadingMore;
    protected boolean hasMore = true;


    ChatView rowCallback;


    /**
     * Created here so the callback already exists when initRecyclerView hands it to the adapter.
     */
    public ChatActivity(){
        this.rowCallback = new MessageActionCallback(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setToolbarVisible(true);
        ButterKnife.bind(this);

        context = this;

        // Must run first, because chatId and chatName feed the title and the conversation lookup
        // below.
        getIntentData();

        setViewTitle(chatName);
        getToolbar().setNavigationIcon(R.drawable.button_back_red);

        // Must come before initInputMenu, because initRecyclerView passes the conversation into
        // the adapter's constructor.
        loadConversation();
        initInputMenu();

        // Registered last because sticky events can be delivered during registration, and both
        // handlers use the adapter built above.
        EventBus.getDefault().register(this);

    }

    private void getIntentData(){
        Intent intent = getIntent();
        // getStringExtra yields null for a missing extra, so in that case these replace the
        // empty-string defaults with null.
        chatId = intent.getStringExtra("to_chat_id");
        chatName = intent.getStringExtra("to_chat_name");

    }

    private void initInputMenu(){

        // Builds the adapter first, because inputMenu.init below receives it.
        initRecyclerView();

        // Created before initInputMenuItems, which registers this listener with every extend-menu
        // item.
        extendMenuListener = new ExtendMenuListener();
        //更多操作的菜单数据
        initInputMenuItems();

        inputMenu.init(null, adapter);
        inputMenu.setChatInputMenuListener(new InputMenuListener(this));

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void initRecyclerView() {

        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3, R.color.swipe_refresh_color4);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ChatMessageAdapter(context, conversation, recyclerView, rowCallback);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnTouchListener(new ChatTouchListener(this));


        adapter.scrollToBottomDelayed();

        refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));

    }

    /**
     * 初始化输入菜单的菜单项信息
     */
    private void initInputMenuItems() {
        // attachTitles.length bounds the loop, so the other two arrays must be at least as long.
        for (int i = 0; i < attachTitles.length; i++) {
            inputMenu.registerExtendMenuItem(attachTitles[i], attachIcons[i], attachTypes[i], extendMenuListener);
        }
    }

    protected void loadConversation(){

        // The true argument asks Hyphenate to create the conversation if it does not exist yet.
        conversation = EMClient.getInstance().chatManager().getConversation(chatId, MessageHelper.getConversationType(chatType), true);

        //设置当前会话为已读
        conversation.markAllMessagesAsRead();

        int pageSize = 20;

        List<EMMessage> messages = conversation.getAllMessages();

        int msgCount = messages != null ? messages.size() : 0;
        // Tops the in-memory list up to one page of 20 from the local database when the database
        // holds more. With 5 messages in memory and 50 stored, it loads 15 older ones before the
        // first message's id. With 20 or more in memory, or nothing more stored, nothing is
        // loaded.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            // Stays null when memory is empty, because there is no oldest message to page back
            // from.
            String msgId = null;
            if (messages != null && messages.size() > 0) {
                msgId = messages.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
        }
    }



    /**
     * 发送文本消息
     *
     * @param content message content
     */
    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, chatId));
    }

    /**
     * 发送表情消息
     */
    protected void sendEmojiMessage(String name, String identity) {
        EMMessage message = MessageHelper.createExpressionMessage(chatId, name, identity);
        sendMessage(message);
    }


    /**
     * 发送语音消息
     *
     * @param filePath
     * @param length
     */
    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, chatId));
    }

    /**
     * 发送图片
     *
     * @param filePath
     */
    protected void sendImageMessage(String filePath) {
        sendMessage(EMMessage.createImageSendMessage(filePath, false, chatId));
    }


    /**
     * 发送短视频
     *
     * @param videoPath
     * @param thumbPath
     * @param length
     */
    protected void sendVideoMessage(String videoPath, String thumbPath, int length) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, length, chatId));
    }


    /**
     * 发送消息
     *
     * @param message
     */
    protected void sendMessage(EMMessage message) {
        // A null message is ignored: nothing is sent and the list does not scroll.
        if (message == null) {
            return;
        }

        // Only chatType 2 changes the type; any other value leaves the type the created message
        // already has.
        if(chatType == 2)
            message.setChatType(EMMessage.ChatType.GroupChat);

        //添加到会话里面去
        EMClient.getInstance().chatManager().sendMessage(message);

        adapter.scrollToBottomDelayed();
    }

    /**
     * 重发消息
     *
     * @param message
     */
    public void resendMessage(EMMessage message) {
        // Resends the same message object; refreshMessages then redraws the list so the row
        // reflects the reset status.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        adapter.refreshMessages();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guards against a missing adapter; otherwise the list is redrawn from the conversation
        // each time the screen returns to the foreground.
        if (adapter != null) {
            adapter.refreshMessages();
        }

        // Clears the message notification whenever the chat comes to the foreground.
        NotificationHelper.cancelNotification(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageReceived(List<EMMessage> messages){
        for (EMMessage message : messages) {
            String username = null;
            // 群组消息
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                // For group and chat-room messages the conversation id is the recipient; for
                // one-to-one messages it is the sender. Either way, the id is compared with
                // chatId.
                username = message.getTo();
            } else {
                // 单聊消息
                username = message.getFrom();
            }

            // 如果是当前会话的消息，刷新聊天页面
            if (username.equals(chatId)) {

                // Messages for other conversations are skipped; a match only scrolls to the
                // bottom.
                adapter.scrollToBottomDelayed();

            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageChanged(EventBusMsgChangeObj changeObj){
        //一定要看是不是当前的对象
        if (changeObj.getMessage().getTo().equalsIgnoreCase(chatId)) {
            // Only changes whose recipient matches chatId, ignoring case, redraw this list.
            adapter.refreshMessages();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // VoicePlayer keeps the playing voice in static fields, so playback is stopped here when
        // the screen goes away; onDetachedFromWindow runs the same check.
        if(VoicePlayer.playingVoice != null && VoicePlayer.isPlaying){
            VoicePlayer.playingVoice.stopPlayback();
        }

        // Pairs with the registration at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the input menu returns true; otherwise the back press is
        // absorbed and the screen stays open.
        if (inputMenu.onBackPressed()) {
            finish();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(VoicePlayer.playingVoice != null && VoicePlayer.isPlaying){
            VoicePlayer.playingVoice.stopPlayback();
        }
    }

    class ExtendMenuListener implements ChatExtendMenu.ChatExtendMenuItemClickListener {

        @Override
        public void onExtendMenuItemClick(int itemId, View view) {
            // itemId is the attachTypes value registered for the tapped item.
            switch (itemId) {
                case 1:
                    openImageChooser();
                    break;
                case 2:
                    Intent videoRecorder = new Intent(context, RecordVideoActivity.class);
                    // onActivityResult matches request code 1005 to read back the recorded
                    // MediaObject.
                    startActivityForResult(videoRecorder, 1005);
                    break;
                default:
                    break;
            }
        }
    }


    private void openImageChooser(){
        //打开从图库选择照片，然后发送url
        Intent imageChooseIntent = new Intent(context, ImageChooseActivity.class);
        ChooseTransferData transferData = new ChooseTransferData();
        transferData.setAppSaveImageDir(AppContext.getAppSaveImageDir());
        // Up to 8 images may be picked, uncropped; request code 111 routes the result to the image
        // branch of onActivityResult.
        transferData.setMaxCount(8);
        transferData.setCrop(false);
        imageChooseIntent.putExtra("transfer_data", transferData);
        imageChooseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(imageChooseIntent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //选择图片
                case 111:
                    List<String> imageSaveUrlList = (List<String>) data.getSerializableExtra("selected_image_set");

                    if (CollectionUtils.isNotEmpty(imageSaveUrlList)) {

                        // Each selected path becomes its own image message, sent in list order.
                        for(String url : imageSaveUrlList){
                            sendImageMessage(url);
                        }

                    }else {
                        // Reached when CollectionUtils.isNotEmpty rejects the returned list.
                        ToastUtils.showToast(this, getString(R.string.toast_get_picture_failed));
                    }

                    break;
                //录制视频
                case 1005:
                    MediaObject mediaObject = (MediaObject) data.getSerializableExtra("mediaObj");
                    // The (int) cast narrows whatever numeric type getDuration returns before it
                    // is passed to createVideoSendMessage.
                    sendVideoMessage(mediaObject.getOutputVideoPath(), mediaObject.getVideoThumbUrl(), (int) mediaObject.getDuration());

                    break;

                default:
                    break;
            }
        }
    }



    
}
