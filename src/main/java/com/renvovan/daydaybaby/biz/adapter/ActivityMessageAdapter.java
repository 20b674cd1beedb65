/*
 * Renders one activity-topic message row: author, time, counts, topic-tagged text, up to nine
 * photos, one video, one voice clip and an optional vote button. bindData stores the message in a
 * field and fills each part through the bind helpers. The listener classes in this package call
 * back into onPraiseClick, onCommentClick, vote and playVideo when the user taps. Praise and
 * comment act on whatever message the latest bindData stored, while the vote, photo and video
 * listeners capture their data at bind time. Praise, comment and vote send tourist-login users to
 * the login-check link instead of acting.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.biz.activity.domain.VoiceObject;
import com.renvovan.daydaybaby.biz.activity.view.impl.VoiceDisplayView;
import com.renvovan.daydaybaby.biz.feed.holder.BaseItem;
import com.renvovan.daydaybaby.biz.feed.holder.ItemViewHolder;
import com.renvovan.daydaybaby.biz.subscribe.presenter.CommentPresenter;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.utils.AnimationUtil;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.utils.DateUtils;
import com.renvovan.image.transform.CircleCropTransformation;
import com.hyphenate.chat.EMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityMessageAdapter extends BaseItem {

    /**
     * Indexed by photo count minus one: one photo picks the photo1 layout and nine pick photo9.
     * The array must keep exactly nine entries in this order.
     */
    private Integer[] layoutIds = {
            R.layout.activity_message_detail_photo1,
            R.layout.activity_message_detail_photo2,
            R.layout.activity_message_detail_photo3,
            R.layout.activity_message_detail_photo4,
            R.layout.activity_message_detail_photo5,
            R.layout.activity_message_detail_photo6,
            R.layout.activity_message_detail_photo7,
            R.layout.activity_message_detail_photo8,
            R.layout.activity_message_detail_photo9};
    /**
     * Indexed by a photo's position in the grid. setPhotoDataShow looks up the first N of these
     * ids inside the photoN layout, so each of those layouts needs them.
     */
    private Integer[] photoViewIds = {
            R.id.imageViewItem1,
            R.id.imageViewItem2,
            R.id.imageViewItem3,
            R.id.imageViewItem4,
            R.id.imageViewItem5,
            R.id.imageViewItem6,
            R.id.imageViewItem7,
            R.id.imageViewItem8,
            R.id.imageViewItem9};

    private ItemViewHolder holder;
    /**
     * Set by bindData and read later by onPraiseClick, so it stays null until a row has been
     * bound.
     */
    private ActivityMessage message;

    public ActivityMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        holder = ItemViewHolder.inflate(context, null, R.layout.list_item_activity_message);
        // The literal is the layout-inflater service name. The comment-line view is inflated
        // separately and appended to other_view once for each initView call, not on every bind.
        View commentLineView = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.viewitem_comment_line, null);
        RelativeLayout ll = holder.getView(R.id.other_view);
        ll.addView(commentLineView);
        setRootView(holder.getConvertView());
    }

    @Override
    public void bindData(Object item) {
        // A null item or a non-ActivityMessage returns early and leaves the previous message field
        // and views unchanged.
        if(item==null || !(item instanceof ActivityMessage)){
            return;
        }
        message = (ActivityMessage)item;
        ImageView iconIv = holder.getView(R.id.iv_user_icon);
        GlideImageDisplayer.displayWithTransformation(context, iconIv, message.getUserIcon(),new CircleCropTransformation(context));

        TextView userNameTv = holder.getView(R.id.tv_user_name);
        userNameTv.setText(message.getUserName());

        TextView messageTimeTv = holder.getView(R.id.tv_time);
        // createDate is treated as epoch milliseconds.
        messageTimeTv.setText(DateUtils.getDateToStringSpecialA(context, new Date(message.getCreateDate()), false));

        TextView commentCntTv = holder.getView(R.id.tv_comment_num);
        // Appending "" turns the int into text; passing the bare int to setText would make it look
        // up a string resource by that id.
        commentCntTv.setText(message.getCommentCount()+"");

        TextView messageContentTv = holder.getView(R.id.tv_content);
        // The topic is wrapped in # marks inside a colored font tag, followed by a space. For
        // example, topic "Sleep" with content "hi" becomes the HTML "<font
        // color='#5FC4B8'>#Sleep#</font> hi". Null or empty content becomes "", so "null" is never
        // shown.
        String topicStr = String.format("<font color='#5FC4B8'>#%s#</font> ", message.getMessageTopic());
        String contentStr = TextUtils.isEmpty(message.getMessageContent()) ? "" : message.getMessageContent();
        messageContentTv.setText(Html.fromHtml(topicStr+contentStr));

        holder.getView(R.id.line_divider).setVisibility(View.GONE);
        ImageView praiseIv = holder.getView(R.id.iv_praise);
        TextView praiseCntTv = holder.getView(R.id.tv_praise_num);
        praiseCntTv.setText(message.getPraiseCount()+"");

        // Only the value 1 shows the VIP badge; any other value hides it.
        holder.getView(R.id.iv_user_vip).setVisibility(message.getIsVipUser() == 1?View.VISIBLE:View.GONE);

        // 0 is passed as the item position for every row.
        bindPhotos(message, 0);

        bindVideo(message);

        VoiceDisplayView voiceView = holder.getView(R.id.voice_display_view);
        bindVoice(message, voiceView);

        bindVote(message, holder);

        // Only the exact string "yes" shows the praised icon and red count; any other value gets
        // the gray unpraised look. Both branches set the icon and color, so a reused row never
        // keeps the previous state.
        if (message.getIsPraised().equals("yes")) {
            praiseIv.setImageResource(R.drawable.icon_praised);
            praiseCntTv.setTextColor(context.getResources().getColor(R.color.text_color_red));
        } else {
            praiseIv.setImageResource(R.drawable.icon_activity_praise);
            praiseCntTv.setTextColor(context.getResources().getColor(R.color.text_color_common_gray));
        }
        // New listeners are attached on each bind. They call back into this adapter and act on the
        // message field, which is the message from the latest bind.
        holder.getView(R.id.ll_praise).setOnClickListener(new PraiseClickListener(this));
        holder.getView(R.id.ll_comment).setOnClickListener(new CommentClickListener(this));
    }

    /**
     * 评论点击：游客先去登录，否则发送评论事件
     */
    final void onCommentClick() {
        // Tourist sessions get the login-check deep link. Otherwise a SEND_COMMENT
        // EventBusUserInfo event with null user data is posted on the default EventBus.
        if (AppPreferences.getInstance().isTouristLogin()) {
            DeepLinkRouter.openLink(context, "daydaybb://login_check", null, 29);
        } else {
            EventBus.getDefault().post(new EventBusUserInfo(null, EventBusUserInfo.UserInfoEnum.SEND_COMMENT));
        }
    }

    /**
     * 点赞点击：游客先去登录，否则播放动画并点赞
     */
    final void onPraiseClick() {
        if (AppPreferences.getInstance().isTouristLogin()) {
            DeepLinkRouter.openLink(context, "daydaybb://login_check", null, 29);
        } else {
            // The scale animation plays first, then the praise request is sent by message id. This
            // method does not update the praise count or icon itself.
            AnimationUtil.setScaleAnimation(holder.getView(R.id.iv_praise), 1f, 0.7f, 1f, 0.7f, 0.4f, 0.4f, 300, 1, false);
            CommentPresenter.getInstance(context).praiseComment(message.getMessageId());
        }
    }

    /**
     * 设置投票信息
     * @param topicMessage
     */
    private void bindVote(ActivityMessage topicMessage, ItemViewHolder holder) {
        String isVoted = topicMessage.getIsVoted();
        int voteCnt = topicMessage.getVoteCount();
        // A null or empty isVoted means the message has no vote, and the whole vote row is hidden.
        boolean hasVote = !TextUtils.isEmpty(isVoted)?true:false; //是否有投票
        holder.getView(R.id.ll_vote).setVisibility(hasVote?View.VISIBLE:View.GONE);

        if(hasVote){
            TextView voteCntTv = this.holder.getView(R.id.tv_vote_num);
            // The count is followed by the character 票, so 12 votes shows "12票".
            voteCntTv.setText(voteCnt+"票");
            Button voteBtn = holder.getView(R.id.btn_vote);
            Resources resources = context.getResources();
            // "no" in any letter case means the user can still vote, and the button is enabled.
            // Any other non-empty value is shown as already voted with a disabled button.
            if("no".equalsIgnoreCase(isVoted)){
                voteBtn.setEnabled(true);
                voteBtn.setText("投一票");
                voteBtn.setBackgroundResource(R.drawable.btn_white_circle1);
                voteBtn.setTextColor(resources.getColor(R.color.text_color_gray3));
            }else{
                voteBtn.setEnabled(false);
                voteBtn.setText("已投票");
                voteBtn.setBackgroundResource(R.drawable.btn_circle_green);
                voteBtn.setTextColor(resources.getColor(R.color.white));
            }
            // The listener is set in both states, but a disabled button does not deliver clicks,
            // so only the "no" state reaches vote.
            voteBtn.setOnClickListener(new VoteClickListener(this, topicMessage));
        }
    }



    /**
     * Called from VoteClickListener with the message captured at bind time. It checks the tourist
     * login, then sends the vote by message id.
     */
    void vote(ActivityMessage topicMessage) {
        if (AppPreferences.getInstance().isTouristLogin()) {
            DeepLinkRouter.openLink(context, "daydaybb://login_check", null, 29);
        } else {
            CommentPresenter.getInstance(context).voteComment(topicMessage.getMessageId());
        }
    }

    /**
     * A null or empty photo list hides the photo container; otherwise the grid is rebuilt.
     */
    private void bindPhotos(ActivityMessage topicMessage, int itemPosition) {
        View photoContainerView = holder.getView(R.id.photo_display_view);
        List<String> messagePhotos = topicMessage.getMessagePics();
        photoContainerView.setVisibility(CollectionUtils.isEmpty(messagePhotos)?View.GONE:View.VISIBLE);
        if(CollectionUtils.isNotEmpty(messagePhotos)){
            LinearLayout llPhotoContainer = holder.getView(R.id.ll_photo_container);
            fillPhotoGrid(llPhotoContainer, itemPosition, messagePhotos);
        }
    }

    private void fillPhotoGrid(LinearLayout layout, int itemPosition, List<String> messagePics) {
        // Old grid views are removed first, so a reused row does not stack the previous message's
        // photos.
        layout.removeAllViews();
        if (messagePics == null || messagePics.size()<=0) {
            return;
        }
        int photoSize = messagePics.size();
        //最多只显示9张
        if (photoSize > 9) {
            // Lists longer than nine are cut to nine. For example, 12 photos show only the first
            // nine, in the photo9 layout.
            photoSize = 9;
        }
        // photoSize is between 1 and 9 here, so the index stays within layoutIds. Three photos
        // select index 2, the photo3 layout.
        int resId = layoutIds[photoSize - 1];
        View itemView = View.inflate(context, resId, null);
        for (int i = 0; i < photoSize; i++) {
            // Each photo gets its own copy of the full, uncapped list. Its click listener
            // therefore holds the original path strings, without the suffix or prefix added for
            // display.
            setPhotoDataShow(itemPosition, itemView, new ArrayList<>(messagePics), i);
        }
        // Grid height is a multiple of the screen width divided into equal cells. On a
        // 1080-pixel-wide screen, nine photos give 3 × round(1080/6) = 540 pixels, and fewer
        // photos give 2 × round(1080/5) = 432 pixels.
        float factor = photoSize == 9 ? 3f : 2f;
        float gridLength = photoSize == 9 ? 6f : 5f;
        DisplayMetrics metrics = context.getResources()
                .getDisplayMetrics();
        float width = metrics.widthPixels;
        int viewWidth = Math.round(factor * Math.round(width / gridLength));

        // -1 is MATCH_PARENT. The width fills the container and the height is replaced by the
        // computed value.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.height = viewWidth;
        layoutParams.width = -1;
        itemView.setLayoutParams(layoutParams);
        layout.addView(itemView);
    }

    /**
     * 根据数目显示不同的图片
     * @param position 所在条目索引
     * @param itemView 布局
     * @param data 图片数据
     * @param index 图片的索引
     */
    private void setPhotoDataShow(int position, View itemView, ArrayList<String> data, int index) {
        String image = data.get(index);
        image = URLUtil.isNetworkUrl(image) ? image + "!400" : "file://" + image;
        ImageView imageView = (ImageView) itemView.findViewById(photoViewIds[index]);
        GlideImageDisplayer.display(context, imageView, image);
        // The listener gets the photo's index and the unmodified list, so the preview opens on the
        // tapped photo.
        imageView.setOnClickListener(new PhotoClickListener(this, index, data));
    }

    private void bindVideo(ActivityMessage topicMessage) {
        View videoContainerView = holder.getView(R.id.rl_video);
        List<String> messageVideos = topicMessage.getMessageVideos();
        videoContainerView.setVisibility(CollectionUtils.isEmpty(messageVideos)?View.GONE:View.VISIBLE);
        if(CollectionUtils.isNotEmpty(messageVideos)){
            // Only the first video is shown and playable; any further entries are ignored.
            String videoUrl = messageVideos.get(0);
            ImageView videoCoverIv = holder.getView(R.id.iv_video_cover);
            // The cover image is loaded from the video URL with a query suffix appended. playVideo
            // builds the same string for the thumbnail, so the two must be changed together.
            GlideImageDisplayer.display(context, videoCoverIv, videoUrl+"?vframe/jpg/offset/1/w/236/h/160");
            videoContainerView.setOnClickListener(new VideoClickListener(this, videoUrl));
        }
    }

    void playVideo(String videoUrl) {
        // Wraps the URL and its thumbnail URL in a MediaObject. The object is passed in a Bundle
        // under the key "media_Object" to the video-player deep link.
        MediaObject mediaObject = new MediaObject();
        mediaObject.setVideoUrl(videoUrl);
        mediaObject.setVideoThumbUrl(videoUrl+"?vframe/jpg/offset/1/w/236/h/160");
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_Object", mediaObject);
        DeepLinkRouter.openLink(context, "daydaybb://video_player", bundle, 11);
    }

    private void bindVoice(ActivityMessage topicMessage, VoiceDisplayView voiceView) {
        List<String> messageVoices = topicMessage.getMessageVoices();
        voiceView.setVisibility(CollectionUtils.isEmpty(messageVoices)?View.GONE:View.VISIBLE);
        if(CollectionUtils.isNotEmpty(messageVoices)){
            // Only the first voice entry is used. Its length comes from the message, and its
            // direction is set to RECEIVE before the view takes it.
            VoiceObject vo = new VoiceObject();
            vo.setVoiceFilePath(messageVoices.get(0));
            vo.setVoiceTimeLength(topicMessage.getVoiceLength());
            vo.setDirect(EMMessage.Direct.RECEIVE);
            voiceView.setVoiceData(vo, false);
        }
    }

    @Override
    public ItemViewHolder getViewHolder() {
        return holder;
    }


}
