package com.renvovan.daydaybaby.common.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvovan.daydaybaby.common.R;

/**
 * Full-screen comment input. The send button is enabled only while the text is non-empty.
 */
public class CommentPopup {
   Context context;
    private View view;
    private PopupWindow popupWindow;
    private TextView cancelView;
    private Button sendButton;
    private EditText contentEdit;
    private SendListener sendListener;

    /**
     * Optional. Without it, sending only closes the popup.
     */
    public void setOnSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public CommentPopup(Context c) {
        this.context = c;
        this.initView();
    }

    private void initView() {
        this.view = View.inflate(context, R.layout.view_post_comment, null);
        if (this.popupWindow == null)
            this.popupWindow = new PopupWindow(this.view, -1, -1, true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setAnimationStyle(R.style.popup_animation);
        this.popupWindow.setSoftInputMode(16);
        this.cancelView = ((TextView) this.view.findViewById(R.id.tv_cancel));
        this.sendButton = ((Button) this.view.findViewById(R.id.btn_send));
        this.contentEdit = ((EditText) this.view.findViewById(R.id.et_content));
        this.view.findViewById(R.id.linearLayoutCancel).setOnClickListener(new CancelClickListener(this));
        this.cancelView.setOnClickListener(new TextCancelClickListener(this));
        this.sendButton.setOnClickListener(new SendClickListener(this));
        this.contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        updateSendButton();
    }

    final void updateSendButton() {
        // Checks the untrimmed text, so whitespace alone enables the button.
        if (TextUtils.isEmpty(this.contentEdit.getText().toString())) {
            this.sendButton.setEnabled(false);
            this.sendButton.setAlpha(0.5F);
        }
        else {
            this.sendButton.setEnabled(true);
            this.sendButton.setAlpha(1.0F);
        }
    }

    /**
     * Whitespace-only text is dropped after trimming. The popup closes whether or not anything was
     * sent.
     */
    final void sendComment() {
        if (this.sendListener != null) {
            String str = this.contentEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(str)) {
                this.sendListener.onSend(str);
            }
        }
        dismissPopup();
    }

    public void show(View view) {
        if (!this.popupWindow.isShowing()) {

            this.contentEdit.requestFocus();
            // measure(0, 0) uses UNSPECIFIED specs, so the content has a size before it is shown.
            this.popupWindow.getContentView().measure(0, 0);
            this.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            this.popupWindow.update();
            // The keyboard is toggled 100 ms later, on this thread's looper.
            showKeyboardDelayed(new Handler(), 100);
        }
    }

    final void dismissPopup() {
        InputMethodManager im = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state instead of hiding it, so this expects the
        // keyboard to be up.
        im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        this.popupWindow.setSoftInputMode(19);
        this.popupWindow.setInputMethodMode(1);
        if (this.popupWindow != null)
            this.popupWindow.dismiss();
    }

    private void showKeyboardDelayed(Handler handler, int i) {
        handler.postDelayed(new KeyboardToggleTask(this), i);
    }

    public interface SendListener {
        void onSend(String content);
    }


}
