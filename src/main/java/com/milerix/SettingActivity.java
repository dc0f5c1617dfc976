/*
 * Shows the settings screen: switch icons for auto-save, manual mode, replacement hand and HD
 * preview, plus a reset-parameters entry. Several rows are hidden or shown according to
 * AppConfig.productName. onCreate reads every stored value from MySharedPreferences first, then
 * calls three steps in order: initViews draws each switch from that state, bindClickListeners
 * wires taps, and applyTexts sets the labels. The toggles in this class change a counter, redraw
 * the icon and write the new value straight back to preferences. Back, from the key or the icon,
 * opens the screen named by the static returnTarget, or HomeActivity, and finishes this one.
 */
package com.milerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotra.AppConfig;
import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

public class SettingActivity extends Activity {
	/**
	 * Same text as the extra name read in onCreate.
	 */
	public static final String EXTRA_SETTING_SOURCE = "SETTING_ACTIVITY";
	/**
	 * Static, so it outlives this instance. onCreate reads the launch extra only while this is
	 * null. returnToPrevious sets it back to null, so the next launch reads its own extra.
	 */
	public static String returnTarget = null;
	private ViewGroup viewGroup;
	private TextView hiddenText = null, languageSettingText = null, flightText = null, autoSaveText = null, cleanParamsText = null, interfaceSettingText = null;
	private TextView gravitySensingText = null, rightHandText = null, spareText = null, hdPreviewText = null, keepHighText = null;
	private TextView splitScreenText = null;
	private ImageView backIcon = null,
			autoSaveSwitch = null, manualSwitch = null, replacementHandSwitch = null, spareIcon = null, spareIconTwo = null;
	private ImageView spareIconThree;
	ImageView hdPreviewSwitch = null, keepHighSwitch = null, twoScreenSwitch = null;
	private ImageView resetSwitch = null;
	boolean hdPreviewEnabled = false, keepHighEnabled = false, twoScreenEnabled = false, autodyneEnabled = false;
	/**
	 * autoSaveValue and manualValue are tap counters rather than flags: an odd value means on.
	 */
	int autoSaveValue = 0, manualValue = 0, pitchTrim = 0, yawTrim = 0, rollTrim = 0, languageIndex;
	/**
	 * onCreate replaces this with the stored array. initViews reads entries 0 to 4, so the array
	 * must hold at least five values.
	 */
	private int[] paramValues = new int[6];
	/**
	 * replacementHandCount is the running tap count, and replacementHandState is derived from its
	 * parity after any tap.
	 */
	private int replacementHandState = 0, replacementHandCount = 0;
	MySharedPreferences preferences;

	private TextView autodyneText;
	private TextView instructionText;
	ImageView autodyneSwitch;
	private RelativeLayout instructionLayout;
	private View.OnClickListener resetListener = new ResetClickListener(this);
	private View.OnClickListener autoSaveListener = new AutoSaveClickListener(this);
	private View.OnClickListener manualListener = new ManualClickListener(this);
	private View.OnClickListener replacementListener = new ReplacementHandClickListener(this);
	private View.OnClickListener keepHighListener = new KeepHighClickListener(this);
	private View.OnClickListener hdPreviewListener = new HdPreviewClickListener(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gx_setting_custom);
		// preferences must be set before the reads below and before any toggle, since every toggle
		// saves through it.
		preferences = new MySharedPreferences(this);
		this.languageIndex = preferences.getLanguageIndex();
		this.paramValues = preferences.getParamValues();
		this.replacementHandState = preferences.getReplacementHandState();
		// Seeding the counter with the stored state keeps parity in step. A stored 1 makes the
		// next tap give 2, which is off.
		this.replacementHandCount = this.replacementHandState;
		this.hdPreviewEnabled = preferences.isHdPreviewEnabled();
		this.keepHighEnabled = preferences.isKeepHighEnabled();
		this.twoScreenEnabled = preferences.isTwoScreenEnabled();
		this.autodyneEnabled = preferences.isAutodyneEnabled();
		// While returnTarget is still set from an earlier launch, this launch's extra is ignored.
		// If the extra is absent, getStringExtra gives null and Back later goes to HomeActivity.
		if (returnTarget == null) {
			returnTarget = getIntent().getStringExtra("SETTING_ACTIVITY");
		}
		// Order matters: bindClickListeners and applyTexts use the views that initViews looks up.
		initViews();
		bindClickListeners();
		applyTexts();
	}

	private void initViews() {
		this.hiddenText = ((TextView)findViewById(R.id.textview));
		this.languageSettingText = ((TextView)findViewById(R.id.language_setting));
		hiddenText.setVisibility(View.GONE);
		languageSettingText.setVisibility(View.GONE);
		findViewById(R.id.relativelayout).setVisibility(View.GONE);
		findViewById(R.id.textview).setVisibility(View.GONE);
		this.flightText = ((TextView)findViewById(R.id.textview1));
		this.autoSaveText = ((TextView)findViewById(R.id.auto_save_text));
		this.interfaceSettingText = ((TextView)findViewById(R.id.textview4));
		this.gravitySensingText = ((TextView)findViewById(R.id.gra_sensing_text));
		this.rightHandText = ((TextView)findViewById(R.id.right_hand_text));
		// For LRP_UFO and HD_UFO this row and its divider are hidden here. The matching check
		// further down shows them for every other product.
		if((AppConfig.productName == "LRP_UFO") || (AppConfig.productName == "HD_UFO")) {
			findViewById(R.id.relativelayout3).setVisibility(View.GONE);
			findViewById(R.id.text_edge3).setVisibility(View.GONE);
		}
		this.hdPreviewText = ((TextView)findViewById(R.id.hd_preview));
		this.keepHighText = ((TextView)findViewById(R.id.keep_high));
		this.splitScreenText = ((TextView)findViewById(R.id.two_screen));
		this.autodyneText = ((TextView)findViewById(R.id.autodyne_mode));
		this.instructionText = ((TextView)findViewById(R.id.instruction_text));
		this.backIcon = ((ImageView)findViewById(R.id.lw_setting_back));
		this.autoSaveSwitch = ((ImageView)findViewById(R.id.lw_auto_saveImage));
		this.cleanParamsText = ((TextView)findViewById(R.id.lw_clean_parameters));
		this.manualSwitch = ((ImageView)findViewById(R.id.lw_manual_image));
		this.replacementHandSwitch = ((ImageView)findViewById(R.id.lw_replacement_hand_image));
		this.hdPreviewSwitch = ((ImageView)findViewById(R.id.hd_preview_switch));
		this.keepHighSwitch = ((ImageView)findViewById(R.id.keep_high_switch));
		this.twoScreenSwitch = ((ImageView)findViewById(R.id.two_screen_setting_switch));
		// these views may be missing from some layouts
		this.autodyneSwitch = ((ImageView)findViewById(R.id.autodyne_mode_switch));
		this.resetSwitch = ((ImageView)findViewById(R.id.reset_parameters_switch));
		// Indices 0 to 4 are auto-save, manual, pitch, yaw and roll. In this class the three trims
		// are only carried along, so saveParams can write them back unchanged.
		this.autoSaveValue = this.paramValues[0];
		this.manualValue = this.paramValues[1];
		this.pitchTrim = this.paramValues[2];
		this.yawTrim = this.paramValues[3];
		this.rollTrim = this.paramValues[4];
		// Any nonzero stored state shows the open icon.
		if (this.replacementHandState == 0)
			this.replacementHandSwitch.setImageResource(R.drawable.close_icon);
		else {
			this.replacementHandSwitch.setImageResource(R.drawable.open_icon);
		}
		// Parity decides the icon: 3 shows on and 4 shows off. A negative stored value gives -1
		// here and shows off.
		if (this.autoSaveValue % 2 == 1)
			this.autoSaveSwitch.setImageResource(R.drawable.open_icon);
		else {
			this.autoSaveSwitch.setImageResource(R.drawable.close_icon);
		}
		if (this.manualValue % 2 == 1)
			this.manualSwitch.setImageResource(R.drawable.open_icon);
		else {
			this.manualSwitch.setImageResource(R.drawable.close_icon);
		}
		if (this.hdPreviewEnabled)
			this.hdPreviewSwitch.setImageResource(R.drawable.open_icon);
		else {
			this.hdPreviewSwitch.setImageResource(R.drawable.close_icon);
		}
		if (this.keepHighEnabled)
			this.keepHighSwitch.setImageResource(R.drawable.open_icon);
		else {
			this.keepHighSwitch.setImageResource(R.drawable.close_icon);
		}
		if (this.twoScreenEnabled)
			this.twoScreenSwitch.setImageResource(R.drawable.open_icon);
		else {
			this.twoScreenSwitch.setImageResource(R.drawable.close_icon);
		}

		if(this.autodyneSwitch != null) {
			if(this.autodyneEnabled)
				this.autodyneSwitch.setImageResource(R.drawable.open_icon);
			else {
				this.autodyneSwitch.setImageResource(R.drawable.close_icon);
			}
		}

		// These rows get a fixed visibility whatever is saved: the HD preview row is shown, while
		// the keep-high and two-screen rows are hidden.
		findViewById(R.id.relativelayout2).setVisibility(View.GONE);
		findViewById(R.id.textview5).setVisibility(View.GONE);
		findViewById(R.id.relativelayout5_hd_priview).setVisibility(View.VISIBLE);
		findViewById(R.id.text_edge6).setVisibility(View.VISIBLE);
		findViewById(R.id.relativelayout6_keep_high).setVisibility(View.GONE);
		findViewById(R.id.text_edge7).setVisibility(View.GONE);
		if((AppConfig.productName != "LRP_UFO") && (AppConfig.productName != "HD_UFO")) {
			findViewById(R.id.relativelayout3).setVisibility(View.VISIBLE);
			findViewById(R.id.text_edge3).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.relativelayout7_two_screen).setVisibility(View.GONE);
		findViewById(R.id.text_edge8).setVisibility(View.GONE);
		View autodyneLayout = findViewById(R.id.relativelayout8_autodyne_mode);
		View autodyneLine = findViewById(R.id.text_edge9);
		// Both views must exist before either is hidden, so layouts without the autodyne row are
		// left as they are.
		if((autodyneLayout != null) && (autodyneLine != null)) {
			autodyneLayout.setVisibility(View.GONE);
			autodyneLine.setVisibility(View.GONE);
		}
		instructionLayout = (RelativeLayout)findViewById(R.id.relativelayout9_instruction);
		View instructionLine = findViewById(R.id.text_edge10);
		if(instructionLayout != null && instructionLine != null) {
			instructionLayout.setVisibility(View.GONE);
			instructionLine.setVisibility(View.GONE);
		}
		// For KY_UFO the HD preview switch becomes invisible but keeps its space, and its row is
		// greyed.
		if(AppConfig.productName == "KY_UFO") {
			hdPreviewSwitch.setVisibility(View.INVISIBLE);
			findViewById(R.id.relativelayout5_hd_priview).setBackgroundColor(Color.rgb(221, 221, 221));
		}
	}

	private void placeholder() {

	}

	final void applyTexts() {
		this.flightText.setText(StringsFollowLanguage.getString(R.string.flight_text));
		this.autoSaveText.setText(StringsFollowLanguage.getString(R.string.auto_save_text));
		this.interfaceSettingText.setText(StringsFollowLanguage.getString(R.string.interface_setting_text));
		this.gravitySensingText.setText(StringsFollowLanguage.getString(R.string.gravity_sensing_text));
		this.rightHandText.setText(StringsFollowLanguage.getString(R.string.right_hand_text));
		this.cleanParamsText.setText(StringsFollowLanguage.getString(R.string.clean_param_text));
		this.hdPreviewText.setText(StringsFollowLanguage.getString(R.string.hd720_preview));
		this.keepHighText.setText(StringsFollowLanguage.getString(R.string.keep_high));
		this.splitScreenText.setText(StringsFollowLanguage.getString(R.string.split_screen));
		if(this.autodyneText != null)
			this.autodyneText.setText(StringsFollowLanguage.getString(R.string.autodyne_mode));
		if(this.instructionText != null)
			this.instructionText.setText(StringsFollowLanguage.getString(R.string.instruction_text));
	}

	private void bindClickListeners() {
		// Each of these five views gets its own ControlClickListener instance, which picks the
		// action from the clicked view's id.
		this.autoSaveSwitch.setOnClickListener(new ControlClickListener());
		this.backIcon.setOnClickListener(new ControlClickListener());
		this.cleanParamsText.setOnClickListener(new ControlClickListener());
		this.manualSwitch.setOnClickListener(new ControlClickListener());
		this.replacementHandSwitch.setOnClickListener(new ControlClickListener());
		// HD preview uses its own listener class. resetSwitch may be absent from the layout, hence
		// the null check.
		this.hdPreviewSwitch.setOnClickListener(hdPreviewListener);
		if(this.resetSwitch != null)
			this.resetSwitch.setOnClickListener(resetListener);
	}

	private void returnToPrevious()
	{
		// Only the exact text gxSelectUFOActivity leads back there. Any other value, or null, goes
		// to HomeActivity.
		if (returnTarget != null) {
			if (returnTarget.equals("gxSelectUFOActivity"))
				startActivityAndFinish(this, gxSelectUFOActivity.class);
			else
				startActivityAndFinish(this, HomeActivity.class);
		}
		else
			startActivityAndFinish(this, HomeActivity.class);
		returnTarget = null;
	}

	final void requestReset() {
		showResetDialog();
	}

	void toggleAutoSave() {
		// Example: a value of 3 (on) becomes 4. The off icon is shown, and 4 is saved with the
		// unchanged manual value and trims.
		this.autoSaveValue += 1;
		if (this.autoSaveValue % 2 == 1)
			this.autoSaveSwitch.setImageResource(R.drawable.open_icon);
		else {
			this.autoSaveSwitch.setImageResource(R.drawable.close_icon);
		}
		this.preferences.saveParams(this.autoSaveValue, this.manualValue, this.pitchTrim, this.yawTrim, this.rollTrim);
	}

	void toggleManual() {
		this.manualValue += 1;
		if (this.manualValue % 2 == 1)
			this.manualSwitch.setImageResource(R.drawable.open_icon);
		else {
			this.manualSwitch.setImageResource(R.drawable.close_icon);
		}
		this.preferences.saveParams(this.autoSaveValue, this.manualValue, this.pitchTrim, this.yawTrim, this.rollTrim);
	}

	void toggleReplacementHand() {
		// State comes from the tap count, which starts at the stored state, so each tap flips it.
		this.replacementHandCount += 1;
		// Example: a stored 1 seeds the count at 1. The first tap makes 2, giving state 0 and the
		// closed icon; the next tap makes 3, giving state 1.
		this.replacementHandState = (this.replacementHandCount % 2);
		if (this.replacementHandState == 0)
			this.replacementHandSwitch.setImageResource(R.drawable.close_icon);
		else {
			this.replacementHandSwitch.setImageResource(R.drawable.open_icon);
		}
		// Only the 0 or 1 state is saved, not the count. On the next launch the count is seeded
		// from it again.
		this.preferences.saveReplacementHandState(this.replacementHandState);
	}

	private void showResetDialog() {
		// The dialog offers only confirm and dismiss. The work for OK is in ResetOkListener, which
		// is built with this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("                   Prompt").setMessage("Reset parameters!").setNeutralButton("OK", new ResetOkListener(this)).setNegativeButton("Cancle", new ResetCancelListener(this));
		builder.create().show();
	}

	private void showLanguageDialog() {
		int size = AppConfig.LANGUAGE_CODES.size();
		// Codes 0 to 3 get a label. Any other code gets an empty entry, so positions still line up
		// with AppConfig.LANGUAGE_CODES.
		String[] languageTexts = new String[size];
		for (int i = 0; i < size; i++) {
			switch (AppConfig.LANGUAGE_CODES.get(i).intValue()) {
			case 0:
				languageTexts[i] = getString(R.string.language_text_cn);
				break;
			case 1:
				languageTexts[i] = getString(R.string.language_text_en);
				break;
			case 2:
				languageTexts[i] = getString(R.string.language_text_fre);
				break;
			case 3:
				languageTexts[i] = getString(R.string.language_text_spn);
				break;
			default:
				languageTexts[i] = "";
			}
		}
		String languageSettingText = StringsFollowLanguage.getString(R.string.langeage_setting_text);
		// indexOf gives the position of the saved index in LANGUAGE_CODES, or -1 when it is not
		// listed, in which case no item starts checked.
		int currentChoice = AppConfig.LANGUAGE_CODES.indexOf(Integer.valueOf(this.languageIndex));
		// List positions match LANGUAGE_CODES entries one to one, and the choice listener is given
		// this activity.
		new AlertDialog.Builder(this).setTitle(languageSettingText).setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(languageTexts, currentChoice, new LanguageChoiceListener(this)).show();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// returnToPrevious opens the next screen and finishes this one
		// before super handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToPrevious();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The target is started before this screen finishes, so Back from the target does not return
	 * to this instance.
	 */
	private void startActivityAndFinish(Context from, Class<?> to)
	{
		startActivity(new Intent(from, to));
		finish();
	}

	protected void onStop()
	{
		super.onStop();
	}

	public void pauseActivity() {
		super.onPause();
	}

	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * An inner class, so onClick calls this activity's methods directly. Ids not listed fall
	 * through the switch and do nothing.
	 */
	class ControlClickListener
			implements View.OnClickListener
	{
		ControlClickListener()
		{
		}

		public void onClick(View src)
		{
			switch (src.getId())
			{
			case R.id.language_setting:
				showLanguageDialog();
				break;
			case R.id.lw_auto_saveImage:
				toggleAutoSave();
				break;
			case R.id.lw_setting_back:
				returnToPrevious();
				break;
			case R.id.lw_clean_parameters:
				requestReset();
				break;
			case R.id.lw_manual_image:
				toggleManual();
				break;
			case R.id.lw_replacement_hand_image:
				toggleReplacementHand();
			}
		}
	}

}
