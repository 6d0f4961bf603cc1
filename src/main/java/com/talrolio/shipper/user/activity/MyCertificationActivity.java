/*
 * Collects an identity submission made up of a name, an ID card number and two photos of the card.
 * Tapping either image opens MyCertificationProfileActivity with true or false. The photo comes
 * back as an IdentifyPathEvent, which onEventMainThread shows and stores in string form in zhengup
 * or fanup. submit checks the four inputs in order, stops with a toast at the first failure, and
 * only then sends an IdentifyDTO through UserApiClient.addRenZheng.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.common.utils.BitmapUtils;
import com.talrolio.shipper.common.utils.ImageOptions;
import com.talrolio.shipper.common.utils.ToastUtils;
import com.talrolio.shipper.common.utils.ValidateUtils;
import com.talrolio.shipper.user.dto.IdentifyDTO;
import com.talrolio.shipper.user.eventbus.IdentifyPathEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyCertificationActivity extends BaseTitleActivity {
    @Bind(R.id.user_my_certification_name)
    EditText mUserMyCertification;
    @Bind(R.id.user_certification_enter_number)
    EditText mUserMyCertificationIdCard;
    @Bind(R.id.user_certification_take_one)
    ImageView mUserCertificationTakeOne;
    @Bind(R.id.user_certification_take_two)
    ImageView mUserCertificationTakeTwo;
    @Bind(R.id.user_ensure)
    Button mUserEnsure;
    /**
     * Photo string for the first image; empty means no photo has been chosen yet, which submit
     * rejects.
     */
    private String zhengup = "";
    /**
     * Photo string for the second image, with the same rule that empty means missing.
     */
    private String fanup = "";

    @Override
    protected int getContentResId() {
        return R.layout.user_my_certification;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // With true, the profile screen posts TYPE_ZHENG, which fills the first image and
            // zhengup; false maps to TYPE_FANG, the second image and fanup.
            case R.id.user_certification_take_one:
                startActivity(MyCertificationProfileActivity.createIntent(this, true));
                break;
            case R.id.user_certification_take_two:
                startActivity(MyCertificationProfileActivity.createIntent(this, false));
                break;
            case R.id.user_ensure:
                submit();
                break;
        }
    }

    private void submit() {

        // The checks run name, ID number, first photo, second photo. Each passing value is copied
        // into the DTO before the next check, and the first failure shows its message and returns
        // without sending a request.
        IdentifyDTO identifyDTO = new IdentifyDTO();
        if (TextUtils.isEmpty(mUserMyCertification.getText().toString().trim())) {
            ToastUtils.showShort(this, getResources().getString(R.string.user_my_renzheng_name));
            return;
        }
        identifyDTO.setIDCardName(mUserMyCertification.getText().toString().trim());
        // Unlike the name, the ID number is checked by ValidateUtils.isIdCard rather than only for
        // emptiness.
        if (!ValidateUtils.isIdCard(mUserMyCertificationIdCard.getText().toString().trim())) {
            ToastUtils.showShort(this, getResources().getString(R.string.user_my_renzheng_id));
            return;
        }
        identifyDTO.setIDCardNumber(mUserMyCertificationIdCard.getText().toString().trim());

        if (TextUtils.isEmpty(zhengup)) {
            ToastUtils.showShort(this, getResources().getString(R.string.user_my_renzheng_zheng));
            return;
        }
        identifyDTO.setIDPositiveImage(zhengup);

        if (TextUtils.isEmpty(fanup)) {
            ToastUtils.showShort(this, getResources().getString(R.string.user_my_renzheng_fan));
            return;
        }
        identifyDTO.setIDCardNegativeImage(fanup);
        UserApiClient.addRenZheng(this, identifyDTO, new CallBack<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Only a status equal to Config.OK shows the success toast; any other status gets
                // no message from this callback.
                if(result.getStatus() == Config.OK){
                    ToastUtils.showShort(MyCertificationActivity.this, getResources().getString(R.string.user_my_renzheng_success));
                }
            }
        });
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyCertificationActivity.class);
    }

    @Override
    public void initView() {
        mUserCertificationTakeOne.setOnClickListener(this);
        mUserCertificationTakeTwo.setOnClickListener(this);
        mUserEnsure.setOnClickListener(this);
        setTitleText("我要认证");
    }

    @Override
    public void initData() {
    }

    public void onEventMainThread(IdentifyPathEvent event) {
        if (event.getType().equals(IdentifyPathEvent.TYPE_ZHENG)) {
            ImageLoader.getInstance().displayImage("file://" + event.getPath(), mUserCertificationTakeOne, ImageOptions.getDefaultOptions());
            zhengup = BitmapUtils.bitmapToString(event.getPath());
        } else if (event.getType().equals(IdentifyPathEvent.TYPE_FANG)) {
            ImageLoader.getInstance().displayImage("file://" + event.getPath(), mUserCertificationTakeTwo, ImageOptions.getDefaultOptions());
            fanup = BitmapUtils.bitmapToString(event.getPath());
        }
    }
}
