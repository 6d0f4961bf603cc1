/*
 * Connects MyProfileActivity's @Bind view fields to the views in the layout it inflates, and
 * clears them again. ButterKnife calls bind with a Finder and the source to search, and calls
 * unbind when the target lets go of its views. Each of the fourteen fields is set in bind and
 * nulled in unbind. Any view field added to the activity with @Bind needs a matching lookup here
 * and a matching null assignment in unbind.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class MyProfileActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.MyProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by its resource id in source and stored on target. The quoted string
   * only names the field in an error message, so a wrong label would mislead but would not break
   * binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists in source, so every id bound here
    // must be present in the activity's layout or the screen fails as soon as it binds.
    view = finder.findRequiredView(source, R.id.user_imageview_icon, "field 'mUserImageViewIcon'");
    // castView casts the found view to the declared field type, here ImageView. A view of another
    // type under this id throws instead of being assigned.
    target.mUserImageViewIcon = finder.castView(view, R.id.user_imageview_icon, "field 'mUserImageViewIcon'");
    view = finder.findRequiredView(source, R.id.user_name_relativelayout, "field 'mUserNameRelativelayout'");
    target.mUserNameRelativelayout = finder.castView(view, R.id.user_name_relativelayout, "field 'mUserNameRelativelayout'");
    view = finder.findRequiredView(source, R.id.user_sex_relativelayout, "field 'mUserSexRelativelayout'");
    target.mUserSexRelativelayout = finder.castView(view, R.id.user_sex_relativelayout, "field 'mUserSexRelativelayout'");
    view = finder.findRequiredView(source, R.id.user_phonenum_relativelayout, "field 'mUserPhonenumRelativelayout'");
    target.mUserPhonenumRelativelayout = finder.castView(view, R.id.user_phonenum_relativelayout, "field 'mUserPhonenumRelativelayout'");
    view = finder.findRequiredView(source, R.id.user_nickname_relativelayout, "field 'mUserNicknameRelativelayout'");
    target.mUserNicknameRelativelayout = finder.castView(view, R.id.user_nickname_relativelayout, "field 'mUserNicknameRelativelayout'");
    view = finder.findRequiredView(source, R.id.user_changepwd_relativelayout, "field 'mUserChangepasswdRelativelayout'");
    target.mUserChangepasswdRelativelayout = finder.castView(view, R.id.user_changepwd_relativelayout, "field 'mUserChangepasswdRelativelayout'");
    // The age and job rows are the TextViews user_my_profile_age and user_my_profile_job, which
    // the activity makes clickable. The user_show_* TextViews below hold the displayed values.
    view = finder.findRequiredView(source, R.id.user_my_profile_age, "field 'mUserMyProfileAge'");
    target.mUserMyProfileAge = finder.castView(view, R.id.user_my_profile_age, "field 'mUserMyProfileAge'");
    view = finder.findRequiredView(source, R.id.user_my_profile_job, "field 'mUserMyProfileJob'");
    target.mUserMyProfileJob = finder.castView(view, R.id.user_my_profile_job, "field 'mUserMyProfileJob'");
    view = finder.findRequiredView(source, R.id.user_show_name, "field 'mUserShowName'");
    target.mUserShowName = finder.castView(view, R.id.user_show_name, "field 'mUserShowName'");
    view = finder.findRequiredView(source, R.id.user_show_sex, "field 'mUserShowSex'");
    target.mUserShowSex = finder.castView(view, R.id.user_show_sex, "field 'mUserShowSex'");
    view = finder.findRequiredView(source, R.id.user_show_nickname, "field 'mUserShowNickName'");
    target.mUserShowNickName = finder.castView(view, R.id.user_show_nickname, "field 'mUserShowNickName'");
    view = finder.findRequiredView(source, R.id.user_show_phonenumber, "field 'mUserShowPhoneNumber'");
    target.mUserShowPhoneNumber = finder.castView(view, R.id.user_show_phonenumber, "field 'mUserShowPhoneNumber'");
    view = finder.findRequiredView(source, R.id.user_show_age, "field 'mUserShowAge'");
    target.mUserShowAge = finder.castView(view, R.id.user_show_age, "field 'mUserShowAge'");
    view = finder.findRequiredView(source, R.id.user_show_job, "field 'mUserShowJob'");
    target.mUserShowJob = finder.castView(view, R.id.user_show_job, "field 'mUserShowJob'");
  }

  /**
   * Nulls every field bound above so the activity keeps no reference to views that are gone.
   * Reading any of these fields after unbind gives null.
   */
  @Override public void unbind(T target) {
    target.mUserImageViewIcon = null;
    target.mUserNameRelativelayout = null;
    target.mUserSexRelativelayout = null;
    target.mUserPhonenumRelativelayout = null;
    target.mUserNicknameRelativelayout = null;
    target.mUserChangepasswdRelativelayout = null;
    target.mUserMyProfileAge = null;
    target.mUserMyProfileJob = null;
    target.mUserShowName = null;
    target.mUserShowSex = null;
    target.mUserShowNickName = null;
    target.mUserShowPhoneNumber = null;
    target.mUserShowAge = null;
    target.mUserShowJob = null;
  }
}
