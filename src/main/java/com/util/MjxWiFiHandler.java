/*
 * Drives a device family through a clientMJX for connection, photo and video calls, and sends
 * control bytes itself over UDP. The constructor parses both port strings and points the client at
 * host and port. openControlLink binds a datagram socket on the local port and resolves the target
 * host, and after that writeBytes sends each buffer as one packet. The recording calls do nothing,
 * and the device is always reported as not recording.
 */
package com.util;

import android.content.Context;

import com.czy.clientMJX;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class MjxWiFiHandler extends WiFiHandler {
	private clientMJX mjxClient;
	private String host;
	private int port;
	private int localPort;
	private DatagramSocket socket = null;
	private InetAddress address = null;

	public MjxWiFiHandler(Context context, String host, String port, String localPort, int type) {
		super(type);
		this.host = host;
		// Integer.parseInt throws NumberFormatException for a non-numeric port string, so
		// construction fails before the client is created.
		this.port = Integer.parseInt(port);
		this.localPort = Integer.parseInt(localPort);
		this.mjxClient = new clientMJX(context);
		this.mjxClient.setAddress(host, this.port);
	}
	
	@Override
	public boolean open(Object tag) {
		// Reports success without checking anything from clientMJX.open.
		this.mjxClient.open();
		return true;
	}
	
	@Override
	public boolean isDeviceRecording() {
		return false;
	}
	
	@Override
	public void close(Object tag) {
		this.mjxClient.close();
		// The socket exists only after openControlLink(), hence the null check.
		if(this.socket != null) {
			this.socket.close();
		}
		return;
	}
	
	@Override
	public void startDeviceRecording() { }

	@Override
	public void stopDeviceRecording() {
		
	}
	
	@Override
	public void openControlLink(Object tag) {
		try {
			// Binds localPort. Failures are only printed, leaving socket or address null, and
			// writeBytes() then sends nothing.
			socket = new DatagramSocket(this.localPort);
			// When the "drone.host" system property is set, it replaces the host given to the
			// constructor, but only for control packets; the client keeps the constructor's host.
			address = InetAddress.getByName(System.getProperty("drone.host", host));
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		return;
	}
	
	@Override
	public void writeBytes(byte[] buffer) { 
		if(socket == null || address == null) {
			return;
		}
		try {
			// Control packets always go to port 60034 on the resolved address; the port field is
			// only handed to the client.
			DatagramPacket pack = new DatagramPacket(buffer, buffer.length, address, 60034);
			socket.send(pack);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean takePhoto(Object tag, String fileName) {
		// Returns true whatever openFile does, and fileName is not passed on.
		this.mjxClient.openFile();
		return true;
	}
	
	@Override
	public void startVideo(Object tag) {
		this.mjxClient.upload();
		return;
	}
	
	@Override
	public void stopVideo(Object tag) {
		this.mjxClient.download();
		return;
	}
}
