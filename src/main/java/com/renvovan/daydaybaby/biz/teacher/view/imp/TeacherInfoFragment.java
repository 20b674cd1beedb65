/*
 * Displays one teacher's profile with a huhu button. initView reads the TeacherInfo and
 * infantcareId arguments and sets up the presenter and the specialty grid. initData then either
 * gives a supplied TeacherInfo to InitViewTask on the UI thread or asks the presenter to load it
 * by id. A loaded TeacherInfo arrives in onDataReceived, which fills the fields, greys out huhu
 * when the teacher is not accepting and puts the specialties into the grid. Comparing infantcareId
 * with the signed-in user's id decides whether a teacher sees huhu and whether tapping the avatar
 * opens profile editing.
 */
package com.renvovan.daydaybaby.biz.teacher.view.imp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.router.Router;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.teacher.domain.TeacherInfo;
import com.renvovan.daydaybaby.biz.teacher.presenter.TeacherPresenter;
import com.renvovan.daydaybaby.biz.teacher.view.MyGridView;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.view.UserCenterView;
import com.renvovan.daydaybaby.common.session.UserSession;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.image.option.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class TeacherInfoFragment extends BaseFragment implements UserCenterView {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.onlineState)
    TextView onlineState;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.serviceNum)
    TextView serviceNum;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.specGridview)
    MyGridView specGridview;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.huhu)
    LinearLayout huhu;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Backs specGridview and is filled only from onDataReceived, with the non-empty specialty
     * names.
     */
    SpecAdapter specAdapter;

    /**
     * Comes from the arguments when supplied and is replaced by any TeacherInfo that
     * onDataReceived receives. onHuhu sends whatever value it holds at that moment.
     */
    TeacherInfo teacherInfo;
    /**
     * Id of the teacher shown; Bundle.getLong returns 0 when the argument is absent.
     */
    long infantcareId;
    private TeacherPresenter presenter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_info;
    }

    @Override
    protected void initView(View view) {
        // Runs first, because the visibility check below and initData both depend on infantcareId
        // and teacherInfo.
        loadArguments();
        presenter = new TeacherPresenter(getActivity(), this);
        ((BaseActivity) getActivity()).setViewTitle("育儿师详情");
        specAdapter = new SpecAdapter(this);
        specGridview.setAdapter(specAdapter);

        // Only teacher accounts get a visibility decision here; for other users huhu keeps the
        // visibility set in the layout.
        if (UserSession.getInstance().getIsTeacher())
        {
            // Example: a teacher with user id 42 who opens profile 42 gets huhu hidden, while
            // opening profile 57 shows it.
            if (infantcareId != UserCenterManager.getInstance().getUserInfo().getUserId())
            {
                huhu.setVisibility(View.VISIBLE);
            }else
            {
                huhu.setVisibility(View.GONE);
            }
        }

    }

    @OnClick(R.id.head)
    public void head()
    {
        // Only a teacher viewing their own profile opens the editor; any other tap on the avatar
        // does nothing.
        if (UserSession.getInstance().getIsTeacher() && infantcareId == UserCenterManager.getInstance().getUserInfo().getUserId()) {
            Bundle bundle = new Bundle();
            UserInfoTransferData d = new UserInfoTransferData();
            // setUid takes a String, so the numeric id is converted by concatenation; for example,
            // 42 becomes "42".
            d.setUid("" + UserCenterManager.getInstance().getUserInfo().getUserId());
            d.setUserSex(UserCenterManager.getInstance().getUserInfo().getUserSex());
            d.setUserIcon(UserCenterManager.getInstance().getUserInfo().getUserIcon());
            d.setUserName(UserCenterManager.getInstance().getUserInfo().getUserName());
            bundle.putParcelable("transferData", d);
            // The current user's id, sex, icon and name travel under the "transferData" key, and 5
            // is the request code passed to Router.open.
            Router.open(getActivity(), "daydaybb://edit_userinfo", bundle, 5);
        }
    }

    @OnClick(R.id.huhu)
    public void onHuhu(View view)
    {
        // Uses a separate presenter with its own callback, so this result does not go through
        // onDataReceived.
        new TeacherPresenter(getActivity(), new AcceptingStatusCallback(this)).getAcceptingStatus(teacherInfo);
    }
    /**
     * getSerializable returns null when "teacher_info" is missing, which makes initData fetch the
     * teacher by id instead.
     */
    private void loadArguments() {
        Bundle b = getArguments();
        teacherInfo = (TeacherInfo)b.getSerializable("teacher_info");
        infantcareId = b.getLong("infantcareId");
    }


    @Override
    protected void initData() {
        if (teacherInfo != null)
        {
            // Supplied argument data skips the request, and InitViewTask receives this fragment to
            // run on the UI thread.
            getActivity().runOnUiThread(new InitViewTask(this));
        }else {
            // The reply comes back to onDataReceived through the presenter created in initView.
            presenter.getTeacherInfo(infantcareId);
        }
    }

    /**
     * Only TeacherInfo replies are handled; any other type is ignored.
     */
    @Override
    public void onDataReceived(Object data)
    {
        if (data instanceof TeacherInfo)
        {
            teacherInfo = (TeacherInfo)data;
            GlideImageDisplayer.display(getActivity(),head,teacherInfo.getIcon(),new ImageOptions(context), 2130837798);
            name.setText(teacherInfo.getName());
            des.setText(teacherInfo.getTitle());
            info.setText(teacherInfo.getIntro());
            serviceNum.setText(teacherInfo.getTotalAccept() + "次");
            // Scores under 4.0 are hidden: 3.9 shows the no-rating text, while 4.5 shows "4.5分".
            if (teacherInfo.getScore() < 4.0)
            {
                score.setText("暂无评分");
            }else {
                score.setText(teacherInfo.getScore() + "分");
            }
            GlideImageDisplayer.display(context, cover, teacherInfo.getCover());
            // R.string.rmb_symbol is a format string that is filled with the price.
            price.setText(String.format(context.getString(R.string.rmb_symbol),teacherInfo.getPrice()));
            // Only 0 greys out huhu and makes it unclickable; any other value leaves its look and
            // clickability as they were.
            if (teacherInfo.getIsAccepting() == 0)
            {
                huhu.setBackgroundColor(getResources().getColor(R.color.c_a));
                price.setTextColor(getResources().getColor(R.color.c18));
                huhu.setClickable(false);
            }
            List<String > speList = new ArrayList<>();
            // getSpecial must be non-null. For example, "a,,b," splits into "a", "", "b" because
            // the trailing empty part is dropped; the empty entry is then skipped, so the grid
            // gets "a" and "b".
            String[] sp = teacherInfo.getSpecial().split(",");
            for (int i = 0; i < sp.length; i++) {
                if (!TextUtils.isEmpty(sp[i]))
                {
                    speList.add(sp[i]);
                }
            }
            specAdapter.setData(speList);
        }
    }
}
