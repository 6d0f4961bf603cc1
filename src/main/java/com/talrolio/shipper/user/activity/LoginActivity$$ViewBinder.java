/*
 * Wires the six views of the login screen into a LoginActivity's package-private fields, and later
 * clears them. bind looks up each view by its id in the given source, casts it to the field's type
 * and assigns it. unbind sets the same six fields to null. bind must therefore run before the
 * fields are used, and unbind once the screen no longer needs them.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first requires the view to exist and then casts it. The quoted text names the
    // field in the error ButterKnife reports when that lookup or cast fails.
    view = finder.findRequiredView(source, R.id.user_login_mobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.user_login_mobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.user_login_mobile_delete, "field 'mMobileDelete'");
    target.mMobileDelete = finder.castView(view, R.id.user_login_mobile_delete, "field 'mMobileDelete'");
    view = finder.findRequiredView(source, R.id.user_login_passwd, "field 'mPasswd'");
    target.mPasswd = finder.castView(view, R.id.user_login_passwd, "field 'mPasswd'");
    view = finder.findRequiredView(source, R.id.user_login, "field 'mLogin'");
    target.mLogin = finder.castView(view, R.id.user_login, "field 'mLogin'");
    view = finder.findRequiredView(source, R.id.user_login_free_register, "field 'mFreeRegister'");
    target.mFreeRegister = finder.castView(view, R.id.user_login_free_register, "field 'mFreeRegister'");
    view = finder.findRequiredView(source, R.id.user_login_forget_password, "field 'mForgetPassword'");
    target.mForgetPassword = finder.castView(view, R.id.user_login_forget_password, "field 'mForgetPassword'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the target's references to its views.
    target.mMobile = null;
    target.mMobileDelete = null;
    target.mPasswd = null;
    target.mLogin = null;
    target.mFreeRegister = null;
    target.mForgetPassword = null;
  }
}
