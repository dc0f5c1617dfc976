/*
 * Background thread that turns a saved BMP image into a JPEG beside it, deletes the BMP and asks
 * the media scanner to index the JPEG.
 */
package com.milerix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import com.telnotra.AppConfig;
import com.czy.BitmapUtil;
import com.gx_Wifi.GXWiFiManager;

import java.io.File;

class SaveBitmapThread extends Thread {
    SaveBitmapThread(gxSelectUFOActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    final gxSelectUFOActivity activity;
    private final String filePath;

    @Override
    public void run() {
        // Both letter cases of the extension map to .jpg; for example, /photos/a.BMP becomes
        // /photos/a.jpg.
        String imgPath = this.filePath.replace(".bmp", ".jpg").replace(".BMP", ".jpg");
        Bitmap bitmap = BitmapFactory.decodeFile(this.filePath);

        // If the file cannot be decoded, nothing is written, deleted or scanned.
        if (bitmap != null) {
            // For those two product names, and a current SSID containing dfd or zc in any letter
            // case, the image is re-read from the file through resizeBitmap100W before saving.
            // Otherwise the decoded bitmap is saved as it is.
            if (((AppConfig.productName == "GX_UFO") || (AppConfig.productName == "GX_SD_UFO")) && (GXWiFiManager.currentSsid.toLowerCase().contains("dfd") || GXWiFiManager.currentSsid.toLowerCase().contains("zc"))) {
                bitmap = BitmapUtil.resizeBitmap100W(this.filePath);
                BitmapUtil.saveMyBitmap(bitmap, imgPath, Bitmap.CompressFormat.JPEG);
            } else {
                BitmapUtil.saveMyBitmap(bitmap, imgPath, Bitmap.CompressFormat.JPEG);
            }
            // Recycling frees the pixel memory as soon as the JPEG has been written.
            bitmap.recycle();
            File localFile = new File(this.filePath);

            if (localFile.exists()) {
                localFile.delete();
            }
            Context appContext = gxSelectUFOActivity.appContext;
            String[] paths = new String[]{imgPath};
            // Scanning the new path makes the JPEG visible to gallery apps. The null mime types
            // leave the type to the scanner, and the null callback means completion is not
            // reported.
            MediaScannerConnection.scanFile(appContext, paths, null, null);
        }
    }
}
