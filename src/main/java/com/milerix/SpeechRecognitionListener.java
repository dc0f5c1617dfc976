/*
 * Click handler that toggles speech recognition, with the listening flag choosing the branch.
 * Starting builds a RecognizerTask for the activity's language, attaches asrResultListener, runs
 * the task on a new thread and shows a prompt toast. Stopping shuts the task down and hands
 * cleanup to RecognizerStopThread, which alone clears listening after the recognizer thread ends.
 */
package com.milerix;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

import edu.cmu.pocketsphinx.demo.RecognizerTask;

class SpeechRecognitionListener implements View.OnClickListener {

	RecognizerTask recognizerTask;
	final gxSelectUFOActivity activity;
	Thread thread;

	// 麦克风是否处于录音状态
	boolean listening;

	SpeechRecognitionListener(gxSelectUFOActivity activity) {
		this.activity = activity;
		this.listening = false;
	}

	@Override
	public void onClick(View v) {

		if (listening) {// 如果正在录音

			// The join and the field reset run on RecognizerStopThread, so this click returns
			// without waiting for the recognizer to finish.
			recognizerTask.shutdown();
			(new RecognizerStopThread(this)).start();

			activity.asrSwitch.setImageResource(R.drawable.asr_selector);

		} else {// 如果没在录音
			// language 0 selects Chinese; any other value selects English.
			if (activity.language == 0) {
				recognizerTask = new RecognizerTask(RecognizerTask.Language.CHINESE);
			} else {
				recognizerTask = new RecognizerTask(RecognizerTask.Language.ENGLISH);
			}

			recognizerTask.setRecognitionListener(activity.asrResultListener);

			thread = new Thread(recognizerTask);// 实例化录音线程
			thread.start();// 运行录音线程
			listening = true;// 标记麦克风为录音状态

			recognizerTask.start();

			activity.asrSwitch.setImageResource(R.drawable.asren);// 更改图标为录音图标

			String promptMsg = "<font color='#ffff00'>"
					+ StringsFollowLanguage.getString(R.string.asr_propmt)
					+ "</font>";
			Toast toast = Toast.makeText(activity, Html.fromHtml(promptMsg),
					Toast.LENGTH_LONG); // 提示语音控制帮助
			// The toast sits at the top across the full width, 100 px down, and its background
			// alpha is set to 0 so only the yellow text shows.
			toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 100);
			toast.getView().getBackground().setAlpha(0);
			toast.show();
		}

	}
}
