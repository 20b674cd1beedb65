/*
 * Runs the topic-subscription screen. InterestPresenter loads suggested topics into tagLayout, and
 * the user can select any of them; the selection is mirrored in chosenTopics. Custom topics are
 * typed through InterestActionDialog, which reports back through onInterestSelected and grows
 * selectedTags in addTagLayout. submit sends the chosen ids and the typed names to the presenter,
 * or goes straight to MainActivity when both are empty. onSaveSuccess records an analytics event
 * and then navigates to MainActivity.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.main.presenter.InterestPresenter;
import com.renvovan.daydaybaby.biz.main.domain.Interest;
import com.renvovan.daydaybaby.biz.main.view.ChooseInterestView;
import com.renvovan.daydaybaby.common.config.SubscribeSettings;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.taglayout.BaseTagAdapter;
import com.renvovan.daydaybaby.taglayout.FlowLayout;
import com.renvovan.daydaybaby.taglayout.TagFlowLayout;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择感兴趣话题
 */
public class ChooseInterestActivity extends BaseActivity implements ChooseInterestView,
        InterestActionDialog.ActionListener {

    /**
     * Holds the suggested topics. tagLayout selection positions index into this list, and
     * onInterestsLoaded replaces the whole list.
     */
    List<Interest> interests = new ArrayList<>();
    /**
     * Typed topics plus the plus-sign placeholder created in initViews. The placeholder stays last
     * until the list reaches 10 entries.
     */
    private List<Interest> selectedTags = new ArrayList<>();
    /**
     * Rebuilt from scratch on every selection change, so it always matches the positions currently
     * selected in tagLayout.
     */
    List<Interest> chosenTopics = new ArrayList<>();

    private BaseTagAdapter<Interest> interestAdapter, addTagAdapter;
    private LayoutInflater inflater;
    private InterestPresenter presenter;

    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;
    @BindView(R.id.add_tag_layout)
    TagFlowLayout addTagLayout;
    @BindView(R.id.tv_add)
    TextView textView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_interest);
        setViewTitle(R.string.activity_choose_interest_title);
        // Must run before initViews, because it fills tagLayout, addTagLayout and textView.
        ButterKnife.bind(this);

        // Clears the navigation icon, so the toolbar shows no back arrow on this screen.
        getToolbar().setNavigationIcon(null);

        presenter = new InterestPresenter(this, this);

        initViews();

        presenter.loadInterests();

        // The subscribe flag is set as soon as the screen opens, whether or not the user later
        // submits.
        SubscribeSettings.getInstance().setIsSubscribeTopic(true);
    }

    private void initViews() {
        inflater = LayoutInflater.from(this);

        interestAdapter = new InterestTagAdapter(interests);

        // A placeholder whose add flag is set. SelectedTagAdapter draws it as a plus button, and
        // submit filters it out.
        Interest interest = new Interest();
        interest.setAdd(true);

        selectedTags.add(interest);
        addTagAdapter = new SelectedTagAdapter(selectedTags);

        addTagLayout.setAdapter(addTagAdapter);
        tagLayout.setAdapter(interestAdapter);

        addTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                editTag(position);
                return false;
            }
        });

        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Clearing first and refilling from the full position set avoids duplicates when
                // the listener reports overlapping sets.
                chosenTopics.clear();
                for (Integer pos : selectPosSet) {
                    chosenTopics.add(interests.get(pos));
                }
            }
        });

        //完成
        TextView rightTitleView = getRightTitleView();
        rightTitleView.setText(R.string.choose_done);
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * Opens the action dialog for the tag at this position, including the placeholder. The result
     * returns through onInterestSelected because this activity is the listener.
     */
    private void editTag(int position) {
        Interest interest = selectedTags.get(position);
        InterestActionDialog dialog = new InterestActionDialog(this);
        dialog.setOnActionListener(this);
        dialog.show(interest);
    }

    @Override
    public void onInterestSelected(Interest interest) {
        if (CollectionUtils.isNotEmpty(selectedTags)) {
            textView.setText("除此之外,我还关注");
        } else {
            textView.setText("不太满意,我来完善");
        }
        // A new tag goes before the placeholder. Example: with [A, +] (size 2), the new B lands at
        // index 1, giving [A, B, +]. At size 10 the last entry is removed and the new tag is
        // appended, so [9 tags, +] becomes 10 tags with no plus button.
        if (interest.isAdd()) {  //加号位置设为其他的tag
            Interest newTag = new Interest();
            newTag.setName(interest.getName());
            int size = selectedTags.size();
            if (selectedTags.size() == 10) {
                selectedTags.remove(selectedTags.size() - 1);
                selectedTags.add(newTag);
            } else
                selectedTags.add(size - 1, newTag);
        }
        // The adapter keeps a reference to selectedTags, so the layout only needs to be told to
        // redraw.
        addTagAdapter.notifyDataChanged();
    }

    @Override
    public void onInterestsLoaded(List<Interest> loadedInterests) {
        // An empty result keeps the current list and adapter.
        if (CollectionUtils.isNotEmpty(loadedInterests)) {
            interests = loadedInterests;
            // A new adapter is needed because the old one still refers to the previous list
            // object.
            interestAdapter = new InterestTagAdapter(interests);
            tagLayout.setAdapter(interestAdapter);
        }
    }

    @Override
    public void onSaveSuccess() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The event reports how many suggested topics were chosen. Typed tags are not counted.
        map.put("订阅话题个数", chosenTopics.size());
        TCAgent.onEvent(this, "订阅-猜你喜欢", "话题个数", map);

        navigateToMain();
    }

    private void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);

        // CLEAR_TOP, together with finishOtherActivities, leaves MainActivity as the remaining
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

        ActivityStack.getInstance().finishOtherActivities();
    }

    final void submit() {
        // Collects only the real typed tags, so the placeholder never reaches the server.
        List<Interest> typedTags = new ArrayList<>();
        for (Interest tag : selectedTags) {
            if (!tag.isAdd()) {
                typedTags.add(tag);
            }
        }
        if (CollectionUtils.isNotEmpty(chosenTopics) || CollectionUtils.isNotEmpty(typedTags)) {
            // The first argument is the chosen ids and the second the typed names. Navigation
            // happens later in onSaveSuccess.
            presenter.subscribeTopics(getTopicStr(chosenTopics, true), getTopicStr(typedTags, false));
        } else {
            navigateToMain(); //跳过话题
        }
    }

    /**
     * 话题id或名称连接字符串
     *
     * @return 以逗号分隔的话题ids或名称
     */
    private String getTopicStr(List<Interest> topics, boolean isId) {
        // Joins the values with commas and no trailing comma. Example: ids 3 and 7 give "3,7", and
        // an empty list gives "".
        StringBuffer sb = new StringBuffer();
        int len = topics.size();
        for (int i = 0; i < len; i++) {
            Interest topic = topics.get(i);
            sb.append(isId ? topic.getId() : topic.getName());
            if (i < len - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }


    /**
     * 感兴趣的话题显示
     */
    private class InterestTagAdapter extends BaseTagAdapter<Interest> {
        public InterestTagAdapter(List<Interest> interests) {
            super(interests);
        }

        @Override
        public View getView(FlowLayout parent, int pos, Interest t) {
            // tagLayout is passed only as the parent for layout parameters; false keeps the view
            // from being attached here.
            TextView view = (TextView) inflater.inflate(R.layout.item_choose_interest_tag, tagLayout, false);
            view.setText(t.getName());
            return view;
        }

    }

    /**
     * 选择的话题显示
     */
    private class SelectedTagAdapter extends BaseTagAdapter<Interest> {
        public SelectedTagAdapter(List<Interest> interests) {
            super(interests);
        }

        @Override
        public View getView(FlowLayout parent, int pos, Interest t) {
            TextView view = (TextView) inflater.inflate(R.layout.item_choose_interest_tag, tagLayout, false);
            // The placeholder shows no text, only the add-button background.
            if (t.isAdd()) {
                view.setText("");
                view.setBackgroundResource(R.drawable.btn_add_white);
            } else {
                view.setBackgroundResource(R.drawable.bg_circle_green);
                view.setTextColor(getResources().getColor(R.color.text_color_green1));
                view.setText(t.getName());
            }
            return view;
        }

    }
}
