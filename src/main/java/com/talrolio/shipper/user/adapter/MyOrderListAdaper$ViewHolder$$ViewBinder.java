/*
 * Connects an order row holder's four text views to a row view and later releases them. bind looks
 * up the time, state, start address and end address views by id, in that order, and casts each
 * into its field. unbind sets all four back to null.
 */
package com.talrolio.shipper.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class MyOrderListAdaper$ViewHolder$$ViewBinder<T extends MyOrderListAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the row layout lacks the id, findRequiredView fails with the quoted field name, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.user_order_prostate_time, "field 'mUserOrderProstateTime'");
    target.mUserOrderProstateTime = finder.castView(view, R.id.user_order_prostate_time, "field 'mUserOrderProstateTime'");
    view = finder.findRequiredView(source, R.id.user_order_prostate_goods_state, "field 'mUserOrderProstateGoodsState'");
    target.mUserOrderProstateGoodsState = finder.castView(view, R.id.user_order_prostate_goods_state, "field 'mUserOrderProstateGoodsState'");
    view = finder.findRequiredView(source, R.id.user_order_prostate_start_address, "field 'mUserOrderProstateStartAddress'");
    target.mUserOrderProstateStartAddress = finder.castView(view, R.id.user_order_prostate_start_address, "field 'mUserOrderProstateStartAddress'");
    view = finder.findRequiredView(source, R.id.user_order_prostate_end_address, "field 'mUserOrderProstateEndAddress'");
    target.mUserOrderProstateEndAddress = finder.castView(view, R.id.user_order_prostate_end_address, "field 'mUserOrderProstateEndAddress'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.mUserOrderProstateTime = null;
    target.mUserOrderProstateGoodsState = null;
    target.mUserOrderProstateStartAddress = null;
    target.mUserOrderProstateEndAddress = null;
  }
}
