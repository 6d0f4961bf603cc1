/*
 * Result envelope carrying ProvinceAreas in a field already named resultData, the key its sibling
 * results map with SerializedName.
 */
package com.talrolio.shipper.common.entity;

public class ProvinceAreasResult extends Result {

	private ProvinceAreas resultData;

	public ProvinceAreas getResultData() {
		return resultData;
	}

	public void setResultData(ProvinceAreas resultData) {
		this.resultData = resultData;
	}
}
