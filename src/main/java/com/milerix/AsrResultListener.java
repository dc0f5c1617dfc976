/*
 * Turns speech recognition results into drone and camera actions on a gxSelectUFOActivity.
 * onResults reads the "hyp" string from the bundle and maps it to an ASRCommands value through a
 * CommandMatcher. It then either calls the activity's rudder or photo method directly, or posts a
 * click task to the activity's uiHandler. Partial results and errors are only logged.
 */
package com.milerix;

import android.os.Bundle;
import android.util.Log;

import edu.cmu.pocketsphinx.commands.ASRCommands;

class AsrResultListener implements edu.cmu.pocketsphinx.demo.RecognitionListener {
	private edu.cmu.pocketsphinx.commands.CommandMatcher commandRecognizer;
	final gxSelectUFOActivity activity;

	AsrResultListener(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
		commandRecognizer = null;
	}

	@Override
	public void onResults(Bundle bundle) {
		// The matcher is built on the first result rather than in the constructor, then reused for
		// every later result.
		if (commandRecognizer == null)
			commandRecognizer = new edu.cmu.pocketsphinx.commands.CommandMatcher();
		String s = bundle.getString("hyp");
		ASRCommands asrcommands = commandRecognizer.match(s);
		Log.e("", (new StringBuilder()).append("onResults ").append(s).toString());
		// When match returns null, nothing happens beyond the log line.
		if (asrcommands != null) {
			Log.e("", (new StringBuilder()).append("  ").append(asrcommands.getPhrase()).toString());
			switch (asrcommands) {
			default:
				return;

			case FORWARD: 
				activity.rudder.moveForward();
				return;

			case BACKUP: 
				activity.rudder.moveBackward();
				return;

			case LEFTSIDE: 
				activity.rudder.moveLeft();
				return;

			case RIGHTSIDE: 
				activity.rudder.moveRight();
				return;

			case RISE: 
				activity.rudder.rise();
				return;

			case FALL: 
				activity.rudder.fall();
				return;

			case SHOOT: 
				activity.takeRemotePhoto();
				return;

			case VIDEO: 
				if (activity.recordButton != null)
					activity.uiHandler.post(new AsrVideoRecordTask(this));
				return;

			case A_KEY_TO_START: 
				if (activity.sideButtonLeft != null)
					activity.uiHandler.post(new AsrTakeOffClick(this));
				// The A-key start task is posted only while aKeyState holds the stop flag, so a
				// repeated start phrase does nothing; the stop case mirrors this with the start
				// flag.
				if (activity.frontLight != null && activity.aKeyState == gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG)
					activity.uiHandler.post(new AsrAKeyStartClick(this));
				return;

			case A_KEY_TO_STOP: 
				if (activity.landingButton != null)
					activity.uiHandler.post(new AsrLandingClick(this));
				if (activity.frontLight != null && activity.aKeyState == gxSelectUFOActivity.AKeyStartOrStop.A_KEY_START_FLAG)
					activity.uiHandler.post(new AsrAKeyStopClick(this));
				return;
			}
		}
	}

	@Override
	public void onPartialResults(Bundle bundle) {
		String s = bundle.getString("hyp");
		Log.e("", (new StringBuilder()).append("onPartialResults").append(s).toString());
	}

	@Override
	public void onError(int i) {
		Log.e("", "asr error");
	}
}
