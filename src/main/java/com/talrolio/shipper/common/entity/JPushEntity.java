/*
 * Serializable holder for a single refresh flag, which stays false until setIsrefresh is called.
 */
package com.talrolio.shipper.common.entity;

import java.io.Serializable;

public class JPushEntity implements Serializable {
	
	

	private static final long serialVersionUID = 1L;
	public boolean isrefresh() {
		return isrefresh;
	}
	public void setIsrefresh(boolean isrefresh) {
		this.isrefresh = isrefresh;
	}
	private boolean isrefresh;
	

}
