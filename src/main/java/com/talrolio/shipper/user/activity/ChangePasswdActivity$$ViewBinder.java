package com.talrolio.shipper.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class ChangePasswdActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.ChangePasswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_enter_info_oldpasswd, "field 'mUserEnterInfoOldpasswd'");
    target.mUserEnterInfoOldpasswd = (EditText) finder.castView(view, R.id.user_enter_info_oldpasswd, "field 'mUserEnterInfoOldpasswd'");
    view = (View) finder.findRequiredView(source, R.id.user_enter_info_newpasswd, "field 'mUserEnterInfoNewpasswd'");
    target.mUserEnterInfoNewpasswd = (EditText) finder.castView(view, R.id.user_enter_info_newpasswd, "field 'mUserEnterInfoNewpasswd'");
    view = (View) finder.findRequiredView(source, R.id.user_ensure_info_newpasswd, "field 'mUserEnsureInfoNewpasswd'");
    target.mUserEnsureInfoNewpasswd = (EditText) finder.castView(view, R.id.user_ensure_info_newpasswd, "field 'mUserEnsureInfoNewpasswd'");
    view = (View) finder.findRequiredView(source, R.id.user_save, "field 'mUserSave'");
    target.mUserSave = (Button) finder.castView(view, R.id.user_save, "field 'mUserSave'");
  }

  @Override
  public void unbind(T target) {
    target.mUserEnterInfoOldpasswd = null;
    target.mUserEnterInfoNewpasswd = null;
    target.mUserEnsureInfoNewpasswd = null;
    target.mUserSave = null;
  }
}
