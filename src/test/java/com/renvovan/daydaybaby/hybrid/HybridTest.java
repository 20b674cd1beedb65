package com.renvovan.daydaybaby.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.hybrid.ui.HybridActivity;
import com.renvovan.stubserver.StubServer;
import java.lang.reflect.Proxy;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.ComponentActivity;
import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.biz.activity.video.VideoPlayerActivity;
import com.renvovan.daydaybaby.biz.subscribe.view.impl.ArticleDetailActivity;
import com.renvovan.daydaybaby.common.domain.ChooseTransferData;
import com.renvovan.daydaybaby.common.domain.CropTransferData;
import com.renvovan.daydaybaby.common.domain.RotateTransferData;
import com.renvovan.daydaybaby.pay.wechat.view.impl.PayActivity;
import com.renvovan.image.choose.ImageChooseActivity;
import com.renvovan.image.crop.ImageCropActivity;
import com.renvovan.image.preview.ImagePreviewActivity;
import com.renvovan.image.rotate.ImageRotatingActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web container: a web link opens HybridActivity, and the page's JS bridge stores and reads back a value. */
@RunWith(RobolectricTestRunner.class)
public class HybridTest {

    /**
     * Each test gets its own server instance; its base URL is the one that every page and file
     * address is built from.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        // Runs before any sign-up or page load in the test, so the app's requests from those steps
        // reach this server.
        AppRunner.pointAt(server);
    }

    @After
    public void stopServer() {
        // As an @After method, this runs even when a test fails, so the server never outlives its
        // test.
        server.stop();
    }

    @Test
    public void webLinkOpensPageAndBridgeStorageSetThenGet() throws Exception {
        // The user is signed up first, so the page opens for a signed-in user.
        TestUser.signUp(server);
        String url = server.getBaseUrl() + "h5/vip.html";
        // A plain Activity serves only as the context that launches the link.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An http link with no extras and request code 0; the next lines check that it opened
        // HybridActivity.
        DeepLinkRouter.openLink(host, url, null, 0);
        Activity hybrid = AppRunner.next(10000);
        assertTrue(String.valueOf(hybrid), hybrid instanceof HybridActivity);
        WebView web = TestUser.findType(hybrid.getWindow().getDecorView(), WebView.class);
        // The WebView loaded the linked address exactly as given.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // What the page's prompt(...) hands to the WebChromeClient.
        WebChromeClient bridge = shadowOf(web).getWebChromeClient();
        // setItem on storage/mapStorage takes key, value and req_fun, the name of the page
        // callback; true means a bridge handler took the message instead of the default prompt.
        assertTrue(bridge.onJsPrompt(web, url,
                "daydaybb://h/storage/mapStorage/setItem?key=babyName&value=xiaodou&req_fun=onSet", "", prompt()));
        assertTrue(bridge.onJsPrompt(web, url,
                "daydaybb://h/storage/mapStorage/getItem?key=babyName&req_fun=onGet", "", prompt()));
        // Lets the getItem reply load into the WebView before it is read.
        AppRunner.settle(300);
        String reply = shadowOf(web).getLastLoadedUrl();
        // The reply calls HybridJS.core.invokeWeb with the dotted form of the message path, here
        // storage.mapStorage.getItem, and its data holds the callback name and the stored value.
        assertTrue(reply, reply.startsWith("javascript:HybridJS.core.invokeWeb('storage.mapStorage.getItem'"));
        assertTrue(reply, reply.contains("onGet") && reply.contains("xiaodou"));
        // A call for a handler the page container doesn't register is left to the default prompt.
        assertFalse(bridge.onJsPrompt(web, url, "daydaybb://h/storage/noSuchStore/getItem?key=babyName", "", prompt()));
        // So is any call from a page that is not one of the app's own.
        assertFalse(bridge.onJsPrompt(web, "http://example.com/h5/vip.html",
                "daydaybb://h/storage/mapStorage/setItem?key=babyName&value=other", "", prompt()));
    }

    /**
     * Builds a JsPromptResult through reflection, because its constructor takes the nested
     * JsResult$ResultReceiver type, which is looked up by name here.
     */
    private static JsPromptResult prompt() throws Exception {
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        // Every call on the proxy receiver returns null and does nothing, which is enough because
        // the tests read the bridge's effects from the WebView, not from the result.
        Object r = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] {receiver}, (p, m, a) -> null);
        return JsPromptResult.class.getConstructor(receiver).newInstance(r);
    }

    /** A signed-in user's page opened from a web link, as in the test above; returns its WebView. */
    private WebView openPage(String path) throws Exception {
        // Each call signs up a new user; the storage test relies on this to open a page for a
        // second user.
        TestUser.signUp(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, server.getBaseUrl() + path, null, 0);
        Activity hybrid = AppRunner.next(10000);
        assertTrue(String.valueOf(hybrid), hybrid instanceof HybridActivity);
        // Lets the page finish opening before its WebView is looked up.
        AppRunner.settle(300);
        return TestUser.findType(hybrid.getWindow().getDecorView(), WebView.class);
    }

    /** What the page's prompt(message) does; true when a bridge method took it. */
    private static boolean call(WebView web, String message) throws Exception {
        // The page's address, which a javascript: reply leaves as it is (the shadow's getUrl() doesn't).
        String page = ((Activity) web.getContext()).getIntent().getBundleExtra("bundle_key_args").getString("load_url");
        boolean taken = shadowOf(web).getWebChromeClient().onJsPrompt(web, page, message, "", prompt());
        // Lets replies, dialogs and activity starts caused by the call happen before the test
        // checks them.
        AppRunner.settle(300);
        return taken;
    }

    /**
     * Returns the latest dialog only while it is still showing, so a dialog dismissed earlier is
     * never taken for the one a call just opened.
     */
    private static Dialog latestShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void uiBridgeShowsToastDialogsLoadingAndSetsTheHeader() throws Exception {
        WebView web = openPage("h5/vip.html");
        Activity page = (Activity) web.getContext();
        // show=true with a 500 ms duration puts the message text into a toast.
        assertTrue(call(web, "daydaybb://h/ui/toast/toggle?message=已保存&show=true&duration=500"));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        assertTrue(call(web, "daydaybb://h/ui/dialog/alert?title=提示&message=保存成功&okButtonText=好的&okCallBack=onOk"));
        // The alert's message text is read from the platform's standard message view.
        AlertDialog alert = (AlertDialog) latestShowing();
        assertEquals("保存成功", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Pressing OK sends a reply naming ui.dialog.alert and the okCallBack value.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(200);
        String reply = shadowOf(web).getLastLoadedUrl();
        assertTrue(reply, reply.contains("ui.dialog.alert") && reply.contains("onOk"));

        assertTrue(call(web, "daydaybb://h/ui/dialog/confirm?message=删除吗&okButtonText=删除&cancelButtonText=取消"
                + "&okCallBack=onYes&cancelCallBack=onNo"));
        ((AlertDialog) latestShowing()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.settle(200);
        reply = shadowOf(web).getLastLoadedUrl();
        // The negative button answers with cancelCallBack alone; the reply must not carry the OK
        // callback.
        assertTrue(reply, reply.contains("ui.dialog.confirm") && reply.contains("onNo") && !reply.contains("onYes"));

        assertTrue(call(web, "daydaybb://h/ui/loading/toggle?show=true"));
        Dialog loading = latestShowing();
        // show=true opens a loading dialog, and show=false on the next call hides that same dialog
        // object.
        assertTrue(loading != null);
        assertTrue(call(web, "daydaybb://h/ui/loading/toggle?show=false"));
        assertFalse(loading.isShowing());

        assertTrue(call(web, "daydaybb://h/ui/header/setTitle?title=宝宝食谱"));
        // The new title appears among the page's visible texts.
        assertTrue(AppRunner.texts(page).toString(), AppRunner.texts(page).contains("宝宝食谱"));
        assertTrue(call(web, "daydaybb://h/ui/header/toggle?show=false"));
        // Hiding the header sets the whole header view to GONE.
        assertEquals(View.GONE, page.findViewById(R.id.header_view).getVisibility());
    }

    @Test
    public void headerUpdateShowsTitleIconAndTextButtonAndTheirTapsReply() throws Exception {
        WebView web = openPage("h5/vip.html");
        Activity page = (Activity) web.getContext();
        // The header config has a title and a right-hand list: type 1 is an icon loaded from a URL
        // and type 2 is a text button, each with the req_fun that a tap reports.
        String config = "{\"title\":\"亲子活动\",\"right\":[{\"type\":1,\"value\":\"" + server.getBaseUrl()
                + "files/img/icon_24x24.png\",\"req_fun\":\"onIcon\"},{\"type\":2,\"value\":\"报名\",\"req_fun\":\"onJoin\"}]}";
        // Uri.encode keeps the JSON's quotes, braces and commas together as one query value.
        assertTrue(call(web, "daydaybb://h/ui/header/update?config=" + Uri.encode(config)));
        AppRunner.settle(1500); // the icon loads
        // The parent of the title text is used as the title area, so its right edge bounds the
        // whole title.
        View title = (View) page.findViewById(R.id.tv_title).getParent();
        View text = page.findViewById(R.id.fl_right2), icon = page.findViewById(R.id.fl_right1);
        // The layout reads left to right: title area, then the text button fl_right2 with a
        // nonzero width, then the icon fl_right1.
        assertTrue(title.getRight() <= text.getLeft() && text.getWidth() > 0 && text.getRight() <= icon.getLeft());
        icon.performClick();
        // Each tap sends a reply naming that button's own req_fun.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("onIcon"));
        text.performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("onJoin"));
    }

    @Test
    public void headerTextButtonWhoseStyleNamesNoColourShowsItsText() throws Exception {
        WebView web = openPage("h5/vip.html");
        Activity page = (Activity) web.getContext();
        // The style is an empty object, so no colour is given; the text must still be shown.
        String config = "{\"right\":[{\"type\":2,\"value\":\"报名\",\"style\":{},\"req_fun\":\"onJoin\"}]}";
        assertTrue(call(web, "daydaybb://h/ui/header/update?config=" + Uri.encode(config)));
        assertTrue(AppRunner.texts(page).toString(), AppRunner.texts(page).contains("报名"));
    }

    @Test
    public void bridgeStorageHandsBackStoredJsonTextAsStoredAndOnlyToItsOwnUser() throws Exception {
        WebView web = openPage("h5/vip.html");
        String stored = "{\"step\":2,\"name\":\"小豆\"}";
        // The stored value is JSON text holding a number and a non-ASCII name, encoded as one
        // query value.
        assertTrue(call(web, "daydaybb://h/storage/mapStorage/setItem?key=draft&value=" + Uri.encode(stored)
                + "&req_fun=onSet"));
        assertTrue(call(web, "daydaybb://h/storage/mapStorage/getItem?key=draft&req_fun=onGet"));
        // getItem returns the same characters that were stored; storedData undoes the script
        // quoting before the comparison.
        assertEquals(stored, storedData(shadowOf(web).getLastLoadedUrl()));

        WebView next = openPage("h5/vip.html"); // another user signs in on this phone
        assertTrue(call(next, "daydaybb://h/storage/mapStorage/getItem?key=draft&req_fun=onGet"));
        // Under the new user, the same key returns an empty string, not the first user's data.
        assertEquals("", storedData(shadowOf(next).getLastLoadedUrl()));
    }

    /** The data of a getItem reply as the page reads it: its script string, parsed as JSON. */
    private static String storedData(String reply) {
        // The fixed start of a getItem reply; the data literal lies between it and the closing
        // "')".
        String head = "javascript:HybridJS.core.invokeWeb('storage.mapStorage.getItem','";
        assertTrue(reply, reply.startsWith(head) && reply.endsWith("')"));
        // Removes the head and the two closing characters "')".
        String literal = reply.substring(head.length(), reply.length() - 2);
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            // A bare single quote would end the script string early, so the reply must have
            // escaped every quote.
            assertTrue(reply, c != '\'');
            if (c != '\\') {
                json.append(c);
            } else {
                // Pre-increment steps past the backslash to the escape letter.
                c = literal.charAt(++i);
                if (c == 'x' || c == 'u') {
                    int n = c == 'x' ? 2 : 4;
                    // For example, \x27 parses hex 27 to the char '; then i += 2 skips the two
                    // digits, and the loop's i++ moves on to the next character.
                    json.append((char) Integer.parseInt(literal.substring(i + 1, i + 1 + n), 16));
                    i += n;
                } else {
                    json.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c);
                }
            }
        }
        // The decoded text is a JSON object whose result.data holds the stored text as a string.
        return new com.google.gson.Gson().fromJson(json.toString(), com.google.gson.JsonObject.class)
                .getAsJsonObject("result").get("data").getAsString();
    }

    @Test
    public void navigationBridgeOpensAndExitsPagesAndForwardsToANativePage() throws Exception {
        WebView web = openPage("h5/vip.html");
        String next = server.getBaseUrl() + "h5/article/1";
        // With targetType=2, open starts a second HybridActivity for the encoded URL.
        assertTrue(call(web, "daydaybb://h/ui/webview/open?targetType=2&url=" + Uri.encode(next)));
        Activity second = AppRunner.next(10000);
        assertTrue(String.valueOf(second), second instanceof HybridActivity);
        WebView secondWeb = TestUser.findType(second.getWindow().getDecorView(), WebView.class);
        assertEquals(next, shadowOf(secondWeb).getLastLoadedUrl());
        // exit from the second page finishes only that page; the first page stays open.
        assertTrue(call(secondWeb, "daydaybb://h/ui/webview/exit"));
        assertTrue(second.isFinishing());
        assertFalse(((Activity) web.getContext()).isFinishing());

        // forwardNativePage takes an app link in pageUri; news_detail?id=1 opens
        // ArticleDetailActivity.
        assertTrue(call(web, "daydaybb://h/navigation/page/forwardNativePage?pageUri=" + Uri.encode("daydaybb://news_detail?id=1")));
        Activity article = AppRunner.next(10000);
        assertTrue(String.valueOf(article), article instanceof ArticleDetailActivity);
    }

    @Test
    public void apiBridgeNotifiesThePagePlaysAVideoAndReportsAPayment() throws Exception {
        WebView web = openPage("h5/vip.html");
        assertTrue(call(web, "daydaybb://h/api/message/sendMessage?event=comment.add&content=hello"));
        String reply = shadowOf(web).getLastLoadedUrl();
        // The notify reply carries the event name and the content as Base64 with no padding and no
        // line breaks, for example "hello" becomes "aGVsbG8" rather than "aGVsbG8=".
        assertTrue(reply, reply.contains("sdk.notify") && reply.contains("comment.add")
                && reply.contains(Base64.encodeToString("hello".getBytes("UTF-8"), Base64.NO_PADDING | Base64.NO_WRAP)));

        String video = server.getBaseUrl() + "files/clip.mp4";
        assertTrue(call(web, "daydaybb://h/api/media/playVideoByRemoteUrl?url=" + Uri.encode(video)));
        Activity player = AppRunner.next(10000);
        assertTrue(String.valueOf(player), player instanceof VideoPlayerActivity);
        // The player receives the same URL in the MediaObject extra "media_Object".
        assertEquals(video, ((MediaObject) player.getIntent().getSerializableExtra("media_Object")).getVideoUrl());

        // The payment call names the order and two callbacks, one for success and one for error;
        // it starts PayActivity.
        assertTrue(call(web, "daydaybb://h/api/pay/payment?orderType=1&packageType=1&itemId=1"
                + "&req_fun_success=onPaid&req_fun_error=onUnpaid"));
        Activity pay = AppRunner.next(10000);
        assertTrue(String.valueOf(pay), pay instanceof PayActivity);
        // Lets PayActivity load its order before the failure is reported.
        AppRunner.settle(1500);
        ((PayActivity) pay).onPayFailed(); // what WeChat's cancel answer leads to (PayTest)
        Activity result = AppRunner.next(10000);
        assertTrue(String.valueOf(result), result instanceof ComponentActivity);
        AppRunner.settle(1500);
        // The result screen shows the failure text "开通会员失败" (VIP activation failed).
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("开通会员失败"));
        result.findViewById(R.id.btn_payResult).performClick();
        AppRunner.settle(300);
        reply = shadowOf(web).getLastLoadedUrl();
        // Leaving the result screen replies to the page with the error callback only.
        assertTrue(reply, reply.contains("api.pay.payment") && reply.contains("onUnpaid") && !reply.contains("onPaid"));
    }

    /** The phone's gallery as MediaStore answers the app's query: the paths in PHOTOS, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can fill the list before the provider exists and query reads it
         * later; the chooser test clears it first.
         */
        static final List<String> PHOTOS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : PHOTOS) {
                rows.addRow(new Object[] {path});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI counts as JPEG; insert, delete and update change nothing.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A 160x120 JPEG taken with the camera, in one colour. */
    private static String photo(File dir, String name, int color) throws Exception {
        // Creates the folder first, so the write can succeed in a new directory.
        dir.mkdirs();
        File file = new File(dir, name);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 120,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        // The mask drops the alpha byte of an Android ARGB colour, for example Color.RED
        // 0xffff0000 becomes 0xff0000, which is the RGB value java.awt.Color takes.
        g.setColor(new java.awt.Color(color & 0xffffff));
        g.fillRect(0, 0, 160, 120);
        javax.imageio.ImageIO.write(image, "jpg", file);
        // Returns the absolute path, the form Gallery rows and the result extras are compared in.
        return file.getAbsolutePath();
    }

    @Test
    public void imageChooserListsGalleryPhotosPreviewDeletesOneAndReturnsTheRest() throws Exception {
        // The photos go into a DCIM/Camera folder under the app's files directory.
        File camera = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/Camera");
        Gallery.PHOTOS.clear();
        Gallery.PHOTOS.addAll(Arrays.asList(photo(camera, "a.jpg", Color.RED), photo(camera, "b.jpg", Color.GREEN),
                photo(camera, "c.jpg", Color.BLUE)));
        // Without this registration, the chooser's MediaStore query would not read PHOTOS.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);

        ChooseTransferData choose = new ChooseTransferData(); // as CommitInfoActivity asks, for three
        choose.setAppSaveImageDir(RuntimeEnvironment.getApplication().getCacheDir() + "/");
        choose.setMaxCount(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageChooseActivity.class)
                .putExtra("transfer_data", choose);
        ImageChooseActivity chooser = Robolectric.buildActivity(ImageChooseActivity.class, intent).setup().get();
        AppRunner.settle(1000);
        GridView grid = (GridView) chooser.findViewById(R.id.gridViewPhotoFile);
        assertEquals(4, grid.getAdapter().getCount()); // the camera tile and three photos
        // Position 0 is the camera tile, so positions 1 and 2 select a.jpg and b.jpg.
        for (int position : new int[] {1, 2}) {
            grid.performItemClick(grid.getChildAt(position), position, position);
        }
        chooser.findViewById(R.id.buttonRight).performClick();
        // The intent is kept so the preview's result can be delivered by hand below, because
        // Robolectric does not pass a result between these activities by itself.
        Intent previewIntent = shadowOf(chooser).peekNextStartedActivityForResult().intent;
        Activity preview = AppRunner.next(5000);
        assertTrue(String.valueOf(preview), preview instanceof ImagePreviewActivity);
        preview.findViewById(R.id.buttonRight).performClick(); // delete the first
        // One of the two selected photos is left, so the title counts 1 of 1.
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.textViewTitle)).getText().toString());
        preview.findViewById(R.id.buttonLeft).performClick();
        assertTrue(preview.isFinishing());
        // Delivers the preview's result to the chooser, as the system would when the preview
        // finishes.
        shadowOf(chooser).receiveResult(previewIntent, shadowOf(preview).getResultCode(),
                shadowOf(preview).getResultIntent());

        chooser.findViewById(R.id.buttonImageChooseCount).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // Only b.jpg remains, because a.jpg was deleted in the preview.
        assertEquals(Arrays.asList(Gallery.PHOTOS.get(1)),
                shadowOf(chooser).getResultIntent().getSerializableExtra("selected_image_set"));
    }

    @Test
    public void cropAndRotateScreensSaveTheirPictureAndReturnItsPath() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String source = photo(dir, "src.jpg", Color.YELLOW);

        CropTransferData crop = new CropTransferData(); // as ImageChooseActivity.onPhotoChosen builds it
        crop.setSrcImagePath(source);
        crop.setDestImagePath(new File(dir, "cropped.jpg").getAbsolutePath());
        // Quality 100 is passed for the saved crop.
        crop.setQuality(100);
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class).putExtra("transfer_data", crop))
                .setup().get();
        AppRunner.settle(300);
        // Confirming without moving the crop area saves a crop of the source.
        cropper.findViewById(R.id.button_rotating_sure).performClick();
        AppRunner.settle(1500);
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        File cropped = new File(shadowOf(cropper).getResultIntent().getStringExtra("output_file_path"));
        // The returned path is the destination path that was asked for.
        assertEquals(crop.getDestImagePath(), cropped.getAbsolutePath());
        assertTrue(cropped.length() > 0);

        RotateTransferData rotate = new RotateTransferData(); // as ImageChooseActivity builds it after a photo
        rotate.setStrInputFilePath(source);
        rotate.setStrOutputFilePath(new File(dir, "turned.jpg").getAbsolutePath());
        ImageRotatingActivity rotator = Robolectric.buildActivity(ImageRotatingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageRotatingActivity.class).putExtra("transfer_data", rotate))
                .setup().get();
        // One right turn, then confirm saves the turned picture to the output path.
        rotator.findViewById(R.id.button_rotating_turn_right).performClick();
        rotator.findViewById(R.id.button_rotating_sure).performClick();
        AppRunner.settle(1500);
        assertEquals(Activity.RESULT_OK, shadowOf(rotator).getResultCode());
        File turned = new File(shadowOf(rotator).getResultIntent().getStringExtra("output_file_path"));
        assertEquals(rotate.getStrOutputFilePath(), turned.getAbsolutePath());
        assertTrue(turned.length() > 0);
    }
}
