// Members the stand-ins of the vendor's camera clients (com.czy.clientAnyka, clientMJX, clientW60,
// clientW90) share: opening, closing and the file transfers. No device is reached.
package com.czy;

class clientBase {
	public boolean open() {
		return false;
	}

	public void close() {
	}

	public boolean openFile() {
		return false;
	}

	public void upload() {
	}

	public void download() {
	}
}
