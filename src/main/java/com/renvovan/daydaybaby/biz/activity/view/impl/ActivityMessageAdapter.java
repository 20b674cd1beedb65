/*
 * Binds one ActivityMessage into each list row: avatar, time, name, counts, topic-tagged text and
 * VIP badge, then the photo grid, video cover, voice clip and vote button. Each bind step sets
 * visibility in both the empty and non-empty case, so a recycled row never keeps the previous
 * item's media. Taps go to small listener classes, which either call back into the adapter
 * (openVideoPlayer, onVote) or use its context to open another screen. The photo grid picks one of
 * nine layouts by photo count and caps the count at nine.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.biz.activity.domain.VoiceObject;
import com.renvovan.daydaybaby.biz.activity.view.ActivityMessageView;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.utils.DateUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.image.transform.CircleCropTransformation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityMessageAdapter extends RecyclerAdapter<ActivityMessage> {
    /**
     * Indexed by photo count minus one, so entry k is the layout for k+1 photos; it must keep the
     * same nine entries as photoIds.
     */
    private Integer[] photoLayouts = new Integer[] { R.layout.activity_message_detail_photo1, R.layout.activity_message_detail_photo2, R.layout.activity_message_detail_photo3,
            R.layout.activity_message_detail_photo4, R.layout.activity_message_detail_photo5, R.layout.activity_message_detail_photo6, R.layout.activity_message_detail_photo7, R.layout.activity_message_detail_photo8,
            R.layout.activity_message_detail_photo9 };
    /**
     * Image view ids in grid order; index j holds the j-th photo, so the layout for n photos must
     * contain the first n of these ids or the cast view in setPhotoDataShow is null.
     */
    private Integer[] photoIds = new Integer[] { R.id.imageViewItem1, R.id.imageViewItem2, R.id.imageViewItem3, R.id.imageViewItem4, R.id.imageViewItem5, R.id.imageViewItem6, R.id.imageViewItem7, R.id.imageViewItem8,
            R.id.imageViewItem9 };

    /**
     * Receives vote taps through onVote.
     */
    private ActivityMessageView listener;

    public ActivityMessageAdapter(Context context, List<ActivityMessage> list, ActivityMessageView listener) {
        super(context, R.layout.list_item_activity_message, list);

        this.listener = listener;
    }

    /**
     * Runs for every bound row: text fields first, then each media section, then the row click
     * that opens the comment screen.
     */
    @Override
    protected void convert(RecyclerViewHolder holder, ActivityMessage item, int i) {
        View view = holder.getConvertView();

        String content = item.getMessageContent();

        // The counts are joined to an empty string to pass text rather than ints; the content gets
        // the topic as a colored "#topic#" prefix, e.g. topic "Walk" with content "hi" gives
        // "#Walk# hi", and null or empty content leaves only the tag.
        holder.setImageUrl(R.id.iv_user_icon, item.getUserIcon(), new CircleCropTransformation(context))
                .setText(R.id.tv_time, DateUtils.getDateToStringSpecialA(context, new Date(item.getCreateDate()), false))
        .setText(R.id.tv_user_name, item.getUserName())
        .setText(R.id.tv_comment_num, "" + item.getCommentCount())
        .setText(R.id.tv_praise_num, "" + item.getPraiseCount())
        .setText(
                R.id.tv_content,
                Html.fromHtml(String.format("<font color='#5FC4B8'>#%s#</font> ", item.getMessageTopic()) + (TextUtils.isEmpty(content) ? "" : content)));

        // The badge shows only when the flag is exactly 1; any other value hides it.
        view.findViewById(R.id.iv_user_vip).setVisibility(item.getIsVipUser() == 1 ? View.VISIBLE : View.GONE);

        bindPhotos(item, i, view);
        bindVideo(item, view);
        bindVoice(item, holder.getView(R.id.voice_display_view));
        bindVoteSection(item, holder);

        view.setOnClickListener(new CommentClickListener(this, item));
    }

    /**
     * A null or empty isVoted means the message takes no vote and the block is hidden; "no" in any
     * case enables the button, and any other non-empty value shows the disabled voted state; the
     * count is shown as e.g. "12票".
     */
    private void bindVoteSection(final ActivityMessage item, RecyclerViewHolder holder) {
        String isVoted = item.getIsVoted();
        int voteCount = item.getVoteCount();
        boolean isVote = !TextUtils.isEmpty(isVoted);

        holder.setVisible(R.id.ll_vote, isVote);

        if (isVote) {
            holder.setText(R.id.tv_vote_num, voteCount + "票");

            Button tvVote = holder.getView(R.id.btn_vote);
            Resources resources = holder.getContext().getResources();

            if ("no".equalsIgnoreCase(isVoted)) {
                tvVote.setEnabled(true);
                tvVote.setText("投一票");
                tvVote.setBackgroundResource(R.drawable.btn_white_circle1);
                tvVote.setTextColor(resources.getColor(R.color.text_color_gray3));
            } else {
                tvVote.setEnabled(false);
                tvVote.setText("已投票");
                tvVote.setBackgroundResource(R.drawable.btn_circle_green);
                tvVote.setTextColor(resources.getColor(R.color.white));
            }

            // The listener is attached in both states; while the button is disabled it does not
            // receive clicks.
            tvVote.setOnClickListener(new VoteClickListener(this, item));
        }
    }

    /**
     * Hands the tapped message to the view's showMessage.
     */
    void onVote(ActivityMessage item) {
        listener.showMessage(item);
    }

    /**
     * Only the first voice path is used; it is marked as received and no local path is set, so the
     * first tap on the view downloads it before playing, and the close button is hidden.
     */
    private void bindVoice(ActivityMessage item, VoiceDisplayView view) {
        List<String> voices = item.getMessageVoices();
        view.setVisibility(CollectionUtils.isEmpty(voices) ? View.GONE : View.VISIBLE);

        if (CollectionUtils.isNotEmpty(voices)) {
            String voiceFilePath = voices.get(0);
            // 设置语音路径
            VoiceObject voiceObject = new VoiceObject();
            voiceObject.setVoiceFilePath(voiceFilePath);
            voiceObject.setVoiceTimeLength(item.getVoiceLength());
            voiceObject.setMessageId(item.getMessageId());
            voiceObject.setDirect(EMMessage.Direct.RECEIVE);

            view.setVoiceData(voiceObject, false);
        }
    }

    /**
     * Only the first video is shown; its cover is loaded from the video URL plus the same query
     * suffix openVideoPlayer uses for the thumbnail.
     */
    private void bindVideo(final ActivityMessage item, View view) {
        View videoItem = view.findViewById(R.id.rl_video);
        List<String> videos = item.getMessageVideos();

        videoItem.setVisibility(CollectionUtils.isEmpty(videos) ? View.GONE : View.VISIBLE);

        if (CollectionUtils.isNotEmpty(videos)) {
            String videoPath = videos.get(0);
            ImageView ivVideo = (ImageView) view.findViewById(R.id.iv_video_cover);

            GlideImageDisplayer.displayImage(context, ivVideo, videoPath + "?vframe/jpg/offset/1/w/236/h/160");

            videoItem.setOnClickListener(new VideoClickListener(this, videoPath));
        }
    }

    /**
     * Wraps the URL and its derived thumbnail in a MediaObject, passes it as a serializable extra
     * under "media_Object", and routes to the player link with request code 11.
     */
    void openVideoPlayer(String url) {
        MediaObject mediaObject = new MediaObject();

        mediaObject.setVideoUrl(url);
        mediaObject.setVideoThumbUrl(url + "?vframe/jpg/offset/1/w/236/h/160");

        Bundle bundle = new Bundle();
        bundle.putSerializable("media_Object", mediaObject);

        DeepLinkRouter.openLink(context, "daydaybb://video_player", bundle, 11);
    }

    /**
     * The container is hidden for null or empty lists and filled otherwise.
     */
    private void bindPhotos(ActivityMessage item, int i, View view) {
        View photoItem = view.findViewById(R.id.photo_display_view);
        List<String> pics = item.getMessagePics();

        photoItem.setVisibility(CollectionUtils.isEmpty(pics) ? View.GONE : View.VISIBLE);

        if (CollectionUtils.isNotEmpty(pics)) {
            // 填充图片
            LinearLayout photoGrid = (LinearLayout) view.findViewById(R.id.ll_photo_container);
            fillPhotoGrid(photoGrid, i, pics);
        }
    }

    /**
     * Removing old children comes first because rows are recycled; without it a new grid would be
     * added below the old one.
     */
    private void fillPhotoGrid(LinearLayout photoGrid, int i, List<String> pics) {
        photoGrid.removeAllViews();

        if (pics != null && pics.size() > 0) {
            int size = pics.size();
            // E.g. 12 pictures give photoCount 9 and layout photoLayouts[8]; 1 picture gives
            // photoLayouts[0].
            int photoCount = size > 9 ? 9 : size;

            int layoutId = photoLayouts[photoCount - 1];

            View gv = View.inflate(context, layoutId, null);

            for (int j = 0; j < photoCount; j++) {
                // Each photo gets its own full copy of the list, including pictures past the
                // ninth, so the preview can page through all of them.
                setPhotoDataShow(i, gv, new ArrayList<String>(pics), j);
            }

            // Height is rows times a cell size from the screen width: 9 photos on a 1080px screen
            // give 3 × round(1080 / 6) = 540px; 1 to 8 photos give 2 × round(1080 / 5) = 432px.
            float column = photoCount == 9 ? 3 : 2;

            // 按屏幕宽度计算图片区域高度
            int height = Math.round(column * Math.round(context.getResources().getDisplayMetrics().widthPixels / (photoCount == 9 ? 6.0F : 5.0F)));
            // The width fills the parent and only the height is fixed.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            params.height = height;
            params.width = ViewGroup.LayoutParams.FILL_PARENT;
            gv.setLayoutParams(params);

            photoGrid.addView(gv);
        }
    }

    private void setPhotoDataShow(int position, View view, ArrayList<String> images, int i) {
        String tempP = images.get(i);
        String photoUrl;

        if (URLUtil.isNetworkUrl(tempP)) {
            photoUrl = tempP + "!400";
        } else {
            photoUrl = "file://" + tempP;
        }

        ImageView imageView = (ImageView) view.findViewById(photoIds[i]);
        GlideImageDisplayer.displayImage(context, imageView, photoUrl);

        // 添加点击事件
        imageView.setOnClickListener(new ImagePreviewClickListener(this, i, images));
    }
}
