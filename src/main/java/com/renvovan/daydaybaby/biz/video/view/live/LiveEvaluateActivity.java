/*
 * Post-call rating screen. After ButterKnife binds its views, it fills them from the intent extras
 * (duration, name, avatar, amount). It keeps the record id, the counterpart id and the call
 * seconds in fields. The submit and rating listeners receive the activity itself, so they can read
 * those fields. The views are unbound again in onDestroy.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.image.option.ImageOptions;

/**
 * 评价
 */
public class LiveEvaluateActivity extends Activity {
  private Unbinder unbinder;
  @BindView(R.id.tv_time) TextView time;//通话时长
  @BindView(R.id.tv_nickname) TextView name; //昵称
  @BindView(R.id.iv_head_icon) ImageView headIcon;//头像
  @BindView(R.id.tv_money) TextView money;//金额
  @BindView(R.id.rb_star) RatingBar ratingBar;//评分
  @BindView(R.id.et_evaluate) EditText edit;//edit
  @BindView(R.id.btn_submit) Button submit;//提交

  /**
   * Call record id from the extras; it is 0 when absent.
   */
  long huhuRecordId;
  long infantcareUserId;//对方id
  int callSeconds;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_evaluate);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // Binding must follow setContentView so the annotated views exist, and must precede
    // populateViews, which writes to them.
    unbinder = ButterKnife.bind(this);

    populateViews();
  }

  private void populateViews(){
    int timeTotal = getIntent().getExtras().getInt("time", 0);
    callSeconds = timeTotal;
    // Integer division splits the seconds into minutes and remainder, e.g. 125 gives "2分5秒"; a
    // missing extra shows "0分0秒".
    String timeFormat = timeTotal / 60 +"分"+ timeTotal % 60+"秒";
    time.setText(timeFormat);
    name.setText(getIntent().getExtras().getString("name"));
    GlideImageDisplayer.display(this, headIcon, getIntent().getExtras().getString("icon"), new ImageOptions(this), R.drawable.default_image_circle);
    // Appends the currency unit to the raw double, e.g. 6.0 shows as "6.0元".
    money.setText(getIntent().getExtras().getDouble("money", 0)+"元");
    huhuRecordId = getIntent().getExtras().getLong("huhuRecordId", 0);
    infantcareUserId = getIntent().getExtras().getLong("infantcareUserId", 0L);
    // 评分提交
    submit.setOnClickListener(new EvaluateSubmitListener(this));

    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

  }



  @Override
  protected void onDestroy() {
    super.onDestroy();

    // unbinder is null only if onCreate never reached the bind call.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
