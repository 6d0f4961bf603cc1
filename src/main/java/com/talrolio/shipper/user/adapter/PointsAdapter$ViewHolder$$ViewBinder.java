/*
 * Binds a points row holder's name, time and amount text views to a row view and clears them
 * again. bind casts each view found by id into its field, and unbind nulls the same fields.
 */
package com.talrolio.shipper.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class PointsAdapter$ViewHolder$$ViewBinder<T extends PointsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.user_points_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.user_points_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.user_points_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.user_points_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.user_points_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.user_points_num, "field 'mTvNum'");
  }

  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvNum = null;
  }
}
