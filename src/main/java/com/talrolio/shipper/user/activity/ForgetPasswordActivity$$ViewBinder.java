/*
 * Connects the forgot-password screen's views to its layout. bind finds six views by id in the
 * source: the phone field, its clear icon, the code field, the get-code text, the new-password
 * field and the save button. It casts each view and stores it in the matching target field. unbind
 * sets those fields back to null.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, findRequiredView fails and names the quoted field; castView must match
    // each field's declared type, such as ImageView for the clear icon.
    view = finder.findRequiredView(source, R.id.user_forget_password_mobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.user_forget_password_mobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.user_forget_password_mobile_delete, "field 'mMobileDelete'");
    target.mMobileDelete = finder.castView(view, R.id.user_forget_password_mobile_delete, "field 'mMobileDelete'");
    view = finder.findRequiredView(source, R.id.user_forget_password_vcode, "field 'mVcode'");
    target.mVcode = finder.castView(view, R.id.user_forget_password_vcode, "field 'mVcode'");
    view = finder.findRequiredView(source, R.id.user_forget_password_get_vcode, "field 'mGetVcode'");
    target.mGetVcode = finder.castView(view, R.id.user_forget_password_get_vcode, "field 'mGetVcode'");
    view = finder.findRequiredView(source, R.id.user_forget_password_new_password, "field 'mNewPassword'");
    target.mNewPassword = finder.castView(view, R.id.user_forget_password_new_password, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.user_forget_password_save, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.user_forget_password_save, "field 'mSave'");
  }

  @Override
  public void unbind(T target) {
    target.mMobile = null;
    target.mMobileDelete = null;
    target.mVcode = null;
    target.mGetVcode = null;
    target.mNewPassword = null;
    target.mSave = null;
  }
}
