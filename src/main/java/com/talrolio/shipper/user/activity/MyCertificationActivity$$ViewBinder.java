/*
 * Connects MyCertificationActivity's five views (two text fields, two image views and a button) to
 * its fields by resource id. bind finds each view as required and casts it to the declared field
 * type, using the quoted field name in the failure message. unbind nulls the same five fields.
 * Field names, ids and types here must match the @Bind declarations in the activity, including
 * mUserMyCertification, which is bound to the id user_my_certification_name.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class MyCertificationActivity$$ViewBinder<T extends MyCertificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_my_certification_name, "field 'mUserMyCertification'");
        target.mUserMyCertification = finder.castView(view, R.id.user_my_certification_name, "field 'mUserMyCertification'");
        view = finder.findRequiredView(source, R.id.user_certification_enter_number, "field 'mUserMyCertificationIdCard'");
        target.mUserMyCertificationIdCard = finder.castView(view, R.id.user_certification_enter_number, "field 'mUserMyCertificationIdCard'");
        view = finder.findRequiredView(source, R.id.user_certification_take_one, "field 'mUserCertificationTakeOne'");
        target.mUserCertificationTakeOne = finder.castView(view, R.id.user_certification_take_one, "field 'mUserCertificationTakeOne'");
        view = finder.findRequiredView(source, R.id.user_certification_take_two, "field 'mUserCertificationTakeTwo'");
        target.mUserCertificationTakeTwo = finder.castView(view, R.id.user_certification_take_two, "field 'mUserCertificationTakeTwo'");
        view = finder.findRequiredView(source, R.id.user_ensure, "field 'mUserEnsure'");
        target.mUserEnsure = finder.castView(view, R.id.user_ensure, "field 'mUserEnsure'");
    }

    /**
     * Drops all five view references so the activity keeps no views after unbinding; any field
     * added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.mUserMyCertification = null;
        target.mUserMyCertificationIdCard = null;
        target.mUserCertificationTakeOne = null;
        target.mUserCertificationTakeTwo = null;
        target.mUserEnsure = null;
    }
}
