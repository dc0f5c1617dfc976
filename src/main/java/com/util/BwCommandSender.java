/*
 * Builds one framed command on its own thread and writes it into a shared
 * WiFiHandlerBWDev.CommandSender. While holding the sender's lock, run fills sendBuffer, calls
 * sendRepeated and only then advances the sequence. Because of that order, each frame carries the
 * sequence value that was current when it was built.
 */
package com.util;

class BwCommandSender extends Thread {
	final WiFiHandlerBWDev.CommandSender sender;
	private final byte[] content;
	private final WiFiHandlerBWDev.BWCommand command;
	
	BwCommandSender(WiFiHandlerBWDev.CommandSender sender, byte[] payload, WiFiHandlerBWDev.BWCommand command) {
		this.sender = sender;
		content = payload;
		this.command = command;
	}

	@Override
	public void run()
	{
		// Locking sender serializes these threads, since sendBuffer and sequence are shared.
		synchronized(sender){
			byte[] payload = content;
			// A null payload is sent as the single byte 1, so every frame has at least one data
			// byte.
			if(payload == null)
				payload = new byte[]{1};
			// Frame size is payload + 5 header bytes + 1 checksum byte, e.g. 9 bytes for a 3-byte
			// payload.
			sender.sendBuffer = new byte[payload.length + 5 + 1];
			
			// Header: 0xCC 0x5A, sequence, command code, payload length; last byte is an XOR checksum
			sender.sendBuffer[0] = (byte)0xCC;
			sender.sendBuffer[1] = 0x5A;
			sender.sendBuffer[2] = (byte)sender.sequence;
			sender.sendBuffer[3] = (byte)command.getCode();
			// Counts the payload plus one, e.g. 4 for a 3-byte payload; the byte cast wraps it, so
			// a 255-byte payload gives 0.
			sender.sendBuffer[4] = (byte)(payload.length + 1);
			
			// The checksum covers bytes 2 onward (sequence, code, length and then each payload
			// byte in the loop), not the two marker bytes.
			sender.sendBuffer[sender.sendBuffer.length-1] = (byte)(sender.sendBuffer[2] ^ sender.sendBuffer[3] ^ sender.sendBuffer[4]);
			
			for(int i = 0; i < payload.length; i++) {
				sender.sendBuffer[i + 5] = payload[i];
				sender.sendBuffer[sender.sendBuffer.length-1] ^= sender.sendBuffer[i + 5];
			}
			
			sender.sendRepeated();
			// The counter is raised only after sending; if it rolls over to 0 it restarts at 1, so
			// 0 is never reused.
			sender.sequence++;
			if(sender.sequence == 0)
				sender.sequence = 1;
		}
	}
}
