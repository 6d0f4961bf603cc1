/*
 * Adds a horizontal ProgressBar as a child of the WebView and turns JavaScript on for the pages it
 * loads. Its WebChromeClient drives that bar from load progress and passes page titles to an
 * optional listener.
 */
package com.talrolio.shipper.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A web view with a loading bar along its top, which reports the page title.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar mProgressBar;
    private onReceivedTitleListener mTitleListener;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // AbsoluteLayout params put the bar at x 0, y 0, full width and 8 pixels high, over the
        // page.
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 8, 0, 0));
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // At 100 the bar is hidden, and any lower value, such as 40 on a new load, shows
                // it again.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles are dropped while no listener is set.
                if (mTitleListener != null) {
                    mTitleListener.onReceivedTitle(view, title);
                }
            }
        });
    }

    public void setOnReceivedTitleListener(onReceivedTitleListener listener) {
        mTitleListener = listener;
    }

    public interface onReceivedTitleListener {
        void onReceivedTitle(WebView view, String title);
    }
}
