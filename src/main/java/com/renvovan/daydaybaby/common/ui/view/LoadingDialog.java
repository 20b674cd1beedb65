/*
 * Progress dialog built only through its Builder. create() applies the cancel settings, then shows
 * the dialog with the progress layout only if the ActivityStack's current activity has the same
 * class as the builder's context and is not finishing. Otherwise the dialog is dismissed without
 * being shown, but it is still returned. A cancel by the user goes through DialogCancelListener,
 * which sets the canceled flag that isCanceled reports.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.R;
import com.renvovan.daydaybaby.common.update.ActivityStack;

public class LoadingDialog extends AlertDialog {

    /**
     * Every Builder overwrites this with the application context of its own context.
     */
    public static Context appContext = null;
    /**
     * Set to true only by DialogCancelListener; a plain dismiss leaves it false.
     */
    private boolean canceled;

    final void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }


    /**
     * Accepts null and dialogs that are not showing, so callers need no checks of their own.
     */
    public static void dismissSafely(LoadingDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static class Builder {
        private String message;
        private Context context;
        /**
         * Default content background unless setContentBackground is called; it is applied to
         * linearLayoutContent after the dialog is shown.
         */
        private int backgroundResId = R.color.transparent;

        CancelListener cancelListener;
        /**
         * By default the back press cancels the dialog, and touches outside it do not.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = false;

        public Builder(Context context) {
            this.context = context;
            LoadingDialog.appContext = context.getApplicationContext();
        }

        public Builder setContentBackground(int backgroundResId) {
            this.backgroundResId = backgroundResId;
            return this;
        }


        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setCanCancel(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        public Builder setOnCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(this.context, R.style.MyLoadingDialog);
            dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
            dialog.setCancelable(this.cancelable);
            // The listener is installed only when the dialog is cancelable, so a non-cancelable
            // dialog never reports isCanceled as true.
            if (cancelable) {
                dialog.setOnCancelListener(new DialogCancelListener(this, dialog));
            }

            // Compares classes, not instances, so a builder made from an older instance of the
            // same activity class still passes this check.
            if (ActivityStack.getInstance().getCurrentActivity() == null || !ActivityStack.getInstance().getCurrentActivity().getClass().equals(context.getClass())) {
                dialog.dismiss();
            } else {
                // Reached only when the classes match, so the cast assumes the builder was given
                // an Activity context.
                if (((Activity) context).isFinishing()) {
                    dialog.dismiss();
                } else {
                    dialog.show();
                    // AlertDialog installs its own layout when it is first shown, so the custom
                    // layout is set after show() to replace it.
                    dialog.setContentView(R.layout.dialog_with_progress);
                    Display display = ((WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

                    // Stretches the dialog window to the full display width.
                    params.width = display.getWidth();
                    dialog.getWindow().setAttributes(params);

                    // An empty or null message leaves the text view as the layout defines it.
                    if (!TextUtils.isEmpty(this.message)) {
                        dialog.findViewById(R.id.text_dialog_progress_msg).setVisibility(View.VISIBLE);
                        ((TextView) dialog.findViewById(R.id.text_dialog_progress_msg)).setText(this.message);
                    }
                    dialog.findViewById(R.id.linearLayoutContent).setBackgroundResource(backgroundResId);
                }

            }
            // Callers get the dialog either way and can check isShowing to learn whether it
            // appeared.
            return dialog;

        }

    }

    /**
     * 取消回调
     */
    public interface CancelListener {
        /**
         * 取消监听
         */
        void onCancel();
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public boolean isCanceled() {
        return canceled;
    }


}
