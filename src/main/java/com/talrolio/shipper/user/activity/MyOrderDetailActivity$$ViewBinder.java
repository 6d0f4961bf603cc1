/*
 * Wires each view field of MyOrderDetailActivity to the view with the matching R.id inside a
 * layout root, and clears those fields again. ButterKnife calls bind with a Finder and a source,
 * which is the activity or its root view. For each id, bind checks that the view exists and casts
 * it to the field's declared type before assigning it. unbind is the counterpart: it sets the same
 * fields to null so the target stops holding views. bind must run after the content view is set
 * and before any code reads the fields; after unbind, every one of these fields reads as null.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

/**
 * Typed on T extending the activity, so the same binder also serves subclasses; it writes the
 * package-private fields directly, which Java allows only because it sits in the activity's
 * package.
 */
public class MyOrderDetailActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Performs one lookup-then-cast pair per field, in field order; the quoted description passed
     * with each id is the text ButterKnife puts into its exception when the view is missing or of
     * the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Reused for every lookup; it holds the last found view only until the following cast
        // stores it in a field.
        View view;
        // findRequiredView throws when the id is absent from source, so a layout lacking any of
        // these ids fails at bind time instead of later with a null field; fields assigned before
        // the failing one stay set.
        view = finder.findRequiredView(source, R.id.user_order_detail_time, "field 'mOrderDetailTime'");
        // castView converts the found View to the field's declared type (a TextView here),
        // throwing if the layout uses another widget class for this id.
        target.mOrderDetailTime = finder.castView(view, R.id.user_order_detail_time, "field 'mOrderDetailTime'");
        view = finder.findRequiredView(source, R.id.user_order_detail_order_state, "field 'mOrderDetailOrderState'");
        target.mOrderDetailOrderState = finder.castView(view, R.id.user_order_detail_order_state, "field 'mOrderDetailOrderState'");
        view = finder.findRequiredView(source, R.id.user_order_detail_start_address, "field 'mOrderDetailStartAddress'");
        target.mOrderDetailStartAddress = finder.castView(view, R.id.user_order_detail_start_address, "field 'mOrderDetailStartAddress'");
        view = finder.findRequiredView(source, R.id.user_order_detail_end_address, "field 'mOrderDetailEndAddress'");
        target.mOrderDetailEndAddress = finder.castView(view, R.id.user_order_detail_end_address, "field 'mOrderDetailEndAddress'");
        view = finder.findRequiredView(source, R.id.user_order_detail_goods_name, "field 'mOrderDetailGoodsName'");
        target.mOrderDetailGoodsName = finder.castView(view, R.id.user_order_detail_goods_name, "field 'mOrderDetailGoodsName'");
        view = finder.findRequiredView(source, R.id.user_order_detail_linkman_name, "field 'mOrderDetailLinkmanName'");
        target.mOrderDetailLinkmanName = finder.castView(view, R.id.user_order_detail_linkman_name, "field 'mOrderDetailLinkmanName'");
        view = finder.findRequiredView(source, R.id.user_order_detail_linkman_phone_number, "field 'mOrderDetailLinkmanPhoneNumber'");
        target.mOrderDetailLinkmanPhoneNumber = finder.castView(view, R.id.user_order_detail_linkman_phone_number, "field 'mOrderDetailLinkmanPhoneNumber'");
        view = finder.findRequiredView(source, R.id.user_order_detail_take_delivery_linkman_name, "field 'mOrderDetailTakeDeliveryLinkmanName'");
        target.mOrderDetailTakeDeliveryLinkmanName = finder.castView(view, R.id.user_order_detail_take_delivery_linkman_name, "field 'mOrderDetailTakeDeliveryLinkmanName'");
        view = finder.findRequiredView(source, R.id.user_order_detail_take_delivery_linkman_phone, "field 'mOrderDetailTakeDeliveryLinkmanPhone'");
        target.mOrderDetailTakeDeliveryLinkmanPhone = finder.castView(view, R.id.user_order_detail_take_delivery_linkman_phone, "field 'mOrderDetailTakeDeliveryLinkmanPhone'");
        view = finder.findRequiredView(source, R.id.user_order_car_owner_name, "field 'mOrderCarOwnerName'");
        target.mOrderCarOwnerName = finder.castView(view, R.id.user_order_car_owner_name, "field 'mOrderCarOwnerName'");
        view = finder.findRequiredView(source, R.id.user_order_car_owner_phone, "field 'mOrderCarOwnerPhone'");
        target.mOrderCarOwnerPhone = finder.castView(view, R.id.user_order_car_owner_phone, "field 'mOrderCarOwnerPhone'");
        // Unlike the text rows above, this id is bound as an ImageView; setDriverData later fills
        // it from an image URL or a default drawable.
        view = finder.findRequiredView(source, R.id.user_order_car_owner_image, "field 'mOrderCarOwnerImage'");
        target.mOrderCarOwnerImage = finder.castView(view, R.id.user_order_car_owner_image, "field 'mOrderCarOwnerImage'");
        // The call icon is an ImageView; the activity dials the number shown in the owner phone
        // field when it is clicked.
        view = finder.findRequiredView(source, R.id.myOrder_detail_call, "field 'mOrderDetailCall'");
        target.mOrderDetailCall = finder.castView(view, R.id.myOrder_detail_call, "field 'mOrderDetailCall'");
        view = finder.findRequiredView(source, R.id.user_order_detail_cancel, "field 'mOrderDetailCancel'");
        target.mOrderDetailCancel = finder.castView(view, R.id.user_order_detail_cancel, "field 'mOrderDetailCancel'");
        view = finder.findRequiredView(source, R.id.user_order_detail_comment, "field 'mOrderDetailComment'");
        target.mOrderDetailComment = finder.castView(view, R.id.user_order_detail_comment, "field 'mOrderDetailComment'");
        view = finder.findRequiredView(source, R.id.user_order_detail_share, "field 'mOrderDetailShare'");
        target.mOrderDetailShare = finder.castView(view, R.id.user_order_detail_share, "field 'mOrderDetailShare'");
        // Whole sections are bound as LinearLayout so the activity can switch their visibility per
        // order state with a single call.
        view = finder.findRequiredView(source, R.id.user_order_detail_share_layout, "field 'mOrderDetailShareLayout'");
        target.mOrderDetailShareLayout = finder.castView(view, R.id.user_order_detail_share_layout, "field 'mOrderDetailShareLayout'");
        view = finder.findRequiredView(source, R.id.user_order_detail_goods_name_remarks, "field 'mUserOrderDetailGoodsNameRemarks'");
        target.mUserOrderDetailGoodsNameRemarks = finder.castView(view, R.id.user_order_detail_goods_name_remarks, "field 'mUserOrderDetailGoodsNameRemarks'");
        view = finder.findRequiredView(source, R.id.my_order_detail_send_tale_goods_layout, "field 'mMyOrderDetailSendTaleGoodsLayout'");
        target.mMyOrderDetailSendTaleGoodsLayout = finder.castView(view, R.id.my_order_detail_send_tale_goods_layout, "field 'mMyOrderDetailSendTaleGoodsLayout'");
        view = finder.findRequiredView(source, R.id.my_order_detail_driver_layout, "field 'mMyOrderDetailDriverLayout'");
        target.mMyOrderDetailDriverLayout = finder.castView(view, R.id.my_order_detail_driver_layout, "field 'mMyOrderDetailDriverLayout'");
        view = finder.findRequiredView(source, R.id.user_order_detail_change_driver_layout, "field 'mUserOrderDetailChangeDriverLayout'");
        target.mUserOrderDetailChangeDriverLayout = finder.castView(view, R.id.user_order_detail_change_driver_layout, "field 'mUserOrderDetailChangeDriverLayout'");
        view = finder.findRequiredView(source, R.id.my_order_detail_price_total, "field 'mMyOrderDetailPriceTotal'");
        target.mMyOrderDetailPriceTotal = finder.castView(view, R.id.my_order_detail_price_total, "field 'mMyOrderDetailPriceTotal'");
        // The two pay-method icons are plain ImageViews; the activity swaps their backgrounds to
        // act as a two-way radio choice.
        view = finder.findRequiredView(source, R.id.my_order_detail_pay_weixin, "field 'mMyOrderDetailPayWeixin'");
        target.mMyOrderDetailPayWeixin = finder.castView(view, R.id.my_order_detail_pay_weixin, "field 'mMyOrderDetailPayWeixin'");
        view = finder.findRequiredView(source, R.id.my_order_detail_pay_cash, "field 'mMyOrderDetailPayCash'");
        target.mMyOrderDetailPayCash = finder.castView(view, R.id.my_order_detail_pay_cash, "field 'mMyOrderDetailPayCash'");
        view = finder.findRequiredView(source, R.id.my_order_detail_sure_pay, "field 'mMyOrderDetailSurePay'");
        target.mMyOrderDetailSurePay = finder.castView(view, R.id.my_order_detail_sure_pay, "field 'mMyOrderDetailSurePay'");
        // The pay section and the already-paid section are bound separately because the activity
        // hides one and shows the other once payment succeeds.
        view = finder.findRequiredView(source, R.id.my_order_detail_pay_layout, "field 'mMyOrderDetailPayLayout'");
        target.mMyOrderDetailPayLayout = finder.castView(view, R.id.my_order_detail_pay_layout, "field 'mMyOrderDetailPayLayout'");
        view = finder.findRequiredView(source, R.id.my_order_already_pay_state, "field 'mMyOrderAlreadyPayState'");
        target.mMyOrderAlreadyPayState = finder.castView(view, R.id.my_order_already_pay_state, "field 'mMyOrderAlreadyPayState'");
        view = finder.findRequiredView(source, R.id.my_order_already_pay_price, "field 'mMyOrderAlreadyPayPrice'");
        target.mMyOrderAlreadyPayPrice = finder.castView(view, R.id.my_order_already_pay_price, "field 'mMyOrderAlreadyPayPrice'");
        view = finder.findRequiredView(source, R.id.my_order_already_pay_way, "field 'mMyOrderAlreadyPayWay'");
        target.mMyOrderAlreadyPayWay = finder.castView(view, R.id.my_order_already_pay_way, "field 'mMyOrderAlreadyPayWay'");
        view = finder.findRequiredView(source, R.id.my_order_detail_already_pay_layout, "field 'mMyOrderDetailAlreadyPayLayout'");
        target.mMyOrderDetailAlreadyPayLayout = finder.castView(view, R.id.my_order_detail_already_pay_layout, "field 'mMyOrderDetailAlreadyPayLayout'");
        // The last two required lookups; adding a bound field means adding a lookup pair here and
        // a matching null assignment in unbind.
        view = finder.findRequiredView(source, R.id.user_order_update_driver, "field 'mUserOrderUpdateDriver'");
        target.mUserOrderUpdateDriver = finder.castView(view, R.id.user_order_update_driver, "field 'mUserOrderUpdateDriver'");
        view = finder.findRequiredView(source, R.id.user_order_detail_cancel_wait_pick, "field 'mUserOrderDetailCancelWaitPick'");
        target.mUserOrderDetailCancelWaitPick = finder.castView(view, R.id.user_order_detail_cancel_wait_pick, "field 'mUserOrderDetailCancelWaitPick'");
    }

    /**
     * Releases every reference that bind assigned, in the same order; it touches only the target's
     * fields, not listeners or the views themselves.
     */
    @Override
    public void unbind(T target) {

        // Each assignment here mirrors one in bind; a field set in bind but never cleared here
        // would keep its view reachable after unbinding.
        target.mOrderDetailTime = null;

        target.mOrderDetailOrderState = null;

        target.mOrderDetailStartAddress = null;

        target.mOrderDetailEndAddress = null;

        target.mOrderDetailGoodsName = null;

        target.mOrderDetailLinkmanName = null;

        target.mOrderDetailLinkmanPhoneNumber = null;

        target.mOrderDetailTakeDeliveryLinkmanName = null;

        target.mOrderDetailTakeDeliveryLinkmanPhone = null;

        target.mOrderCarOwnerName = null;

        target.mOrderCarOwnerPhone = null;

        target.mOrderCarOwnerImage = null;

        target.mOrderDetailCall = null;

        target.mOrderDetailCancel = null;

        target.mOrderDetailComment = null;

        target.mOrderDetailShare = null;

        target.mOrderDetailShareLayout = null;

        target.mUserOrderDetailGoodsNameRemarks = null;

        target.mMyOrderDetailSendTaleGoodsLayout = null;

        target.mMyOrderDetailDriverLayout = null;

        target.mUserOrderDetailChangeDriverLayout = null;

        target.mMyOrderDetailPriceTotal = null;

        target.mMyOrderDetailPayWeixin = null;

        target.mMyOrderDetailPayCash = null;

        target.mMyOrderDetailSurePay = null;

        target.mMyOrderDetailPayLayout = null;

        target.mMyOrderAlreadyPayState = null;

        target.mMyOrderAlreadyPayPrice = null;

        target.mMyOrderAlreadyPayWay = null;

        target.mMyOrderDetailAlreadyPayLayout = null;

        target.mUserOrderUpdateDriver = null;

        // Mirrors the final bind assignment; after this line no bound field of target refers to a
        // view.
        target.mUserOrderDetailCancelWaitPick = null;

    }
}
