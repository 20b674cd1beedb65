/*
 * Shows and cancels status-bar notifications for incoming chat messages and for short tip
 * messages. The manager, the builder and the sound and vibrate flags are static fields shared
 * across calls. showMessageNotification ignores messages from the logged-in user and throttles
 * sound and vibration through a timestamp kept in AppPreferences. In the background it posts a
 * notification; in the foreground it only plays a sound or vibrates. The notification is built by
 * buildBaseNotification, filled by MessageHelper.applyNotificationContent, then given a tap intent
 * for the chat or comment/praise screen. Message notifications share one id, so each replaces the
 * last; tips use a second id and cancel themselves after a delay.
 */
package com.renvovan.daydaybaby.biz.message.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.domain.CustomConversation;
import com.renvovan.daydaybaby.biz.message.view.impl.ChatActivity;
import com.renvovan.daydaybaby.biz.message.view.impl.CommentAndPraiseActivity;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.common.utils.BitmapUtils;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.hyphenate.chat.EMMessage;

public class NotificationHelper {
	private static NotificationManager notificationManager = null;
	/**
	 * Every message notification is posted under this one id, so a new message replaces the shown
	 * one, and cancelNotification removes it.
	 */
	private static int notificationId = 2501;
	/**
	 * Package-visible so that NotificationCanceller can cancel the tip.
	 */
	static int tipNotificationId = 2502;

	public static int notifyType = 1;
	private static NotificationCompat.Builder notificationBuilder;
	private static boolean notifyEnabled = true;

	/**
	 * Values the throttling restores once enough time has passed since the last alert.
	 */
	private static boolean soundEnabledDefault = true;
	private static boolean vibrateEnabledDefault = true;
	/**
	 * Per-call flags written by updateSoundAndVibrateFlags and read by showNotification, so the
	 * update must run first.
	 */
	private static boolean soundEnabled = true;
	private static boolean vibrateEnabled = true;
	/**
	 * Read once when the class loads, so AppContext must be initialised before this class is first
	 * used.
	 */
	private static Context context = AppContext.getContext();

	public static void showMessageNotification(EMMessage message) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The stored user id is compared as text and ignoring case, so user id 42 matches the
		// sender "42".
		if (message.getFrom().equalsIgnoreCase(String.valueOf(AppPreferences.getInstance().getUserId()))){
            // 自己发给自己的消息，不显示notification，不播放声音
            return;
        }

        message.getFrom();

        resetState();
        if (notifyEnabled) {
            updateSoundAndVibrateFlags();
            //在应用中的普通消息处理
			if (!ActivityStack.isAppOnForeground()) {
				showNotification(message);
			} else {
				if (soundEnabled)
                    KeyboardUtils.playSound(context);

				if (vibrateEnabled)
					KeyboardUtils.vibrate(context, new long[] { 0, 150, 0, 0 }, -1);
			}

		}
	}

    private static void resetState() {

    }

	/**
	 * 为声音和震动标志位计算合理值
	 */
	private static void updateSoundAndVibrateFlags() {

		long currentTime = System.currentTimeMillis();
		// A stored time of 0 or less counts as no earlier alert. The stored time is updated only
		// when an alert is allowed, so a burst stays silent until 5 s after the last audible one.
		// Example: last alert at 10000 ms and a message at 13000 ms gives a gap of 3000, which is
		// not over 5000, so both flags are cleared. At 16000 ms the gap is 6000, so the defaults
		// return and 16000 is stored.
		if (AppPreferences.getInstance().getNotification_time() > 0) {

			if (currentTime
					- AppPreferences.getInstance().getNotification_time() > 5000) {
				AppPreferences.getInstance().setNotification_time(currentTime);
				soundEnabled = soundEnabledDefault;
				vibrateEnabled = vibrateEnabledDefault;
			} else {
				soundEnabled = false;
				vibrateEnabled = false;
			}
		} else {
			soundEnabled = soundEnabledDefault;
			vibrateEnabled = vibrateEnabledDefault;

			AppPreferences.getInstance().setNotification_time(currentTime);
		}
	}

	private static void showNotification(EMMessage message) {


		// Removes the earlier message notification before the new one is posted under the same id.
		cancelNotification(context);
		buildMessageNotification(message);

		PackageManager packageManager = context.getPackageManager();
		Intent appIntent = packageManager.getLaunchIntentForPackage(ActivityStack
				.getPackageName(context));

        appIntent = new Intent(AppContext.getContext(), ChatActivity.class);
		String toChatId = message.getFrom();
		appIntent.putExtra("to_chat_id", toChatId);
		// the chat title, as the conversation list gives it: customer service by name, others by id
		appIntent.putExtra("to_chat_name", CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversatioId().equalsIgnoreCase(toChatId)
				? context.getString(CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversationName()) : toChatId);
        //判断是不是评论点赞消息
        if(CustomConversation.PRAISE_COMMENT.getConversatioId().equalsIgnoreCase(toChatId)) {
            // The comment/praise conversation opens CommentAndPraiseActivity instead; the new
            // intent drops the chat extras set above.
            appIntent = new Intent(context, CommentAndPraiseActivity.class);
            appIntent.putExtra("fragmentID", "14");
        }
		// NEW_TASK is required because the activity starts from an application context rather than
		// an activity. SINGLE_TOP reuses an instance already on top.
		appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// FLAG_CANCEL_CURRENT discards any earlier PendingIntent with the same request code, so
		// the tap carries this message's extras rather than a previous one's.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				notificationId, appIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		notificationBuilder.setContentIntent(contentIntent);

		Notification notification = notificationBuilder.build();

		// The throttling flags choose the notification defaults. When both flags are off, sound
		// and vibrate are cleared so the notification is silent.
		if (soundEnabled || vibrateEnabled) {
			if (soundEnabled && vibrateEnabled) {
				notification.defaults = Notification.DEFAULT_SOUND
						| Notification.DEFAULT_VIBRATE;

			} else {
				if (soundEnabled) {
					notification.defaults = Notification.DEFAULT_SOUND;

				} else if (vibrateEnabled) {
					notification.defaults = Notification.DEFAULT_VIBRATE;

				} else {
					notification.sound = null;
					notification.vibrate = null;

				}
			}
		} else {
			notification.sound = null;
			notification.vibrate = null;
		}

		notificationManager.notify(notificationId, notification);
	}

	/**
	 * The manager is created lazily because a cancel may come before any notification has been
	 * shown.
	 */
	public static void cancelNotification(Context context) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		notificationManager.cancel(notificationId);
	}

	/**
	 * Uses AppContext because NotificationCanceller has no context of its own to pass.
	 */
	public static void cancelNotificationById(int id) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) AppContext.getContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		notificationManager.cancel(id);
	}

	/**
	 * 展示一条提示性的通知
	 * 
	 * @param content
	 *            提示性文字内容
	 * @param delayMs
	 *            该通知存在的时间， 过后自动取消该通知
	 */
	public static void showTipNotification(String content, int delayMs) {
		// Overwrites the shared builder; later message notifications build a new one anyway. The
		// tip has no sound, vibration or tap intent.
		buildBaseNotification();
		notificationBuilder.setTicker(content).setContentTitle(content)
				.setSound(null).setVibrate(null).setContentIntent(null);

		notificationManager.notify(tipNotificationId, notificationBuilder.build());

		// new Handler() binds to the calling thread's Looper, so the caller must run on a thread
		// that has one, normally the main thread.
		new Handler().postDelayed(new NotificationCanceller(), delayMs);
	}

	/**
	 * Creates a new builder on every call and refreshes the manager. The app name is the default
	 * title, replaced only when content supplies one.
	 */
	private static void buildBaseNotification() {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new NotificationCompat.Builder(context);

		notificationBuilder
				.setContentTitle(
						context.getResources().getString(R.string.app_name)
								).setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL))
				.setWhen(System.currentTimeMillis())
				.setSmallIcon(R.drawable.app_notification_icon)
				.setLargeIcon(
						BitmapUtils.getBitmapFromResFileID(context,
								R.mipmap.app_icon)).setAutoCancel(true);
	}

	/**
	 * The base builder must exist before MessageHelper writes the title and text into it.
	 */
	private static void buildMessageNotification(EMMessage message) {
		buildBaseNotification();

		MessageHelper.applyNotificationContent(message,
				notificationBuilder);
	}

	/**
	 * This placeholder content intent is replaced by the chat intent in showNotification and set
	 * to null for tips.
	 */
	private static PendingIntent getDefalutIntent(int flags) {
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				notificationId, new Intent(), flags);
		return pendingIntent;
	}

}
