/*
 * Turns a text string's bytes into an AES secret key and saves it under an alias in a new
 * password-protected JCEKS keystore file, the format JKSToStringKey reads back.
 */
package com.zalvodex;

import java.io.FileOutputStream;
import java.security.KeyStore;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class StringKeyToJKS {

    public static void StringJKS(final String key,final String jksPass,final String jksAlias,final String outPath) throws Exception {
        // The text's default-charset bytes become the key unchanged, so a 16-character ASCII
        // string gives a 16-byte AES-128 key; no length check is made here.
        byte[] bytes = key.getBytes();
        final SecretKey originalKey = new SecretKeySpec(bytes, "AES");
        System.out.println("Key Bytes: "+bytes.length);
        final KeyStore ks = KeyStore.getInstance("JCEKS");
        final char[] pwdArray = jksPass.toCharArray();
        // Loading from null creates an empty keystore, so the file written below holds only this
        // one entry and replaces any file already at outPath.
        ks.load(null, pwdArray);
        final KeyStore.SecretKeyEntry secret = new KeyStore.SecretKeyEntry(originalKey);
        // One password protects both the entry and the store file, which is what readJKS expects
        // when it passes a single password for both.
        final KeyStore.ProtectionParameter password = new KeyStore.PasswordProtection(pwdArray);
        ks.setEntry(jksAlias, secret, password);
        try (FileOutputStream fos = new FileOutputStream(outPath)) {
            ks.store(fos, pwdArray);
        }
    }

    public static void main(String args[]) throws Exception {
        String key = "sampleIdfcAESkey";
        String alias = "aeskey";
        String password = "mulesoft";
        String path = "C:\\Softwares\\My Work\\JCE Generator\\Keys\\sample-idfc-aeskey.jks";

        StringKeyToJKS.StringJKS(key,password,alias,path);
    }
}
