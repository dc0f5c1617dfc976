/*
 * Carries control bytes over plain UDP. The constructor parses the two ports, openControlLink
 * binds the local socket and resolves the host, writeBytes sends each buffer, and close releases
 * the socket. The recording, photo and video methods do no work: open and takePhoto return true
 * and isDeviceRecording returns false.
 */
package com.util;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Device types 1 and 2: no device client, control frames go out as UDP datagrams from the local
 * port to the remote port of the host. The system property drone.host, when set, replaces the host.
 */
public class GenericWiFiHandler extends WiFiHandler {
	private String host;
	private int port;
	private int localPort;
	private DatagramSocket socket = null;
	private InetAddress address = null;

	public GenericWiFiHandler(Context context, String host, String port, String localPort, int type) {
		super(type);
		this.host = host;
		// Non-numeric ports throw NumberFormatException here.
		this.port = Integer.parseInt(port);
		// The local port follows the same parsing rule; openControlLink binds it.
		this.localPort = Integer.parseInt(localPort);
	}

	@Override
	public boolean open(Object tag) {
		return true;
	}

	@Override
	public boolean isDeviceRecording() {
		return false;
	}

	@Override
	public void close(Object tag) {
		// The socket exists only after openControlLink().
		if (this.socket != null) {
			this.socket.close();
		}
	}

	@Override
	public void startDeviceRecording() { }

	@Override
	public void stopDeviceRecording() {

	}

	@Override
	public void openControlLink(Object tag) {
		try {
			// Binds localPort and resolves the drone; failures are only printed, so openControlLink()
			// must succeed before writeBytes().
			socket = new DatagramSocket(this.localPort);
			// The property is read on each call, so a value set later takes effect at the next
			// openControlLink.
			address = InetAddress.getByName(System.getProperty("drone.host", host));
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void writeBytes(byte[] buffer) {
		try {
			// The whole buffer goes out as one datagram; UDP has no delivery check, so a lost
			// packet is neither retried nor reported.
			DatagramPacket pack = new DatagramPacket(buffer, buffer.length, address, port);
			socket.send(pack);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean takePhoto(Object tag, String fileName) {
		return true;
	}

	@Override
	public void startVideo(Object tag) {
	}

	@Override
	public void stopVideo(Object tag) {
	}
}
