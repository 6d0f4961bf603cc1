/*
 * Binds the edit field, the clear text and the save button of a SingleLineEditActivity by resource
 * id, casting each into its field and throwing when one is absent. unbind resets the three fields
 * to null. The field names differ from the ids: for example, mDelete is bound to
 * user_profile_cancel.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class SingleLineEditActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.SingleLineEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    target.mEditText = null;
    target.mDelete = null;
    target.mSave = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_enter_info_x, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.user_enter_info_x, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.user_profile_cancel, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.user_profile_cancel, "field 'mDelete'");
    view = finder.findRequiredView(source, R.id.user_profile_save, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.user_profile_save, "field 'mSave'");
  }
}
