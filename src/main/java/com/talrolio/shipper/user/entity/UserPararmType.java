/*
 * Four int codes for user profile fields. The values jump from 0x01 to 0x03, so 0x02 matches none
 * of them.
 */
package com.talrolio.shipper.user.entity;

public class UserPararmType {
	//姓名
	public final static int NAME = 0x01;
	//联系电话
	public final static int PHONENUMBER = 0x03;
	//年龄
	public final static  int AGE = 0x04;
	//职位
	public final static int JOB = 0x05;
}
