/*
 * Lists the drone's recordings by name and plays a tapped one. onCreate fetches the list through
 * the flight screen's static calls, falling back from one source to the other, and shows a notice
 * when nothing came back. A tap opens the flight screen with the record's name. Back opens
 * SDAndLocalAlbumSelectActivity when that screen sent us, otherwise the album chooser.
 */
package com.milerix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * The recordings on the drone's SD card, as the drone lists them: the ANYKA list, or the SD
 * record list of the logged-in session when the drone gives no ANYKA list. Back returns to the
 * screen named by the extra "RemoteVideoListActivity", else to AlbumSelectActivity.
 */
public class RemoteVideoListActivity extends Activity {

	public static final String SOURCE_EXTRA_KEY = "RemoteVideoListActivity";

	/**
	 * Null when the screen is launched without the extra, which sends back to AlbumSelectActivity.
	 */
	private String sourceActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.remote_video_list);
		sourceActivity = getIntent().getStringExtra(SOURCE_EXTRA_KEY);

		// The SD list is asked for only when the first call gives null; an empty array from the
		// first call is kept and shown as an empty list.
		String[] records = gxSelectUFOActivity.getRecordListANYKA();
		if (records == null) {
			records = gxSelectUFOActivity.getSdRecordList(gxSelectUFOActivity.userID);
		}
		// When both sources give null, an empty array is used instead, so the adapter and the
		// length check below never see null.
		if (records == null) {
			records = new String[0];
		}
		ListView listView = (ListView) findViewById(R.id.remote_video_list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, records));
		listView.setOnItemClickListener(new RecordClickListener());
		findViewById(R.id.remote_video_notice).setVisibility(records.length == 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.remote_video_back).setOnClickListener(new BackClickListener());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key and the back button both go through goBack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void goBack() {
		// Only the exact string "SDAndLocalAlbumSelectActivity" returns there.
		Class<?> target = "SDAndLocalAlbumSelectActivity".equals(sourceActivity) ? SDAndLocalAlbumSelectActivity.class : AlbumSelectActivity.class;
		startActivity(new Intent(this, target));
		finish();
	}

	/** A tapped recording plays on the flight screen's remote-record screen. */
	private class RecordClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(RemoteVideoListActivity.this, gxSelectUFOActivity.class);
			// The extra carries the entry's text exactly as shown. This screen is not finished, so
			// it stays open beneath the flight screen.
			intent.putExtra("PLAY_REMOTE_RECORD", (String) parent.getItemAtPosition(position));
			startActivity(intent);
		}
	}

	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			goBack();
		}
	}
}
