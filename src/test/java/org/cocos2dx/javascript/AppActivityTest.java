/*
 * Robolectric checks of NativeUtils device features on a started app. They cover the clipboard,
 * the screen size, system sharing, the update download, vibration, saving to the gallery, QR
 * generation, the device JSON from GaUtils and opening the local database. Each test calls the
 * static NativeUtils entry points and then inspects the shadows of the Android services involved.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.cocos2dx.javascript.utils.DBUtils;
import org.cocos2dx.javascript.utils.GaUtils;
import org.cocos2dx.javascript.utils.NativeUtils;
import org.cocos2dx.javascript.utils.QRCodeUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class AppActivityTest extends StartedAppTest {

    @Test
    public void clipboardReadsWhatWasSetAndEmptyBefore() {
        // Before anything is set, the clipboard reads as an empty string, not null.
        assertEquals("", NativeUtils.getClipboard());
        assertTrue(NativeUtils.setClipboard("邀请码 1234"));
        assertEquals("邀请码 1234", NativeUtils.getClipboard());
    }

    @Test
    public void screenSizeIsTheDisplaysInPixels() {
        // xhdpi is 2x density, so 360dp by 640dp becomes 720 by 1280 pixels.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        assertEquals(720, NativeUtils.getScreenWidth());
        assertEquals(1280, NativeUtils.getScreenHeight());
    }

    @Test
    public void systemShareSheetSendsTheLinkOrThePicturesContentUri() throws IOException {
        NativeUtils.sysShareUrl("https://example.com/invite?id=7");
        // sysShareUrl wraps its ACTION_SEND intent in a chooser, so the send intent is read from
        // the chooser's EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://example.com/invite?id=7", send.getStringExtra(Intent.EXTRA_TEXT));

        File picture = new File(activity.getCacheDir(), "share.jpg");
        assertTrue(picture.createNewFile());
        NativeUtils.sysShareImg(picture.getPath());
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The authority comes from the package name plus ".fileprovider", as in
        // AppActivity.sysShareImg.
        assertEquals(Uri.parse("content://com.yx789.game.fileprovider/cache/share.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void updateDownloadReplacesAnOldApk() throws IOException {
        // An existing APK of the same name sits in the app's external Downloads folder before the
        // update starts.
        File old = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "client-release.apk");
        new FileOutputStream(old).close();

        NativeUtils.updateApp("https://example.com/client-release.apk");

        // The old file is deleted, and exactly one download is queued to that same path, titled
        // with the app's title string.
        assertFalse(old.exists());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse("https://example.com/client-release.apk"), request.getUri());
        assertEquals(Uri.fromFile(old), request.getDestination());
        assertEquals("斗地主", request.getTitle().toString());
    }

    @Test
    public void vibrationRunsForTheTimeOrOneSecondAndStops() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        NativeUtils.openVibration(300);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        NativeUtils.openVibration(0);
        // A duration of 0 falls back to 1000 ms.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        NativeUtils.closeVibration();
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void savingAPictureToTheGalleryToastsAndScansOrToastsTheFailure() throws IOException {
        File picture = picture("win.png");
        // Despite its name, this method is given a file path here. Success shows a toast and
        // broadcasts a media scan for that exact file.
        NativeUtils.saveBase64ImageToGallery(picture.getPath());
        assertEquals("图片已成功保存到相册", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(picture), scan.getData());

        // A path to a missing file produces the failure toast instead.
        NativeUtils.saveBase64ImageToGallery(new File(activity.getCacheDir(), "missing.jpg").getPath());
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCodeBitmapReadsBackAsItsContent() throws Exception {
        Bitmap bitmap = QRCodeUtils.generateQRCode("https://example.com/invite?id=7", 200, 200);
        int[] pixels = new int[200 * 200];
        bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        // The bitmap's ARGB pixels are fed to a ZXing reader, so the test checks the encoded
        // content rather than the image's appearance.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
        assertEquals("https://example.com/invite?id=7", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void deviceDataJsonDescribesThisDevice() {
        JsonObject data = JsonParser.parseString(GaUtils.getInstance().getJsonStr()).getAsJsonObject();
        assertEquals(android.os.Build.MODEL, data.get("Model").getAsString());
        // Values are stored as strings: SDK_INT must be the string "35", and with no network the
        // type is NETWORK_NO.
        assertEquals("35", data.get("SDK_INT").getAsString());
        assertEquals("NETWORK_NO", data.get("NETWORK_TYPE").getAsString());
        // No GAID key appears when none is available.
        assertNull(data.get("GAID"));
    }

    @Test
    public void localDatabaseIsOpenedAtItsVersion() {
        // SQLiteDB opens the database in its constructor, so the file already exists and carries
        // version 3 once init returns.
        assertTrue(DBUtils.init("game.db", 3, "secret"));
        File file = activity.getDatabasePath("game.db");
        assertEquals(3, SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY).getVersion());
        // Opening it again with version 4 goes through the upgrade path, and the stored version
        // becomes 4.
        DBUtils.init("game.db", 4, "secret");
        assertEquals(4, SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY).getVersion());
    }
}
