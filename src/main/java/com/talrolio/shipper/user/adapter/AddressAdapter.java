/*
 * List adapter that renders address entries as rows showing contact name, phone and full address.
 * getZkView reuses a row that is passed back in and keeps its holder in the view's tag, so the id
 * lookups happen only once per inflated row.
 */
package com.talrolio.shipper.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseListAdapter;
import com.talrolio.shipper.user.entity.Address;

/**
 * @ClassName: AddressAdapter
 */

public class AddressAdapter extends BaseListAdapter<Address> {

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public View getZkView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A new row is inflated against the parent without being attached to it. Its holder is
        // stored as the tag that the else branch reads back.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.user_address_list_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, so a reused row shows only the current item's
        // values.
        Address mItem = getItem(position);
        mViewHolder.mTvName.setText(mItem.getContactName());
        mViewHolder.mTvNumber.setText(mItem.getContactPhone());
        mViewHolder.mTvDetailAddress.setText(mItem.getContactAddress());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.user_address_item_name)
        TextView mTvName;
        @Bind(R.id.user_address_item_number)
        TextView mTvNumber;
        @Bind(R.id.user_address_item_detailaddress)
        TextView mTvDetailAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
