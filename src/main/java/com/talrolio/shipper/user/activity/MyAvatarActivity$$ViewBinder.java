/*
 * Binds three views of MyAvatarActivity's layout to its fields by id. bind looks each view up as
 * required and casts it to the field's declared type, using the quoted field name in any failure
 * message. unbind sets the same three fields to null, so this pair must stay in step with the
 * @Bind fields in the activity.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class MyAvatarActivity$$ViewBinder<T extends MyAvatarActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_update_info_photograph, "field 'mUserUpdateInfoPhotograph'");
        target.mUserUpdateInfoPhotograph = finder.castView(view, R.id.user_update_info_photograph, "field 'mUserUpdateInfoPhotograph'");
        view = finder.findRequiredView(source, R.id.user_update_info_choosealbum, "field 'mUserUpdateInfoChoosealbum'");
        target.mUserUpdateInfoChoosealbum = finder.castView(view, R.id.user_update_info_choosealbum, "field 'mUserUpdateInfoChoosealbum'");
        view = finder.findRequiredView(source, R.id.user_update_idphoto, "field 'mUserUpdateIdphoto'");
        target.mUserUpdateIdphoto = finder.castView(view, R.id.user_update_idphoto, "field 'mUserUpdateIdphoto'");
    }

    /**
     * Releases the view references so the activity holds no views after unbinding.
     */
    @Override public void unbind(T target) {
        target.mUserUpdateInfoPhotograph = null;
        target.mUserUpdateInfoChoosealbum = null;
        target.mUserUpdateIdphoto = null;
    }
}
