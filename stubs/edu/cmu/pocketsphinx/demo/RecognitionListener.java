// Stand-in for pocketsphinx's recognition listener interface (edu.cmu.pocketsphinx.demo
// .RecognitionListener of its Android demo); pocketsphinx for Android is not served by a registry.
// onResults: final result, onPartialResults: partial result (both with the text under "hyp"),
// onError: error.
package edu.cmu.pocketsphinx.demo;

import android.os.Bundle;

public interface RecognitionListener {
	void onResults(Bundle bundle);

	void onPartialResults(Bundle bundle);

	void onError(int error);
}
