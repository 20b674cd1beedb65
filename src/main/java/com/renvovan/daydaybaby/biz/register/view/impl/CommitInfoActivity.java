/*
 * Form for a profile or a child's details, whose behaviour is chosen by the integer extra
 * fromWhere: 9 calls addChild, 21 calls updateChild, 5 and 6 call updateUserInfo, and 3 calls
 * fillUserInfo with back navigation blocked. Starting data comes from a UserInfoTransferData extra
 * or, failing that, from the stored user id and the cached UserCenterInfo JSON. Gender taps,
 * avatar uploads and the relation and birth-date pickers write into transferData, childInfo and
 * relation. The done button then sends the fields for the current mode to one RegisterPresenter
 * method. Picker, watcher and upload callbacks are separate classes that are handed this activity.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.register.presenter.RegisterPresenter;
import com.renvovan.daydaybaby.biz.register.view.ChooseStateView;
import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.domain.ChooseTransferData;
import com.renvovan.daydaybaby.common.utils.DateUtils;
import com.renvovan.daydaybaby.common.utils.FileUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.http.upload.UploadHelper;
import com.renvovan.daydaybaby.common.ui.DatePickerDialog;
import com.renvovan.daydaybaby.common.ui.DatePickerPopup;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.image.choose.ImageChooseActivity;
import com.renvovan.image.transform.CircleCropTransformation;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommitInfoActivity extends BaseActivity implements ChooseStateView {

    @BindView(R.id.imageViewIcon)
    ImageView imageViewIcon;
    @BindView(R.id.editTextUserName)
    EditText editTextUserName;
    @BindView(R.id.buttonDone)
    Button buttonDone;
    @BindView(R.id.textViewMale)
    TextView textViewMale;
    @BindView(R.id.textViewFemale)
    TextView textViewFemale;
    @BindView(R.id.child_info)
    LinearLayout linearLayoutChildInfo;
    @BindView(R.id.releation)
    LinearLayout linearLayoutreleation;
    @BindView(R.id.releation_name)
    TextView textViewReleationName;
    @BindView(R.id.brith_date)
    TextView textViewBrithDate;
    @BindView(R.id.child_brith)
    LinearLayout linearLayoutChildBrith;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;

    /**
     * Created once in initData and reused by every done tap.
     */
    private RegisterPresenter registerPresenter;

    /**
     * Both pickers are created on first tap and reused afterwards.
     */
    private DatePickerDialog birthDatePicker;
    /**
     * A DatePickerPopup, here fed the relation labels rather than dates.
     */
    private DatePickerPopup relationPicker;


    /**
     * Holds the user's fields, or in mode 21 the child's: its uid, name, sex, icon and birth then
     * describe the child being edited.
     */
    UserInfoTransferData transferData;
    /**
     * Null until a relation is picked or mode 21 preloads it; done refuses child submissions while
     * it is empty.
     */
    String relation;
    /**
     * Read once from the intent with default 0, a value that matches no branch in initData or
     * done.
     */
    private int fromWhere;
    /**
     * Child fields sent by addChild and updateChild; mode 21 fills it from transferData, and the
     * gender taps set its sex in every mode.
     */
    ChildInfo childInfo = new ChildInfo();


    /**
     * Taken when the activity is built and used to seed the birth-date picker; its month is
     * zero-based, as Calendar returns it.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_info);
        setToolbarVisible(false);
        ButterKnife.bind(this);

        // Must be read before initData, which branches on it.
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        getToolbar().setNavigationIcon(R.drawable.button_back_red);

        initData();
    }

    private void initData() {
        transferData = getIntent().getParcelableExtra("transferData");
        if(transferData == null) {
            transferData = new UserInfoTransferData();
            // Fallback source is the cached user-center JSON; when parsing yields no object, only
            // uid is set.
            UserCenterInfo userCenterInfo = JSON.parseObject(AppPreferences.getInstance().getUserCenterInfo(), UserCenterInfo.class);
            transferData.setUid(String.valueOf(AppPreferences.getInstance().getUserId()));
            if(userCenterInfo != null) {
                transferData.setUserName(userCenterInfo.getUserInfo().getUserName());
                transferData.setUserIcon(userCenterInfo.getUserInfo().getUserIcon());
                transferData.setUserSex(userCenterInfo.getUserInfo().getUserSex());
            }
        }

        registerPresenter = new RegisterPresenter(this, this);
        updateDoneButton();
        updateGenderIcons();
        // The watcher is attached before setText, so the initial name passes through it just like
        // typed input.
        editTextUserName.addTextChangedListener(new UserNameTextWatcher(this));
        editTextUserName.setText(transferData.getUserName());

        // A stored icon URL is loaded circle-cropped with the male default drawable passed
        // alongside. Without a URL, the female default is used when either userSex or childSex is
        // 1; e.g. userSex 0 with childSex 1 still shows female.
        if(!TextUtils.isEmpty(transferData.getUserIcon())) {
            GlideImageDisplayer.loadImage(this, imageViewIcon, transferData.getUserIcon(), new CircleCropTransformation(this), R.drawable.default_icon_male_with_shadow);
        } else {
            if(1 == transferData.getUserSex() || 1 == transferData.getChildSex()) {
                GlideImageDisplayer.loadResource(this, imageViewIcon, R.drawable.default_icon_female_shadow);
            } else {
                GlideImageDisplayer.loadResource(this, imageViewIcon, R.drawable.default_icon_male_with_shadow);
            }
        }

        if(9 == fromWhere){
            linearLayoutChildInfo.setVisibility(View.VISIBLE);
            textViewTitle.setText(getResources().getString(R.string.add_child));
            fl_back.setVisibility(View.VISIBLE);
            // Add-child mode clears the name that was just set, so the child's name starts blank.
            editTextUserName.setText("");
        } else if(21 == fromWhere){
            //从修改宝贝信息进来
            childInfo.setChildBirth(Long.parseLong(transferData.getChildBirth()));
            // In edit mode, transferData describes the child: childBirth, parsed just above as
            // milliseconds, and uid must be numeric strings, or Long.parseLong throws.
            childInfo.setChildName(transferData.getUserName());
            childInfo.setChildSex(transferData.getUserSex());
            childInfo.setChildId(Long.parseLong(transferData.getUid()));
            childInfo.setChildIcon(transferData.getUserIcon());
            linearLayoutChildInfo.setVisibility(View.VISIBLE);
            textViewTitle.setText(getResources().getString(R.string.update_child));
            fl_back.setVisibility(View.VISIBLE);
            String brithDate = DateUtils.getDateToString_YYYY_MM_DD_EN(new Date(childInfo.getChildBirth()));
            textViewBrithDate.setText(brithDate);
            // The relation is both shown and kept in the field, so done accepts it without
            // reopening the picker.
            textViewReleationName.setText(transferData.getRelation());
            relation = transferData.getRelation();
        } else if(5 == fromWhere || 6 == fromWhere) {
            fl_back.setVisibility(View.VISIBLE);
            textViewTitle.setText(getResources().getString(R.string.activity_perfect_info_title));
        } else if(3 == fromWhere){

            // Mode 3 hides the back frame with INVISIBLE, which keeps its space, and onBackPressed
            // ignores the key in this mode too.
            fl_back.setVisibility(View.INVISIBLE);
            textViewTitle.setText(getResources().getString(R.string.activity_perfect_info_title));
        }
    }

    /**
     * Any userSex other than 1 marks male as selected.
     */
    private void updateGenderIcons() {
        if (transferData != null) {
            if (transferData.getUserSex() == 1) {
                textViewFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_select, 0, 0, 0);
                textViewMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_unselect, 0, 0, 0);
            } else {
                textViewFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_unselect, 0, 0, 0);
                textViewMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_select, 0, 0, 0);
            }
        }
    }

    @OnClick(R.id.textViewFemale)
    public void female(View view){
        // Sex is set on both transferData and childInfo because the same selector serves the user
        // and child modes; the default avatar is swapped only while no icon URL is stored. The
        // male handler below mirrors this with 0.
        transferData.setUserSex(1);
        childInfo.setChildSex(1);
        textViewFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_select, 0, 0, 0);
        textViewMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_unselect, 0, 0, 0);
        if(TextUtils.isEmpty(transferData.getUserIcon())) {
            imageViewIcon.setImageResource(R.drawable.default_icon_female_shadow);
        }
    }

    @OnClick(R.id.textViewMale)
    public void male(View view){
        transferData.setUserSex(0);
        childInfo.setChildSex(0);
        textViewFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_unselect, 0, 0, 0);
        textViewMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_select, 0, 0, 0);
        if(TextUtils.isEmpty(transferData.getUserIcon())) {
            imageViewIcon.setImageResource(R.drawable.default_icon_male_with_shadow);
        }
    }

    @OnClick(R.id.imageViewIcon)
    public void chooseImage(View view){
        // Asks the picker for one cropped image saved under the app image directory; request code
        // 111 is what onActivityResult matches.
        Intent intent = new Intent(this, ImageChooseActivity.class);
        ChooseTransferData object = new ChooseTransferData();
        object.setAppSaveImageDir(AppContext.getAppSaveImageDir());
        object.setMaxCount(1);
        object.setCrop(true);
        intent.putExtra("transfer_data", object);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 111);
    }

    @OnClick(R.id.releation)
    public void releation(View view){

        if (relationPicker == null) {
            relationPicker = new DatePickerPopup(this);
        }
        // The six relation labels are rebuilt on every tap and handed to the popup through
        // bindYears, anchored on rootView; the pick comes back through
        // CommitInfoSelectionCallback.
        ArrayList<String> temp = new ArrayList<String>();
        temp.add("爷爷");
        temp.add("奶奶");
        temp.add("爸爸");
        temp.add("妈妈");
        temp.add("姥姥");
        temp.add("姥爷");

        relationPicker.bindYears(findViewById(R.id.rootView), temp);

        relationPicker.setChooseInterface(new CommitInfoSelectionCallback(this));
        relationPicker.show();

    }

    @OnClick(R.id.child_brith)
    public void childBrith(View view){

        if (birthDatePicker == null) {
            birthDatePicker = new DatePickerDialog(this);
        }

        // Seeded from calendar, not from childInfo's birth, so an edit-mode birth date is not
        // preselected unless calendar already holds it.
        birthDatePicker.setupDate(findViewById(R.id.rootView), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) , calendar.get(Calendar.DAY_OF_MONTH));

        birthDatePicker.setSelectDateInterface(new CommitInfoDatePickedCallback(this));
        birthDatePicker.showPicker();
    }



    @OnClick(R.id.buttonDone)
    public void done(View view) {
        // An empty uid in transferData falls back to the stored user id; only the user-info
        // branches use it.
        String uid = transferData.getUid();
        if (TextUtils.isEmpty(uid)) {
            uid = String.valueOf(AppPreferences.getInstance().getUserId());
        }
        if (fromWhere == 9 || fromWhere == 21) {
            // Child modes check birth first, then relation, and show one toast at a time; e.g.
            // with neither set, only the birth message appears. The name is not checked here
            // because done stays disabled while the name field is blank.
            if (childInfo.getChildBirth() < 1){
                ToastUtils.showToast(this, getResources().getString(R.string.update_child_birth), Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(relation)) {
                ToastUtils.showToast(this, getResources().getString(R.string.update_child_releation), Toast.LENGTH_SHORT);
            } else {
                // Mode 9 creates a child; mode 21 updates the one whose id was parsed from
                // transferData's uid.
                if (fromWhere == 9){
                    TCAgent.onEvent(this, "添加宝贝页-完成btn");
                    registerPresenter.addChild(childInfo.getChildName(), childInfo.getChildIcon()
                            , childInfo.getChildSex(), relation, childInfo.getChildBirth());
                }else {
                    registerPresenter.updateChild(childInfo.getChildId(), childInfo.getChildName(), childInfo.getChildIcon()
                            ,  childInfo.getChildSex(), relation, childInfo.getChildBirth());
                }
            }
        } else if(6 == fromWhere || 5 == fromWhere) {
            // Sends the whole profile, including state, child sex and the child birth string
            // exactly as transferData holds it.
            registerPresenter.updateUserInfo(uid, transferData.getUserIcon(), transferData.getUserName(), transferData.getUserSex(), transferData.getUserState(),transferData.getChildSex(), transferData.getChildBirth());
        } else if (3 == fromWhere) {
            TCAgent.onEvent(this, "完成btn-完善个人信息页");
            // Sends only uid, icon, name and sex, unlike the update branch above.
            registerPresenter.fillUserInfo(uid, transferData.getUserIcon(), transferData.getUserName(), transferData.getUserSex());
        }

    }

    @OnClick(R.id.fl_back)
    public void backClick(View v){
        // Leaves through ActivityStack rather than calling finish() directly.
        ActivityStack.getInstance().popActivity();
    }

    /**
     * Package-private, so helpers in this package such as the name watcher can reach it. The
     * button is enabled only when the trimmed name is non-empty; e.g. three spaces keep it
     * disabled at 0.6 alpha.
     */
    final void updateDoneButton(){
        if (editTextUserName.getText().toString().trim().length() > 0) {
            if (Build.VERSION.SDK_INT > 10) {
                buttonDone.setAlpha(1.0f);
            }
            buttonDone.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                buttonDone.setAlpha(0.6f);
            }
            buttonDone.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request 111 is handled; any other result leaves the avatar
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111: //选择1张照片
                    // The picker returns its selection as a serializable List<String> under
                    // selected_image_set; the cast is unchecked.
                    List<String> pickedPhotos = (List<String>) data.getSerializableExtra("selected_image_set");
                    String chosenPicturePath = findValidPhotoPath(pickedPhotos);
                    if (!TextUtils.isEmpty(chosenPicturePath)) {
                        try {
                            // A processing failure is only logged; the same path is still
                            // uploaded.
                            FileUtils.processImageFile(chosenPicturePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        uploadImage(chosenPicturePath);
                    } else {
                        ToastUtils.showMessage(this, getString(R.string.toast_get_picture_failed));
                    }
                    break;
            }
        }
    }

    /**
     * Returns the first non-empty entry; e.g. [empty, /a.jpg, /b.jpg] gives /a.jpg. A null or
     * all-empty list gives an empty string, which the caller treats as failure.
     */
    private String findValidPhotoPath(List<String> photos) {
        String path = "";
        if (photos != null && !photos.isEmpty()) {
            for (String temp : photos) {
                if (!TextUtils.isEmpty(temp)) {
                    path = temp;
                    break;
                }
            }
        }
        return path;
    }


    private void uploadImage(String path) {
        // The upload result is handled by CommitInfoUploadCallback, which receives this activity.
        UploadHelper.uploadImage(path, new CommitInfoUploadCallback(this));
    }

    @Override
    public void onBackPressed() {
        // In mode 3 the back key is swallowed; every other mode exits normally.
        if(3 != fromWhere){
            super.onBackPressed();
        }
    }
}
