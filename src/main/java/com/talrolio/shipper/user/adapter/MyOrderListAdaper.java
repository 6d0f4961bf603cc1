/*
 * List adapter that renders orders as rows with publish time, a status label, and start and end
 * names. getZkView reuses rows through a holder kept in the view's tag and maps the item's status
 * code to a label through getOrderState. It colors the label red for the "待支付" status and green
 * for every other result.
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
import com.talrolio.shipper.user.entity.MyOrder;

/**
 * @ClassName: MyOrderListAdaper
 */

public class MyOrderListAdaper extends BaseListAdapter<MyOrder> {
    public MyOrderListAdaper(Context context) {
        super(context);
    }

    @Override
    public View getZkView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.user_my_order_processing_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        MyOrder myOrder = getItem(position);
        // A null item leaves the row's texts and color as they already were.
        if (myOrder != null) {
            mViewHolder.mUserOrderProstateTime.setText(myOrder.getPublishTime());
            mViewHolder.mUserOrderProstateGoodsState.setText(getOrderState(myOrder.getOrderState()));
            // Example: code "4" maps to "待支付" and is drawn red. Code "2" maps to "待取货" and an
            // unknown code such as "7" maps to "", and both are drawn green.
            if("待支付".equals(getOrderState(myOrder.getOrderState()))){
                mViewHolder.mUserOrderProstateGoodsState.setTextColor(getContext().getResources().getColor(R.color.red));
            }else{
                mViewHolder.mUserOrderProstateGoodsState.setTextColor(getContext().getResources().getColor(R.color.green));
            }

            mViewHolder.mUserOrderProstateStartAddress.setText(myOrder.getStartName());
            mViewHolder.mUserOrderProstateTime.setText(myOrder.getPublishTime());
            mViewHolder.mUserOrderProstateEndAddress.setText(myOrder.getEndName());

        }
        return convertView;
    }

    /**
     * 根据订单状态码获取状态文字
     *
     * @param orderState 订单状态码
     * @return 状态文字，未知状态码时为空字符串
     */
    private String getOrderState(String orderState) {
        // The checks are independent ifs on distinct codes, so at most one of them assigns. A null
        // code matches none, because equals is called on the literal.
        String state = "";
        if ("1".equals(orderState)) {
            state = "派车中";
        }
        if ("2".equals(orderState)) {
            state = "待取货";
        }
        if ("3".equals(orderState)) {
            state = "运送中";
        }
        if ("4".equals(orderState)) {
            state = "待支付";

        }
        if ("5".equals(orderState)) {
            state = "已送达";

        }
        if ("6".equals(orderState)) {
            state = "已评价";
        }

        return state;
    }

    /**
     * Holder for the four text views of one order row, filled by ButterKnife.bind from the row
     * view.
     */
    static class ViewHolder {

        @Bind(R.id.user_order_prostate_time)
        TextView mUserOrderProstateTime;
        @Bind(R.id.user_order_prostate_goods_state)
        TextView mUserOrderProstateGoodsState;
        @Bind(R.id.user_order_prostate_start_address)
        TextView mUserOrderProstateStartAddress;
        @Bind(R.id.user_order_prostate_end_address)
        TextView mUserOrderProstateEndAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
