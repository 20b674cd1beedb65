/*
 * Provides a themed Dialog and a builder that inflates a confirm layout and fills in title and
 * message. The builder shows each button only when it is configured and sizes the dialog to 80% of
 * the screen width. setDialogWidth is static and can size any Dialog.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvovan.daydaybaby.common.R;

/**
 * The app's plain dialog. ConfirmDialogBuilder makes a title/message dialog with up to two
 * buttons.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Makes the dialog widthFactor times as wide as the screen (e.g. 0.8F).
     */
    public static void setDialogWidth(Dialog dialog, float widthFactor) {
        // With no window there is nothing to size.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Truncated to int: a screen 1080 px wide at 0.8 gives 864.
        params.width = (int) (metrics.widthPixels * widthFactor);
        window.setAttributes(params);
    }

    /**
     * Builds a confirm dialog. A button shows only when it was given a text and a listener; the
     * negative button always closes the dialog, the positive one only while autoDismiss is true.
     */
    public static class ConfirmDialogBuilder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * Package-private so the click listener classes created in create can read them.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        boolean autoDismiss = true;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setMessage(int messageRes) {
            // The text is looked up at once through the builder's context.
            this.message = context.getString(messageRes);
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            // The resource overloads look up the text and pass it to the String version, and the
            // same rules apply.
            return setPositiveButton(context.getString(textRes), listener);
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textRes), listener);
        }

        /**
         * Every call builds a new dialog from the builder's current values.
         */
        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context, R.style.MyDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_confirm, null);
            dialog.setContentView(view);

            TextView titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
            // A null or empty title hides the view, and so does a null or empty message below.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleView.setText(title);
            TextView messageView = (TextView) view.findViewById(R.id.tv_dialog_message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            messageView.setText(message);

            TextView positiveView = (TextView) view.findViewById(R.id.btn_dialog_positive);
            // A text without a listener, or a listener without a text, leaves the button hidden.
            boolean hasPositive = positiveText != null && positiveListener != null;
            positiveView.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
            if (hasPositive) {
                positiveView.setText(positiveText);
                // Each click listener gets the builder and the dialog it was built for.
                positiveView.setOnClickListener(new PositiveClickListener(this, dialog));
            }
            TextView negativeView = (TextView) view.findViewById(R.id.btn_dialog_negative);
            boolean hasNegative = negativeText != null && negativeListener != null;
            negativeView.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
            if (hasNegative) {
                negativeView.setText(negativeText);
                negativeView.setOnClickListener(new NegativeClickListener(this, dialog));
            }
            // The divider between the buttons appears only when both buttons are shown.
            view.findViewById(R.id.view_dialog_button_line).setVisibility(hasPositive && hasNegative ? View.VISIBLE : View.GONE);

            // Applied after setContentView, to this dialog's window.
            setDialogWidth(dialog, 0.8F);
            return dialog;
        }
    }
}
