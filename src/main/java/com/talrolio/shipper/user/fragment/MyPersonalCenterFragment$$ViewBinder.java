/*
 * Binds eleven views of MyPersonalCenterFragment by id and releases them again. bind looks up each
 * required view in the source and casts it to its field's type, and unbind sets the same eleven
 * fields back to null.
 */
package com.talrolio.shipper.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

/**
 * Typed to T so that one binder serves MyPersonalCenterFragment and any subclass, writing straight
 * into its package-visible fields.
 */
public class MyPersonalCenterFragment$$ViewBinder<T extends MyPersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then assigned in pairs, reusing the local view variable. The quoted
   * text names the field, for the error ButterKnife raises when a view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the source. So
    // a layout without this row stops binding here instead of leaving a null field for later
    // clicks.
    view = finder.findRequiredView(source, R.id.user_certification_myorder, "field 'mUserCertificationRelativelayout'");
    // castView converts the found View to the field's declared type, which is RelativeLayout here,
    // using the id and field name only for its error message.
    target.mUserCertificationRelativelayout = finder.castView(view, R.id.user_certification_myorder, "field 'mUserCertificationRelativelayout'");
    view = finder.findRequiredView(source, R.id.user_center_relativelayout, "field 'mUserCenterRelativeLayout'");
    target.mUserCenterRelativeLayout = finder.castView(view, R.id.user_center_relativelayout, "field 'mUserCenterRelativeLayout'");
    view = finder.findRequiredView(source, R.id.user_address_relativelayout, "field 'mUserAddressRelativelayout'");
    target.mUserAddressRelativelayout = finder.castView(view, R.id.user_address_relativelayout, "field 'mUserAddressRelativelayout'");
    view = finder.findRequiredView(source, R.id.user_recommend_friends_relativelayout, "field 'mUserRecommendFriendsRelativelayout'");
    target.mUserRecommendFriendsRelativelayout = finder.castView(view, R.id.user_recommend_friends_relativelayout, "field 'mUserRecommendFriendsRelativelayout'");
    view = finder.findRequiredView(source, R.id.user_advise_relativelayout, "field 'mUserAdviseRelativelayout'");
    target.mUserAdviseRelativelayout = finder.castView(view, R.id.user_advise_relativelayout, "field 'mUserAdviseRelativelayout'");
    view = finder.findRequiredView(source, R.id.user_checkin_relativelayout, "field 'mUserCheckinRelativelayout'");
    target.mUserCheckinRelativelayout = finder.castView(view, R.id.user_checkin_relativelayout, "field 'mUserCheckinRelativelayout'");
    view = finder.findRequiredView(source, R.id.user_about_relativelayout, "field 'mUserAboutRelativelayout'");
    target.mUserAboutRelativelayout = finder.castView(view, R.id.user_about_relativelayout, "field 'mUserAboutRelativelayout'");
    view = finder.findRequiredView(source, R.id.user_settings_relativelayout, "field 'mUserSettingsRelativelayout'");
    target.mUserSettingsRelativelayout = finder.castView(view, R.id.user_settings_relativelayout, "field 'mUserSettingsRelativelayout'");
    view = finder.findRequiredView(source, R.id.user_personal_center_name, "field 'mUserPersonalCenterName'");
    // The name and phone fields are TextViews, so the same call casts to TextView here; the avatar
    // below is cast to ImageView.
    target.mUserPersonalCenterName = finder.castView(view, R.id.user_personal_center_name, "field 'mUserPersonalCenterName'");
    view = finder.findRequiredView(source, R.id.user_personal_center_phone, "field 'mUserPersonalCenterPhone'");
    target.mUserPersonalCenterPhone = finder.castView(view, R.id.user_personal_center_phone, "field 'mUserPersonalCenterPhone'");
    view = finder.findRequiredView(source, R.id.user_personal_center_avatar, "field 'mUserPersonalCenterAvatar'");
    target.mUserPersonalCenterAvatar = finder.castView(view, R.id.user_personal_center_avatar, "field 'mUserPersonalCenterAvatar'");
  }

  /**
   * Nulls every field set in bind, so the fragment keeps no references to views from a layout that
   * is being torn down. A field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.mUserCertificationRelativelayout = null;
    target.mUserCenterRelativeLayout = null;
    target.mUserAddressRelativelayout = null;
    target.mUserRecommendFriendsRelativelayout = null;
    target.mUserAdviseRelativelayout = null;
    target.mUserCheckinRelativelayout = null;
    target.mUserAboutRelativelayout = null;
    target.mUserSettingsRelativelayout = null;
    target.mUserPersonalCenterName = null;
    target.mUserPersonalCenterPhone = null;
    target.mUserPersonalCenterAvatar = null;
  }
}
