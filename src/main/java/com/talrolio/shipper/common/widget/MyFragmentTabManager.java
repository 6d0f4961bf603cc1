/*
 * Builds a TabHost's tabs from parallel arrays of fragment classes, titles and argument bundles,
 * passing each tab to the inherited addTab.
 */
package com.talrolio.shipper.common.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TabHost;

public class MyFragmentTabManager extends FragmentTabManager {
	
	private TabHost tabHost;
	
	public MyFragmentTabManager(FragmentActivity activity, TabHost tabHost, int realTabContentId) {
		super(activity, tabHost, realTabContentId);
		this.tabHost = tabHost;
	}
	
	public void setUpIntent(Class<?>[] fragments, String[] titles, Bundle[] bundles) {
		tabHost.setup();
		
		// The titles array sets the tab count, so fragments and bundles need at least as many
		// entries or indexing throws.
		final int count = titles.length;
		
		for (int i = 0; i < count; i++) {
			// Each title serves as both the tab's tag and its indicator label.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(titles[i]).setIndicator((titles[i]));
			addTab(tabSpec, fragments[i], bundles[i]);
		}
	}
}
