/*
 * Prints a fixed string and its hex encoding with their lengths; each byte becomes two hex digits,
 * so 16 ASCII characters give 32.
 */
package com.zalvodex;

import org.apache.commons.codec.binary.Hex;

public class StringToHexaDecimal {

    public static void main(String args[]){
        String mykey = "9355546796947778";
        System.out.println("Length of String: "+ mykey.length()+" , String: "+mykey);

        // Uses default-charset bytes, so each ASCII digit is one byte and two hex characters.
        String hex = Hex.encodeHexString(mykey.getBytes());
        System.out.println("Length of Hexadecimal: "+ hex.length()+" , Hexadecimal: "+hex);
    }

}
