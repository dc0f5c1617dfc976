package com.util;

class BwCommandSender extends Thread {
	final WiFiHandlerBWDev.CommandSender cb;
	private final byte[] content;
	private final WiFiHandlerBWDev.BWCommand command;
	
	BwCommandSender(WiFiHandlerBWDev.CommandSender pspw, byte[] strS, WiFiHandlerBWDev.BWCommand bwc) {
		cb = pspw;
		content = strS;
		command = bwc;
	}

	@Override
	public void run()
	{
		// Locking cb serializes sender threads, since sendBuffer and repeatCount are shared.
		synchronized(cb){
			byte[] strS = content;
			// A null payload is sent as the single byte 1.
			if(strS == null)
				strS = new byte[]{1};
			// 5 header bytes, the payload and 1 checksum byte: a 3-byte payload gives 9 bytes.
			cb.sendBuffer = new byte[strS.length + 5 + 1];
			
			// Header: 0xCC 0x5A, sequence, command code, payload length; last byte is an XOR checksum
			cb.sendBuffer[0] = (byte)0xCC;
			cb.sendBuffer[1] = 0x5A;
			cb.sendBuffer[2] = (byte)cb.repeatCount;
			cb.sendBuffer[3] = (byte)command.getCode();
			// The length byte counts the payload plus the checksum byte.
			cb.sendBuffer[4] = (byte)(strS.length + 1);
			
			// The checksum starts from sequence, command and length; 0xCC and 0x5A are not
			// included.
			cb.sendBuffer[cb.sendBuffer.length-1] = (byte)(cb.sendBuffer[2] ^ cb.sendBuffer[3] ^ cb.sendBuffer[4]);
			
			for(int i = 0; i < strS.length; i++) {
				cb.sendBuffer[i + 5] = (byte)strS[i];
				cb.sendBuffer[cb.sendBuffer.length-1] ^= cb.sendBuffer[i + 5];
			}
			
			cb.sendRepeated();
			cb.repeatCount++;
			// 0 is never reused as a sequence after wrapping; the next value is 1.
			if(cb.repeatCount == 0)
				cb.repeatCount = 1;
		}
	}
}
