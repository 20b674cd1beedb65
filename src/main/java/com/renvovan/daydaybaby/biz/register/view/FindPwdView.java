package com.renvovan.daydaybaby.biz.register.view;

/**
 * Password reset screen: once the SMS code is checked, resetPassword sends the new password.
 */
public interface FindPwdView extends RegisterActionView {
}
