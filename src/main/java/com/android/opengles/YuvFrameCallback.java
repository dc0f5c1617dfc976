/*
 * Receives decoded video from the Wi-Fi handler, either as separate Y, U and V planes or as one
 * packed buffer. It copies the frame into renderer buffers and flags that a frame is ready. Size
 * updates allocate these buffers, so frames are dropped until a size has arrived.
 */
package com.android.opengles;

import com.util.WiFiHandlerFH;

class YuvFrameCallback implements WiFiHandlerFH.YUVDataCallBackInterface {
	final GLFrameRenderer renderer;

	YuvFrameCallback(GLFrameRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void update(byte[] y, byte[] u, byte[] v) {
		// Locks on this callback so a plane copy cannot interleave with the buffer reallocation in
		// the size update.
		synchronized (this) {
			if (renderer.yPlane != null) {
				System.arraycopy(y, 0, renderer.yPlane, 0, y.length);
				System.arraycopy(u, 0, renderer.uPlane, 0, u.length);
				System.arraycopy(v, 0, renderer.vPlane, 0, v.length);
				renderer.planarFrame = true;
				GLFrameRenderer.frameReady = true;
			}
		}
	}

	@Override
	public void update(int width, int height) {
		// Non-positive sizes are ignored, keeping the old buffers.
		if (width <= 0 || height <= 0) {
			return;
		}
		if (GLFrameRenderer.debugLevel > 0) {
		}
		// Buffers are reallocated only when the size changes, so repeated size reports do not
		// discard frames.
		if (width != renderer.frameWidth || height != renderer.frameHeight) {
			renderer.frameWidth = width;
			renderer.frameHeight = height;
			int ySize = width * height;
			// Each chroma plane is a quarter of luma. For 640×480 that gives Y 307200, U and V
			// 76800 each, and a packed buffer of 460800 bytes.
			int chromaSize = ySize / 4;
			synchronized (this) {
				renderer.yPlane = new byte[ySize];
				renderer.uPlane = new byte[chromaSize];
				renderer.vPlane = new byte[chromaSize];
				renderer.yuvBuffer = new byte[width * height * 3 / 2];
			}
		}
	}

	@Override
	public void update(byte[] frame) {
		// Unlike the planar update, this copy runs without the lock. The planarFrame flag tells
		// the renderer which buffer holds the latest frame.
		if (renderer.yuvBuffer != null) {
			System.arraycopy(frame, 0, renderer.yuvBuffer, 0, frame.length);
			renderer.planarFrame = false;
			GLFrameRenderer.frameReady = true;
		}
	}
}
