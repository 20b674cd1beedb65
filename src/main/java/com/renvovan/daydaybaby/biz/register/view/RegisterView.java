package com.renvovan.daydaybaby.biz.register.view;

/**
 * Screens of the two-step register and password flow: they ask for an SMS code (SmsCodeView) and
 * submit through RegisterPresenter as its phone and common view.
 */
public interface RegisterView extends SmsCodeView, RegisterPhoneView, RegisterCommonView {
}
