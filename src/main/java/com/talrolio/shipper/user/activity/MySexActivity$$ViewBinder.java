/*
 * Connects MySexActivity's two choice images and its save button to their layout views in bind,
 * and nulls all three in unbind. findRequiredView throws when an id is missing from the layout,
 * and castView throws when a view has a different type.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class MySexActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.MySexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_choose_man, "field 'mUserChooseMan'");
    target.mUserChooseMan = finder.castView(view, R.id.user_choose_man, "field 'mUserChooseMan'");
    view = finder.findRequiredView(source, R.id.user_choose_woman, "field 'mUserChooseWoman'");
    target.mUserChooseWoman = finder.castView(view, R.id.user_choose_woman, "field 'mUserChooseWoman'");
    view = finder.findRequiredView(source, R.id.user_sex_save, "field 'mUserSexSave'");
    target.mUserSexSave = finder.castView(view, R.id.user_sex_save, "field 'mUserSexSave'");
  }

  @Override public void unbind(T target) {
    target.mUserChooseMan = null;
    target.mUserChooseWoman = null;
    target.mUserSexSave = null;
  }
}
