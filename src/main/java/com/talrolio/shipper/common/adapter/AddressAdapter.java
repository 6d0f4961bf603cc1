/*
 * Renders each Area in the adapter's list as a single text row showing its name.
 */
package com.talrolio.shipper.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseListAdapter;
import com.talrolio.shipper.common.entity.Area;

/**
 * The areas of one level of the area picker, one name a row.
 */
public class AddressAdapter extends BaseListAdapter<Area> {

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public View getZkView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has no recycled view to give; a recycled row just
        // gets its text replaced.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.common_address_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.common_address_item_title)).setText(getItem(position).getName());
        return convertView;
    }
}
