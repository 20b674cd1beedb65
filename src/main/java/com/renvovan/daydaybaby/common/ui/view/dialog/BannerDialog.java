/*
 * Builds a Dialog from one inflated layout that holds both an update card and a banner image, then
 * shows only one of them. The builder setters only store values and create reads them all at once,
 * so anything set after create does not affect that dialog. A non-empty banner image selects the
 * banner card, and the intro, update type and confirm listener are then ignored. Otherwise the
 * update card is filled from the intro, and the update type decides whether the user can leave it.
 */
package com.renvovan.daydaybaby.common.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.common.R;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.view.CommonDialog;

/**
 * Pop-up card: either the "new version" card (intro text, update button; a forced update has no
 * "later" button and cannot be closed) or a banner picture that opens its link when tapped.
 */
public class BannerDialog {

    /**
     * UPDATE_FORCE keeps the update card on screen: it has no later or close button and cannot be
     * cancelled with the back key or an outside touch. UPDATE_NOR is the builder default and
     * allows all of these.
     */
    public enum UpdateType {
        UPDATE_FORCE, UPDATE_NOR
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface ClickListener {
        void openBannerUrl();
    }

    public static class BannerDialogBuilder {
        private final Context context;
        private UpdateType updateType = UpdateType.UPDATE_NOR;
        private String intro;
        private ConfirmListener listener;
        private String bannerImage;
        private ClickListener clickListener;

        public BannerDialogBuilder(Context context) {
            this.context = context;
        }

        public BannerDialogBuilder setUpdateType(UpdateType updateType) {
            this.updateType = updateType;
            return this;
        }

        public BannerDialogBuilder setIntro(String intro) {
            this.intro = intro;
            return this;
        }

        public BannerDialogBuilder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /** Makes a banner card showing this picture instead of the update card. */
        public BannerDialogBuilder setBannerImage(String imageUrl) {
            this.bannerImage = imageUrl;
            return this;
        }

        public BannerDialogBuilder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Dialog create() {
            final Dialog dialog = new Dialog(context, R.style.MyDialog);
            // Inflated with no parent, so the width is set afterwards through CommonDialog rather
            // than taken from the layout root.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_banner, null);
            dialog.setContentView(view);
            View updateLayout = view.findViewById(R.id.ll_update_content);
            ImageView bannerView = (ImageView) view.findViewById(R.id.iv_banner);
            // The close icon is wired in both modes, and only a forced update hides it, so the
            // banner card can always be closed.
            View closeView = view.findViewById(R.id.iv_close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Null and empty image strings both count as no banner, so the update card is the
            // fallback.
            if (!TextUtils.isEmpty(bannerImage)) {
                updateLayout.setVisibility(View.GONE);
                bannerView.setVisibility(View.VISIBLE);
                GlideImageDisplayer.display(context, bannerView, bannerImage);
                bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the link handler runs.
                        dialog.dismiss();
                        if (clickListener != null) {
                            clickListener.openBannerUrl();
                        }
                    }
                });
            } else {
                bannerView.setVisibility(View.GONE);
                updateLayout.setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_update_intro)).setText(intro == null ? "" : intro);
                view.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In a forced update the button leaves the dialog open but still calls the
                        // listener, so the card stays up after a tap.
                        if (updateType != UpdateType.UPDATE_FORCE) {
                            dialog.dismiss();
                        }
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
                View laterView = view.findViewById(R.id.btn_later);
                laterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                boolean force = updateType == UpdateType.UPDATE_FORCE;
                laterView.setVisibility(force ? View.GONE : View.VISIBLE);
                closeView.setVisibility(force ? View.GONE : View.VISIBLE);
                // Both cancel flags follow force, so a forced card ignores both the back key and
                // touches outside it.
                dialog.setCancelable(!force);
                dialog.setCanceledOnTouchOutside(!force);
            }
            // Sizing applies to both modes and happens after setContentView, with 0.8F passed as
            // the factor.
            CommonDialog.setDialogWidth(dialog, 0.8F);
            return dialog;
        }
    }
}
