/*
 * Collects a sender address, a receiver address, a pickup time, a goods name and remarks, and
 * submits them as one order release. Tapping an address block opens the address list for a result,
 * or the add-address screen when preferences report no address. onActivityResult then fills that
 * side, keeps the sender's code and shows a price estimate once both sides are set. The send
 * button validates the form, builds a ReleaseDTO and posts it; an OK reply opens a dialog whose
 * buttons reset the form through cleanContent.
 */
package com.talrolio.shipper.common.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.activity.TimeDialogActivity;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.CommonApiClient;
import com.talrolio.shipper.common.base.BaseFragment;
import com.talrolio.shipper.common.dto.PriceDTO;
import com.talrolio.shipper.common.dto.ReleaseDTO;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.common.eventbus.TimeEvent;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.common.utils.StringUtils;
import com.talrolio.shipper.user.activity.MyAddAddressActivity;
import com.talrolio.shipper.user.activity.MyAddressActivity;
import com.talrolio.shipper.user.activity.MyOrderActivity;
import com.talrolio.shipper.user.entity.Address;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The binder fills the views. The fragment itself is the click listener for the address blocks,
 * the pickup-time link, the send button and the success dialog's two buttons, and onClick
 * dispatches them all by view id.
 */
public class MyCountryFragment extends BaseFragment {

    /**
     * 发货返回码
     **/
    public static int sendGoodsCode = 1001;
    /**
     * 收货返回码
     **/
    public static int takeGoodsCode = 1002;
    /**
     * 返回码值
     **/
    public static int resultCode = 1003;
    @Bind(R.id.my_country_address)
    TextView mMyCountryAddress;
    @Bind(R.id.my_country_name)
    TextView mMyCountryName;
    @Bind(R.id.my_country_phone)
    TextView mMyCountryPhone;
    @Bind(R.id.my_country_send_goods_layout)
    LinearLayout mMyCountrySendGoodsLayout;
    @Bind(R.id.my_country_goods_send_layout)
    LinearLayout mMyCountryGoodsSendLayout;
    @Bind(R.id.my_country_goods_take_layout)
    LinearLayout mMyCountryGoodsTakeLayout;
    @Bind(R.id.my_country_take_address)
    TextView mMyCountryTakeAddress;
    @Bind(R.id.my_country_take_name)
    TextView mMyCountryTakeName;
    @Bind(R.id.my_country_take_phone)
    TextView mMyCountryTakePhone;
    @Bind(R.id.my_country_take_goods_layout)
    LinearLayout mMyCountryTakeGoodsLayout;
    @Bind(R.id.common_pickup_time)
    TextView mCommonPickupTime;
    @Bind(R.id.common_pickup_time_update)
    TextView mCommonPickupTimeUpdate;
    @Bind(R.id.common_my_order_pickup_goods_name)
    EditText mCommonMyOrderPickupGoodsName;
    @Bind(R.id.common_my_order_goods_pickup_remarks)
    EditText mCommonMyOrderGoodsPickupRemarks;
    @Bind(R.id.common_my_country_lowest_price)
    TextView mCommonMyCountryLowestPrice;
    @Bind(R.id.common_pickup_replace)
    Button mCommonPickupReplace;
    /**
     * successDialog creates a new dialog after each OK release. The dialog-button cases in onClick
     * dismiss it, and those buttons get this listener only inside successDialog, so the field is
     * already set when they are tapped.
     */
    private Dialog dialog;
    Button mReleaseSuccessBtn;
    Button mReleaseSuccessOrder;

    /**
     * 接收发货数据
     **/
    private Address startAddress;
    /**
     * 接收收货数据
     **/
    private Address endAddress;

    private PriceDTO priceDTO;

    private ReleaseDTO releaseDTO;

    /**
     * Taken only from the sender address and sent as the release's code; cleanContent leaves it
     * unchanged, and the next sender pick overwrites it.
     */
    private String addressCode;

    public static MyCountryFragment
    newInstance() {
        return new MyCountryFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_my_country;
    }

    @Override
    public void initView(View rootView) {
        mCommonPickupTime.setText(getCurrentTime());
        // Both the empty add blocks and the filled blocks get listeners, because onClick sends
        // either kind to the same address screen, so a user can pick again after choosing.
        mMyCountryGoodsSendLayout.setOnClickListener(this);
        mMyCountryGoodsTakeLayout.setOnClickListener(this);
        mCommonPickupTimeUpdate.setOnClickListener(this);
        mCommonPickupReplace.setOnClickListener(this);
        mMyCountryTakeGoodsLayout.setOnClickListener(this);
        mMyCountrySendGoodsLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // This default shows until both addresses are picked; onActivityResult replaces it with
        // the estimate and cleanContent restores it.
        mCommonMyCountryLowestPrice.setText("5.0");

    }

    @Override
    protected void onErrorMsg(int status, String message) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_country_goods_send_layout:
                //发货添加地址
                if (!PrefUtils.getInstance(getActivity()).isAddressNull()) {
                    startActivityForResult(MyAddressActivity.createIntent(getActivity()), sendGoodsCode);
                } else {
                    startActivity(MyAddAddressActivity.createIntent(getActivity()));
                }
                break;
            case R.id.my_country_goods_take_layout:
                //收货添加地址
                if (!PrefUtils.getInstance(getActivity()).isAddressNull()) {
                    startActivityForResult(MyAddressActivity.createIntent(getActivity()), takeGoodsCode);
                } else {
                    startActivity(MyAddAddressActivity.createIntent(getActivity()));
                }
                break;
            case R.id.my_country_send_goods_layout:
                //发货选择地址
                if (!PrefUtils.getInstance(getActivity()).isAddressNull()) {
                    startActivityForResult(MyAddressActivity.createIntent(getActivity()), sendGoodsCode);
                } else {
                    startActivity(MyAddAddressActivity.createIntent(getActivity()));
                }
                break;
            case R.id.my_country_take_goods_layout:
                //收货选择地址
                if (!PrefUtils.getInstance(getActivity()).isAddressNull()) {
                    startActivityForResult(MyAddressActivity.createIntent(getActivity()), takeGoodsCode);
                } else {
                    startActivity(MyAddAddressActivity.createIntent(getActivity()));
                }
                break;
            case R.id.common_pickup_time_update:
                // Started without a request code; the chosen time reaches this fragment only as a
                // TimeEvent handled by onEventMainThread.
                startActivity(TimeDialogActivity.createIntent(getActivity()));
                break;
            case R.id.common_pickup_replace:
                if (isValidateForm()) {
                    getMyGoodsRelease();
                }
                break;
            case R.id.release_success_order:
                dialog.dismiss();
                cleanContent();
                startActivity(MyOrderActivity.createIntent(getActivity()));
                break;
            case R.id.release_success:
                dialog.dismiss();
                cleanContent();
                break;
        }

    }

    /**
     * Returns the form to its first-open state. The name and phone views keep their old text but
     * sit in hidden layouts; isValidateForm checks the cleared address texts, so a new pick is
     * needed before the next send.
     */
    private void cleanContent() {
        mMyCountryGoodsSendLayout.setVisibility(View.VISIBLE);
        mMyCountrySendGoodsLayout.setVisibility(View.GONE);
        mMyCountryGoodsTakeLayout.setVisibility(View.VISIBLE);
        mMyCountryTakeGoodsLayout.setVisibility(View.GONE);
        mCommonPickupTime.setText(getCurrentTime());
        mCommonMyOrderPickupGoodsName.setText("");
        mCommonMyOrderGoodsPickupRemarks.setText("");
        mCommonMyCountryLowestPrice.setText("");
        mMyCountryAddress.setText("");
        mMyCountryTakeAddress.setText("");
        // The next order's estimate waits for both of its own addresses.
        startAddress = null;
        endAddress = null;
        mCommonMyCountryLowestPrice.setText("5.0");
    }

    /**
     * Compares displayed text, not Address objects: true only when name, phone and address all
     * match, so the same contact at a different address still counts as different.
     */
    private boolean isEquals() {
        return mMyCountryName.getText().toString().equals(mMyCountryTakeName.getText().toString()) &&
                mMyCountryPhone.getText().toString().equals(mMyCountryTakePhone.getText().toString()) &&
                mMyCountryAddress.getText().toString().equals(mMyCountryTakeAddress.getText().toString());
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each tap shows only one
     * message: sender address, receiver address, goods name, then equal sides. Remarks and pickup
     * time are never checked.
     */
    private boolean isValidateForm() {
        boolean valid = false;

        if (TextUtils.isEmpty(mMyCountryAddress.getText().toString())) {
            showMsg("请选择寄货人信息");

        } else if (TextUtils.isEmpty(mMyCountryTakeAddress.getText().toString())) {
            showMsg("请选择收货人信息");

        } else if (TextUtils.isEmpty(mCommonMyOrderPickupGoodsName.getText().toString())) {
            showMsg("请填写货物名称");

        }else if(isEquals()){
            showMsg("寄货人信息与收货人信息不能相等");
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * The resultCode parameter hides the static field of the same name, so the comparisons qualify
     * the field with the class name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**发货操作*/
        if (requestCode == sendGoodsCode && resultCode == MyCountryFragment.resultCode) {
            // If the "address" extra is missing, startAddress becomes null, the visible sender
            // details stay as they were, and the estimate below is skipped.
            startAddress = (Address) data.getSerializableExtra("address");
            if (null != startAddress) {
                mMyCountryGoodsSendLayout.setVisibility(View.GONE);
                mMyCountrySendGoodsLayout.setVisibility(View.VISIBLE);
                mMyCountryName.setText(startAddress.getContactName());
                mMyCountryPhone.setText(startAddress.getContactPhone());
                mMyCountryAddress.setText(startAddress.getContactAddress());
                addressCode = startAddress.getCode();
            }
            /**收货操作*/
        } else if (requestCode == takeGoodsCode && resultCode == MyCountryFragment.resultCode) {
            endAddress = (Address) data
                    .getSerializableExtra("address");
            if (null != endAddress) {
                mMyCountryGoodsTakeLayout.setVisibility(View.GONE);
                mMyCountryTakeGoodsLayout.setVisibility(View.VISIBLE);
                mMyCountryTakeName.setText(endAddress.getContactName());
                mMyCountryTakePhone.setText(endAddress.getContactPhone());
                mMyCountryTakeAddress.setText(endAddress.getContactAddress());
            }
        }
        // Runs after every result, including other request codes. The estimate replaces the
        // default as soon as both addresses of this order have been picked.
        if (startAddress != null && endAddress != null) {
            // Recomputed after every later result as well, so changing either address updates the
            // estimate; the returned text is shown as is but is not included in the release.
            String price = StringUtils.getEvaluationPrice(startAddress.getLat(), startAddress.getLng(), endAddress.getLat(), endAddress.getLng());
            mCommonMyCountryLowestPrice.setText(price);
        }

    }

    /**
     * Both buttons route back to onClick, which is why onClick handles the release_success ids.
     * Touching outside does not close the dialog; the back key is not blocked here, and closing it
     * that way leaves the form filled.
     */
    private void successDialog(Context context) {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.common_release_success);
        mReleaseSuccessBtn = (Button) dialog.findViewById(R.id.release_success);
        mReleaseSuccessOrder = (Button) dialog.findViewById(R.id.release_success_order);
        mReleaseSuccessBtn.setOnClickListener(this);
        mReleaseSuccessOrder.setOnClickListener(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


    /**
     * Loading is shown before the request and hidden in both callbacks. A reply whose status is
     * not Config.OK only hides loading and keeps the form filled, so the user can send again.
     */
    private void getMyGoodsRelease() {
        showDialogLoading();
        releaseDTO = new ReleaseDTO();
        ParameterAssignment(releaseDTO);
        CommonApiClient.orderRelease(getActivity(), releaseDTO, new
                CallBack<Result>() {

                    @Override
                    public void onSuccess(Result result) {

                        if (result.getStatus() == Config.OK) {
                            successDialog(getActivity());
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
     * Copies the displayed texts into release: start and end names get the address lines, and the
     * pickup time goes out as shown. Price is fixed at 0.0 whatever estimate is displayed, and
     * code comes from addressCode.
     */
    private void ParameterAssignment(ReleaseDTO release) {
        release.setOrderSendTime(mCommonPickupTime.getText().toString().trim());
        release.setStartName(mMyCountryAddress.getText().toString().trim());
        release.setEndName(mMyCountryTakeAddress.getText().toString().trim());
        release.setPublishUserName(mMyCountryName.getText().toString().trim());
        release.setPublishUserPhone(mMyCountryPhone.getText().toString());
        release.setReceiveUserName(mMyCountryTakeName.getText().toString().trim());
        release.setReceiveUserphone(mMyCountryTakePhone.getText().toString().trim());
        release.setPrice(0.0);
        release.setCode(addressCode);
        release.setRemark(mCommonMyOrderGoodsPickupRemarks.getText().toString().trim());
        release.setGoodsName(mCommonMyOrderPickupGoodsName.getText().toString().trim());
    }

    /**
     * Overwrites the pickup label with the event's text as is, without the hour rounding that
     * getCurrentTime applies.
     */
    public void onEventMainThread(TimeEvent event) {
        mCommonPickupTime.setText(event.getTime());
    }

    /**
     * Minutes are the literal 00 in the pattern, so at 14:37 the text reads month-day, three
     * spaces, 14:00 and a trailing space; ParameterAssignment trims only the outer spaces. Uses
     * the default locale and time zone.
     */
    private String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd   HH:00 ");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }
}
