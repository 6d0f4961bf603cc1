/*
 * List adapter that renders points entries as rows of name, amount and time. getZkView reuses a
 * row along with the holder kept in the view's tag. It then colors the amount by the entry's id
 * before filling all three texts.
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
import com.talrolio.shipper.user.entity.Points;

/**
 * @ClassName: PointsAdapter
 */

public class PointsAdapter extends BaseListAdapter<Points> {
    private Context context;

    public PointsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getZkView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // The holder is created once per inflated row and is read back from the tag when the row
        // is reused.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.user_my_points_listview_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Example: id 14 gives 14 % 7 == 0 and is drawn red, while id 12 leaves remainders 2 and 5
        // and is drawn green. Both branches set a color, so a reused row never keeps the previous
        // row's color.
        Points mItem = getItem(position);
        // 编号能被5或7整除时积分显示红色，否则显示绿色
        if (mItem.getId() % 5 == 0 || mItem.getId() % 7 == 0) {
            mViewHolder.mTvNum.setTextColor(getContext().getResources().getColor(R.color.red));
        } else {
            mViewHolder.mTvNum.setTextColor(getContext().getResources().getColor(R.color.green));
        }
        mViewHolder.mTvName.setText(mItem.getPointName());
        mViewHolder.mTvNum.setText(mItem.getPointAmount());
        mViewHolder.mTvTime.setText(mItem.getPointTime());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.user_points_name)
        TextView mTvName;
        @Bind(R.id.user_points_time)
        TextView mTvTime;
        @Bind(R.id.user_points_num)
        TextView mTvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
