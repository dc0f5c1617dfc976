// Stand-in for pocketsphinx's RecognizerTask (edu.cmu.pocketsphinx.demo.RecognizerTask), which no
// registry serves. Plain: it records and recognises nothing. Its thread runs until shutdown() stops
// it. setRecognitionListener: sets the listener, start(): starts listening, shutdown(): stops and
// ends run().
package edu.cmu.pocketsphinx.demo;

public class RecognizerTask implements Runnable {
	public enum Language {
		CHINESE, ENGLISH
	}

	private RecognitionListener listener;
	private boolean done = false;

	public RecognizerTask(Language language) {
	}

	public void setRecognitionListener(RecognitionListener listener) {
		this.listener = listener;
	}

	/**
	 * Nothing starts here, so the listener never gets results; the pocketsphinx demo task records
	 * audio and reports its hypotheses to it.
	 */
	public void start() {
	}

	public synchronized void shutdown() {
		done = true;
		notifyAll();
	}

	@Override
	public synchronized void run() {
		while (!done) {
			try {
				wait();
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
