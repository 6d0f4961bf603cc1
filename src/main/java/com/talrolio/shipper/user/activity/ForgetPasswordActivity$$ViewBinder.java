package com.talrolio.shipper.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_forget_password_mobile, "field 'mMobile'");
    target.mMobile = (EditText) finder.castView(view, R.id.user_forget_password_mobile, "field 'mMobile'");
    view = (View) finder.findRequiredView(source, R.id.user_forget_password_mobile_delete, "field 'mMobileDelete'");
    target.mMobileDelete = (ImageView) finder.castView(view, R.id.user_forget_password_mobile_delete, "field 'mMobileDelete'");
    view = (View) finder.findRequiredView(source, R.id.user_forget_password_vcode, "field 'mVcode'");
    target.mVcode = (EditText) finder.castView(view, R.id.user_forget_password_vcode, "field 'mVcode'");
    view = (View) finder.findRequiredView(source, R.id.user_forget_password_get_vcode, "field 'mGetVcode'");
    target.mGetVcode = (TextView) finder.castView(view, R.id.user_forget_password_get_vcode, "field 'mGetVcode'");
    view = (View) finder.findRequiredView(source, R.id.user_forget_password_new_password, "field 'mNewPassword'");
    target.mNewPassword = (EditText) finder.castView(view, R.id.user_forget_password_new_password, "field 'mNewPassword'");
    view = (View) finder.findRequiredView(source, R.id.user_forget_password_save, "field 'mSave'");
    target.mSave = (Button) finder.castView(view, R.id.user_forget_password_save, "field 'mSave'");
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
