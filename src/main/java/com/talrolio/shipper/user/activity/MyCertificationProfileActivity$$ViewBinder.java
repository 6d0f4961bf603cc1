/*
 * Binds MyCertificationProfileActivity's image view and three text views to its fields by id,
 * casting each to the field's declared type. bind treats every view as required, and unbind nulls
 * the same four fields. The ids come from the layout user_my_profile_avatar, which
 * MyAvatarActivity also uses, though only this binder looks up user_update_message.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class MyCertificationProfileActivity$$ViewBinder<T extends MyCertificationProfileActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_update_idphoto, "field 'mUserUpdateIdphoto'");
        target.mUserUpdateIdphoto = finder.castView(view, R.id.user_update_idphoto, "field 'mUserUpdateIdphoto'");
        view = finder.findRequiredView(source, R.id.user_update_info_choosealbum, "field 'mUserUpdateInfoChoosealbum'");
        target.mUserUpdateInfoChoosealbum = finder.castView(view, R.id.user_update_info_choosealbum, "field 'mUserUpdateInfoChoosealbum'");
        view = finder.findRequiredView(source, R.id.user_update_info_photograph, "field 'mUserUpdateInfoPhotograph'");
        target.mUserUpdateInfoPhotograph = finder.castView(view, R.id.user_update_info_photograph, "field 'mUserUpdateInfoPhotograph'");
        view = finder.findRequiredView(source, R.id.user_update_message, "field 'mUserUpdateMessage'");
        target.mUserUpdateMessage = finder.castView(view, R.id.user_update_message, "field 'mUserUpdateMessage'");
    }

    /**
     * Clears all four references; this must stay in step with the fields bound above.
     */
    @Override public void unbind(T target) {
        target.mUserUpdateIdphoto = null;
        target.mUserUpdateInfoChoosealbum = null;
        target.mUserUpdateInfoPhotograph = null;
        target.mUserUpdateMessage = null;
    }
}
