/*
 * XORs byte or int arrays in place with a one-byte key, which is derived once at construction from
 * the BSSID held by MyWiFiInfo. Applying the same key twice restores the data.
 */
package com.util.serial;

import com.gx_Wifi.MyWiFiInfo;

public class XorKeyCipher {
    private int key;

    public XorKeyCipher() {
        this.deriveKey();
    }

    // key is the low byte of the sum of the colon-separated hex octets
    private void deriveKey() {
        String bssid = MyWiFiInfo.getInstance().getBssid();
        // A null BSSID, or a part that is not hex, makes the constructor throw.
        String[] parts = bssid.split(":");
        int[] nums = new int[parts.length];

        int result = 0;
        for(int i=0; i<parts.length; i++){
            result += Integer.parseInt(parts[i], 16);
        }
        // Example: ff:02 sums to 0x101, which masks to 0x01.
        result &= 0xFF;
        this.key = result;
    }

    public byte[] xorBytes(byte[] data) {
        int i;
        for(i = 0; i < data.length; ++i) {
            data[i] = ((byte)(data[i] ^ ((byte)this.key)));
        }
        return data;
    }

    public int[] xorInts(int[] data) {
        int i;
        for(i = 0; i < data.length; ++i) {
            data[i] ^= this.key;
        }
        return data;
    }
}
