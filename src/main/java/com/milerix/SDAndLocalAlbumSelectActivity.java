/*
 * Lets the user choose between the local album screen and the remote video list (the SD-card
 * album), and leads back to gxSelectUFOActivity. Each button gets one of three small static
 * listener classes that hold the activity and call its package-level helpers. All navigation goes
 * through startActivityAndFinish, which starts the next screen and then finishes this one, so this
 * screen is never left on the back stack.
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

public class SDAndLocalAlbumSelectActivity
  extends Activity
{
  public static final String TAG = "SDAndLocalAlbumSelectActivity";
  private ImageView backButton;
  private ImageView localAlbumButton;
  private ImageView sdAlbumButton;
  private TextView playbackPathText;
  private TextView tcardPlaybackText;
  private TextView localPlaybackText;
  /**
   * These are built during field initialisation with this. They only call back into the activity
   * when clicked, which can happen only after initViews has bound them.
   */
  private View.OnClickListener backListener = new BackClickListener(this);
  private View.OnClickListener localAlbumListener = new LocalAlbumClickListener(this);
  private View.OnClickListener sdAlbumListener = new SdAlbumClickListener(this);

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // FEATURE_NO_TITLE must be requested before setContentView, or the platform throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.gx_select_sd_local_list);
    initViews();
  }

  public void onBackPressed()
  {
    // super finishes the activity. navigateToUfo then still opens gxSelectUFOActivity, so Back
    // leads there rather than to whatever screen lay below.
    super.onBackPressed();
    navigateToUfo();
  }

  private void initViews()
  {
    this.backButton = ((ImageView)findViewById(R.id.back));
    this.backButton.setOnClickListener(backListener);
    this.localAlbumButton = ((ImageView)findViewById(R.id.local_album));
    this.localAlbumButton.setOnClickListener(localAlbumListener);
    this.sdAlbumButton = ((ImageView)findViewById(R.id.sd_album));
    this.sdAlbumButton.setOnClickListener(sdAlbumListener);
    this.playbackPathText = ((TextView)findViewById(R.id.playback_path));
    // Labels are set through StringsFollowLanguage.getString instead of being left to the layout's
    // own text.
    this.playbackPathText.setText(StringsFollowLanguage.getString(R.string.playback_path));
    this.tcardPlaybackText = ((TextView)findViewById(R.id.tcard_playback));
    this.tcardPlaybackText.setText(StringsFollowLanguage.getString(R.string.tcar_playback));
    this.localPlaybackText = ((TextView)findViewById(R.id.local_playback));
    this.localPlaybackText.setText(StringsFollowLanguage.getString(R.string.local_playback));
  }

  final void navigateToUfo()
  {
    startActivityAndFinish(this, gxSelectUFOActivity.class, null);
  }

  final void startActivityAndFinish(Context from, Class<?> to, Bundle extras)
  {
    Intent intent = new Intent(from, to);
    // A null bundle means no extras. Only SdAlbumClickListener passes one.
    if (extras != null)
      intent.putExtras(extras);
    // The next activity is started before finish. After finish, Back from the target cannot return
    // to this instance.
    startActivity(intent);
    finish();
  }

  /**
   * Back button: the same way as the Back key, to gxSelectUFOActivity.
   */
  static class BackClickListener
    implements View.OnClickListener
  {
    final SDAndLocalAlbumSelectActivity activity;

    BackClickListener(SDAndLocalAlbumSelectActivity activity)
    {
      this.activity = activity;
    }

    public void onClick(View v)
    {
      this.activity.navigateToUfo();
    }
  }

  /**
   * Opens the chooser of the phone's own photo and video albums.
   */
  static class LocalAlbumClickListener
    implements View.OnClickListener
  {
    final SDAndLocalAlbumSelectActivity activity;

    LocalAlbumClickListener(SDAndLocalAlbumSelectActivity activity)
    {
      this.activity = activity;
    }

    public void onClick(View v)
    {
      this.activity.startActivityAndFinish(this.activity, LocalAlbumSelectActivity.class, null);
    }
  }

  /**
   * Opens the list of the recordings on the drone's SD card; its Back returns here.
   */
  static class SdAlbumClickListener
    implements View.OnClickListener
  {
    final SDAndLocalAlbumSelectActivity activity;

    SdAlbumClickListener(SDAndLocalAlbumSelectActivity activity)
    {
      this.activity = activity;
    }

    public void onClick(View v)
    {
      Bundle bundle = new Bundle();
      // The source extra carries TAG, this class's name, under RemoteVideoListActivity's own key.
      bundle.putString(RemoteVideoListActivity.SOURCE_EXTRA_KEY, TAG);
      this.activity.startActivityAndFinish(this.activity, RemoteVideoListActivity.class, bundle);
    }
  }
}
