/*
 * Runs on the thread owning this Handler and puts the bitmap from each message into every adapter
 * image view whose tag equals the message's "url" string.
 */
package com.util.picture_viewer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler{
    final GalleryAdapter adapter;

    ImageHandler(GalleryAdapter Adapter) {
        super();
        this.adapter = Adapter;
    }
    public void handleMessage(Message msg) {
        Bitmap bitmap = (Bitmap)msg.obj;
        for (int i=0; i<adapter.imageViews.size(); i++){
            String url = msg.getData().getString("url");
            // Several views may carry the same tag, so the loop does not stop at the first match.
            if (adapter.imageViews.get(i).getTag().equals(url)) {
            adapter.imageViews.get(i).setImageBitmap(bitmap);
            }
        }
    }
};
