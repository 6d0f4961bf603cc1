/*
 * Fills HomeActivity's five view fields by finding each id in the source and casting the view to
 * that field's type. unbind sets the same five fields back to null.
 */
package com.talrolio.shipper.common.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class HomeActivity$$ViewBinder<T extends com.talrolio.shipper.common.activity.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the message findRequiredView gives when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.common_home_drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.common_home_drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.base_titlebar_back, "field 'mBaseTitlebarBack'");
    target.mBaseTitlebarBack = finder.castView(view, R.id.base_titlebar_back, "field 'mBaseTitlebarBack'");
    view = finder.findRequiredView(source, R.id.base_titlebar_text, "field 'mBaseTitlebarText'");
    target.mBaseTitlebarText = finder.castView(view, R.id.base_titlebar_text, "field 'mBaseTitlebarText'");
    view = finder.findRequiredView(source, R.id.common_home_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.common_home_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.main_menu, "field 'mMenu'");
    target.mMenu = finder.castView(view, R.id.main_menu, "field 'mMenu'");
  }

  /**
   * Clears every field bind set, so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mBaseTitlebarBack = null;
    target.mBaseTitlebarText = null;
    target.mContent = null;
    target.mMenu = null;
  }
}
