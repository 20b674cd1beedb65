/*
 * Feeds an ExpandableListView where each group is one month of growth records and each child is
 * one message posted in that month. Groups come from monthHealths by position. Children are looked
 * up in messagesByMonth under the group's month string, so both collections must agree on that
 * key. setData replaces all state and refreshes the list, and row views are recycled through
 * holder objects stored as view tags. Clicks on rows, photos and videos go to small listener
 * classes that call back into showHealthInfoDialog, showMessageActions, playVideo or the
 * BabyDripView.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage.MessageInfo;
import com.renvovan.daydaybaby.biz.babydrip.domain.MonthHeath;
import com.renvovan.daydaybaby.biz.babydrip.view.BabyDripView;
import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.utils.DateUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.view.OperationMenuDialog;
import com.renvovan.daydaybaby.common.ui.view.viewpager.transformer.ScaleInTransformer;
import com.renvovan.image.transform.CircleCropTransformation;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BabyDripListAdapter extends BaseExpandableListAdapter {

    /**
     * Used for inflation, image loading and starting activities; setData may replace it.
     */
    Context context;

    /**
     * Receives the actions that leave the adapter: showEmpty, showHealthInfo and
     * confirmDeleteMessage are reached through the listener classes.
     */
    BabyDripView view;

    /**
     * One entry per group, in display order; a null entry counts as a group with no children and
     * nothing bound.
     */
    private List<MonthHeath> monthHealths = new ArrayList<>();

    /**
     * Keyed by the same string as MonthHeath.getMonth; a month with no key or an empty list yields
     * zero children.
     */
    private Map<String, List<MessageInfo.Message>> messagesByMonth = new LinkedHashMap<>();

    /**
     * May be null, in which case getUserNickName supplies an empty name.
     */
    private ChildInfo childInfo;

    public BabyDripListAdapter(Context context, BabyDripView view) {

        this.context = context;
        this.view = view;
    }

    /**
     * The list and map references are stored as passed, so later changes to them appear on the
     * next redraw; notifyDataSetChanged makes the list rebuild its rows.
     */
    public void setData(Context context, BabyDripView view, List<MonthHeath> monthHealths, Map<String, List<MessageInfo.Message>> messagesByMonth, ChildInfo childInfo) {

        this.context = context;
        this.view = view;
        this.monthHealths = monthHealths;
        this.messagesByMonth = messagesByMonth;
        this.childInfo = childInfo;

        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return monthHealths.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null group entry counts as zero children instead of failing.
        MonthHeath monthHealth = monthHealths.get(groupPosition);

        int count = 0;

        if (monthHealth == null) {
            return count;
        }

        List<MessageInfo.Message> messages = messagesByMonth.get(monthHealth.getMonth());
        if (CollectionUtils.isNotEmpty(messages)) {
            count = messages.size();
        }

        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return monthHealths.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this expects a non-null group and a mapped list for its month;
        // the list asks only for positions below getChildrenCount.
        return messagesByMonth.get(monthHealths.get(groupPosition).getMonth()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // A new row inflates the layout once and caches its views in a GroupViewHolder tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.activity_my_babydrip_item_parent, null);

            viewHolder.healthInfoLayout = convertView.findViewById(R.id.ll_heath_info_data);

            viewHolder.noDataLayout = convertView.findViewById(R.id.ll_heath_info_no_data);
            viewHolder.addHealthLayout = convertView.findViewById(R.id.rl_add_heath);

            viewHolder.monthText = (TextView) convertView.findViewById(R.id.tv_month);
            viewHolder.yearText = (TextView) convertView.findViewById(R.id.tv_year);

            viewHolder.heightText = (TextView) convertView.findViewById(R.id.tv_health_height);
            viewHolder.weightText = (TextView) convertView.findViewById(R.id.tv_health_weight);
            viewHolder.healthText = (TextView) convertView.findViewById(R.id.tv_health_description);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Binding runs for both new and recycled rows, so each branch in bindGroup sets the
        // visibility of every layout it touches.
        bindGroup(viewHolder, groupPosition);

        return convertView;
    }

    private void bindGroup(GroupViewHolder viewHolder, int groupPosition) {

        MonthHeath monthHealth = monthHealths.get(groupPosition);

        if (monthHealth == null) {
            return;
        }

        String month = monthHealth.getMonth();
        MessageInfo.HealthInfo healthInfo = monthHealth.getHealthInfo();

        if (month != null) {
            bindMonth(viewHolder, month);
        }

        // Three states: needAdd shows only the add button; otherwise a present healthInfo shows
        // the data layout and a missing one shows the no-data layout.
        if (monthHealth.isNeedAdd()) {

            viewHolder.addHealthLayout.setVisibility(View.VISIBLE);
            viewHolder.noDataLayout.setVisibility(View.GONE);
            viewHolder.healthInfoLayout.setVisibility(View.GONE);

            viewHolder.addHealthLayout.setOnClickListener(new AddHealthClickListener(this));

        } else {

            viewHolder.addHealthLayout.setVisibility(View.GONE);

            if (healthInfo != null) {

                // Stamping the month onto healthInfo lets HealthInfoInputListener report an edit
                // under this group's month.
                healthInfo.setMonth(month);

                viewHolder.noDataLayout.setVisibility(View.GONE);
                viewHolder.healthInfoLayout.setVisibility(View.VISIBLE);

                bindHealthInfo(viewHolder, healthInfo);

                // A new listener is set on each bind, so a recycled row opens the dialog for its
                // current healthInfo.
                viewHolder.healthInfoLayout.setOnClickListener(new HealthInfoClickListener(this, healthInfo));
            } else {

                viewHolder.noDataLayout.setVisibility(View.VISIBLE);
                viewHolder.healthInfoLayout.setVisibility(View.GONE);
            }
        }


    }

    /**
     * healthInfo is null when adding and the existing record when editing; the same value goes to
     * both the dialog and its done listener.
     */
    void showHealthInfoDialog(MessageInfo.HealthInfo healthInfo) {

        HealthInfoInputDialog dialog = new HealthInfoInputDialog(context, healthInfo);
        dialog.setListener(new HealthInfoInputListener(this, healthInfo));
        dialog.show();
    }

    private void bindHealthInfo(GroupViewHolder viewHolder, MessageInfo.HealthInfo healthInfo) {

        // Height and weight are inserted as returned, followed by the units cm and kg.
        viewHolder.heightText.setText(String.format("身高%scm", healthInfo.getHeight()));
        viewHolder.weightText.setText(String.format("体重%skg", healthInfo.getWeight()));

        String healthDescription = healthInfo.getHealth();

        viewHolder.healthText.setText(healthDescription);

        // Only the exact text 健康 (healthy) gets the healthy background; any other value, including
        // null, gets the other one.
        if ("健康".equals(healthDescription)) {
            viewHolder.healthText.setBackgroundResource(R.drawable.roundcorner_health_health);
        } else {
            viewHolder.healthText.setBackgroundResource(R.drawable.roundcorner_health_fat);
        }

    }

    /**
     * month is split on dashes: 2019-3 gives year 2019 and month 03月, and 2019-03-01 also gives
     * 03月. A string without a dash sets neither text, and the part after the first dash must parse
     * as an integer.
     */
    private void bindMonth(GroupViewHolder viewHolder, String month) {
        String[] dates = month.split("-");
        if (dates.length > 1) {
            viewHolder.yearText.setText(dates[0]);
            viewHolder.monthText.setText(String.format("%02d月", Integer.parseInt(dates[1])));
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder viewHolder;

        // As in getGroupView, the holder is built once per inflated row and read back from the tag
        // on reuse.
        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.activity_my_babydrip_item_child, null);

            viewHolder.dayText = (TextView) convertView.findViewById(R.id.tv_day);

            viewHolder.headerImage = (ImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);

            viewHolder.sendMessageLayout = convertView.findViewById(R.id.rl_send_message);
            viewHolder.messageContentLayout = convertView.findViewById(R.id.rl_message_content);

            viewHolder.photoLayout = convertView.findViewById(R.id.ll_photo);
            viewHolder.photoPager = (ViewPager) convertView.findViewById(R.id.photo_viewpager);

            viewHolder.videoLayout = convertView.findViewById(R.id.ll_video);
            viewHolder.videoCover = (ImageView) convertView.findViewById(R.id.iv_video_cover);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        bindChildRow(convertView, viewHolder, groupPosition, childPosition);

        return convertView;
    }


    private void bindChildRow(View convertView, ChildViewHolder viewHolder, int groupPosition, int childPosition) {

        MonthHeath monthHealth = monthHealths.get(groupPosition);

        if (monthHealth == null) {
            return;
        }

        String month = monthHealth.getMonth();
        // The month list is looked up again for each child; a missing or empty list leaves the row
        // unbound.
        List<MessageInfo.Message> messages = messagesByMonth.get(month);
        if (CollectionUtils.isNotEmpty(messages)) {

            MessageInfo.Message message = messages.get(childPosition);
            if (message != null) {
                bindMessage(convertView, viewHolder, message);
            }
        }
    }

    private void bindMessage(View convertView, ChildViewHolder viewHolder, MessageInfo.Message message) {

        // The send time is treated as epoch milliseconds for the day label; for example, day 5
        // becomes 05日.
        long timeStamp = message.getMessageSendTime();

        int day = DateUtils.getDayOfMonth(new Date(timeStamp));
        viewHolder.dayText.setText(String.format("%02d日", day));


        // A placeholder message shows a prompt to post the first entry, addressed by the child's
        // name, in place of the message content.
        if (message.isNeedSendBtn()) {

            viewHolder.sendMessageLayout.setVisibility(View.VISIBLE);
            viewHolder.messageContentLayout.setVisibility(View.GONE);


            TextView descriptionText = (TextView) viewHolder.sendMessageLayout.findViewById(R.id.tv_no_data_description);
            descriptionText.setText(String.format("亲爱的%s，快来发布第一篇宝贝点滴吧，记录宝贝成长瞬间，留一份美好回忆", getUserNickName()));

            viewHolder.sendMessageLayout.findViewById(R.id.btn_go_send_message).setOnClickListener(new AddMessageClickListener(this));

        } else {

            viewHolder.sendMessageLayout.setVisibility(View.GONE);
            viewHolder.messageContentLayout.setVisibility(View.VISIBLE);

            String content = message.getMessageContent();
            // Empty or null content hides the text view rather than showing a blank line.
            if (TextUtils.isEmpty(content)) {
                viewHolder.contentText.setVisibility(View.GONE);
            } else {
                viewHolder.contentText.setVisibility(View.VISIBLE);
                viewHolder.contentText.setText(content);
            }

            MessageInfo.Message.UserInfo userInfo = message.getUser();
            if (userInfo != null) {
                // The avatar is drawn with a circle crop.
                GlideImageDisplayer.display(context, viewHolder.headerImage, userInfo.getUserIcon(), new CircleCropTransformation(context));
                viewHolder.nameText.setText(userInfo.getUserName());
            }
        }

        // Type 1 shows photos and type 2 shows a video. For any other type, both layouts are
        // hidden.
        int messageType = message.getMessageType();

        if (messageType == 1) {
            viewHolder.videoLayout.setVisibility(View.GONE);

            // The cast requires getMessagePics to return an ArrayList; the same list is later
            // handed to PreviewTransferData.
            ArrayList<String> photoPaths = (ArrayList<String>) message.getMessagePics();

            if (CollectionUtils.isNotEmpty(photoPaths)) {
                viewHolder.photoLayout.setVisibility(View.VISIBLE);
                setupPhotoPager(viewHolder.photoPager, message, photoPaths);
            } else {
                viewHolder.photoLayout.setVisibility(View.GONE);
            }

        } else if (messageType == 2) {
            viewHolder.photoLayout.setVisibility(View.GONE);

            List<String> receivedVideos = message.getMessageVideos();
            if (CollectionUtils.isNotEmpty(receivedVideos)) {
                viewHolder.videoLayout.setVisibility(View.VISIBLE);

                // Only the first video is shown. Its cover is loaded from the video URL plus the
                // same query suffix that playVideo uses for the thumbnail.
                String videoNet = receivedVideos.get(0);
                GlideImageDisplayer.display(context, viewHolder.videoCover, videoNet + "?vframe/jpg/offset/1/w/236/h/160");

                // The listener is replaced on each bind, so a recycled row plays the video of its
                // current message.
                viewHolder.videoLayout.setOnClickListener(new VideoClickListener(this, videoNet));
            } else {
                viewHolder.videoLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.photoLayout.setVisibility(View.GONE);
            viewHolder.videoLayout.setVisibility(View.GONE);
        }

        //长按逻辑
        convertView.setOnLongClickListener(new MessageLongClickListener(this, message));
    }

    /**
     * Packs the URL and the thumbnail URL derived from it into a MediaObject, then opens the video
     * player deep link with that object in the bundle.
     */
    void playVideo(String videoNet) {

        MediaObject mediaObject = new MediaObject();
        mediaObject.setVideoUrl(videoNet);
        mediaObject.setVideoThumbUrl(videoNet + "?vframe/jpg/offset/1/w/236/h/160");
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_Object", mediaObject);
        DeepLinkRouter.openLink(context, "daydaybb://video_player", bundle, 11);
    }

    /**
     * Long-presses on a whole row and on a single photo both arrive here with the message they
     * belong to.
     */
    void showMessageActions(final MessageInfo.Message message) {

        // Of the five flags only the third is true, and MessageOperationListener reacts only in
        // onDelete.
        OperationMenuDialog dialog = new OperationMenuDialog(context,
                0,
                false, false, true,
                false, false);
        dialog.setOperationInterface(new MessageOperationListener(this, message));
        dialog.show();
    }

    /**
     * Returns the child's name from childInfo, or an empty string when childInfo is unset.
     */
    private String getUserNickName() {
        if (childInfo != null) {
            return childInfo.getChildName();
        }

        return "";
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a child row's views. sendMessageLayout and messageContentLayout are shown one at a
     * time, and so are photoLayout and videoLayout.
     */
    public static class ChildViewHolder {
        TextView dayText;
        ImageView headerImage;
        TextView nameText;
        TextView contentText;
        ViewPager photoPager;
        View videoLayout;
        ImageView videoCover;

        View photoLayout;

        View sendMessageLayout;
        View messageContentLayout;
    }


    /**
     * Caches a group row's views; addHealthLayout, healthInfoLayout and noDataLayout are shown one
     * at a time.
     */
    public static class GroupViewHolder {

        TextView yearText;
        TextView monthText;

        View healthInfoLayout;

        View noDataLayout;
        View addHealthLayout;

        TextView heightText;
        TextView weightText;
        TextView healthText;
    }

    /**
     * A new PhotoPagerAdapter is made on every bind, so a recycled pager shows the current
     * message's photos. Up to three pages on each side of the current one stay alive, 10 px apart.
     */
    private void setupPhotoPager(ViewPager viewPager, MessageInfo.Message message, ArrayList<String> photoPaths) {
        viewPager.setPageMargin(10);
        viewPager.setOffscreenPageLimit(3);

        PhotoPagerAdapter mAdapter = new PhotoPagerAdapter(message, photoPaths);
        viewPager.setAdapter(mAdapter);
        viewPager.setPageTransformer(true, new ScaleInTransformer());
    }


    /**
     * Pages through the photos of one message, and each page gets its own image view and click
     * handlers.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        // enclosing list adapter, reached by the page click listeners
        final BabyDripListAdapter listAdapter = BabyDripListAdapter.this;

        MessageInfo.Message message;

        ArrayList<String> photoPaths;

        public PhotoPagerAdapter(MessageInfo.Message message, ArrayList<String> photoPaths) {
            this.message = message;
            this.photoPaths = photoPaths;
        }

        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View convertView = View.inflate(context, R.layout.activity_my_baby_drip_image, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            GlideImageDisplayer.display(context, imageView, photoPaths.get(position));
            container.addView(convertView);

            // A long press on a photo opens the same action menu as the row does, and a tap opens
            // the preview at this page's position.
            convertView.setOnLongClickListener(new PhotoLongClickListener(this));

            convertView.setOnClickListener(new PhotoClickListener(this, position));

            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed on destroy and inflated again on instantiate; no page view is
            // reused.
            container.removeView((View) object);
        }
    }
}
