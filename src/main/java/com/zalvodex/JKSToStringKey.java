/*
 * Loads a JCEKS keystore from a file, takes one secret key out by alias and prints its byte count,
 * its bytes read as UTF-8 text, and its hex form.
 */
package com.zalvodex;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.SecretKey;

import org.apache.commons.codec.binary.Hex;

public class JKSToStringKey {

    public static void readJKS(final String pass,final String alias,final String inPath) throws Exception {
        // Read the secret key from the keystore and print it as a string and as hex.
        final KeyStore ks = KeyStore.getInstance("JCEKS");
        try (FileInputStream fis = new FileInputStream(inPath)) {
            ks.load(fis, pass.toCharArray());
        }
        // The store password is reused as the entry password, so both must be the same; a missing
        // alias gives null and a NullPointerException on the next line, and a non-secret entry
        // fails the cast.
        final SecretKey key = (SecretKey) ks.getKey(alias, pass.toCharArray());
        final byte[] keyBytes = key.getEncoded();
        // Bytes that are not valid UTF-8 are replaced while decoding, so this text may not
        // round-trip; the hex string below is exact.
        String keyString = new String(keyBytes, StandardCharsets.UTF_8);
        System.out.println("Key Bytes: "+ keyBytes.length );
        System.out.println("Key String: "+ keyString);
        String hexString = Hex.encodeHexString(keyBytes);
        System.out.println("Key HexaDecimal String: "+ hexString);
    }

    public static void main(String args[]) throws Exception{
        String alias = "aeskey";
        String password = "mulesoft";
        // Same alias, password and path that StringKeyToJKS.main writes, so running that first
        // creates the file read here.
        String path = "C:\\Softwares\\My Work\\JCE Generator\\Keys\\sample-idfc-aeskey.jks";

        JKSToStringKey.readJKS(password,alias,path);
    }


}
