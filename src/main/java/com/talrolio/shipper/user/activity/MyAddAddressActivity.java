/*
 * Lets the user enter a contact and a region, then submits them as a new address. The name and
 * phone are typed in or taken from the system contacts picker. The region comes from a cascading
 * picker whose tree is built from a flat area list, fetched with a version number and cached in
 * PrefUtils. Picking a region posts a XiangAddressEvent; its handler stores the id in code and
 * parentId and asks the server whether sub-areas exist, which decides whether the township row is
 * shown, and a township pick then replaces code with its own id. addAddress checks name, phone and
 * code in that order and sends code with the joined address text.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.CommonApiClient;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.dto.AddressVersionDTO;
import com.talrolio.shipper.common.dto.ParentIdDTO;
import com.talrolio.shipper.common.entity.Area;
import com.talrolio.shipper.common.entity.AreasResult;
import com.talrolio.shipper.common.entity.IsHasAreasResult;
import com.talrolio.shipper.common.entity.ProvinceArea;
import com.talrolio.shipper.common.entity.ProvinceAreasResult;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.common.utils.ToastUtils;
import com.talrolio.shipper.common.utils.ValidateUtils;
import com.talrolio.shipper.user.dto.AddAddressDTO;
import com.talrolio.shipper.user.eventbus.AddAddressEvent;
import com.talrolio.shipper.user.eventbus.XiangAddressEvent;
import com.talrolio.shipper.user.widget.ChooserLiandongWindow;
import com.talrolio.shipper.user.widget.XiangWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyAddAddressActivity extends BaseTitleActivity implements ChooserLiandongWindow.OnResultClickListener, XiangWindow.OnItemClickListener {

    @Bind(R.id.user_address_add_ll)
    LinearLayout mLl;
    @Bind(R.id.user_address_add_name)
    EditText mUserAddressAddName;
    @Bind(R.id.user_address_add_phone)
    EditText mUserAddressAddPhone;
    @Bind(R.id.user_address_add_address)
    TextView mUserAddressAddAddress;
    @Bind(R.id.user_address_add_detail)
    EditText mUserAddressAddDetail;
    @Bind(R.id.user_address_add_contact)
    LinearLayout mUserAddressAddContact;
    @Bind(R.id.user_address_add_xiang)
    LinearLayout mUserAddressAddXiang;
    @Bind(R.id.user_address_add_zhen)
    TextView mUserAddressAddZhen;
    @Bind(R.id.user_address_add)
    Button mUserAddressAdd;
    @Bind(R.id.all_choice_layout)
    LinearLayout all_choice_layout;//选择地址的根布局
    /**
     * Request code passed to startActivityForResult for the contacts picker; onActivityResult
     * handles only results carrying this value.
     */
    private int PICK_CONTACT = 130;

    private ArrayList<Area> addressList;

    /**
     * Root provinces of the region tree shown by the cascading picker; it keeps its last value
     * when a later fetch yields nothing and the cache is empty.
     */
    private ArrayList<ProvinceArea> mAreaProvincelist;

    /**
     * Set in initData; getProvinceAddress reads and writes the cached region tree and its version
     * through it.
     */
    private PrefUtils sp;

    /**
     * Id sent as the address code. onEventMainThread sets it to the region's last id, and
     * onClickOKUnitPop overwrites it with a township id; addAddress refuses to submit while it is
     * empty.
     */
    private String code;

    /**
     * Holds the region id picked last; the townships are listed under it.
     */
    private String parentId;

    /**
     * Rebuilt on each submit attempt, so values from an earlier failed attempt never carry over.
     */
    private AddAddressDTO addressRequest;


    /**
     * 初始化控件
     */
    @Override
    public void initView() {

        // The township row gets its listener only in onEventMainThread, after a region is picked,
        // so until then this handler never sees its clicks.
        mUserAddressAddContact.setOnClickListener(this);
        mUserAddressAdd.setOnClickListener(this);
        mUserAddressAddAddress.setOnClickListener(this);
        setTitleText("新增地址");

    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        sp=PrefUtils.getInstance(this);

    }

    @Override
    protected int getContentResId() {
        return R.layout.user_address_add_activity;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyAddAddressActivity.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_address_add_contact://联系人
                //应用Action来获取相应的数据
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                //回调获取联系人信息
                startActivityForResult(intent, PICK_CONTACT);
                break;
            case R.id.user_address_add_address://地址
                // Each network branch shows the loading dialog first, and each callback path of
                // the called method hides it again.
                showDialogLoading();
                // The 0 is handed to ChooserLiandongWindow, and onClickChooserOKPop acts only on
                // response 0.
                getProvinceAddress(0);

                break;
            case R.id.user_address_add_xiang://街道
                showDialogLoading();
                getXiangAddress(1);
                break;
            case R.id.user_address_add://确认

                addAddress();
                break;
        }
    }

    private void getXiangAddress(final int request) {
        ParentIdDTO mParentIdDTO = new ParentIdDTO();
        // parentId is always set before this runs, because onEventMainThread stores it before
        // attaching the township click listener.
        mParentIdDTO.setParentId(parentId);
        CommonApiClient.getAreas(this, mParentIdDTO, new CallBack<AreasResult>() {
            @Override
            public void onSuccess(AreasResult result) {
                // A non-OK status neither opens a window nor changes the row; only the dialog is
                // hidden.
                if (result.getStatus() == Config.OK) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        XiangWindow chooser = new XiangWindow(MyAddAddressActivity.this, result.getData());
                        chooser.setOnItemClickListener(MyAddAddressActivity.this);
                        chooser.showAsDropDown(mLl);
                        // The window drops down under mLl, and all_choice_layout is shown as a
                        // backdrop until onClickOKUnitPop hides it.
                        setBackgroundBlack(all_choice_layout, 0);
                    } else {
                        // An OK reply with no townships hides the row, so addAddress then leaves
                        // any township text out of the address.
                        mUserAddressAddXiang.setVisibility(View.GONE);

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

    private void getProvinceAddress(final int request) {

        AddressVersionDTO mAddressVersionDTO=new AddressVersionDTO();
        // The cached version goes with the request; a reply with data replaces the cache, and
        // otherwise the cached tree is used.
        mAddressVersionDTO.setVersion(sp.getAddressVersion());

        CommonApiClient.getProvinceAreas(this,mAddressVersionDTO,new CallBack<ProvinceAreasResult>() {
            @Override
            public void onSuccess(ProvinceAreasResult result) {

                if (result.getStatus()==Config.OK){
                    if (result.getResultData()!=null&&result.getResultData().getData().size()>0){


                        // Builds a three-level tree from the flat list in passes keyed on
                        // parentId. Example: A(id 1, parent "0"), B(id 11, parent 1) and C(id 111,
                        // parent 11). The first pass moves A into provinceArea and leaves [B, C],
                        // the second moves B into A's list and leaves [C], and the third adds C
                        // under B.
                        ArrayList<ProvinceArea> resultData=result.getResultData().getData();
                        //省级行政单位集合

                        ArrayList<ProvinceArea> provinceArea=new ArrayList<ProvinceArea>();

                        //查找所有的省级行政单位,parentId为0代表省级行政单位,并删除
                        for (int i=resultData.size()-1;i>=0;i--){

                            if (resultData.get(i).getParentId().equals("0")){
                                provinceArea.add(resultData.get(i));
                                resultData.remove(i);
                            }
                        }

                        //将该省的市级行政单位添加进该省,并删除
                        for (int i=resultData.size()-1;i>=0;i--){

                            for (int j=0;j<provinceArea.size();j++){
                                ProvinceArea currentprovinceArea=provinceArea.get(j);

                                if (resultData.get(i).getParentId().equals(currentprovinceArea.getAreaId())){
                                    currentprovinceArea.getData().add(resultData.get(i));
                                    resultData.remove(i);
                                    // Setting j to the size ends the search at the first match;
                                    // the entry at i is already removed, so continuing would
                                    // compare the next entry against the remaining provinces.
                                    j=provinceArea.size();
                                }

                            }

                        }

                        //将县级行政单位添加进该县的市
                        for (int i=resultData.size()-1;i>=0;i--){


                            // This pass leaves matched entries in resultData, which is not used
                            // afterwards; entries whose parent is no city never reach the tree.
                            for (int j=0;j<provinceArea.size();j++){

                                ProvinceArea currentprovinceArea=provinceArea.get(j);

                                for (int k=0;k<currentprovinceArea.getData().size();k++){

                                    ProvinceArea currentshiArea=currentprovinceArea.getData().get(k);

                                    if (resultData.get(i).getParentId().equals(currentshiArea.getAreaId())){
                                        currentshiArea.getData().add(resultData.get(i));
                                        // Both assignments end the province and city loops after
                                        // the first matching city.
                                        j=provinceArea.size();
                                        k=currentprovinceArea.getData().size();
                                    }
                                }
                            }

                        }

                        mAreaProvincelist=provinceArea;
                        // The new tree and the server's version are stored together, so the next
                        // request sends this version.
                        sp.setAddress(provinceArea);
                        sp.setAddressVersion(result.getResultData().getVersion());
                    }else {

                        // A reply without data falls back to the cached tree; if the cache is also
                        // empty, mAreaProvincelist keeps whatever an earlier call left, possibly
                        // null.
                        if (sp.getAddress() != null && sp.getAddress().size() > 0) {
                            mAreaProvincelist = sp.getAddress();
                        }
                    }


                }else {
                    if (sp.getAddress() != null && sp.getAddress().size() > 0) {
                        mAreaProvincelist = sp.getAddress();
                    }
                }
                hideDialogLoading();
                // With no tree from either source the picker is not opened, and the only visible
                // effect is the dialog closing.
                if (null != mAreaProvincelist && mAreaProvincelist.size() > 0) {

                    ChooserLiandongWindow chooser = new ChooserLiandongWindow(MyAddAddressActivity.this, mAreaProvincelist, "选择地址", request);
                    chooser.setOnResultClickListener(MyAddAddressActivity.this);
                    chooser.showAsDropDown(mLl, Gravity.BOTTOM);
                    setBackgroundBlack(all_choice_layout, 0);
                }


            }

            @Override
            public void onError(int errorCode, String msg) {

                super.onError(errorCode, msg);
                hideDialogLoading();
                // An error uses the same cache fallback as a non-OK reply before trying to open
                // the picker.
                if (sp.getAddress() != null && sp.getAddress().size() > 0) {
                    mAreaProvincelist = sp.getAddress();
                }

                if (null != mAreaProvincelist && mAreaProvincelist.size() > 0) {

                    ChooserLiandongWindow chooser = new ChooserLiandongWindow(MyAddAddressActivity.this, mAreaProvincelist, "选择地址", request);
                    chooser.setOnResultClickListener(MyAddAddressActivity.this);
                    chooser.showAsDropDown(mLl, Gravity.BOTTOM);
                    setBackgroundBlack(all_choice_layout, 0);
                }
            }
        });
    }


    private void addAddress() {

        addressRequest=new AddAddressDTO();
        StringBuffer allAddress = new StringBuffer();
        // Checks run in the order name, phone, region; the first failure shows its toast and
        // returns without sending a request.
        if (!TextUtils.isEmpty(mUserAddressAddName.getText().toString().trim())) {
            addressRequest.setContactName(mUserAddressAddName.getText().toString().trim());
            if (ValidateUtils.isMobile(mUserAddressAddPhone.getText().toString().trim())) {
                addressRequest.setContactPhone(mUserAddressAddPhone.getText().toString().trim());
                if (!TextUtils.isEmpty(code)) {
                    // Parts are appended with no separator, so region text X, township Y and
                    // detail Z give "XYZ".
                    allAddress.append(mUserAddressAddAddress.getText().toString().trim());
                    addressRequest.setCode(code);


                    // Township text counts only while its row is visible, so text left over from a
                    // region without townships is dropped.
                    if ((mUserAddressAddXiang.getVisibility()==View.VISIBLE)&&!TextUtils.isEmpty(mUserAddressAddZhen.getText().toString().trim())) {
                        allAddress.append(mUserAddressAddZhen.getText().toString().trim());
                    }

                    if (!TextUtils.isEmpty(mUserAddressAddDetail.getText().toString().trim())) {
                        allAddress.append(mUserAddressAddDetail.getText().toString().trim());
                    }

                    addressRequest.setContactAddress(allAddress.toString());

                    showDialogLoading();
                    UserApiClient.addAddress(this, addressRequest, new CallBack<Result>() {
                        @Override
                        public void onSuccess(Result result) {
                            // On OK the event is posted and the prefs flag set before finish(); a
                            // non-OK status only hides the dialog, and the screen stays open.
                            if (result.getStatus() == Config.OK) {
                                ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.user_my_address_success));

                                EventBus.getDefault().post(new AddAddressEvent(true));

                                PrefUtils.getInstance(MyAddAddressActivity.this).setisAddressNull(false);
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


                } else {
                    ToastUtils.showShort(this, getResources().getString(R.string.user_my_address_choose));
                }
            } else {

                ToastUtils.showShort(this, getResources().getString(R.string.user_my_address_phone));
            }
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.user_my_address_name));
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored here after the base handling.
        if (requestCode == PICK_CONTACT && resultCode == RESULT_OK) {
            //处理返回的data,获取选择的联系人信息
            Uri contactData = data.getData();
            Cursor c = getContentResolver().query(contactData, null, null, null, null);
            // The cursor row is the chosen contact; its display name and the number from
            // getContactPhone fill the form.
            if (c.moveToFirst()) {
                String name = c.getString(c.getColumnIndex
                        (ContactsContract.Contacts.DISPLAY_NAME));
                mUserAddressAddName.setText(name);
                String number = getContactPhone(c);
                // Spaces in the stored number are removed; a contact with no mobile number gives
                // "", which clears the phone field.
                mUserAddressAddPhone.setText(number.replace(" ", ""));
            }
            // The cursor is closed whether or not a row was found.
            c.close();
        }
    }

    private String getContactPhone(Cursor cursor) {
        String result = "";
        // HAS_PHONE_NUMBER is 0 for a contact with no phone; then no phone query runs and "" is
        // returned.
        int phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        int hasPhoneNumber = cursor.getInt(phoneColumn);
        if (hasPhoneNumber > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人的电话号码列表
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);
            // The contact's phone rows are scanned by contact id; only rows of type TYPE_MOBILE
            // set the result, so other number types are ignored.
            if (phones.moveToFirst()) {
                for (; !phones.isAfterLast(); phones.moveToNext()) {
                    int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phones.getInt(typeindex);
                    String phoneNumber = phones.getString(index);
                    switch (phone_type) {
                        // The loop does not stop at a match, so with several mobiles the last
                        // row wins.
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                            result = phoneNumber;
                            break;

                        default:
                            break;
                    }
                }
            }
            if (!phones.isClosed()) {
                phones.close();
            }
        }
        return result;
    }


    /**
     * 地址3级联动的选择
     *
     * @param isLast
     * @param ids
     * @param name
     */
    @Override
    public void onClickChooserOKPop(String isLast, List<String> ids, String name, int response) {
        // A null ids means nothing was picked; the backdrop is still hidden below.
        if (null != ids) {
            switch (response) {
                case 0:
                    mUserAddressAddAddress.setText(name);
                    // The event carries isLast and the deepest chosen id; onEventMainThread takes
                    // it and decides whether the township row is shown.
                    EventBus.getDefault().post(new XiangAddressEvent(isLast, ids.get(ids.size() - 1)));
                    break;
                default:
                    break;

            }
        }
        // Runs for every outcome, so the backdrop never stays visible after the picker closes.
        setBackgroundBlack(all_choice_layout, 1);
    }

    public void setBackgroundBlack(View view, int what) {//what只有0或1

        // 0 shows the view, 1 hides it, and any other value leaves it unchanged.
        switch (what) {
            case 0:
                view.setVisibility(View.VISIBLE);
                break;
            case 1:
                view.setVisibility(View.GONE);
                break;
        }

    }

    public void onEventMainThread(XiangAddressEvent event) {

        // Attaching the listener again on each region pick is harmless, since setOnClickListener
        // replaces the previous one.
        mUserAddressAddXiang.setOnClickListener(this);
        // The region id becomes both the submit code and the parent for the township list, until a
        // township pick replaces code.
        code = event.getCode();
        parentId = code;
        // A township picked under the previous region does not belong to this one.
        mUserAddressAddZhen.setText("");
        showDialogLoading();

        ParentIdDTO mParentIdDTO = new ParentIdDTO();
        mParentIdDTO.setParentId(code);

        CommonApiClient.getIsHasAreas(this, mParentIdDTO, new CallBack<IsHasAreasResult>() {
            @Override
            public void onSuccess(IsHasAreasResult result) {

                // The server's state alone decides the row: true shows it and false hides it,
                // while on error its visibility stays as it was.
                if (result.getData().getState()) {
                    mUserAddressAddXiang.setVisibility(View.VISIBLE);
                } else {
                    mUserAddressAddXiang.setVisibility(View.GONE);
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

    @Override
    public void onClickOKUnitPop(String name, String id) {
        // A null name or id keeps the text and code from the region pick.
        if (null != name && null != id) {
            mUserAddressAddZhen.setText(name);
            // Replacing code sends the township's id instead of the region's, so the submitted
            // code is always the deepest level chosen.
            code = id;
        }
        // Hides the backdrop that getXiangAddress showed, whatever the result.
        setBackgroundBlack(all_choice_layout, 1);


    }


}
