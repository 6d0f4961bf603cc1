/*
 * Shows one shipper order's details and lets the user act on it according to its state: cancel,
 * reassign the driver, pay by WeChat or cash, rate the service, share, or dial the driver.
 * initData reads the MyOrder from the launching Intent, shows the sections for its state through
 * controlView, requests the server detail to fill the texts, and registers a receiver for WeChat
 * payment results. A single onClick handles both the bound views and the buttons of the three
 * dialogs this class builds, so each dialog's fields exist only after its builder method ran.
 * After a successful action the local order state is changed, the detail is reloaded and a
 * CancleEvent is posted on EventBus.
 */
package com.talrolio.shipper.user.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.common.eventbus.CancleEvent;
import com.talrolio.shipper.common.utils.ToastUtils;
import com.talrolio.shipper.user.dto.OrderCancleDTO;
import com.talrolio.shipper.user.dto.OrderDetailDTO;
import com.talrolio.shipper.user.dto.OrderPayStateDTO;
import com.talrolio.shipper.user.dto.ServiceCommentDTO;
import com.talrolio.shipper.user.dto.WeiXinPayDTO;
import com.talrolio.shipper.user.entity.MyOrder;
import com.talrolio.shipper.user.entity.OrderDetail;
import com.talrolio.shipper.user.entity.OrderDetailResult;
import com.talrolio.shipper.user.entity.WeiXinSelectResult;
import com.talrolio.shipper.user.entity.WxPayParamsResult;
import com.talrolio.shipper.user.utils.SharePopupWindow;
import com.talrolio.shipper.user.utils.WxPay;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * @ClassName: MyOrderDetailActivity
 * @Description: 物流详情
 */

public class MyOrderDetailActivity extends BaseTitleActivity {
    /**
     * The fields from here down to the wait-pick cancel button are filled by the matching
     * ViewBinder when ButterKnife binds this activity, and are null until then.
     */
    @Bind(R.id.user_order_detail_time)
    TextView mOrderDetailTime;
    @Bind(R.id.user_order_detail_order_state)
    TextView mOrderDetailOrderState;
    @Bind(R.id.user_order_detail_start_address)
    TextView mOrderDetailStartAddress;
    @Bind(R.id.user_order_detail_end_address)
    TextView mOrderDetailEndAddress;
    @Bind(R.id.user_order_detail_goods_name)
    TextView mOrderDetailGoodsName;
    @Bind(R.id.user_order_detail_linkman_name)
    TextView mOrderDetailLinkmanName;
    @Bind(R.id.user_order_detail_linkman_phone_number)
    TextView mOrderDetailLinkmanPhoneNumber;
    @Bind(R.id.user_order_detail_take_delivery_linkman_name)
    TextView mOrderDetailTakeDeliveryLinkmanName;
    @Bind(R.id.user_order_detail_take_delivery_linkman_phone)
    TextView mOrderDetailTakeDeliveryLinkmanPhone;
    @Bind(R.id.user_order_car_owner_name)
    TextView mOrderCarOwnerName;
    @Bind(R.id.user_order_car_owner_phone)
    TextView mOrderCarOwnerPhone;
    @Bind(R.id.user_order_car_owner_image)
    ImageView mOrderCarOwnerImage;
    @Bind(R.id.myOrder_detail_call)
    ImageView mOrderDetailCall;
    @Bind(R.id.user_order_detail_cancel)
    Button mOrderDetailCancel;
    @Bind(R.id.user_order_detail_comment)
    Button mOrderDetailComment;
    @Bind(R.id.user_order_detail_share)
    Button mOrderDetailShare;
    @Bind(R.id.user_order_detail_share_layout)
    LinearLayout mOrderDetailShareLayout;
    @Bind(R.id.user_order_detail_goods_name_remarks)
    TextView mUserOrderDetailGoodsNameRemarks;
    @Bind(R.id.my_order_detail_send_tale_goods_layout)
    LinearLayout mMyOrderDetailSendTaleGoodsLayout;
    @Bind(R.id.my_order_detail_driver_layout)
    LinearLayout mMyOrderDetailDriverLayout;
    @Bind(R.id.user_order_detail_change_driver_layout)
    LinearLayout mUserOrderDetailChangeDriverLayout;
    @Bind(R.id.my_order_detail_price_total)
    TextView mMyOrderDetailPriceTotal;
    @Bind(R.id.my_order_detail_pay_weixin)
    ImageView mMyOrderDetailPayWeixin;
    @Bind(R.id.my_order_detail_pay_cash)
    ImageView mMyOrderDetailPayCash;
    @Bind(R.id.my_order_detail_sure_pay)
    Button mMyOrderDetailSurePay;
    @Bind(R.id.my_order_detail_pay_layout)
    LinearLayout mMyOrderDetailPayLayout;
    @Bind(R.id.my_order_already_pay_state)
    TextView mMyOrderAlreadyPayState;
    @Bind(R.id.my_order_already_pay_price)
    TextView mMyOrderAlreadyPayPrice;
    @Bind(R.id.my_order_already_pay_way)
    TextView mMyOrderAlreadyPayWay;
    @Bind(R.id.my_order_detail_already_pay_layout)
    LinearLayout mMyOrderDetailAlreadyPayLayout;
    @Bind(R.id.user_order_update_driver)
    Button mUserOrderUpdateDriver;
    @Bind(R.id.user_order_detail_cancel_wait_pick)
    Button mUserOrderDetailCancelWaitPick;

    //待付款是否选择微信支付
    private boolean isWeiXinPay;
    /**
     * Request body shared by the cancel and reassign calls; each of those builds a fresh instance
     * before sending.
     */
    private OrderCancleDTO params;
    /**
     * Created once in initData and reused for every detail request; getOrderDetail overwrites its
     * query fields each time, so it must exist before the first call.
     */
    private OrderDetailDTO orderDetailDTO;
    /**
     * Created once in initData; getComment refills all of its fields before each rating request.
     */
    private ServiceCommentDTO serviceCommentDTO;
    private WeiXinPayDTO weiXinPayDTO;
    private OrderPayStateDTO orderPayStateDTO;
    /**
     * The order passed in the Intent; its state is changed locally to "5" after payment and "6"
     * after rating, and its order number keys every request.
     */
    private MyOrder myOrder;
    private OrderDetail orderDetail;
    private Dialog dialog;
    private TextView mCommentClose;
    private ImageView mCommentAddressYes;
    private ImageView mCommentAddressNo;
    private ImageView mCompleteYes;
    private ImageView mCompleteNo;
    private ImageView mOntimeYes;

    private ImageView mOntimeNo;
    /**
     * Yes/no answers of the rating dialog; MyDialog resets all three to true on every open and
     * setIsYesOrNo turns them into request codes.
     */
    private boolean isOntime;
    private boolean isComplete;
    private boolean isAddress;
    private Button mCommentFinish;
    /**
     * Star count 1 to 5 from the rating dialog; it is sent only while isPressStart is true.
     */
    private int pressStartPoints;
    private ImageView mServiceStar1;
    private ImageView mServiceStar2;
    private ImageView mServiceStar3;
    private ImageView mServiceStar4;
    private ImageView mServiceStar5;
    /**
     * Set by any star click; while false, getComment sends a score of 0.
     */
    private boolean isPressStart;
    /**
     * Codes sent with the rating, 2 for a yes answer and 3 for a no, computed by setIsYesOrNo just
     * before getComment reads them.
     */
    private int complete;
    private int onTime;
    private int destination;
    /**
     * List position from the Intent, -1 when the launcher gave none.
     */
    private int position;
    /**
     * Kept so onResume can dismiss a share popup that is still open.
     */
    private SharePopupWindow mShare;

    /**
     * Both dialogs are rebuilt on every open; the dismiss cases in onClick act on the most recent
     * instance.
     */
    private Dialog canCleDialog;
    private Dialog updateDialog;
    /**
     * Widgets of the cancel dialog, looked up in canCleDialog; the two buttons route their clicks
     * to onClick.
     */
    Button mOrderCancleBtn;
    Button    mOrderSureCancle;
    TextView mOrderCanc;

    /**
     * Widgets of the reassign dialog, looked up in updateDriverDialog; the two buttons route their
     * clicks to onClick.
     */
    Button mUpdateDriverSureCancle;
    Button mUpdateDriverCancleBtn;
    TextView mUpdateDriverTV;

    //监听微信支付结果
    private PayRespBroadcastReceiver payReceiver;

    /**
     * Builds the launch Intent with the order stored under "MyOrder", which initData reads back
     * with getSerializableExtra; with no position extra initData falls back to -1.
     */
    public static Intent createIntent(Context context, MyOrder order) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("MyOrder", order);
        return intent;
    }


    /**
     * Same as the other overload, but also stores the list position under "position".
     */
    public static Intent createIntent(Context context, MyOrder order, int position) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("MyOrder", order);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected int getContentResId() {
        return R.layout.user_my_order_detail;
    }

    /**
     * Makes this activity the listener of every action view, then preselects WeChat pay: its icon
     * gets the pressed drawable, cash the normal one, and isWeiXinPay starts true so the flag
     * matches the icons.
     */
    @Override
    public void initView() {
        mOrderDetailCall.setOnClickListener(this);
        mOrderDetailCancel.setOnClickListener(this);
        mOrderDetailComment.setOnClickListener(this);
        mOrderDetailShare.setOnClickListener(this);
        mUserOrderDetailCancelWaitPick.setOnClickListener(this);
        mUserOrderUpdateDriver.setOnClickListener(this);
        mMyOrderDetailPayWeixin.setOnClickListener(this);
        mMyOrderDetailPayCash.setOnClickListener(this);
        mMyOrderDetailSurePay.setOnClickListener(this);
        //默认选择微信支付
        mMyOrderDetailPayWeixin.setBackgroundResource(R.drawable.icon_right_press);
        mMyOrderDetailPayCash.setBackgroundResource(R.drawable.icon_registe_nor);
        isWeiXinPay = true;
    }

    /**
     * Dialog button ids only reach here after canCleDialog, updateDriverDialog or MyDialog created
     * that dialog and set this as listener, which is why the dismiss calls can rely on the dialog
     * fields.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.order_cancle_btn: //取消
                canCleDialog.dismiss();
                break;
            case R.id.order_cancle_sure_btn: //确定取消
                orderCancle();
                break;
            case R.id.update_driver_cancle_btn: // 取消改派
                updateDialog.dismiss();
                break;
            case R.id.update_driver_cancle_sure_btn: // 确认改派
                updateDriver();
                break;
            // Opens the confirmation dialog only; the cancel request is sent from its confirm
            // button. The wait-pick cancel button below opens the same dialog.
            case R.id.user_order_detail_cancel: //取消订单
                canCleDialog(this);
                break;
            case R.id.user_order_detail_share: //分享

                // A new popup is built on every click and kept in mShare so that onResume can
                // close it.
                mShare = new SharePopupWindow(this, R.string.user_my_order_goods_detail_share,
                        "http://share.shipping-app.example/api/share/adver.html");
                mShare.showShareWindow();
                mShare.showAtLocation(findViewById(R.id.myorder_detail),
                        android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
                // Restores the green status bar tint when the popup closes; the grey tint below is
                // applied only from KitKat on, while this restore runs on every version.
                mShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tintManager.setStatusBarTintColor(getResources().getColor(R.color.green_light));
                    }
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_00));
                }
                break;
            case R.id.user_order_detail_cancel_wait_pick: //待取货的取消
                canCleDialog(this);
                break;
            case R.id.user_order_update_driver: //改派
                updateDriverDialog(this);
                break;
            case R.id.user_order_detail_comment: //评论
                MyDialog(this);
                break;
            case R.id.myOrder_detail_call: //拨打电话
                // ACTION_DIAL opens the dialer with the number taken from the owner phone text
                // that setDriverData filled; it does not place the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + mOrderCarOwnerPhone.getText()));
                startActivity(intent);
                break;
            //待付款选择微信支付或者线下支付
            case R.id.my_order_detail_pay_weixin:
                // Each pay icon records the choice and redraws both icons; the choice takes effect
                // only when the confirm button is pressed.
                isWeiXinPay = true;
                controlPayWay(isWeiXinPay);
                break;
            case R.id.my_order_detail_pay_cash:
                isWeiXinPay = false;
                controlPayWay(isWeiXinPay);
                break;
            case R.id.my_order_detail_sure_pay:
                // WeChat pay finishes later through PayRespBroadcastReceiver, while cash pay
                // finishes inside its own request callback.
                if (isWeiXinPay) {
                    gotoWeiXinPay();
                } else {
                    getPayCash();
                }
                break;


            //评论关闭按钮
            case R.id.comment_close_dialog:
                dialog.dismiss();
                break;
            // Each yes/no pair in the rating dialog works as a radio choice: a click sets its flag
            // and swaps which icon of the pair shows the pressed drawable.
            case R.id.user_order_comment_complete_yes:
                isComplete = true;
                mCompleteYes.setBackgroundResource(R.drawable.icon_right_press);
                mCompleteNo.setBackgroundResource(R.drawable.icon_registe_nor);
                break;
            case R.id.user_order_comment_complete_no:
                isComplete = false;
                mCompleteYes.setBackgroundResource(R.drawable.icon_registe_nor);
                mCompleteNo.setBackgroundResource(R.drawable.icon_right_press);
                break;
            case R.id.user_order_comment_ontime_yes:
                isOntime = true;
                mOntimeYes.setBackgroundResource(R.drawable.icon_right_press);
                mOntimeNo.setBackgroundResource(R.drawable.icon_registe_nor);
                break;
            case R.id.user_order_comment_ontime_no:
                isOntime = false;
                mOntimeYes.setBackgroundResource(R.drawable.icon_registe_nor);
                mOntimeNo.setBackgroundResource(R.drawable.icon_right_press);
                break;
            case R.id.user_order_comment_address_yes:
                isAddress = true;
                mCommentAddressYes.setBackgroundResource(R.drawable.icon_right_press);
                mCommentAddressNo.setBackgroundResource(R.drawable.icon_registe_nor);
                break;
            case R.id.user_order_comment_address_no:
                isAddress = false;
                mCommentAddressYes.setBackgroundResource(R.drawable.icon_registe_nor);
                mCommentAddressNo.setBackgroundResource(R.drawable.icon_right_press);
                break;
            // Star n lights stars 1 to n and dims the rest, so star3 lights three stars and sets
            // pressStartPoints to 3; a later click on a lower star overwrites both.
            case R.id.service_star1:
                isPressStart = true;
                mServiceStar1.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar2.setBackgroundResource(R.drawable.icon_star_nor);
                mServiceStar3.setBackgroundResource(R.drawable.icon_star_nor);
                mServiceStar4.setBackgroundResource(R.drawable.icon_star_nor);
                mServiceStar5.setBackgroundResource(R.drawable.icon_star_nor);
                pressStartPoints = 1;
                break;
            case R.id.service_star2:
                isPressStart = true;
                mServiceStar1.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar2.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar3.setBackgroundResource(R.drawable.icon_star_nor);
                mServiceStar4.setBackgroundResource(R.drawable.icon_star_nor);
                mServiceStar5.setBackgroundResource(R.drawable.icon_star_nor);
                pressStartPoints = 2;
                break;
            case R.id.service_star3:
                isPressStart = true;
                mServiceStar1.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar2.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar3.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar4.setBackgroundResource(R.drawable.icon_star_nor);
                mServiceStar5.setBackgroundResource(R.drawable.icon_star_nor);
                pressStartPoints = 3;
                break;
            case R.id.service_star4:
                isPressStart = true;
                mServiceStar1.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar2.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar3.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar4.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar5.setBackgroundResource(R.drawable.icon_star_nor);
                pressStartPoints = 4;
                break;
            case R.id.service_star5:
                isPressStart = true;
                mServiceStar1.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar2.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar3.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar4.setBackgroundResource(R.drawable.icon_star_press);
                mServiceStar5.setBackgroundResource(R.drawable.icon_star_press);
                pressStartPoints = 5;
                break;
            // Order matters: setIsYesOrNo must turn the three flags into codes before getComment
            // copies them into the request.
            case R.id.user_order_comment_finish: //完成按钮
                setIsYesOrNo();
                getComment();
                break;

            default:
                break;
        }
    }

    /**
     * 控制支付方式
     *
     * @param isWeixin
     */
    private void controlPayWay(boolean isWeixin) {
        // Only redraws the two icons; the caller stores the choice in isWeiXinPay.
        if (isWeixin) {
            mMyOrderDetailPayWeixin.setBackgroundResource(R.drawable.icon_right_press);
            mMyOrderDetailPayCash.setBackgroundResource(R.drawable.icon_registe_nor);
        } else {
            mMyOrderDetailPayWeixin.setBackgroundResource(R.drawable.icon_registe_nor);
            mMyOrderDetailPayCash.setBackgroundResource(R.drawable.icon_right_press);
        }
    }


    /**
     * 待付款选择线下支付
     */
    private void getPayCash() {
        // Sends just the order number. On an OK status the order is marked state "5", the detail
        // is reloaded, the pay section is swapped for the paid and driver sections and an event is
        // posted; any other status only hides the loading indicator.
        showDialogLoading();
        weiXinPayDTO = new WeiXinPayDTO();
        weiXinPayDTO.setOrder_code(myOrder.getOrderNumber());
        UserApiClient.cashpay(this, weiXinPayDTO, new CallBack<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getStatus() == Config.OK) {
                    ToastUtils.showShort(MyOrderDetailActivity.this, "线下支付成功");
                    myOrder.setOrderState("5");
                    hideDialogLoading();
                    getOrderDetail(myOrder);
                    // Set explicitly because orderDetailSetDate paints the state red for state 4
                    // and never resets the colour for other states.
                    mOrderDetailOrderState.setTextColor(getResources().getColor(R.color.green));
                    mMyOrderDetailAlreadyPayLayout.setVisibility(View.VISIBLE);
                    mMyOrderDetailDriverLayout.setVisibility(View.VISIBLE);
                    mMyOrderDetailPayLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post(new CancleEvent(1));
                }
                hideDialogLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }
        });
    }


    /**
     * 待付款选择微信支付，启动微信支付
     */
    private void gotoWeiXinPay() {
        showDialogLoading();
        weiXinPayDTO = new WeiXinPayDTO();
        weiXinPayDTO.setOrder_code(myOrder.getOrderNumber());
        // The amount comes from the displayed price text; Double.parseDouble throws
        // NumberFormatException if that text is not a plain number.
        weiXinPayDTO.setAmount(Double.parseDouble(mMyOrderDetailPriceTotal.getText().toString()));
        UserApiClient.weixinPay(this, weiXinPayDTO, new CallBack<WxPayParamsResult>() {
            @Override
            public void onSuccess(WxPayParamsResult result) {
                if (result.getStatus() == Config.OK) {
                    if (result.getData() != null) {
                        // Hands the server's parameters to WxPay; the outcome arrives as a
                        // broadcast handled by PayRespBroadcastReceiver, not through this
                        // callback.
                        WxPay.getInstance().pay(MyOrderDetailActivity.this, result.getData());
                    } else {
                        ToastUtils.showShort(MyOrderDetailActivity.this, "服务器返回参数data为空");
                    }
                }
                hideDialogLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }
        });
    }

    /**
     * 微信支付成功后，启动查询是否支付成功接口
     *
     * @param orderCode
     * @param wxpaysuccess
     */
    public void getWxpayResult(final String orderCode, final boolean wxpaysuccess) {
        // Runs after WeChat reports success and asks the server for the real trade state. A trade
        // state of 1 applies the same paid-state UI switch as cash pay; any other value only shows
        // a toast telling the user to contact support.
        showDialogLoading();
        orderPayStateDTO = new OrderPayStateDTO();
        orderPayStateDTO.setOrder_code(orderCode);
        UserApiClient.weixinPayStateSelect(this, orderPayStateDTO, new CallBack<WeiXinSelectResult>() {
            @Override
            public void onSuccess(WeiXinSelectResult result) {
                if (result.getStatus() == Config.OK) {
                    if (result.getData().getTradeState() == 1) {
                        myOrder.setOrderState("5");
                        hideDialogLoading();
                        getOrderDetail(myOrder);
                        mOrderDetailOrderState.setTextColor(getResources().getColor(R.color.green));
                        mMyOrderDetailAlreadyPayLayout.setVisibility(View.VISIBLE);
                        mMyOrderDetailDriverLayout.setVisibility(View.VISIBLE);
                        mMyOrderDetailPayLayout.setVisibility(View.GONE);
                        EventBus.getDefault().post(new CancleEvent(1));
                    } else {//微信返回异常
                        ToastUtils.showShort(MyOrderDetailActivity.this, "订单号" + orderCode + "：支付成功，但订单异常，请联系客服，客服电话：4000－123－456");
                    }
                }
                hideDialogLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }
        });
    }

    /**
     * Builds a new rating dialog on each call, looks up its widgets, routes their clicks to
     * onClick, sets all three answers to yes and shows every star unlit before displaying it.
     */
    private void MyDialog(Context context) {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.user_my_order_finish_service_comment);
        mCommentClose = (TextView) dialog.findViewById(R.id.comment_close_dialog);
        mCompleteYes = (ImageView) dialog.findViewById(R.id.user_order_comment_complete_yes);
        mCompleteNo = (ImageView) dialog.findViewById(R.id.user_order_comment_complete_no);
        mOntimeYes = (ImageView) dialog.findViewById(R.id.user_order_comment_ontime_yes);
        mOntimeNo = (ImageView) dialog.findViewById(R.id.user_order_comment_ontime_no);
        mCommentAddressYes = (ImageView) dialog.findViewById(R.id.user_order_comment_address_yes);
        mCommentAddressNo = (ImageView) dialog.findViewById(R.id.user_order_comment_address_no);
        mCommentFinish = (Button) dialog.findViewById(R.id.user_order_comment_finish);
        mServiceStar1 = (ImageView) dialog.findViewById(R.id.service_star1);
        mServiceStar2 = (ImageView) dialog.findViewById(R.id.service_star2);
        mServiceStar3 = (ImageView) dialog.findViewById(R.id.service_star3);
        mServiceStar4 = (ImageView) dialog.findViewById(R.id.service_star4);
        mServiceStar5 = (ImageView) dialog.findViewById(R.id.service_star5);

        mCommentClose.setOnClickListener(this);
        mCompleteYes.setOnClickListener(this);
        mCompleteNo.setOnClickListener(this);
        mOntimeYes.setOnClickListener(this);
        mOntimeNo.setOnClickListener(this);
        mCommentAddressYes.setOnClickListener(this);
        mCommentAddressNo.setOnClickListener(this);
        mCommentFinish.setOnClickListener(this);
        mServiceStar1.setOnClickListener(this);
        mServiceStar2.setOnClickListener(this);
        mServiceStar3.setOnClickListener(this);
        mServiceStar4.setOnClickListener(this);
        mServiceStar5.setOnClickListener(this);

        isComplete = true;
        isOntime = true;
        isAddress = true;
        mCompleteYes.setBackgroundResource(R.drawable.icon_right_press);
        mCompleteNo.setBackgroundResource(R.drawable.icon_registe_nor);
        mOntimeYes.setBackgroundResource(R.drawable.icon_right_press);
        mOntimeNo.setBackgroundResource(R.drawable.icon_registe_nor);
        mCommentAddressYes.setBackgroundResource(R.drawable.icon_right_press);
        mCommentAddressNo.setBackgroundResource(R.drawable.icon_registe_nor);
        mServiceStar1.setBackgroundResource(R.drawable.icon_star_nor);
        mServiceStar2.setBackgroundResource(R.drawable.icon_star_nor);

        mServiceStar3.setBackgroundResource(R.drawable.icon_star_nor);
        mServiceStar4.setBackgroundResource(R.drawable.icon_star_nor);
        mServiceStar5.setBackgroundResource(R.drawable.icon_star_nor);

        dialog.show();
    }

    /**
     * Closes a share popup left open when the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mShare != null) {
            mShare.dismiss();
        }
    }

    /**
     * Queries the detail by order number with find type "2"; only an OK status with non-null data
     * refreshes the views, otherwise they keep their previous content. Loading is hidden on both
     * success and error.
     */
    private void getOrderDetail(MyOrder order) {
        showDialogLoading();
        orderDetailDTO.setQrcode(order.getOrderNumber());
        orderDetailDTO.setFindType("2");
        UserApiClient.getOrderDetailData(this, orderDetailDTO, new CallBack<OrderDetailResult>() {
            @Override
            public void onSuccess(OrderDetailResult result) {
                if (result.getStatus() == Config.OK) {
                    orderDetail = result.getData();
                    if (orderDetail != null) {
                        orderDetailSetDate(orderDetail);
                    }
                }
                hideDialogLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }
        });

    }

    /**
     * Fills the common rows, then branches on the server state. States 1, 2, 3 and 6 show sender
     * and receiver; 2 through 6 show driver data; 4 and 5 show the price; 5 also fills the paid
     * block. An unknown state leaves the state text unchanged.
     */
    private void orderDetailSetDate(OrderDetail data) {
        mOrderDetailTime.setText(data.getPublishTime());
        mOrderDetailStartAddress.setText(data.getStartName());
        mOrderDetailEndAddress.setText(data.getEndName());
        mOrderDetailGoodsName.setText(data.getGoodsName());
        mUserOrderDetailGoodsNameRemarks.setText(data.getRemark());
        if ("1".equals(data.getOrderState())) {
            mOrderDetailOrderState.setText("派车中");
            setPublishAndRecive(data);
        } else if ("2".equals(data.getOrderState())) {
            mOrderDetailOrderState.setText("待取货");
            setPublishAndRecive(data);
            setDriverData(data);
        } else if ("3".equals(data.getOrderState())) {
            mOrderDetailOrderState.setText("运送中");
            setPublishAndRecive(data);
            setDriverData(data);
        } else if ("4".equals(data.getOrderState())) {
            mOrderDetailOrderState.setText("待支付");
            mOrderDetailOrderState.setTextColor(getResources().getColor(R.color.red));
            setDriverData(data);
            mMyOrderDetailPriceTotal.setText(data.getPrice());
        } else if ("5".equals(data.getOrderState())) {
            mOrderDetailOrderState.setText("已送达");
            setDriverData(data);
            mMyOrderDetailPriceTotal.setText(data.getPrice());

            mMyOrderAlreadyPayPrice.setText(data.getPrice());
            mMyOrderAlreadyPayState.setText("已支付");
            // Pay type "2" shows WeChat and "1" shows cash; any other value leaves the way text as
            // it was.
            if ("2".equals(data.getPayType())) {//微信支付
                mMyOrderAlreadyPayWay.setText("微信支付");
            } else if ("1".equals(data.getPayType())) {//线下支付
                mMyOrderAlreadyPayWay.setText("线下支付");
            }
        } else if ("6".equals(data.getOrderState())) {
            mOrderDetailOrderState.setText("已评价");
            setPublishAndRecive(data);
            setDriverData(data);
        }
    }

    /**
     * 车主信息
     */
    private void setDriverData(OrderDetail orderDriverData) {
        mOrderCarOwnerName.setText(orderDriverData.getDriverName());
        mOrderCarOwnerPhone.setText(orderDriverData.getDriverPhone());
        // A URL equal to the empty string shows the bundled default head drawable; any other
        // value, null included, goes to ImageLoader, which loads it into the view.
        if ("".equals(orderDriverData.getImageUrl())) {
            mOrderCarOwnerImage.setBackgroundResource(R.drawable.home_activity_head);
        } else {
            ImageLoader.getInstance().displayImage(orderDriverData.getImageUrl(), mOrderCarOwnerImage);
        }
    }

    /**
     * 发货人，收货人信息
     */
    private void setPublishAndRecive(OrderDetail detailData) {
        mOrderDetailLinkmanName.setText(detailData.getPulishUserName());
        mOrderDetailLinkmanPhoneNumber.setText(detailData.getPulishUserPhone());
        mOrderDetailTakeDeliveryLinkmanName.setText(detailData.getReciveName());
        mOrderDetailTakeDeliveryLinkmanPhone.setText(detailData.getRecivePhone());
    }

    /**
     * On an OK status it posts the event, shows a toast, closes the confirmation dialog and
     * finishes the activity; on any other status the dialog stays open.
     */
    private void orderCancle() {
        showDialogLoading();
        params = new OrderCancleDTO();
        params.setOrderNumber(myOrder.getOrderNumber());
        UserApiClient.cancleOrder(this, params, new CallBack<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getStatus() == Config.OK) {
                    EventBus.getDefault().post(new CancleEvent(1));
                    ToastUtils.showShort(MyOrderDetailActivity.this, R.string.user_my_order_cancle_success);
                    canCleDialog.dismiss();
                    finish();
                }
                hideDialogLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }
        });

    }


    /**
     * 取消订单提示框
     *
     * @param context
     */
    private void canCleDialog(Context context) {
        // Rebuilt on each call; because a tap outside does not close it, the user leaves through
        // one of its two buttons.
        canCleDialog = new Dialog(context, R.style.MyDialog);
        canCleDialog.setContentView(R.layout.common_order_cancle);
        mOrderCancleBtn = (Button) canCleDialog.findViewById(R.id.order_cancle_btn);
        mOrderSureCancle = (Button) canCleDialog.findViewById(R.id.order_cancle_sure_btn);
        mOrderCanc = (TextView) canCleDialog.findViewById(R.id.cancle_tv);

        mOrderCancleBtn.setOnClickListener(this);
        mOrderSureCancle.setOnClickListener(this);

        canCleDialog.setCanceledOnTouchOutside(false);

        canCleDialog.show();
    }

    /**
     * 更改司机提示框
     *
     * @param context
     */
    private void updateDriverDialog(Context context) {
        // Same pattern as the cancel dialog, but with the reassign layout and buttons.
        updateDialog = new Dialog(context, R.style.MyDialog);
        updateDialog.setContentView(R.layout.common_update_driver);
        mUpdateDriverCancleBtn = (Button) updateDialog.findViewById(R.id.update_driver_cancle_btn);
        mUpdateDriverSureCancle = (Button) updateDialog.findViewById(R.id.update_driver_cancle_sure_btn);
        mUpdateDriverTV = (TextView) updateDialog.findViewById(R.id.update_driver_tv);
        mUpdateDriverCancleBtn.setOnClickListener(this);
        mUpdateDriverSureCancle.setOnClickListener(this);

        updateDialog.setCanceledOnTouchOutside(false);

        updateDialog.show();
    }

    /**
     * 改派司机
     */
    private void updateDriver() {
        // Sends the order number to selectDriver in an OrderCancleDTO; success closes the dialog
        // and finishes the activity, as with cancel.
        showDialogLoading();
        params = new OrderCancleDTO();
        params.setOrderNumber(myOrder.getOrderNumber());
        UserApiClient.selectDriver(this, params, new CallBack<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getStatus() == Config.OK) {
                    EventBus.getDefault().post(new CancleEvent(1));
                    ToastUtils.showShort(MyOrderDetailActivity.this, R.string.user_my_order_update_driver_success);
                    updateDialog.dismiss();
                    finish();
                }
                hideDialogLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }
        });
    }

    /**
     * Maps yes to 2 and no to 3; for example, complete yes, on time no and address yes give
     * complete=2, onTime=3, destination=2.
     */
    private void setIsYesOrNo() {
        if (!isComplete) {
            complete = 3;
        } else {
            complete = 2;
        }
        if (!isOntime) {
            onTime = 3;
        } else {
            onTime = 2;
        }
        if (!isAddress) {
            destination = 3;
        } else {
            destination = 2;
        }
    }

    /**
     * On an OK status it closes the dialog, marks the order state "6", reloads the detail, hides
     * the paid section, shows the driver and share sections and posts the event; any other status
     * only hides loading.
     */
    private void getComment() {
        showDialogLoading();

        serviceCommentDTO.setOrderNumber(myOrder.getOrderNumber());
        serviceCommentDTO.setComplete(complete);
        serviceCommentDTO.setOnTime(onTime);
        serviceCommentDTO.setDestination(destination);
        if (!isPressStart) {
            serviceCommentDTO.setScore(0);
        } else {
            serviceCommentDTO.setScore(pressStartPoints);
        }

        UserApiClient.serviceComment(this, serviceCommentDTO, new CallBack<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getStatus() == Config.OK) {
                    dialog.dismiss();
                    ToastUtils.showShort(MyOrderDetailActivity.this, R.string.user_my_order_common_success);
                    myOrder.setOrderState("6");
                    hideDialogLoading();

                    getOrderDetail(myOrder);
                    mMyOrderDetailAlreadyPayLayout.setVisibility(View.GONE);
                    mMyOrderDetailDriverLayout.setVisibility(View.VISIBLE);
                    mOrderDetailShareLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new CancleEvent(1));
                } else {
                    hideDialogLoading();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }
        });


    }

    /**
     * 根据订单状态，控制相关view
     */
    private void controlView(MyOrder mMyOrder) {
        // Uses the state from the Intent's order, not the server detail. It only turns sections on
        // (state 6 also turns the goods section off), so sections it does not mention keep the
        // visibility the layout gives them.
        if ("1".equals(mMyOrder.getOrderState())) {
            mOrderDetailCancel.setVisibility(View.VISIBLE);
            mMyOrderDetailSendTaleGoodsLayout.setVisibility(View.VISIBLE);
        } else if ("2".equals(mMyOrder.getOrderState())) {
            mMyOrderDetailSendTaleGoodsLayout.setVisibility(View.VISIBLE);
            mMyOrderDetailDriverLayout.setVisibility(View.VISIBLE);
            mUserOrderDetailChangeDriverLayout.setVisibility(View.VISIBLE);
        } else if ("3".equals(mMyOrder.getOrderState())) {
            mMyOrderDetailSendTaleGoodsLayout.setVisibility(View.VISIBLE);
            mMyOrderDetailDriverLayout.setVisibility(View.VISIBLE);
        } else if ("4".equals(mMyOrder.getOrderState())) {
            mMyOrderDetailDriverLayout.setVisibility(View.VISIBLE);
            mMyOrderDetailPayLayout.setVisibility(View.VISIBLE);
        } else if ("5".equals(mMyOrder.getOrderState())) {
            mMyOrderDetailDriverLayout.setVisibility(View.VISIBLE);
            mMyOrderDetailAlreadyPayLayout.setVisibility(View.VISIBLE);

        } else if ("6".equals(mMyOrder.getOrderState())) {
            mMyOrderDetailSendTaleGoodsLayout.setVisibility(View.GONE);
            mMyOrderDetailDriverLayout.setVisibility(View.VISIBLE);
            mOrderDetailShareLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        unregisterReceiver(payReceiver); //取消监听
    }

    @Override
    public void initData() {
        // The two DTOs are created before getOrderDetail runs, because that method writes into
        // orderDetailDTO.
        setTitleText(R.string.user_my_order_detail);
        myOrder = new MyOrder();
        orderDetailDTO = new OrderDetailDTO();
        serviceCommentDTO = new ServiceCommentDTO();
        // The extra replaces the fresh MyOrder created above, so myOrder is null when the Intent
        // carries no "MyOrder".
        myOrder = (MyOrder) getIntent().getSerializableExtra("MyOrder");
        position = getIntent().getIntExtra("position", -1);

        if (myOrder != null) {
            controlView(myOrder);
        }
        getOrderDetail(myOrder);

        //监听微信支付是否成功广播
        payReceiver = new PayRespBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this exact action reach payReceiver, and onReceive checks the
        // action again.
        intentFilter.addAction("com.talrolio.shipper.resp");
        registerReceiver(payReceiver, intentFilter);
    }

    /**
     * Turns the payment result broadcast into user messages and, on success, into a server
     * confirmation through getWxpayResult.
     */
    class PayRespBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides any loading indicator first, whatever the result.
            hideDialogLoading();
            if (intent.getAction().equals("com.talrolio.shipper.resp")) {
                // A missing errCode defaults to 3 and falls into the last branch. Code 0 starts
                // the server check, -1 means failure and -2 means the user cancelled.
                int errCode = intent.getIntExtra("errCode", 3);
                String payMessage = null;
                boolean wxpaysuccess = false;
                if (errCode == 0) {
                    payMessage = "支付成功";
                    wxpaysuccess = true;
                    getWxpayResult(myOrder.getOrderNumber(), wxpaysuccess);
                } else if (errCode == -1) {
                    payMessage = "支付失败";
                } else if (errCode == -2) {
                    payMessage = "您取消了支付";

                } else {
                    payMessage = "支付未成功";
                }
                ToastUtils.showShort(MyOrderDetailActivity.this, payMessage);
                // For any code other than 0 a second toast repeats the message with a WeChat
                // prefix; for 0 only the plain message shows while getWxpayResult runs.
                if (!wxpaysuccess) {
                    ToastUtils.showShort(MyOrderDetailActivity.this, "第三方支付微信支付：" + payMessage);
                }

            }
        }
    }

}
