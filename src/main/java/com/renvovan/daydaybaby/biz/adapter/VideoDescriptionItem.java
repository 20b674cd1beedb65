/*
 * Shows a video's title, description, watch count and praise state, and lets the user praise or
 * un-praise it. bindData keeps the VideoDecription and wires the praise area to a
 * VideoPraiseClickListener. A click reaches onPraiseClick, which creates a LivePresenter on first
 * use with this item as its LiveDetailView; updatePraise redraws the count and icon. The record's
 * isPraised field is shared state: setPraise writes it back, and onPraiseClick reads it to choose
 * between praising and cancelling.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.discover.domain.LiveDetail;
import com.renvovan.daydaybaby.biz.discover.presenter.LivePresenter;
import com.renvovan.daydaybaby.biz.discover.view.LiveDetailView;
import com.renvovan.daydaybaby.biz.feed.holder.BaseItem;
import com.renvovan.daydaybaby.biz.feed.holder.ItemViewHolder;
import com.renvovan.daydaybaby.biz.video.domain.VideoDecription;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.utils.AnimationUtil;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

public class VideoDescriptionItem extends BaseItem implements LiveDetailView {
    private ItemViewHolder holder;
    private VideoDecription videoDecription;
    /**
     * Created lazily on the first praise click, not in initView.
     */
    private LivePresenter praiseController;

    public VideoDescriptionItem(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        holder = ItemViewHolder.inflate(context, null, R.layout.viewitem_video_description);
        setRootView(holder.getConvertView());
    }

    @Override
    public void bindData(Object data) {
        if (data == null || !(data instanceof VideoDecription)) {
            return;
        }
        // Kept so later clicks and updatePraise can read liveId, isPraised and virtualPraise.
        videoDecription = (VideoDecription) data;
        ((TextView) holder.getView(R.id.tv_name)).setText(videoDecription.title);
        ((TextView) holder.getView(R.id.tv_description)).setText(videoDecription.description);
        ((TextView) holder.getView(R.id.tv_watch)).setText(videoDecription.watch + " 人观看");
        setPraise(videoDecription.isPraised, videoDecription.praiseNum);

        // Each bind sets a new listener in place of the old one. It holds this item, not the
        // record, so it acts on whichever record was bound last.
        holder.getView(R.id.ly_praise).setOnClickListener(new VideoPraiseClickListener(this));
    }

    /**
     * Only an isPraised of exactly 1 gives the red count and praised icon; any other value, such
     * as 0 or 2, gives the gray unpraised look.
     */
    private void setPraise(int isPraised, long praiseNum) {
        ((TextView) holder.getView(R.id.tv_praise)).setText("" + praiseNum);
        if (1 == isPraised) {
            ((ImageView) holder.getView(R.id.iv_praise)).setImageResource(R.drawable.icon_praised);
            ((TextView) holder.getView(R.id.tv_praise)).setTextColor(context.getResources().getColor(R.color.text_color_red));
        } else {
            ((ImageView) holder.getView(R.id.iv_praise)).setImageResource(R.drawable.icon_praise);
            ((TextView) holder.getView(R.id.tv_praise)).setTextColor(context.getResources().getColor(R.color.text_color_common_gray));
        }

        // Writing the flag back makes the next click take the other branch. For example, after
        // updatePraise(1, n), a click calls cancelPraiseLive.
        videoDecription.isPraised = isPraised;
    }

    @Override
    public void showLiveDetail(LiveDetail liveDetail) {

    }

    @Override
    public void showWaitDialog() {

    }

    @Override
    public void dismissWaitDialog() {

    }

    @Override
    public boolean isDestroy() {
        return false;
    }

    @Override
    public void updatePraise(int isPraised, long praiseNum) {
        // The server answers the real count; the shown count adds the virtual praise, as on bind.
        setPraise(isPraised, praiseNum + videoDecription.virtualPraise);
    }

    @Override
    public void updateFavorite(int isCollection, long collectionNum) {

    }

    final void onPraiseClick() {
        if (praiseController == null) {
            praiseController = new LivePresenter(context, this);
        }

        // A tourist login is routed through DeepLinkRouter, and no praise request or animation
        // happens.
        if (AppPreferences.getInstance().isTouristLogin()) {
            DeepLinkRouter.openLink(context, "daydaybb://login_check", null,
                    26);
        } else {
            AnimationUtil.setScaleAnimation(holder.getView(R.id.iv_praise), 1f, 0.7f, 1f, 0.7f, 0.4f, 0.4f, 300, 1, false);

            // A stored flag of 1 sends a cancel request; any other value sends a praise request.
            if (1 == videoDecription.isPraised) {
                praiseController.cancelPraiseLive(videoDecription.liveId);
            } else {
                praiseController.praiseLive(videoDecription.liveId);
            }
        }
    }

    @Override
    public ItemViewHolder getViewHolder() {
        return holder;
    }
}
