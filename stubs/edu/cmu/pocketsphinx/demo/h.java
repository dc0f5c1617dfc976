// Stand-in for pocketsphinx's recognition listener interface (edu.cmu.pocketsphinx.demo.h, named as
// the app's callers name it); pocketsphinx for Android is not served by a registry.
// a(Bundle): final result, b(Bundle): partial result (both with the text under "hyp"), a(int): error.
package edu.cmu.pocketsphinx.demo;

import android.os.Bundle;

public interface h {
	void a(Bundle bundle);

	void b(Bundle bundle);

	void a(int error);
}
