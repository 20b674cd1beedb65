/*
 * Shows recommended teachers as a swipeable card stack and closes once a card is swiped away.
 * onCreate binds the views, then setupViews builds a TeacherPresenter that reports to this
 * Activity and asks for recommended teachers. It also runs a gift check for users who are neither
 * tourists nor teachers. Both replies arrive in onDataReceived, which tells them apart by type.
 * Swiping either way, tapping close or tapping the "more" link all end in finish, which plays a
 * slide-down exit.
 */
package com.renvovan.daydaybaby.biz.teacher.view.imp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.teacher.domain.TeacherInfo;
import com.renvovan.daydaybaby.biz.teacher.presenter.TeacherPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.UserCenterView;
import com.renvovan.daydaybaby.common.session.UserSession;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.popup.PopupHelper;
import com.renvovan.daydaybaby.common.ui.view.swipeFling.SwipeFlingAdapterView;

import java.util.ArrayList;
import java.util.List;

public class SwiperCardTeacherActivity extends BaseActivity implements UserCenterView {

    @BindView(R.id.swipeRefreshView)
    SwipeFlingAdapterView swipeRefreshView;
    TeacherCardAdapter adapter;
    List<TeacherInfo> teachers = new ArrayList<>();
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.moreTeacher)
    TextView moreTeacher;

    private TeacherPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swiper_refresh_layout_recommed);
        // Must run after setContentView and before setupViews, because setupViews uses the bound
        // swipeRefreshView and moreTeacher fields.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        setToolbarVisible(false);
        presenter = new TeacherPresenter(this, this);
        // The adapter is created further down and onDataReceived writes into it, so a reply must
        // not be delivered before setupViews returns.
        presenter.getRecommendTeacherInfo();
        // Tourists and teachers never get the gift check, so for them onDataReceived only sees the
        // teacher list.
        if ((!UserSession.getInstance().isTouristLogin()) && (!UserSession.getInstance().getIsTeacher()))
        {
            presenter.isGiftCaushCoupon();
        }
        adapter = new TeacherCardAdapter(this);
        // The adapter shares the presenter created above, whose callback view is this Activity.
        adapter.setTeacherPresenter(presenter);
        try {
            swipeRefreshView.setAdapter(adapter);
            swipeRefreshView.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
                @Override
                public void removeFirstObjectInAdapter() {
                }

                // Both exit directions close the screen, so only the first card can ever be swiped
                // away.
                @Override
                public void onLeftCardExit(Object dataObject) {
                    finish();
                }

                @Override
                public void onRightCardExit(Object dataObject) {
                    finish();
                }

                @Override
                public void onAdapterAboutToEmpty(int itemsInAdapter) {

                }

                @Override
                public void onScroll(float scrollProgressPercent) {

                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        swipeRefreshView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {

            }
        });
        // Html.fromHtml turns the <u> tag into an underline span, so the label is drawn
        // underlined.
        moreTeacher.setText( Html.fromHtml("<u>更多呼呼</u>"));
        moreTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.close)
    public void closeView(View view)
    {
        finish();
    }

    /**
     * Every exit path ends here, so the slide-down animation also plays after swipes and the more
     * link. overridePendingTransition must come right after super.finish to apply to this exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim,R.anim.activity_bottom_out);
    }

    /**
     * A null reply is ignored. An Integer of 1 means a gift was granted and opens a confirmation
     * popup, and other Integers do nothing. Any non-Integer is cast unchecked to
     * List<TeacherInfo>, so nothing else may arrive here.
     */
    @Override
    public void onDataReceived(final Object data)
    {
        if (data != null){

            if (data instanceof Integer){
                if ((int)data == 1) {
                    View toastView = getLayoutInflater().inflate(R.layout.toast_confrim_layout, null);
                    TextView title = (TextView) toastView.findViewById(R.id.title);
                    title.setText("恭喜获得10元");
                    TextView des = (TextView) toastView.findViewById(R.id.des);
                    des.setText("10元已放入您的账户，可抵用呼叫育儿专家费用。请到账户余额查看。");
                    ArrayList<Integer> clickIds = new ArrayList<>();
                    clickIds.add(R.id.confirm);
                    // R.id.confirm is the only clickable id handed to the popup, and
                    // ToastConfirmListener receives that click.
                    PopupHelper.show(this, toastView, clickIds, new ToastConfirmListener(this));
                }
            }else {
                teachers = (List<TeacherInfo>) data;
                adapter.setData(teachers);
            }
        }
    }
}
