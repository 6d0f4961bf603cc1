/*
 * Binds and clears the four recommend-screen views of a RecommendFriendsActivity for ButterKnife.
 * bind looks up each view by resource id in source and casts it into the matching field. unbind
 * sets the same four fields back to null, so the activity stops holding the views.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class RecommendFriendsActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.RecommendFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    target.mUserRecommendQQ = null;
    target.mUserRecommendWeiXin = null;
    target.mUserRecommendMessage = null;
    target.mUserTipsText = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, quoting the field name, so a
    // layout lacking any of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.user_recommend_qq, "field 'mUserRecommendQQ'");
    target.mUserRecommendQQ = finder.castView(view, R.id.user_recommend_qq, "field 'mUserRecommendQQ'");
    view = finder.findRequiredView(source, R.id.user_recommend_weixin, "field 'mUserRecommendWeiXin'");
    target.mUserRecommendWeiXin = finder.castView(view, R.id.user_recommend_weixin, "field 'mUserRecommendWeiXin'");
    view = finder.findRequiredView(source, R.id.user_recommend_message, "field 'mUserRecommendMessage'");
    target.mUserRecommendMessage = finder.castView(view, R.id.user_recommend_message, "field 'mUserRecommendMessage'");
    view = finder.findRequiredView(source, R.id.user_tips_text, "field 'mUserTipsText'");
    target.mUserTipsText = finder.castView(view, R.id.user_tips_text, "field 'mUserTipsText'");
  }
}
