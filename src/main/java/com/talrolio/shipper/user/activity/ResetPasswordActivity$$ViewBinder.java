/*
 * Binds the two password inputs and the confirm button of a ResetPasswordActivity by resource id,
 * casting each into its field and throwing if a view is absent. unbind sets the three fields back
 * to null.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    target.user_new_password = null;
    target.user_sure_password = null;
    target.user_makesure = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is independent of the others, so the order only decides which missing view is
    // reported first.
    view = finder.findRequiredView(source, R.id.user_new_password, "field 'user_new_password'");
    target.user_new_password = finder.castView(view, R.id.user_new_password, "field 'user_new_password'");
    view = finder.findRequiredView(source, R.id.user_sure_password, "field 'user_sure_password'");
    target.user_sure_password = finder.castView(view, R.id.user_sure_password, "field 'user_sure_password'");
    view = finder.findRequiredView(source, R.id.user_makesure, "field 'user_makesure'");
    target.user_makesure = finder.castView(view, R.id.user_makesure, "field 'user_makesure'");
  }
}
