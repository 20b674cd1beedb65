/*
 * Cancels the tip notification when run; showTipNotification posts it after a delay.
 */
package com.renvovan.daydaybaby.biz.message.notification;

/**
 * 取消通知
 */
final class NotificationCanceller implements Runnable {
	@Override
	public void run() {
        NotificationHelper.cancelNotificationById(NotificationHelper.tipNotificationId);
	}
}
