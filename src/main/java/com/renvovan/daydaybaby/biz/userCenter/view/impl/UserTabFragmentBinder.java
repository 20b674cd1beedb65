/*
 * Looks up every view the user tab fragment uses, from the profile header and counters to the menu
 * sections and the child pager, and stores each in the fragment's matching field. Unbind sets all
 * of them back to null. These are the fields the user info handler, the sign-in refresher and the
 * credit updater write to, so those helpers find null views if they run before construction or
 * after unbind.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class UserTabFragmentBinder<T extends UserTabFragment> implements Unbinder {
    /**
     * Non-null between construction and unbind; a second unbind finds it null and throws.
     */
    protected T target;

    public UserTabFragmentBinder(T target, Finder finder, Object source) {
        super();
        this.target = target;
        // Every lookup throws if the id is absent from the source or the view has a different
        // type, so a layout missing any of these ids fails here rather than later. The quoted text
        // only names the field in that error.
        target.layoutSave = finder.findRequiredViewAsType(source, R.id.user_save, "field 'layoutSave'", LinearLayout.class);
        target.layoutSend = finder.findRequiredViewAsType(source, R.id.user_send, "field 'layoutSend'", LinearLayout.class);
        target.layoutIntegration = finder.findRequiredViewAsType(source, R.id.user_integration, "field 'layoutIntegration'", LinearLayout.class);
        target.layoutVipcenter = finder.findRequiredViewAsType(source, R.id.vip_center, "field 'layoutVipcenter'", LinearLayout.class);
        target.layoutMallcenter = finder.findRequiredViewAsType(source, R.id.mall_center, "field 'layoutMallcenter'", LinearLayout.class);
        target.layoutSetting = finder.findRequiredViewAsType(source, R.id.setting, "field 'layoutSetting'", LinearLayout.class);
        // Target of the circle-cropped avatar that the user info handler loads.
        target.userIcon = finder.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
        // Sign-in button; the user info handler and the sign-in refresher set its text and its tag
        // of 1 or 0.
        target.signin = finder.findRequiredViewAsType(source, R.id.user_signin, "field 'signin'", TextView.class);
        // VIP description, set to opened or not-opened text from the VIP open status.
        target.vipDes = finder.findRequiredViewAsType(source, R.id.vip_des, "field 'vipDes'", TextView.class);
        target.mallDes = finder.findRequiredViewAsType(source, R.id.mall_des, "field 'mallDes'", TextView.class);
        // Child pager view; the handler passes it the loaded child list, and the page-change
        // listener moves its point indicator.
        target.childsView = finder.findRequiredViewAsType(source, R.id.chils_viewpager, "field 'childsView'", UserChildsView.class);
        target.layoutUserAre = finder.findRequiredViewAsType(source, R.id.user_heard_layout, "field 'layoutUserAre'", LinearLayout.class);
        target.layoutRecommend = finder.findRequiredViewAsType(source, R.id.recommend, "field 'layoutRecommend'", LinearLayout.class);
        target.layoutAboutUs = finder.findRequiredViewAsType(source, R.id.about_us, "field 'layoutAboutUs'", LinearLayout.class);
        target.layoutGetIntegration = finder.findRequiredViewAsType(source, R.id.integration, "field 'layoutGetIntegration'", LinearLayout.class);
        target.layoutUserOperation = finder.findRequiredViewAsType(source, R.id.user_opeartion_layout, "field 'layoutUserOperation'", LinearLayout.class);
        target.layoutYouZan = finder.findRequiredViewAsType(source, R.id.youzan, "field 'layoutYouZan'", LinearLayout.class);
        target.textviewUserName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'textviewUserName'", TextView.class);
        // State label that the handler restyles when the VIP open status is 1.
        target.textviewUserState = finder.findRequiredViewAsType(source, R.id.user_state, "field 'textviewUserState'", TextView.class);
        target.textviewSendCount = finder.findRequiredViewAsType(source, R.id.send_count, "field 'textviewSendCount'", TextView.class);
        target.textviewSaveCount = finder.findRequiredViewAsType(source, R.id.user_save_count, "field 'textviewSaveCount'", TextView.class);
        // Credit total, written by three helpers: the user info handler, the sign-in refresher and
        // the credit updater.
        target.textviewIntegrationCount = finder.findRequiredViewAsType(source, R.id.integration_count, "field 'textviewIntegrationCount'", TextView.class);
        target.textviewRegiestLogin = finder.findRequiredViewAsType(source, R.id.regiest_login, "field 'textviewRegiestLogin'", TextView.class);
        target.updateVersionTipView = finder.findRequiredViewAsType(source, R.id.update_version_tip, "field 'updateVersionTipView'", TextView.class);
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the fields drops the fragment's references to the views of the old layout.
        target.layoutSave = null;
        target.layoutSend = null;
        target.layoutIntegration = null;
        target.layoutVipcenter = null;
        target.layoutMallcenter = null;
        target.layoutSetting = null;
        target.userIcon = null;
        target.signin = null;
        target.vipDes = null;
        target.mallDes = null;
        target.childsView = null;
        target.layoutUserAre = null;
        target.layoutRecommend = null;
        target.layoutAboutUs = null;
        target.layoutGetIntegration = null;
        target.layoutUserOperation = null;
        target.layoutYouZan = null;
        target.textviewUserName = null;
        target.textviewUserState = null;
        target.textviewSendCount = null;
        target.textviewSaveCount = null;
        target.textviewIntegrationCount = null;
        target.textviewRegiestLogin = null;
        target.updateVersionTipView = null;
        // Set last, after all fields are cleared, so the guard above rejects any later unbind
        // call.
        this.target = null;
    }
}
