/*
 * Binds video chat messages in both directions: shows a thumbnail in the row and, when opened,
 * hands the video and thumbnail locations to the player route. For received messages with a web
 * URL, the thumbnail comes from Glide. Otherwise it comes from the shared EmojiCache by local
 * path, or else from a ThumbnailLoadTask. initViews must run before bindContent, because binding
 * writes to the thumbnailView and statusText it stores.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.chat.cache.EmojiCache;
import com.renvovan.daydaybaby.common.utils.UrlUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;

/**
 * 显示视频消息
 * 
 */
public class VideoRow extends BaseChatRow {

    private EMVideoMessageBody videoBody;
    protected ImageView thumbnailView;

    public VideoRow(Context context, EMConversation conversation, MessageAdapter adapter, ChatView chatView) {
        super(context, conversation, adapter, chatView);
    }

    @Override
    protected int getLayoutResId() {
        // Reads the inherited message field, so a message must be set before this is called.
        return EMMessage.Direct.RECEIVE == message.direct() ? R.layout.activity_chat_row_received_video :
            R.layout.activity_chat_row_sent_video;
    }

    @Override
    protected boolean matches(EMMessage message, int position) {
        // Accepts either direction; the Sent and Received subclasses narrow this by direction.
        return EMMessage.Type.VIDEO == message.getType();
    }

    @Override
    protected void bindContent(RecyclerViewHolder holder) {
        videoBody = (EMVideoMessageBody) message.getBody();
        String thumbPath = videoBody.getLocalThumb();
        // With no local thumbnail path nothing is loaded here, though received rows still get the
        // placeholder below.
        if (thumbPath != null) {
            loadThumbnail(thumbPath, thumbnailView, videoBody.getThumbnailUrl(), message);
        }

        if (EMMessage.Direct.RECEIVE == message.direct()) {
            // While the thumbnail is still downloading or pending, the row shows the placeholder
            // and calls setMessageReceiveCallback instead of loading.
            if (videoBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                videoBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                thumbnailView.setImageResource(R.drawable.default_image);
                setMessageReceiveCallback();
            } else {
                // The placeholder is set before loading again. A load that produces nothing then
                // leaves the default image rather than whatever the view showed before.
                thumbnailView.setImageResource(R.drawable.default_image);
                if (thumbPath != null) {
                    loadThumbnail(thumbPath, thumbnailView, videoBody.getThumbnailUrl(), message);
                }
            }
            return;
        } else {
            // send message
            updateStatusView();
        }
    }

    @Override
    protected void initViews(RecyclerViewHolder holder) {
        // statusText is an inherited field; here it points at the percentage view.
        statusText = holder.getView(R.id.percentage);
        thumbnailView = holder.getView(R.id.chatting_content_iv);
    }

    @Override
    protected void bindMessageContent(EMMessage message, RecyclerViewHolder holder) {
        // The video URL is the remote one unless it is null or empty, in which case the local path
        // is used. For example, an unsent video with an empty remote URL opens from its local
        // file.
        videoBody = (EMVideoMessageBody) message.getBody();
        String remoteUrl = videoBody.getRemoteUrl();
        String localUrl = videoBody.getLocalUrl();

        MediaObject imagePostBean = new MediaObject();
        if (!TextUtils.isEmpty(remoteUrl)) {
            imagePostBean.setVideoUrl(remoteUrl);
        } else {
            imagePostBean.setVideoUrl(localUrl);
        }

        String thumbnailUrl = videoBody.getThumbnailUrl();
        String thumbPath = videoBody.getLocalThumb();
        // Same preference for the thumbnail: remote URL first, local path when the remote one is
        // empty.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            imagePostBean.setVideoThumbUrl(thumbnailUrl);
        } else {
            imagePostBean.setVideoThumbUrl(thumbPath);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("media_Object", imagePostBean);
        DeepLinkRouter.openLink(activity, "daydaybb://video_player", bundle, 11);
    }

    /**
     * 加载缩略图
     */
    private void loadThumbnail(String path, ImageView iv, String remoteUrl, EMMessage message) {
        // Only received messages try the remote URL first. Sent ones go through the cache and the
        // task, which may itself still fall back to Glide.
        if (EMMessage.Direct.RECEIVE == message.direct() && !TextUtils.isEmpty(remoteUrl) && UrlUtils.isWebSite(remoteUrl)) {
            GlideImageDisplayer.displayImage(activity, iv, remoteUrl);
        } else {
            Bitmap bitmap = EmojiCache.getInstance().get(path);
            if (bitmap != null) {
                iv.setImageBitmap(bitmap);
            } else {
                new ThumbnailLoadTask(this, path, iv, remoteUrl, message).execute();
            }
        }
    }

}
