/*
 * Wraps one MediaPlayer made from a resource, the shutter sound by default, and plays it on
 * demand. Calling play while it is still playing rewinds to the start rather than starting a
 * second playback.
 */
package com.telrero.media;

import android.content.Context;
import android.media.MediaPlayer;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * 音频文件，快门音效
 */
public class Media{
    private MediaPlayer player = null;
    public Media(Context context){
        // MediaPlayer.create returns null when it cannot build the player, which is why play
        // checks for null and then does nothing.
        player = MediaPlayer.create(context, R.drawable.shutter);
    }
    public Media(Context context, int res){
        player = MediaPlayer.create(context, res);
    }
    public void play(){
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.seekTo(0);
                    player.start();
                } else {
                    player.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
