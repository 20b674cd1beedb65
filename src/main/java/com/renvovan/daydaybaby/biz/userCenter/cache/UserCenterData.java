/*
 * Serializable in-memory holder for the cached personal-center objects. UserCenterManager fills
 * its five fields from stored JSON and reads them back, and clear resets every field to null.
 */
package com.renvovan.daydaybaby.biz.userCenter.cache;

import com.renvovan.daydaybaby.biz.userCenter.domain.Integration;
import com.renvovan.daydaybaby.biz.userCenter.domain.SignInInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.VipInfo;

import java.io.Serializable;

public class UserCenterData implements Serializable {

	/**
	 * 个人信息
	 */
	private UserInfo userInfo;

	/**
	 * 积分信息
	 */
	private Integration integration;

	/**
	 * 签到信息
	 */
	private SignInInfo signInInfo;

	/**
	 * vip信息
	 */
	private VipInfo vipInfo;

	/**
	 * 个人中心结合
	 */
	private UserCenterInfo userCenterInfo;

	/**
	 * UserCenterManager fills this field from the stored UserInfo entry. Its getUserInfo reads the
	 * UserInfo nested in userCenterInfo, not this field.
	 */
	public UserInfo getUserinfo() {

		return userInfo;
	}

	public void setUserinfo(UserInfo userinfo) {

		this.userInfo = userinfo;
	}

	public VipInfo getVipInfo() {

		return vipInfo;
	}

	public void setVipInfo(VipInfo vipInfo) {

		this.vipInfo = vipInfo;
	}

	public Integration getIntegration() {

		return integration;
	}

	public void setIntegration(Integration integration) {

		this.integration = integration;
	}

	public SignInInfo getSignInInfo() {

		return signInInfo;
	}

	public void setSignInInfo(SignInInfo signInInfo) {

		this.signInInfo = signInInfo;
	}

	public UserCenterInfo getUserCenterInfo() {

		return userCenterInfo;
	}

	public void setUserCenterInfo(UserCenterInfo userCenterInfo) {

		this.userCenterInfo = userCenterInfo;
	}

	/**
	 * 清除用户信息
	 */
	public void clear() {
		// Only the in-memory references are dropped here; UserCenterManager.clear blanks the
		// copies kept in AppPreferences.
		userCenterInfo = null;
		userInfo = null;
		vipInfo = null;
		integration = null;
		signInInfo = null;
	}
}
