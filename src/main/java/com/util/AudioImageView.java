/*
 * An ImageView that plays a short click sound each time performClick runs, unless sound is off for
 * this view or for every instance. The SoundPool and its sound id are static, so they are created
 * once and shared by all later views.
 */
package com.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lib.res.R;

/**
 * 带点击音效的ImageView
 */
public class AudioImageView extends ImageView {

    /**
     * Global switch shared by all instances; the sound plays only when both this and the per-view
     * flag are true.
     */
    private static boolean allAudioEnable = true;

    private static SoundPool soundPool;
    private static int soundId;
    private boolean audioEnable = true;

    public AudioImageView(Context context) {
        super(context);
    }

    public AudioImageView(Context context,AttributeSet attributeSet) {
        super(context,attributeSet);
        // Only the two-argument constructor, the one layout inflation uses, builds the pool. A
        // view created only in code before any inflation finds no pool and stays silent.
        if (soundPool == null) {
            soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 5);
            soundId = soundPool.load(context.getApplicationContext(), R.raw.all_sound, 1);
        }
    }

    public AudioImageView(Context context, AttributeSet attributeSet, int def) {
        super(context,attributeSet,def);
    }

    public void setAudioEnable(boolean enable) {
        audioEnable = enable;
    }

    public boolean getAudioEnable() {
        return audioEnable;
    }

    public static void setAllAudioEnable(boolean enable) {
        allAudioEnable = enable;
    }

    public static boolean getAllAudioEnable() {
        return allAudioEnable;
    }

    @Override
    public boolean performClick() {
        if(audioEnable && allAudioEnable && soundPool != null) {
            // Full volume on both channels, priority 0, no loop, normal rate. The normal click
            // handling still runs afterwards.
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
        return super.performClick();
    }
}
