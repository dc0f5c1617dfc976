// Stand-in for pocketsphinx's RecognizerTask (edu.cmu.pocketsphinx.demo.RecognizerTask), which no
// registry serves. Plain: it records and recognises nothing. Its thread runs until e() stops it.
// a(h): sets the listener, c(): starts listening, e(): stops and ends run().
package edu.cmu.pocketsphinx.demo;

public class RecognizerTask implements Runnable {
	public enum Language {
		CHINESE, ENGLISH
	}

	private h listener;
	private boolean done = false;

	public RecognizerTask(Language language) {
	}

	public void a(h listener) {
		this.listener = listener;
	}

	public void c() {
	}

	public synchronized void e() {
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
