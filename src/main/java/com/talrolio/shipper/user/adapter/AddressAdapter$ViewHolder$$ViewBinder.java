/*
 * Fills an address row holder's three text views from a row view and clears them again. bind finds
 * each required view by id and casts it into the holder's field, and unbind sets the same three
 * fields to null.
 */
package com.talrolio.shipper.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A row layout without this id makes findRequiredView fail, naming the field in its message.
    view = finder.findRequiredView(source, R.id.user_address_item_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.user_address_item_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.user_address_item_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.user_address_item_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.user_address_item_detailaddress, "field 'mTvDetailAddress'");
    target.mTvDetailAddress = finder.castView(view, R.id.user_address_item_detailaddress, "field 'mTvDetailAddress'");
  }

  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mTvNumber = null;
    target.mTvDetailAddress = null;
  }
}
