/*
 * Thread that reads local-record playback progress every 100 ms and sends each reading in arg1 to
 * progressHandler. It ends after the first reading of 100 or more.
 */
package com.milerix;

import android.os.Message;

class LocalRecordProgressThread extends Thread {

	LocalRecordProgressThread(gxSelectUFOActivity activity){
		this.activity = activity;
	}
	final gxSelectUFOActivity activity;

	@Override
	public void run() {
		Message msg;
		while (true) {
			msg = Message.obtain();
			msg.arg1 = gxSelectUFOActivity
					.getLocalRecordProgressANYKA();
			// The final reading is still sent before returning, so the handler receives the
			// completion value.
			if (msg.arg1 >= 100) {
				activity.progressHandler.sendMessage(msg);
				return;
			}

			activity.progressHandler.sendMessage(msg);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
