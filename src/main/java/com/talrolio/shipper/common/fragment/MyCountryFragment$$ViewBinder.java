/*
 * Connects a MyCountryFragment's sixteen view fields to the views of a layout, and later releases
 * them. bind looks up each resource id in the given source through the finder, casts the found
 * view to the field's declared type and stores it on the target. unbind sets the same sixteen
 * fields back to null. bind has to run before the fragment's own setup code reads these fields,
 * and after unbind any access to them finds null.
 */
package com.talrolio.shipper.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

/**
 * The bound type T extends MyCountryFragment so the binder can write the fragment's fields
 * directly; this compiles because those fields are package-private and the binder is in the same
 * package.
 */
public class MyCountryFragment$$ViewBinder<T extends MyCountryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how to search source, so this method only supplies each id, a field
   * description for error text, and the assignment order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is stored on the target
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so a
    // layout missing any of these ids stops binding partway and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.my_country_address, "field 'mMyCountryAddress'");
    // castView casts to the field's type, so a view of the wrong class for its id fails here with
    // the same field description.
    target.mMyCountryAddress = finder.castView(view, R.id.my_country_address, "field 'mMyCountryAddress'");
    view = finder.findRequiredView(source, R.id.my_country_name, "field 'mMyCountryName'");
    target.mMyCountryName = finder.castView(view, R.id.my_country_name, "field 'mMyCountryName'");
    view = finder.findRequiredView(source, R.id.my_country_phone, "field 'mMyCountryPhone'");
    target.mMyCountryPhone = finder.castView(view, R.id.my_country_phone, "field 'mMyCountryPhone'");
    view = finder.findRequiredView(source, R.id.my_country_send_goods_layout, "field 'mMyCountrySendGoodsLayout'");
    target.mMyCountrySendGoodsLayout = finder.castView(view, R.id.my_country_send_goods_layout, "field 'mMyCountrySendGoodsLayout'");
    view = finder.findRequiredView(source, R.id.my_country_goods_send_layout, "field 'mMyCountryGoodsSendLayout'");
    target.mMyCountryGoodsSendLayout = finder.castView(view, R.id.my_country_goods_send_layout, "field 'mMyCountryGoodsSendLayout'");
    view = finder.findRequiredView(source, R.id.my_country_goods_take_layout, "field 'mMyCountryGoodsTakeLayout'");
    target.mMyCountryGoodsTakeLayout = finder.castView(view, R.id.my_country_goods_take_layout, "field 'mMyCountryGoodsTakeLayout'");
    view = finder.findRequiredView(source, R.id.my_country_take_address, "field 'mMyCountryTakeAddress'");
    target.mMyCountryTakeAddress = finder.castView(view, R.id.my_country_take_address, "field 'mMyCountryTakeAddress'");
    view = finder.findRequiredView(source, R.id.my_country_take_name, "field 'mMyCountryTakeName'");
    target.mMyCountryTakeName = finder.castView(view, R.id.my_country_take_name, "field 'mMyCountryTakeName'");
    view = finder.findRequiredView(source, R.id.my_country_take_phone, "field 'mMyCountryTakePhone'");
    target.mMyCountryTakePhone = finder.castView(view, R.id.my_country_take_phone, "field 'mMyCountryTakePhone'");
    view = finder.findRequiredView(source, R.id.my_country_take_goods_layout, "field 'mMyCountryTakeGoodsLayout'");
    target.mMyCountryTakeGoodsLayout = finder.castView(view, R.id.my_country_take_goods_layout, "field 'mMyCountryTakeGoodsLayout'");
    view = finder.findRequiredView(source, R.id.common_pickup_time, "field 'mCommonPickupTime'");
    target.mCommonPickupTime = finder.castView(view, R.id.common_pickup_time, "field 'mCommonPickupTime'");
    view = finder.findRequiredView(source, R.id.common_pickup_time_update, "field 'mCommonPickupTimeUpdate'");
    target.mCommonPickupTimeUpdate = finder.castView(view, R.id.common_pickup_time_update, "field 'mCommonPickupTimeUpdate'");
    view = finder.findRequiredView(source, R.id.common_my_order_pickup_goods_name, "field 'mCommonMyOrderPickupGoodsName'");
    target.mCommonMyOrderPickupGoodsName = finder.castView(view, R.id.common_my_order_pickup_goods_name, "field 'mCommonMyOrderPickupGoodsName'");
    view = finder.findRequiredView(source, R.id.common_my_order_goods_pickup_remarks, "field 'mCommonMyOrderGoodsPickupRemarks'");
    target.mCommonMyOrderGoodsPickupRemarks = finder.castView(view, R.id.common_my_order_goods_pickup_remarks, "field 'mCommonMyOrderGoodsPickupRemarks'");
    view = finder.findRequiredView(source, R.id.common_my_country_lowest_price, "field 'mCommonMyCountryLowestPrice'");
    target.mCommonMyCountryLowestPrice = finder.castView(view, R.id.common_my_country_lowest_price, "field 'mCommonMyCountryLowestPrice'");
    view = finder.findRequiredView(source, R.id.common_pickup_replace, "field 'mCommonPickupReplace'");
    target.mCommonPickupReplace = finder.castView(view, R.id.common_pickup_replace, "field 'mCommonPickupReplace'");
  }

  /**
   * Clears the same fields that bind set, one for one, so the target no longer holds the old view
   * tree; every field must be bound again before it is used.
   */
  @Override public void unbind(T target) {
    target.mMyCountryAddress = null;
    target.mMyCountryName = null;
    target.mMyCountryPhone = null;
    target.mMyCountrySendGoodsLayout = null;
    target.mMyCountryGoodsSendLayout = null;
    target.mMyCountryGoodsTakeLayout = null;
    target.mMyCountryTakeAddress = null;
    target.mMyCountryTakeName = null;
    target.mMyCountryTakePhone = null;
    target.mMyCountryTakeGoodsLayout = null;
    target.mCommonPickupTime = null;
    target.mCommonPickupTimeUpdate = null;
    target.mCommonMyOrderPickupGoodsName = null;
    target.mCommonMyOrderGoodsPickupRemarks = null;
    target.mCommonMyCountryLowestPrice = null;
    target.mCommonPickupReplace = null;
  }
}
