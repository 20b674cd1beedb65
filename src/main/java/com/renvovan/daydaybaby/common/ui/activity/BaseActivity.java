package com.renvovan.daydaybaby.common.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.view.LoadingDialog;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.tendcloud.tenddata.TCAgent;

/**
 * Base of the app's screens: a title bar (v7 Toolbar with a centred title, a right-hand text, a
 * red point beside it and a share button) above a frame that takes the layout given to
 * setContentView. The activity is kept on ActivityStack from onCreate to onDestroy, which is
 * also what lets LoadingDialog show over it.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private Toolbar toolbar;
    private TextView titleView;
    private TextView rightTitleView;
    private View rightRedPoint;
    private View shareView;
    private FrameLayout contentView;
    private LoadingDialog waitDialog;
    private boolean isDestroy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroy = false;
        ActivityStack.getInstance().pushActivity(this);
        super.setContentView(R.layout.activity_base);
        toolbar = (Toolbar) findViewById(R.id.base_toolbar);
        titleView = (TextView) findViewById(R.id.base_title);
        rightTitleView = (TextView) findViewById(R.id.base_right_title);
        rightRedPoint = findViewById(R.id.base_right_red_point);
        shareView = findViewById(R.id.base_share);
        contentView = (FrameLayout) findViewById(R.id.base_content);
        // The screen's own title replaces the toolbar's built-in one.
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        setToolbarStyleWhite();
        setStatusBar();
    }

    /**
     * Colours the status bar (API 21 and later). Screens that draw under it override this with
     * an empty body.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    /**
     * The plain title bar: white, dark title, dark back arrow. Screens with a title bar of their
     * own override this with an empty body.
     */
    protected void setToolbarStyleWhite() {
        toolbar.setBackgroundColor(Color.WHITE);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.base_title_text_color));
        rightTitleView.setTextColor(ContextCompat.getColor(this, R.color.base_title_text_color));
        toolbar.setNavigationIcon(R.drawable.button_back_black);
    }

    /**
     * The toolbar's back arrow lands here; it closes the screen.
     */
    protected void goBack() {
        finish();
    }

    /**
     * The layout goes into the frame under the title bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (contentView == null) {
            super.setContentView(layoutResID);
            return;
        }
        contentView.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentView, true);
    }

    @Override
    public void setContentView(View view) {
        if (contentView == null) {
            super.setContentView(view);
            return;
        }
        contentView.removeAllViews();
        contentView.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (contentView == null) {
            super.setContentView(view, params);
            return;
        }
        contentView.removeAllViews();
        contentView.addView(view, params);
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setViewTitle(int resId) {
        titleView.setText(resId);
    }

    public void setViewTitle(String title) {
        titleView.setText(title);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * The text at the right end of the title bar; empty until a screen sets it.
     */
    public TextView getRightTitleView() {
        return rightTitleView;
    }

    /**
     * The red point beside the right-hand text; hidden until a screen shows it.
     */
    public View getRightRedPoint() {
        return rightRedPoint;
    }

    /**
     * The frame under the title bar that holds the screen's content.
     */
    public ViewGroup getParentView() {
        return contentView;
    }

    /**
     * The share button of the title bar; hidden until setShareVisiable(true).
     */
    public View getShare() {
        return shareView;
    }

    public void setShareVisiable(boolean visible) {
        shareView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWaitDialog() {
        showWaitDialog(true);
    }

    /**
     * The wait dialog; cancelable lets the back key close it.
     */
    public void showWaitDialog(boolean cancelable) {
        if (isDestroy || isFinishing()) {
            return;
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            return;
        }
        // The builder shows the dialog only while this activity is the current one on
        // ActivityStack.
        waitDialog = new LoadingDialog.Builder(this)
                .setCanCancel(cancelable)
                .setCanceledOnTouchOutside(false)
                .create();
    }

    @Override
    public void dismissWaitDialog() {
        LoadingDialog.dismissSafely(waitDialog);
        waitDialog = null;
    }

    @Override
    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        isDestroy = true;
        dismissWaitDialog();
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    private static class NavigationClickListener implements View.OnClickListener {
        private final BaseActivity activity;

        NavigationClickListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.goBack();
        }
    }
}
