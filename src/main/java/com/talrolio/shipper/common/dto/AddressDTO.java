/*
 * Carries the inputs and results of an area lookup: a starting code, a current and a maximum
 * level, a version flag, result lists of areas and province areas, and header titles. The
 * constructor fixes code, maxLevel and the flag, while the lists and titles stay null until their
 * setters run. The list and array getters hide that null by returning an empty value.
 */
package com.talrolio.shipper.common.dto;

import com.talrolio.shipper.common.entity.Area;
import com.talrolio.shipper.common.entity.ProvinceArea;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * currentLevel is not set here, so a new instance starts at level 0 whatever maxLevel is.
	 */
	public AddressDTO(int maxLevel,String code,boolean isVersion) {
		this.maxLevel = maxLevel;
		this.code = code;
		this.isVersion=isVersion;
	}
	
	
	public boolean isVersion() {
		return isVersion;
	}


	public void setVersion(boolean isVersion) {
		this.isVersion = isVersion;
	}


	/**
	 * 更新市的接口需要的数据结构
	 */
	private List<ProvinceArea> resultProvinceList;
	
	public void setResultProvinceList(List<ProvinceArea> resultProvinceList) {
		this.resultProvinceList = resultProvinceList;
	}
	
	public List<ProvinceArea> getResultProvinceList() {
		// When the field is unset, each call returns a new empty list that is not stored, so items
		// added to it are lost; call the setter to keep a list.
		return resultProvinceList == null ? new ArrayList<ProvinceArea>() : resultProvinceList;
	}

	/**
	 * 更新接口需要的数据结构
	 */
	private List<Area> resultList;

	public List<Area> getResultList() {
		// Same rule as the province list: with no list set, callers get a throwaway empty list,
		// never null.
		return resultList == null ? new ArrayList<Area>(): resultList;
	}

	public void setResultList(List<Area> resultList) {
		this.resultList = resultList;
	}

	/**
	 * 获取地区AreaCode的集合
	 */
	private List<Area> areaList;

	public List<Area> getAreaList() {
		return areaList == null ? new ArrayList<Area>(): areaList;
	}

	public void setAreaList(List<Area> areaList) {
		this.areaList = areaList;
	}

	/**
	 * 传入Code,获取下一级地区列表
	 */
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 当前地区等级
	 */
	private int currentLevel;

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	/**
	 * 最大递归等级
	 */
	private int maxLevel;

	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	/**
	 * 头部标题
	 */
	private String[] titles;

	public String[] getTitles() {
		// With no titles set, an empty array is returned, so loops over the result run zero times
		// instead of failing on null.
		return titles == null? new String[0] : titles;
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	private boolean isVersion;

}
