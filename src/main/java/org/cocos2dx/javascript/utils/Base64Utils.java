/*
 * Copies an existing image file into the system gallery through MediaStore, then broadcasts a
 * media-scan request for that file. setContext must store the activity first, because every step,
 * including the toasts, goes through it.
 */
package org.cocos2dx.javascript.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

import org.cocos2dx.javascript.AppActivity;

public class Base64Utils {

    private static AppActivity sAppActivity;

    public static void setContext(AppActivity ctx) {
        sAppActivity = ctx;
    }

    /**
     * A missing path shows the failure toast and returns before MediaStore is touched. The gallery
     * entry is titled with the current epoch milliseconds followed by .jpg.
     */
    public static void saveImage(String imgWxPicture) {
        File file = new File(imgWxPicture);
        if (!file.exists()) {
            AppActivity.showToast(sAppActivity, "图片保存失败");
            return;
        }
        try {
            // 获取文件名
            String fileName = System.currentTimeMillis() + ".jpg";
            // 保存至图库
            MediaStore.Images.Media.insertImage(sAppActivity.getContentResolver(), file.getAbsolutePath(), fileName, null);
            AppActivity.showToast(sAppActivity, "图片已成功保存到相册");
            // 通知系统图库更新
            sAppActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (FileNotFoundException e) {
            AppActivity.showToast(sAppActivity, "图片保存失败");
        }
    }
}
