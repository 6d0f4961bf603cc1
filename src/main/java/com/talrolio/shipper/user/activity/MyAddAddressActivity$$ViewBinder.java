/*
 * Connects an add-address screen to its layout. bind finds ten views by resource id in the given
 * source and stores each one, cast to its field type, on the target; unbind clears the same ten
 * fields. The fields can only be used between the two calls.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class MyAddAddressActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.MyAddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent instead of returning null, and the quoted
    // field text only names the field in that error; each following pair of lines repeats this
    // lookup for one field.
    view = finder.findRequiredView(source, R.id.user_address_add_ll, "field 'mLl'");
    // castView returns the view as the field's declared type, so a layout element of another
    // widget class fails here rather than later in the activity.
    target.mLl = finder.castView(view, R.id.user_address_add_ll, "field 'mLl'");
    view = finder.findRequiredView(source, R.id.user_address_add_name, "field 'mUserAddressAddName'");
    target.mUserAddressAddName = finder.castView(view, R.id.user_address_add_name, "field 'mUserAddressAddName'");
    view = finder.findRequiredView(source, R.id.user_address_add_phone, "field 'mUserAddressAddPhone'");
    target.mUserAddressAddPhone = finder.castView(view, R.id.user_address_add_phone, "field 'mUserAddressAddPhone'");
    view = finder.findRequiredView(source, R.id.user_address_add_address, "field 'mUserAddressAddAddress'");
    target.mUserAddressAddAddress = finder.castView(view, R.id.user_address_add_address, "field 'mUserAddressAddAddress'");
    view = finder.findRequiredView(source, R.id.user_address_add_detail, "field 'mUserAddressAddDetail'");
    target.mUserAddressAddDetail = finder.castView(view, R.id.user_address_add_detail, "field 'mUserAddressAddDetail'");
    view = finder.findRequiredView(source, R.id.user_address_add_contact, "field 'mUserAddressAddContact'");
    target.mUserAddressAddContact = finder.castView(view, R.id.user_address_add_contact, "field 'mUserAddressAddContact'");
    view = finder.findRequiredView(source, R.id.user_address_add_xiang, "field 'mUserAddressAddXiang'");
    target.mUserAddressAddXiang = finder.castView(view, R.id.user_address_add_xiang, "field 'mUserAddressAddXiang'");
    view = finder.findRequiredView(source, R.id.user_address_add_zhen, "field 'mUserAddressAddZhen'");
    target.mUserAddressAddZhen = finder.castView(view, R.id.user_address_add_zhen, "field 'mUserAddressAddZhen'");
    view = finder.findRequiredView(source, R.id.user_address_add, "field 'mUserAddressAdd'");
    target.mUserAddressAdd = finder.castView(view, R.id.user_address_add, "field 'mUserAddressAdd'");
    // all_choice_layout is bound the same way; the activity toggles its visibility while a picker
    // window is open.
    view = finder.findRequiredView(source, R.id.all_choice_layout, "field 'all_choice_layout'");
    target.all_choice_layout = finder.castView(view, R.id.all_choice_layout, "field 'all_choice_layout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the references to the view tree, so any use after unbind
    // sees null rather than a stale view.
    target.mLl = null;
    target.mUserAddressAddName = null;
    target.mUserAddressAddPhone = null;
    target.mUserAddressAddAddress = null;
    target.mUserAddressAddDetail = null;
    target.mUserAddressAddContact = null;
    target.mUserAddressAddXiang = null;
    target.mUserAddressAddZhen = null;
    target.mUserAddressAdd = null;
    target.all_choice_layout = null;
  }
}
