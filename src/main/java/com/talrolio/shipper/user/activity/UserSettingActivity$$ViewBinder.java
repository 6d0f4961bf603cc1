/*
 * Binds the settings screen's three views to the activity's fields and releases them again. bind
 * looks up each view by id in the source and casts it into the matching field. unbind sets those
 * same fields back to null.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView fails with the quoted field name in its
    // message, so binding stops at this view.
    view = finder.findRequiredView(source, R.id.user_setting_quit, "field 'mUserQuit'");
    target.mUserQuit = finder.castView(view, R.id.user_setting_quit, "field 'mUserQuit'");
    view = finder.findRequiredView(source, R.id.my_user_setting_update, "field 'mUserXinbanben'");
    target.mUserXinbanben = finder.castView(view, R.id.my_user_setting_update, "field 'mUserXinbanben'");
    view = finder.findRequiredView(source, R.id.my_user_setting_version, "field 'mUserVersion'");
    target.mUserVersion = finder.castView(view, R.id.my_user_setting_version, "field 'mUserVersion'");
  }

  @Override
  public void unbind(T target) {
    target.mUserQuit = null;
    target.mUserXinbanben = null;
    target.mUserVersion = null;
  }
}
