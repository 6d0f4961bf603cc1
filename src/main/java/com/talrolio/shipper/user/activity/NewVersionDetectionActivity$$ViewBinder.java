/*
 * Connects the version label and download button of NewVersionDetectionActivity to their layout
 * views in bind, throwing if an id is missing or a view has the wrong type. unbind nulls both
 * fields so the activity holds no views afterwards.
 */
package com.talrolio.shipper.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;

public class NewVersionDetectionActivity$$ViewBinder<T extends com.talrolio.shipper.user.activity.NewVersionDetectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_new_version_detection_version, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.user_new_version_detection_version, "field 'mVersion'");
    view = finder.findRequiredView(source, R.id.user_new_version_detection_download, "field 'mDownload'");
    target.mDownload = finder.castView(view, R.id.user_new_version_detection_download, "field 'mDownload'");
  }

  @Override public void unbind(T target) {
    target.mVersion = null;
    target.mDownload = null;
  }
}
