/*
 * Thread that waits for the listener's recognizer thread to end, then clears its task and thread
 * references and marks it as not listening.
 */
package com.milerix;

class RecognizerStopThread extends Thread {

	RecognizerStopThread(SpeechRecognitionListener speechRecognitionListener) {
		
		super();
		owner = speechRecognitionListener;
	}

	final SpeechRecognitionListener owner;

		@Override
		public void run() {
			try {
				// If the join is interrupted, all three fields keep their current values.
				owner.thread.join();
				owner.recognizerTask = null;
				owner.thread = null;
				owner.listening = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
