/*
 * Flags which profile parts changed, and carries a gender as an int. A new event starts with every
 * flag false and gender 0, so a sender sets only the parts that changed.
 */
package com.talrolio.shipper.user.eventbus;

public class MineChangedEvent {
	//头像
	private boolean isAvatarChanged;
	//名称
	private boolean isNameChanged;
	//职业
	private boolean isJob ;
	//年龄
	private boolean isAge;
	//性别
	private int gender;

	public boolean isAvatarChanged() {
		return isAvatarChanged;
	}

	public void setAvatarChanged(boolean avatarChanged) {
		isAvatarChanged = avatarChanged;
	}

	public boolean isNameChanged() {
		return isNameChanged;
	}

	public void setNameChanged(boolean nameChanged) {
		isNameChanged = nameChanged;
	}

	public boolean isJob() {
		return isJob;
	}

	public void setJob(boolean job) {
		isJob = job;
	}

	public boolean isAge() {
		return isAge;
	}

	public void setAge(boolean age) {
		isAge = age;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}
}
