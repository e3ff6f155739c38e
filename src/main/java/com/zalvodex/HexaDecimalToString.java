/*
 * Decodes a fixed hex string into bytes and prints them as text in the platform default charset,
 * showing what text a hex value stands for.
 */
package com.zalvodex;

import org.apache.commons.codec.binary.Hex;

public class HexaDecimalToString {

    public static void main(String[] args) throws Exception {

        String hex = "237d2f35502a2d316e35403130317e21";

        byte[] decoded = Hex.decodeHex(hex.toCharArray());
        System.out.println(new String(decoded));
    }
}
