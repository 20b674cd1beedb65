/*
 * Shows image messages as thumbnails scaled into a box from 50 to 120 dp. When the chat view does
 * not consume a bubble tap, it opens the full picture in ImagePreviewActivity. Received messages
 * load the thumbnail URL. Sent messages use the local file until a thumbnail URL exists.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.domain.PreviewTransferData;
import com.renvovan.daydaybaby.common.utils.AppUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.image.preview.ImagePreviewActivity;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;

public class ImageRow extends BaseChatRow {
    protected ImageView thumbView;
    int thumbWidth = AppUtils.dpToPx(AppContext.getContext(), 120.0F);
    int thumbHeight = AppUtils.dpToPx(AppContext.getContext(), 120.0F);
    private EMImageMessageBody imageBody;

    public ImageRow(Context context, EMConversation conversation, MessageAdapter<EMMessage> adapter, ChatView callback) {
        super(context, conversation, adapter, callback);
    }

    @Override
    protected int getLayoutResId() {
        // Uses the row's stored message field, not an item passed in, to choose between the
        // received and sent layouts.
        return EMMessage.Direct.RECEIVE == message.direct() ? R.layout.activity_chat_row_received_picture :
                R.layout.activity_chat_row_sent_picture;
    }

    protected boolean matches(EMMessage message, int position) {
        // Accepts both directions; getLayoutResId picks the matching layout.
        return EMMessage.Type.IMAGE == message.getType();
    }

    @Override
    protected void bindContent(RecyclerViewHolder holder) {
        this.imageBody = (EMImageMessageBody) this.message.getBody();
        // The size is set before loading starts, so the view takes up the scaled box while the
        // image loads.
        this.thumbView.setLayoutParams(this.getImageViewLayoutParams(this.imageBody));
        if (EMMessage.Direct.RECEIVE == this.message.direct()) {
            GlideImageDisplayer.displayImage(this.activity, this.thumbView, this.imageBody.getThumbnailUrl(), R.drawable.default_image);
        } else if (TextUtils.isEmpty(this.imageBody.getThumbnailUrl())) {
            GlideImageDisplayer.displayImage(this.activity, this.thumbView, this.imageBody.getLocalUrl(), R.drawable.default_image);
        } else {
            GlideImageDisplayer.displayImage(this.activity, this.thumbView, this.imageBody.getThumbnailUrl(), R.drawable.default_image);
        }
    }

    @Override
    protected void initViews(RecyclerViewHolder holder) {
        // The percentage view becomes statusText, so updateStatusView and the progress runnables
        // can show the transfer percentage.
        this.statusText = holder.getView(R.id.percentage);
        this.thumbView = holder.getView(R.id.image);
    }

    @Override
    protected void bindMessageContent(EMMessage message, RecyclerViewHolder holder) {
        // Builds a one-item list from the remote URL and opens the preview at index 0, with saving
        // and delete turned off.
        this.imageBody = (EMImageMessageBody) message.getBody();
        ArrayList<String> localImgList = new ArrayList<>();
        localImgList.add(this.imageBody.getRemoteUrl());
        Intent intent = new Intent(this.activity, ImagePreviewActivity.class);
        PreviewTransferData data = new PreviewTransferData();
        data.setSave(false);
        data.setShowDelete(false);
        data.setAppSaveImageDir(AppContext.getAppSaveImageDir());
        data.setCurPosition(0);
        data.setImageFilePathList(localImgList);
        // This is a static setter on the class, so the thumbnail list is stored on the class
        // rather than in the object sent with the intent.
        PreviewTransferData.setImageThumbFilePathList(localImgList);
        intent.putExtra("transfer_data", data);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
        intent.setFlags(67108864);
        activity.startActivity(intent);
    }

    // scales the image size into the 50dp..120dp box, keeping the aspect ratio
    private RelativeLayout.LayoutParams getImageViewLayoutParams(EMImageMessageBody imageBody) {
        int maxWithInDips = AppUtils.dpToPx(AppContext.getContext(), 120.0F);
        int maxHeightInDips = AppUtils.dpToPx(AppContext.getContext(), 120.0F);
        int minWithInDips = AppUtils.dpToPx(AppContext.getContext(), 50.0F);
        int minHeightInDips = AppUtils.dpToPx(AppContext.getContext(), 50.0F);
        int localWidth = AppUtils.dpToPx(AppContext.getContext(), (float) imageBody.getWidth());
        int localHeight = AppUtils.dpToPx(AppContext.getContext(), (float) imageBody.getHeight());
        // be stays 1 while the longer side is between 50 and 120. Examples in pixels: 80x60 stays
        // 80x60. For 300x150 the width is longer, so be = 120/300 = 0.4, giving 120x60. For 20x10,
        // be = 50/20 = 2.5, giving 50x25, and the clamp below raises it to 50x50.
        float be = 1.0F;
        if (Math.max(localWidth, localHeight) < Math.min(maxWithInDips, maxHeightInDips)) {
            if (Math.max(localWidth, localHeight) < Math.min(minWithInDips, minHeightInDips)) {
                if (localWidth > localHeight) {
                    be = (float) minWithInDips / (float) localWidth;
                } else {
                    be = (float) minHeightInDips / (float) localHeight;
                }
            }
        } else if (localWidth > localHeight) {
            be = (float) maxWithInDips / (float) localWidth;
        } else {
            be = (float) maxHeightInDips / (float) localHeight;
        }

        int scaledWidth = (int) ((float) localWidth * be);
        int scaledHeight = (int) ((float) localHeight * be);
        // The final clamp raises either side to at least 50, so 120x20 becomes 120x50 and thin
        // images lose their aspect ratio. A 0x0 size divides by zero, giving NaN, which casts to 0
        // and is then clamped to 50x50.
        scaledWidth = scaledWidth >= minWithInDips ? scaledWidth : minWithInDips;
        scaledHeight = scaledHeight >= minHeightInDips ? scaledHeight : minHeightInDips;
        RelativeLayout.LayoutParams imageViewlayoutParams = new RelativeLayout.LayoutParams(scaledWidth,
                scaledHeight);
        return imageViewlayoutParams;
    }
}
