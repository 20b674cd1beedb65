/*
 * Drives the app under Robolectric from one test. pointAt wipes the static state that earlier
 * tests left, writes the stub server's address into the default preferences and runs the
 * Application's onCreate again. launch then starts the launcher activity, and next idles the main
 * looper until a screen starts another activity, which it builds and brings up. settle only lets
 * time pass, while texts and savePng read what a screen shows.
 */
package com.renvovan.daydaybaby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.sharesdk.framework.ShareSDK;
import com.hyphenate.chat.EMClient;
import com.renvovan.daydaybaby.biz.activity.view.impl.VoiceDisplayView;
import com.renvovan.daydaybaby.biz.credit.view.impl.CreditActivity;
import com.renvovan.daydaybaby.biz.message.MessageManager;
import com.renvovan.daydaybaby.biz.message.notification.NotificationHelper;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.VoicePlayer;
import com.renvovan.daydaybaby.biz.subscribe.presenter.CommentPresenter;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserCenterPresenter;
import com.renvovan.daydaybaby.biz.video.VideoCallManager;
import com.renvovan.daydaybaby.chat.cache.EmojiCache;
import com.renvovan.daydaybaby.common.config.SubscribeSettings;
import com.renvovan.daydaybaby.common.domain.PreviewTransferData;
import com.renvovan.daydaybaby.common.http.download.FileDownloader;
import com.renvovan.daydaybaby.common.manager.AppManager;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.preferences.UserScopedPreferences;
import com.renvovan.daydaybaby.common.session.UserSession;
import com.renvovan.daydaybaby.common.ui.view.MemoryInfoWindow;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.common.utils.ClickUtils;
import com.renvovan.daydaybaby.hybrid.utils.WebLocalStorage;
import com.renvovan.image.choose.ImageChooseActivity;
import com.renvovan.image.preview.ImagePreviewActivity;
import com.tendcloud.tenddata.TCAgent;
import com.renvovan.stubserver.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric as Android would: the server setting points at the stub server,
 * the manifest's launcher activity starts, and each activity that a screen starts is created in
 * turn while the main looper runs.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /**
     * Points the app's server setting at the stub server, as on a fresh install, and starts the
     * test as a new process would: the static state that earlier tests in this JVM left (the app's
     * singletons, the default EventBus, the IM's accounts, conversations and session, and the
     * stand-ins' records) is dropped, and the Application starts again on this test's settings.
     */
    public static void pointAt(StubServer server) {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the static fields of all listed classes at once; startOver leaves alone final
        // fields that are neither collections nor maps.
        startOver(AppPreferences.class, UserScopedPreferences.class, UserSession.class, ActivityStack.class,
                MessageManager.class, UserCenterManager.class, UserCenterPresenter.class, CommentPresenter.class,
                SubscribeSettings.class, VideoCallManager.class, AppManager.class, FileDownloader.class,
                WebLocalStorage.class, EmojiCache.class, MemoryInfoWindow.class, ClickUtils.class,
                VoiceDisplayView.class, VoicePlayer.class, PreviewTransferData.class, ImagePreviewActivity.class,
                ShareSDK.class, TCAgent.class);
        // Fields whose fresh value is not their type's default are set by name instead, for
        // example -1 for the folder index and the Application for the notification helper's
        // context.
        reset(ImageChooseActivity.class, "currentFolderIndex", -1);
        reset(CreditActivity.class, "activityStack", null);
        reset(CreditActivity.class, "reloadOnResume", false);
        reset(NotificationHelper.class, "context", app);
        // With the default instance null, the next EventBus.getDefault builds a new bus with no
        // subscribers from earlier tests.
        reset(EventBus.class, "defaultInstance", null);
        reset(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        EMClient im = EMClient.getInstance();
        // Logs out first, then empties the IM client's account, conversation and listener
        // collections by field name.
        im.logout(true, null);
        clear(im, "accounts");
        clear(im, "connectionListeners");
        clear(im.chatManager(), "conversations");
        clear(im.chatManager(), "messageListeners");
        clear(im.groupManager(), "listeners");
        clear(im.callManager(), "listeners");
        // Both preference writes use commit, which finishes before returning, so the values are
        // stored before onCreate runs.
        app.getSharedPreferences("app", 0).edit().clear().commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("server_url", server.getBaseUrl()).commit();
        // Runs the Application start-up again on the cleared state and the new server_url.
        app.onCreate();
    }

    /** Sets each class's static fields to what a new process finds: null, 0 or false, or empty collections. */
    private static void startOver(Class<?>... owners) {
        for (Class<?> owner : owners) {
            for (Field field : owner.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (!Modifier.isFinal(modifiers)) {
                        // A one-element array of the field's type starts out holding that type's
                        // default, so this sets null for objects, 0 for numbers and false for
                        // booleans; for an int field, Array.get(new int[1], 0) gives 0.
                        field.set(null, Array.get(Array.newInstance(field.getType(), 1), 0));
                    } else if (field.get(null) instanceof Collection) {
                        ((Collection<?>) field.get(null)).clear();
                    } else if (field.get(null) instanceof Map) {
                        ((Map<?, ?>) field.get(null)).clear();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static void clear(Object owner, String field) {
        try {
            // getDeclaredField looks only in the runtime class of owner, not in its superclasses;
            // a missing field ends in IllegalStateException.
            Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            // Anything that is not a Map is cast to Collection.
            if (f.get(owner) instanceof Map) {
                ((Map<?, ?>) f.get(owner)).clear();
            } else {
                ((Collection<?>) f.get(owner)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> owner, String field, Object value) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            // The target is null, so the field must be static.
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity of the manifest. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Runs the main looper (and lets background threads answer) until a new activity is started; creates it. */
    public static Activity next(long timeoutMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMillis;
        // Polls in wall-clock time. Each round advances the looper's clock by 100 ms, running
        // whatever falls due, then sleeps 20 ms so background threads can post their answers. null
        // means nothing started before timeoutMillis.
        while (System.currentTimeMillis() < end) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                // Only one pending start is taken per call; later starts stay queued for the next
                // call.
                return start(started);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper for a while, so that server answers reach the screen. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent names its class; an implicit one is resolved through the package
        // manager.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup takes the activity through creation, start and resume to a visible window, so it
        // can be read and drawn straight away.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view skips its whole subtree. The walk is depth-first with parents before
        // children, and blank texts are dropped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects zero sizes, so a window that has not been laid out still
        // gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
