package com.util;

import android.content.Context;

import com.util.serial.XorKeyCipher;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpWiFiHandler extends WiFiHandler {
	private String host;
	private int port;
	private DatagramSocket socket = null;
	private InetAddress address = null;
	private boolean sendEnabled;
	private boolean ready = true;
	private XorKeyCipher cipher;

	/**
	 * A non-numeric port throws NumberFormatException here.
	 */
	public UdpWiFiHandler(Context context, String host, String port, int type) {
		super(type);
		this.sendEnabled = true;
		this.host = host;
		// The same number is both the local bind port and the remote port.
		this.port = Integer.parseInt(port);
	}
	
	@Override
	public boolean isAvailable() {
		return true;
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
			// Socket and address are only set here. Failures are only printed and leave socket or
			// address null; writeBytes() sends nothing until both are set.
			socket = new DatagramSocket(this.port);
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

		// Sends are skipped while either flag is false (both start true) or before openControlLink()
		// has set up the socket and address.
		if(!sendEnabled || !ready || socket == null || address == null) {
			return;
		}
		
		try {
			// The whole buffer goes out as one datagram.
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
		return;
	}
	
	@Override
	public void stopVideo(Object tag) {
		return;
	}
}
