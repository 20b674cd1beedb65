/*
 * Holds the activity whose views it binds. The constructor looks up six required views by id and
 * assigns them to the activity's package-visible fields. unbind releases the activity and nulls
 * those same fields, and can only succeed once.
 */
package com.renvovan.daydaybaby.biz.setting.view.impl;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class SettingCenterViewUnbinder<T extends SettingCenterActivity> implements Unbinder
{
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  public SettingCenterViewUnbinder(T paramSettingCenterActivity, Finder paramFinder, Object paramObject)
  {
    this.target = paramSettingCenterActivity;
    // findRequiredViewAsType looks up the id in source and casts the view to the given class. The
    // quoted field name is the label used in its error when the view is absent.
    paramSettingCenterActivity.accountLayout = paramFinder.findRequiredViewAsType(paramObject, R.id.account, "field 'accountLayout'", LinearLayout.class);
    paramSettingCenterActivity.cleanLayout = paramFinder.findRequiredViewAsType(paramObject, R.id.cleacache, "field 'cleanLayout'", LinearLayout.class);
    paramSettingCenterActivity.aboutLayout = paramFinder.findRequiredViewAsType(paramObject, R.id.about, "field 'aboutLayout'", LinearLayout.class);
    paramSettingCenterActivity.textviewCacheSize = paramFinder.findRequiredViewAsType(paramObject, R.id.cache_size, "field 'textviewCacheSize'", TextView.class);
    paramSettingCenterActivity.textviewPhoneNum = paramFinder.findRequiredViewAsType(paramObject, R.id.phone_num, "field 'textviewPhoneNum'", TextView.class);
    paramSettingCenterActivity.textviewLogout = paramFinder.findRequiredViewAsType(paramObject, R.id.btn_logout, "field 'textviewLogout'", TextView.class);
  }

  @Override
  public void unbind()
  {
    // A second unbind finds target null and throws IllegalStateException instead of silently
    // passing.
    T localObject = this.target;
    if (localObject == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localObject.accountLayout = null;
    localObject.cleanLayout = null;
    localObject.aboutLayout = null;
    localObject.textviewCacheSize = null;
    localObject.textviewPhoneNum = null;
    localObject.textviewLogout = null;
  }
}
