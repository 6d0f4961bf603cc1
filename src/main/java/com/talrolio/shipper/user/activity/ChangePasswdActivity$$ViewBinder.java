/*
 * Connects the password-change screen's four fields to its layout: bind looks up each view by id
 * in the source and stores it in the matching field of the target, and unbind sets those fields
 * back to null so the activity no longer holds its views.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class ChangePasswdActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.ChangePasswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so each id must exist there; castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.user_enter_info_oldpasswd, "field 'mUserEnterInfoOldpasswd'");
    target.mUserEnterInfoOldpasswd = finder.castView(view, R.id.user_enter_info_oldpasswd, "field 'mUserEnterInfoOldpasswd'");
    view = finder.findRequiredView(source, R.id.user_enter_info_newpasswd, "field 'mUserEnterInfoNewpasswd'");
    target.mUserEnterInfoNewpasswd = finder.castView(view, R.id.user_enter_info_newpasswd, "field 'mUserEnterInfoNewpasswd'");
    view = finder.findRequiredView(source, R.id.user_ensure_info_newpasswd, "field 'mUserEnsureInfoNewpasswd'");
    target.mUserEnsureInfoNewpasswd = finder.castView(view, R.id.user_ensure_info_newpasswd, "field 'mUserEnsureInfoNewpasswd'");
    view = finder.findRequiredView(source, R.id.user_save, "field 'mUserSave'");
    target.mUserSave = finder.castView(view, R.id.user_save, "field 'mUserSave'");
  }

  @Override
  public void unbind(T target) {
    target.mUserEnterInfoOldpasswd = null;
    target.mUserEnterInfoNewpasswd = null;
    target.mUserEnsureInfoNewpasswd = null;
    target.mUserSave = null;
  }
}
