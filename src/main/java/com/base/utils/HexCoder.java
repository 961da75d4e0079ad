/*
 * Converts between bytes and uppercase hexadecimal text, two characters per byte. The string forms
 * encode with UTF-8 and decode with the platform default charset.
 */
package com.base.utils;

import java.io.UnsupportedEncodingException;

import timber.log.Timber;

public class HexCoder {
    private static final String HEX = "0123456789ABCDEF";

    public static String toHex(String txt) {
        String result = null;
        try {
            result = toHex(txt.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "toHex:");
        }
        return result;
    }

    public static String fromHex(String hex) {

        String result = new String(toByte(hex));
        return result;
    }

    public static byte[] toByte(String hexString) {
        // An odd-length input drops its last character: "ABC" gives one byte, built from "AB".
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }


    public static String toHex(byte[] buf) {
        if (buf == null) return "";

        StringBuffer result = new StringBuffer(2 * buf.length);

        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }

        return result.toString();
    }


    private static void appendHex(StringBuffer sb, byte b) {
        // The mask after the shift undoes sign extension. Byte -1 shifts to -1, and & 0x0f gives
        // 15, so 0xFF is written as "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

}
