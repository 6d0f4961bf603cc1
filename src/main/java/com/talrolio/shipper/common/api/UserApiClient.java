/*
 * Static helpers that send one POST each for account, address, order and payment actions, keeping
 * no state of their own. Every method wraps the caller's CallBack in an AsyncCallBack together
 * with the Context and the Class of the expected result. It then hands that wrapper to the
 * inherited post, with the URL built by getAbsoluteUrl from a relative path. Most methods also
 * pass a DTO as the request body. Three of them (getPersonalCenter, getUserInfos, signOut) use the
 * post overload without one. The CallBack's type parameter and the class literal are written
 * separately in each method, so both must be changed together when a response type changes.
 */
package com.talrolio.shipper.common.api;

import android.content.Context;

import com.talrolio.shipper.common.dto.PagingDTO;
import com.talrolio.shipper.common.dto.VcodeDTO;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.user.dto.AddAddressDTO;
import com.talrolio.shipper.user.dto.DeleteAddressDTO;
import com.talrolio.shipper.user.dto.FindPasswdDTO;
import com.talrolio.shipper.user.dto.IdentifyDTO;
import com.talrolio.shipper.user.dto.LoginDTO;
import com.talrolio.shipper.user.dto.MemberEditDTO;
import com.talrolio.shipper.user.dto.MyOrderListDTO;
import com.talrolio.shipper.user.dto.OrderCancleDTO;
import com.talrolio.shipper.user.dto.OrderDetailDTO;
import com.talrolio.shipper.user.dto.OrderPayStateDTO;
import com.talrolio.shipper.user.dto.PasswordDTO;
import com.talrolio.shipper.user.dto.RegisterDTO;
import com.talrolio.shipper.user.dto.ServiceCommentDTO;
import com.talrolio.shipper.user.dto.UploadImgDTO;
import com.talrolio.shipper.user.dto.ValidateVcodeDTO;
import com.talrolio.shipper.user.dto.WeiXinPayDTO;
import com.talrolio.shipper.user.entity.AddressResult;
import com.talrolio.shipper.user.entity.LoginResult;
import com.talrolio.shipper.user.entity.MyOrderResult;
import com.talrolio.shipper.user.entity.MyPointsResult;
import com.talrolio.shipper.user.entity.OrderDetailResult;
import com.talrolio.shipper.user.entity.RegisterResult;
import com.talrolio.shipper.user.entity.UserInfoResult;
import com.talrolio.shipper.user.entity.WeiXinSelectResult;
import com.talrolio.shipper.user.entity.WxPayParamsResult;

public class UserApiClient extends BaseApiClient {

    /**
     * Posts under the customer/ prefix rather than common/, as cancleOrder, selectDriver and
     * serviceComment also do; the prefix is part of the path string, not chosen by the base class.
     */
    public static void register(Context context, RegisterDTO params, CallBack<RegisterResult> callback) {
        AsyncCallBack<RegisterResult> asyncCallBack = new AsyncCallBack<>(context, callback,
                RegisterResult.class);
        post(context, getAbsoluteUrl("customer/Register"), params, asyncCallBack);
    }

    public static void login(Context context, LoginDTO params, CallBack<LoginResult> callback) {
        AsyncCallBack<LoginResult> asyncCallBack = new AsyncCallBack<>(context, callback,
                LoginResult.class);
        post(context, getAbsoluteUrl("common/Login"), params, asyncCallBack);
    }

    /**
     * Only a plain Result comes back for the code request; checking the code the user types is a
     * separate call to validateVcode.
     */
    public static void getVcode(Context context, VcodeDTO params, CallBack<Result> callback) {
        AsyncCallBack<Result> asyncCallBack = new AsyncCallBack<>(context, callback,
                Result.class);
        post(context, getAbsoluteUrl("common/SendSMSCode"), params, asyncCallBack);
    }

    public static void validateVcode(Context context, ValidateVcodeDTO params, CallBack<Result> callback) {
        AsyncCallBack<Result> asyncCallBack = new AsyncCallBack<>(context, callback,
                Result.class);
        post(context, getAbsoluteUrl("common/ValidSMSCode"), params, asyncCallBack);
    }

    /**
     * Shares the common/ResetPasswordBySMSCode path with getResetPwd but sends a FindPasswdDTO
     * instead of a PasswordDTO, so a change to this path leaves getResetPwd untouched.
     */
    public static void findPasswdByMobile(Context context, FindPasswdDTO params, CallBack<Result> callback) {
        AsyncCallBack<Result> asyncCallBack = new AsyncCallBack<>(context, callback,
                Result.class);
        post(context, getAbsoluteUrl("common/ResetPasswordBySMSCode"), params, asyncCallBack);
    }

    /**
     * Takes the same PasswordDTO type as getResetPwd but posts to the old-password path, so the
     * DTO type alone does not decide which endpoint is hit.
     */
    public static void getChangePwd(Context context, PasswordDTO params, CallBack<Result> callback) {
        AsyncCallBack<Result> asyncCallBack = new AsyncCallBack<>(context, callback,
                Result.class);
        post(context, getAbsoluteUrl("common/ResetPasswordByOldPwd"), params, asyncCallBack);
    }

    public static void getResetPwd(Context context, PasswordDTO params, CallBack<Result> callback) {
        AsyncCallBack<Result> asyncCallBack = new AsyncCallBack<>(context, callback,
                Result.class);
        post(context, getAbsoluteUrl("common/ResetPasswordBySMSCode"), params, asyncCallBack);
    }

    /**
     * Sends no body and posts under driver/, while getUserInfos expects the same UserInfoResult
     * type from common/UserInfos; the two differ only by path.
     */
    public static void getPersonalCenter(Context context, CallBack<UserInfoResult> callback) {
        AsyncCallBack<UserInfoResult> asyncCallBack = new AsyncCallBack<>(context, callback,
                UserInfoResult.class);
        post(context, getAbsoluteUrl("driver/UserCenter"), asyncCallBack);
    }

    public static void getUserInfos(Context context,CallBack<UserInfoResult> callback){
        AsyncCallBack<UserInfoResult> asyncCallBack = new AsyncCallBack<>(context, callback,
                UserInfoResult.class);
        post(context, getAbsoluteUrl("common/UserInfos"), asyncCallBack);
    }
    
    /**
     * Goes through the generic common/UploadImage path but expects a UserInfoResult back, unlike
     * changeUserInfos, which gets only a plain Result.
     */
    public static void UpDateAvatar(Context context, UploadImgDTO params, CallBack<UserInfoResult> callback) {
        AsyncCallBack<UserInfoResult> asyncCallBack = new AsyncCallBack<>(context, callback,
                UserInfoResult.class);
        post(context, getAbsoluteUrl("common/UploadImage"), params, asyncCallBack);
    }

    public static void changeUserInfos(Context context, MemberEditDTO params, CallBack<Result> callback) {
        AsyncCallBack<Result> asyncCallBack = new AsyncCallBack<>(context, callback,
                Result.class);
        post(context, getAbsoluteUrl("common/UpdateUserInfos"), params, asyncCallBack);
    }

    /**
     * Paging values come entirely from the caller's PagingDTO; getPoints reuses the same DTO type
     * for the points list.
     */
    public static void getAddressList(Context context, PagingDTO params, CallBack<AddressResult> callback) {
        AsyncCallBack<AddressResult> asyncCallBack = new AsyncCallBack<>(context, callback,
                AddressResult.class);
        post(context, getAbsoluteUrl("common/AddressBookList"), params, asyncCallBack);
    }

    public static void getDeleteContacts(Context context, DeleteAddressDTO params, CallBack<Result> callback) {
        AsyncCallBack<Result> asyncCallBack = new AsyncCallBack<>(context, callback,
                Result.class);
        post(context, getAbsoluteUrl("common/DelContacts"), params, asyncCallBack);
    }

    public static void addAddress(Context context, AddAddressDTO params, CallBack<Result> callback) {
        AsyncCallBack<Result> asyncCallBack = new AsyncCallBack<>(context, callback,
                Result.class);
        post(context, getAbsoluteUrl("common/AddContacts"), params, asyncCallBack);
    }

    /**
     * Only sends the request; no stored login state is cleared here, so the caller must do that in
     * its callback.
     */
    public static void signOut(Context context,CallBack<Result> callback){
        AsyncCallBack<Result> asyncCallBack = new AsyncCallBack<>(context, callback,
                Result.class);
        post(context, getAbsoluteUrl("common/SignOut"), asyncCallBack);
    }

    /**
     * The order state filter travels inside MyOrderListDTO; the path stays the same for every
     * state.
     */
    public static void getOrderList(Context context, MyOrderListDTO params, CallBack<MyOrderResult> callback) {
        AsyncCallBack<MyOrderResult> asyncCallBack = new AsyncCallBack<>(context, callback,
                MyOrderResult.class);
        post(context, getAbsoluteUrl("common/OrderListByState"), params, asyncCallBack);
    }
    public static void addRenZheng(Context context,IdentifyDTO params,CallBack<Result> callback){
        AsyncCallBack<Result> asyncCallBack=new AsyncCallBack<>(context,callback,Result.class);
        post(context,getAbsoluteUrl("common/Verified"),params,asyncCallBack);
    }
    public static void getPoints(Context context,PagingDTO params,CallBack<MyPointsResult> callback){
        AsyncCallBack<MyPointsResult> asyncCallBack=new AsyncCallBack<>(context,callback,MyPointsResult.class);
        post(context,getAbsoluteUrl("common/PointsList"),params,asyncCallBack);
    }
    /**
     * cancleOrder and selectDriver both take an OrderCancleDTO and differ only in the customer/
     * path they post to.
     */
    public static void cancleOrder(Context context,OrderCancleDTO params,CallBack<Result> callback){
        AsyncCallBack<Result> asyncCallBack=new AsyncCallBack<>(context,callback,Result.class);
        post(context,getAbsoluteUrl("customer/CancelOrder"),params,asyncCallBack);
    }

    public static void selectDriver(Context context,OrderCancleDTO params,CallBack<Result> callback){
        AsyncCallBack<Result> asyncCallBack=new AsyncCallBack<>(context,callback,Result.class);
        post(context,getAbsoluteUrl("customer/ReSelectDriver"),params,asyncCallBack);
    }

    /**
     * The lookup key is carried by OrderDetailDTO and sent to common/FindOrderByCode.
     */
    public static void getOrderDetailData(Context context,OrderDetailDTO params,CallBack<OrderDetailResult> callback){
        AsyncCallBack<OrderDetailResult> asyncCallBack=new AsyncCallBack<>(context,callback,OrderDetailResult.class);
        post(context,getAbsoluteUrl("common/FindOrderByCode"),params,asyncCallBack);
    }

    public static void serviceComment(Context context,ServiceCommentDTO params,CallBack<Result> callback){
        AsyncCallBack<Result> asyncCallBack=new AsyncCallBack<>(context,callback,Result.class);
        post(context,getAbsoluteUrl("customer/AppraiseOrder"),params,asyncCallBack);
    }
    
    /**
     * Returns the prepay parameters typed as WxPayParamsResult; cashpay takes the same
     * WeiXinPayDTO but gets only a plain Result.
     */
    public static void weixinPay(Context context,WeiXinPayDTO params,CallBack<WxPayParamsResult> callback){
    	AsyncCallBack<WxPayParamsResult> asyncCallBack=new AsyncCallBack<>(context,callback,WxPayParamsResult.class);
        post(context,getAbsoluteUrl("pay/wx_prepay"),params,asyncCallBack);
    } 
    
    public static void cashpay(Context context,WeiXinPayDTO params,CallBack<Result> callback){
      AsyncCallBack<Result> asyncCallBack=new AsyncCallBack<>(context,callback,Result.class);
        post(context,getAbsoluteUrl("pay/cash_pay"),params,asyncCallBack);
    }

    /**
     * Uses OrderPayStateDTO, a separate type from the DTO used to start payment, and returns
     * WeiXinSelectResult.
     */
    public static void weixinPayStateSelect(Context context,OrderPayStateDTO params,CallBack<WeiXinSelectResult> callback){
        AsyncCallBack<WeiXinSelectResult> asyncCallBack=new AsyncCallBack<>(context,callback,WeiXinSelectResult.class);
        post(context,getAbsoluteUrl("pay/wxpay_query"),params,asyncCallBack);
    }
}
