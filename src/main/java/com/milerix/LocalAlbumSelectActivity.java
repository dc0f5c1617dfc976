/*
 * Shows a screen with buttons for the local video album, the local photo album and going back;
 * each button's listener is built with this activity. The three labels are set at runtime through
 * StringsFollowLanguage rather than taken from the layout. Leaving by the Back key starts
 * SDAndLocalAlbumSelectActivity and finishes this one.
 */
package com.milerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

public class LocalAlbumSelectActivity extends Activity {
    public static final String ACTIVITY_NAME = "LocalAlbumSelectActivity";
    private ImageView backButton;
    private ImageView mediaButton;
    private ImageView photoButton;
    private TextView playbackText;
    private TextView photoText;
    private TextView videoText;
    private View.OnClickListener backClickListener = new AlbumBackClickListener(this);
    private View.OnClickListener mediaClickListener = new OpenLocalVideoAlbumListener(this);
    private View.OnClickListener photoClickListener = new OpenLocalPhotoAlbumListener(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.gx_select_local_list);
        this.initViews();
    }

    private void initViews() {
        this.backButton = (ImageView) this.findViewById(R.id.back);
        this.backButton.setOnClickListener(this.backClickListener);
        this.mediaButton = (ImageView) this.findViewById(R.id.lw_list_media);
        this.mediaButton.setOnClickListener(this.mediaClickListener);
        this.photoButton = (ImageView) this.findViewById(R.id.lw_list_photo);
        this.photoButton.setOnClickListener(this.photoClickListener);
        this.playbackText = (TextView) this.findViewById(R.id.local_playback);
        this.playbackText.setText(StringsFollowLanguage.getString(R.string.local_playback2));
        this.photoText = (TextView) this.findViewById(R.id.photo_text);
        this.photoText.setText(StringsFollowLanguage.getString(R.string.photo));
        this.videoText = (TextView) this.findViewById(R.id.video_text);
        this.videoText.setText(StringsFollowLanguage.getString(R.string.video));
    }

    /**
     * super.onBackPressed finishes this activity by default. openAlbumSelect then still starts the
     * album chooser, so Back leads there rather than to whatever screen lay below.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.openAlbumSelect();
    }

    /**
     * Starts _class with _bundle's extras when _bundle is non-null, or with no extras when it is
     * null, then finishes this activity.
     */
    final void startActivityWithBundle(Context _context, Class<?> _class, Bundle _bundle) {
        Intent _intent = new Intent(_context, _class);
        if (_bundle != null) {
            _intent.putExtras(_bundle);
        }

        this.startActivity(_intent);
        this.finish();
    }

    /**
     * Passes a null bundle, so the album chooser starts without extras.
     */
    final void openAlbumSelect() {
        this.startActivityWithBundle(this, SDAndLocalAlbumSelectActivity.class, null);
    }
}
