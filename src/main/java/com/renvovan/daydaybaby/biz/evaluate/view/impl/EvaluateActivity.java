/*
 * Screen where the user rates the app on a RatingBar, writes feedback and submits both. onCreate
 * binds views with ButterKnife and installs a text watcher and a rating listener. Those keep the
 * score field and the commit button's enabled state current. A commit click creates an
 * EvaluatePresenter that sends the request, and on success the screen shows a toast and returns to
 * the main screen through ActivityStack.
 */
package com.renvovan.daydaybaby.biz.evaluate.view.impl;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.evaluate.presenter.EvaluatePresenter;
import com.renvovan.daydaybaby.biz.evaluate.view.EvaluateView;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.update.ActivityStack;

public class EvaluateActivity extends BaseActivity implements EvaluateView {

    /**
     * Starts at 5, so a submission without touching the rating bar sends 5; RatingChangeListener
     * overwrites it with the truncated rating.
     */
    int score = 5;
    private EvaluatePresenter presenter;

    @OnClick(R.id.buttonCommit)
    public void commit(View v) {
        // A new presenter is created on each click, with this activity acting as both context and
        // view.
        presenter = new EvaluatePresenter(this, this);
        presenter.submitEvaluation(score, editTextFeedback.getText().toString());
    }

    @BindView(R.id.editTextFeedback)
    EditText editTextFeedback;

    @BindView(R.id.buttonCommit)
    Button buttonCommit;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        setViewTitle(R.string.evaluate_us);
        initListeners();
    }

    private void initListeners() {
        editTextFeedback.addTextChangedListener(new RatingInputLimitWatcher(this));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    @Override
    public void onCommitSuccess() {
        ToastUtils.showToast(this, getResources().getString(R.string.evaluate_success), Toast.LENGTH_SHORT);
        ActivityStack.getInstance().finishToMain();
    }

    /**
     * Enables the button only when the feedback has non-whitespace text; for example "  " trims to
     * length 0, so the button is disabled and dimmed to 60% alpha.
     */
    final void updateCommitButton() {
        int length = editTextFeedback.getText().toString().trim().length();
        if (length > 0) {
            // setAlpha exists only from API level 11, so older devices only toggle the enabled
            // state.
            if (Build.VERSION.SDK_INT > 10){
                buttonCommit.setAlpha(1.0f);
            }
            buttonCommit.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10){
                buttonCommit.setAlpha(0.6f);
            }
            buttonCommit.setEnabled(false);
        }
    }
}
