/*
 * Runnable that clears the is360Active flag that Turn360PressListener set.
 */
package com.milerix;

class Turn360ResetTask implements Runnable {
	final Turn360PressListener owner;

	Turn360ResetTask(Turn360PressListener pressListener) {
		owner = pressListener;
	}

	@Override
	public void run() {
		owner.owner.is360Active = false;
	}
}
