/*
 * Shows one child's timeline of messages in a pull-to-refresh expandable list, grouped by month,
 * with a header for picking which child to show. The children come from the launching intent and
 * go to updateChildList, and then to updateChildHeader. That method asks the presenter for
 * messages, using lastSendTime as a paging cursor. The presenter answers through showMessages,
 * which either replaces or merges the held data before bindData rebuilds the adapter. A
 * lastSendTime of zero marks the first page, so each path that must show fresh data (saving health
 * info, deleting, switching child, EventBus events) first resets it to zero.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.domain.Message;
import com.renvovan.daydaybaby.biz.activity.domain.MessageType;
import com.renvovan.daydaybaby.biz.activity.domain.SendMessageEvent;
import com.renvovan.daydaybaby.biz.babydrip.presenter.BabyDripPresenter;
import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage;
import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripTransferData;
import com.renvovan.daydaybaby.biz.babydrip.domain.MonthHeath;
import com.renvovan.daydaybaby.biz.babydrip.view.BabyDripView;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.common.utils.ColorUtil;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.utils.AnimationUtil;
import com.renvovan.daydaybaby.common.utils.DateUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.ChildSelectorPopup;
import com.renvovan.daydaybaby.common.ui.view.CommonDialog;
import com.renvovan.image.transform.CircleCropTransformation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBabyDripActivity extends BaseActivity implements BabyDripView {

    /**
     * Deep link that showEmpty opens, with the current child's id passed as a long under
     * "child_id".
     */
    private final static String SEND_BABYDRIP_ENTRY = "daydaybb://message_send";

    Context context;
    PullToRefreshExpandableListView listView;
    View headerView;
    Button backButton;
    TextView sendButton;
    LinearLayout titleBar;
    LinearLayout titleBarSelectChild;

    private TextView titleBarChildName;
    ImageView titleBarArrow;

    ImageView avatarView;
    ImageView arrowView;
    private TextView childNameView;
    private TextView descriptionView;
    TextView babyBookView;
    LinearLayout selectChildLayout;
    TextView bottomSpaceView;

    // 当前选择的孩子
    ChildInfo currentChild;

    BabyDripPresenter presenter;
    /**
     * Stays null until the intent's transfer data or a non-empty list reaches updateChildList;
     * showChildSelector reads it for the popup's names.
     */
    List<ChildInfo> childList;
    private BabyDripListAdapter adapter;
    private BabyDripTransferData transferData;
    private List<MonthHeath> monthHeaths = new ArrayList<>();
    /**
     * A LinkedHashMap, so month groups keep the order in which their keys were first inserted
     * across merged pages.
     */
    private Map<String, List<BabyDripMessage.MessageInfo.Message>> messageMap = new LinkedHashMap<>();
    /**
     * Holds every loaded message whose isNeedSendBtn is false; bindData compares the send time of
     * its last entry with lastSendTime to decide whether more pages exist.
     */
    List<BabyDripMessage.MessageInfo.Message> pendingMessages = new ArrayList<>();
    /**
     * Paging cursor passed to presenter.loadMessages; zero makes showMessages replace its data
     * instead of merging, and bindData skip scrolling to the end.
     */
    long lastSendTime = 0;
    int reserved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_baby_drip);

        context = this;
        // The presenter must exist before loadIntentData, because updateChildHeader calls
        // loadMessages on it.
        presenter = new BabyDripPresenter(this, context);
        // initViews runs before loadIntentData, because updateChildList writes to the arrow and
        // header views found here.
        initViews();
        loadIntentData();

        // EventBus hands any matching sticky events to a subscriber when it registers. Registering
        // last means currentChild and the presenter are already set when those events arrive.
        EventBus.getDefault().register(this);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        transferData = (BabyDripTransferData) intent
            .getParcelableExtra("transferData");
        // The list passed in (all children) feeds the selector; without one, only the current
        // child is known and the arrows stay hidden. Without transferData, childList stays null
        // and updateChildList leaves the header untouched.
        if (transferData != null) {
            currentChild = transferData.getCurChild();
            if (CollectionUtils.isNotEmpty(transferData.getChildInfoList())) {
                childList = transferData.getChildInfoList();
            } else {
                childList = new ArrayList<>();
                childList.add(currentChild);
            }
        }
        updateChildList(childList);
    }

    private void initViews() {
        setToolbarVisible(false);
        listView = (PullToRefreshExpandableListView) findViewById(
            R.id.lv_data);
        backButton = (Button) findViewById(R.id.btn_back);
        sendButton = (TextView) findViewById(R.id.btn_send);
        titleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
        titleBarSelectChild = (LinearLayout) findViewById(
            R.id.ll_title_bar_select_child);
        titleBarChildName = (TextView) findViewById(R.id.tv_title_bar_child_name);
        titleBarArrow = (ImageView) findViewById(R.id.iv_title_bar_arrow);
        // context was assigned in onCreate before this call, so the header inflates against the
        // activity. It has no parent until initListView adds it as a list header.
        headerView = View.inflate(context, R.layout.activity_my_baby_drip_header,
            null);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_avatar);
        arrowView = (ImageView) headerView.findViewById(R.id.iv_arrow);
        childNameView = (TextView) headerView.findViewById(R.id.tv_child_name);
        descriptionView = (TextView) headerView.findViewById(R.id.tv_description);
        babyBookView = (TextView) headerView.findViewById(R.id.tv_baby_book);
        selectChildLayout = (LinearLayout) headerView.findViewById(R.id.ll_select_child);
        bottomSpaceView = (TextView) headerView.findViewById(R.id.tv_bottom_space);
        // Listeners are attached only after every header subview above has been looked up.
        setListener();

        initListView();
    }

    @Override protected void setStatusBar() {
        ColorUtil.setColor(this, getResources().getColor(R.color.black));
    }

    private void setListener() {
        headerView.findViewById(R.id.ll_select_child).setOnClickListener(
            new BabyDripClickListener(this));
        // The title-bar row and the header's select-child row get separate listener objects, each
        // given this activity.
        titleBarSelectChild.setOnClickListener(new BabyDripTapListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        babyBookView.setOnClickListener(new BabyBookActionClickListener(this));
        avatarView.setOnClickListener(new EditUserInfoClickListener(this));
    }

    /**
     * Does nothing when no child is selected. Otherwise it copies the child's fields into a
     * parcel, turning the numeric id and birth into strings with String.valueOf.
     */
    final void openEditUserInfo() {
        if (currentChild != null) {
            Bundle bundle = new Bundle();
            // This local shadows the transferData field, which stays unchanged.
            UserInfoTransferData transferData= new UserInfoTransferData();
            transferData.setUserSex(currentChild.getChildSex());
            transferData.setUserIcon(currentChild.getChildIcon());
            transferData.setUserName(currentChild.getChildName());
            transferData.setUid(String.valueOf(currentChild.getChildId()));
            transferData.setChildBirth(String.valueOf(currentChild.getChildBirth()));
            transferData.setRelation(currentChild.getRelation());
            bundle.putParcelable("transferData", transferData);
            DeepLinkRouter.openLink(this, "daydaybb://edit_userinfo", bundle, 21);
        }
    }

    final void openBabyBook() {
        if (currentChild != null) {
            // Opens a URL from HttpUrls with no extras. The current child is only checked for
            // presence and is not passed on.
            DeepLinkRouter.openLink(this, HttpUrls.getBabyBookUrl(), null, 11);
        }
    }

    private void initListView() {
        // 可扩展listview的listView属性
        ExpandableListView expandableListView = listView.getRefreshableView();
        // The header is added before setAdapter on the inner ExpandableListView.
        expandableListView.addHeaderView(headerView);
        expandableListView.setGroupIndicator(null);
        adapter = new BabyDripListAdapter(context, this);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(new GroupClickDisabledListener(this));

        // 展开可展开列表所有的组
        expandAllGroups(expandableListView);
        listView.setOnRefreshListener(new PullToRefreshListener(this));
    }

    private void expandAllGroups(ExpandableListView expandableListView) {
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            expandableListView.expandGroup(i);
        }
        // Besides expanding, this attaches the scroll listener and a global-layout listener on the
        // header; the latter is invoked on the header's layout passes.
        expandableListView.setOnScrollListener(new ToolbarScrollListener(this));
        this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(
            new HeaderHeightListener(this));
    }

    // 加载孩子选择控件
    public void updateChildList(List<ChildInfo> dataList) {
        // A null or empty list is ignored and the previous childList kept. With three children
        // both arrows become VISIBLE; with one they are GONE.
        if (CollectionUtils.isNotEmpty(dataList)) {
            this.childList = dataList;
            // 多个孩子显示
            int visible = childList.size() > 1 ? View.VISIBLE : View.GONE;
            this.arrowView.setVisibility(visible);
            this.titleBarArrow.setVisibility(visible);
            // Every accepted list refreshes the header and reloads the current child from the
            // first page.
            updateChildHeader();
        }
    }

    @Override public void onHealthInfoSaved() {
        lastSendTime = 0;
        // Resets to the first page so the reload replaces the lists rather than appending to them.
        this.presenter.loadMessages(currentChild.getChildId(), lastSendTime);
    }

    @Override
    public void showMessages(int total, List<MonthHeath> monthHeaths,
        Map<String, List<BabyDripMessage.MessageInfo.Message>> messageMap) {
        // This local list shadows the field. On the first page it replaces the field; on later
        // pages it is appended to it.
        List<BabyDripMessage.MessageInfo.Message> pendingMessages = new ArrayList<>();
        for (Entry<String, List<BabyDripMessage.MessageInfo.Message>> entry : messageMap.entrySet()) {
            for (BabyDripMessage.MessageInfo.Message message : entry.getValue()) {
                if (!message.isNeedSendBtn()) {
                    pendingMessages.add(message);
                }
            }
        }
        // 第一页直接赋值
        if (lastSendTime == 0l) {
            this.pendingMessages = pendingMessages;
            this.monthHeaths = monthHeaths;
            this.messageMap = messageMap;
        } else {
            this.pendingMessages.addAll(pendingMessages);
            // 合并monthHeaths
            List<MonthHeath> newMonthHeath = new ArrayList<>(this.monthHeaths);
            for (MonthHeath newHeath : monthHeaths) {
                if (!containsMonth(newHeath, this.monthHeaths)) {
                    newMonthHeath.add(newHeath);
                }
            }
            this.monthHeaths = newMonthHeath;
            // 合并messageMap
            for (Entry<String, List<BabyDripMessage.MessageInfo.Message>> entry : messageMap.entrySet()) {
                String newKey = entry.getKey();
                List<BabyDripMessage.MessageInfo.Message> newMessages = entry.getValue();
                // For a month key already held, the new messages are appended. Unseen keys go in
                // at the end, and the LinkedHashMap keeps that insertion order for the groups.
                if (this.messageMap.containsKey(newKey)) {
                    // Appends into the list object already stored in the map, so that list is
                    // changed in place.
                    this.messageMap.get(newKey).addAll(newMessages);
                } else {
                    this.messageMap.put(newKey, newMessages);
                }
            }
        }
        bindData(total);
    }

    /**
     * True when some non-null entry whose isNeedAdd is set has a month equal to key, ignoring
     * case; null entries are skipped.
     */
    private boolean isNoNeedAddMessage(String key, List<MonthHeath> monthHeaths) {
        for (MonthHeath monthHeath : monthHeaths) {
            if (monthHeath != null && monthHeath.isNeedAdd()) {
                if (key.equalsIgnoreCase(monthHeath.getMonth())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 遍历currentMonthHeaths中是否存在newMonthHeath
     */
    private boolean containsMonth(MonthHeath newMonthHeath,
        List<MonthHeath> currentMonthHeaths) {
        // Linear scan per call, so merging n new months into m held months costs n times m
        // comparisons.
        for (MonthHeath monthHeath : currentMonthHeaths) {
            if (newMonthHeath.getMonth().equalsIgnoreCase(monthHeath.getMonth())) {
                return true;
            }
        }
        return false;
    }

    private void bindData(int total) {
        // The call on listView runs only while a pull refresh is in progress.
        if (listView.isRefreshing()) {
            listView.e();
        }
        // The count shown is the total passed by the presenter, followed by a string resource.
        descriptionView.setText(total + getString(R.string.growing_path_count));

        adapter.setData(this, this, monthHeaths, messageMap, currentChild);
        ExpandableListView expandableListView = listView.getRefreshableView();
        // Setting the adapter again clears the expanded state, so each group is expanded again
        // below and the group-click listener replaced.
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(new GroupClickBlocker(this));

        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }

        // On a later page it selects the last child of the last group. With 3 groups and 5
        // children in the last, this is setSelectedChild(2, 4, true).
        if (lastSendTime > 0) {
            int propIndex = adapter.getChildrenCount(groupCount - 1) - 1;
            ((ExpandableListView) listView.getRefreshableView())
                .setSelectedChild(groupCount - 1, propIndex, true);
        }

        // Pulling stops when there are no messages, or when the cursor equals the last pending
        // message's send time. Otherwise pulling from the end stays enabled to load the next page.
        if (total == 0 || (CollectionUtils.isNotEmpty(pendingMessages)
            && lastSendTime == pendingMessages.get(pendingMessages.size() - 1)
            .getMessageSendTime())) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // Needs a non-null currentChild. The posted BABY_DRIP_NUM event also reaches this
        // activity's userInfo subscriber, which ignores that type.
        currentChild.setChildMessageNum(total);
        EventBus.getDefault()
            .post(new EventBusUserInfo(currentChild, EventBusUserInfo.UserInfoEnum.BABY_DRIP_NUM));
    }

    /**
     * Needs a non-null currentChild. It is called from updateChildList and from a
     * CHILD_INFO_UPDATE event, and each call restarts paging from zero.
     */
    final void updateChildHeader() {
        childNameView.setText(currentChild.getChildName());
        titleBarChildName.setText(currentChild.getChildName());
        GlideImageDisplayer.displayImage(this, avatarView,
            currentChild.getChildIcon(), new CircleCropTransformation(context), R.drawable.default_icon_female);
        // 重新加载点滴列表
        this.lastSendTime = 0;
        this.presenter.loadMessages(currentChild.getChildId(), lastSendTime);
    }

    void showChildSelector(View rootLayout) {
        // Null, empty and single-child lists show nothing, which matches the arrows being hidden
        // in those cases.
        if (CollectionUtils.isEmpty(childList) || childList.size() <= 1) {
            return;
        }
        // Both arrows rotate from 0 to 180 degrees when the popup opens.
        AnimationUtil.setRotateAnimation(arrowView, 0, 180, .5f, .5f, 0, 1,
            true);
        AnimationUtil.setRotateAnimation(titleBarArrow, 0, 180, .5f, .5f, 0, 1,
            true);
        ChildSelectorPopup mSelectorPopup = new ChildSelectorPopup(this,
            getChildNameList());
        mSelectorPopup.setOnClassSelectedListener(new ChildSelectListener(this));
        mSelectorPopup.setOnDismissListener(new PopupDismissListener(this));
        mSelectorPopup.showPopup(rootLayout);
    }

    private List<String> getChildNameList() {
        List<String> childNameList = new ArrayList<>();
        for (ChildInfo childInfo : childList) {
            childNameList.add(childInfo.getChildName());
        }
        return childNameList;
    }

    /**
     * 添加健康信息
     *
     * @param time 添加的时间
     */
    @Override public void showHealthInfo(String time, int weight, int height) {
        // A null or empty time falls back to the current month formatted by DateUtils. Note that
        // this method receives weight before height, while the presenter call passes height before
        // weight.
        String date;
        if (TextUtils.isEmpty(time)) {
            date = DateUtils.getDateToString_YYYY_MM_EN(new Date());
        } else {
            date = time;
        }
        presenter.setChildHealthInfo(currentChild.getChildId(), date, height,
            weight);
    }

    // 删除确认对话框
    @Override public void confirmDeleteMessage(final BabyDripMessage.MessageInfo.Message message) {
        // The dialog has an empty title. The positive listener keeps the message to delete.
        CommonDialog dialog = new CommonDialog.ConfirmDialogBuilder(context)
            .setTitle("").setMessage("确定删除该条宝贝点滴内容?")
            .setPositiveButton("确定", new MessageDeleteListener(this, message))
            .setNegativeButton("取消", new DialogDismissListener(this))
            .create();

        dialog.setCanceledOnTouchOutside(false);
        // Neither an outside tap nor back closes the dialog, so only its two buttons dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override public void onMessageDeleted() {
        // Confirms the deletion, then restarts paging from zero so the removed item drops out.
        ToastUtils.showToast(context, "已删除", 0);
        // 重新加载数据
        lastSendTime = 0;
        this.presenter.loadMessages(currentChild.getChildId(), lastSendTime);
    }

    @Override public void showEmpty() {
        Bundle bundle = new Bundle();
        // The send screen opens with the same request code that openBabyBook uses.
        bundle.putLong("child_id", currentChild.getChildId());
        DeepLinkRouter.openLink(this, SEND_BABYDRIP_ENTRY, bundle, 11);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a RESULT_OK for request 10001 shows the wait dialog; refreshView dismisses it
            // when a BABYDRIP event arrives.
            if (requestCode == 10001) {
                this.showWaitDialog(true);
            }
        }
    }

    /**
     * 刷新宝贝点滴列表
     *
     * @param sendMessageEvent 刷新页面标志
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void refreshView(
        SendMessageEvent sendMessageEvent) {
        // A null event is treated the same as an event without a message.
        Message message = sendMessageEvent == null ? null : sendMessageEvent.getMessage();
        // Only baby-drip messages trigger a reload (events without a message are ignored). It
        // restarts from the first page and is skipped while presenter or currentChild is unset.
        if (message != null && message.getType() == MessageType.BABYDRIP) {
            lastSendTime = 0L;
            // The wait dialog is dismissed even when the reload below is skipped.
            dismissWaitDialog();
            if (this.presenter != null && this.currentChild != null) {
                this.presenter.loadMessages(this.currentChild.getChildId(), lastSendTime);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 孩子信息更改时刷新此页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void userInfo(EventBusUserInfo eventBusUserInfo) {
        // Only CHILD_INFO_UPDATE is acted on. Its object replaces currentChild and triggers a
        // header refresh and reload, while childList keeps its old entries.
        if (eventBusUserInfo != null) {
            switch (eventBusUserInfo.getType()) {
                case CHILD_INFO_UPDATE:
                    currentChild = (ChildInfo) eventBusUserInfo.getObj();
                    updateChildHeader();
                    break;
                default:
                    break;
            }
        }
    }
}
