/*
 * Binds and clears the seven register-form views of a RegisterActivity for ButterKnife: the
 * password, mobile and code inputs, the get-code text, the agreement image and link, and the
 * register button. bind finds each view by id in source and casts it into its field. unbind sets
 * the same seven fields back to null.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class RegisterActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views. Any later use of these
    // fields sees null.
    target.mRegisterPasswd = null;
    target.mRegisterMobile = null;
    target.mRegisterVcode = null;
    target.mRegisterGetVcode = null;
    target.mRegisterAgreement = null;
    target.mRegisterServiceAgreement = null;
    target.mRegister = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair finds the view by id, failing with the quoted field name if it is absent, and then
    // casts it to the field's declared type. A view of another type at that id fails at the cast.
    view = finder.findRequiredView(source, R.id.register_passwd, "field 'mRegisterPasswd'");
    target.mRegisterPasswd = finder.castView(view, R.id.register_passwd, "field 'mRegisterPasswd'");
    view = finder.findRequiredView(source, R.id.register_mobile, "field 'mRegisterMobile'");
    target.mRegisterMobile = finder.castView(view, R.id.register_mobile, "field 'mRegisterMobile'");
    view = finder.findRequiredView(source, R.id.register_vcode, "field 'mRegisterVcode'");
    target.mRegisterVcode = finder.castView(view, R.id.register_vcode, "field 'mRegisterVcode'");
    view = finder.findRequiredView(source, R.id.register_get_vcode, "field 'mRegisterGetVcode'");
    target.mRegisterGetVcode = finder.castView(view, R.id.register_get_vcode, "field 'mRegisterGetVcode'");
    view = finder.findRequiredView(source, R.id.register_agreement, "field 'mRegisterAgreement'");
    target.mRegisterAgreement = finder.castView(view, R.id.register_agreement, "field 'mRegisterAgreement'");
    view = finder.findRequiredView(source, R.id.register_service_agreement, "field 'mRegisterServiceAgreement'");
    target.mRegisterServiceAgreement = finder.castView(view, R.id.register_service_agreement, "field 'mRegisterServiceAgreement'");
    view = finder.findRequiredView(source, R.id.register, "field 'mRegister'");
    target.mRegister = finder.castView(view, R.id.register, "field 'mRegister'");
  }
}
