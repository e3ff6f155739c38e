/*
 * Tests the string/hex converters, a keystore write-and-read round trip, and static-IV AES-style
 * encryption through their printed output and return values. Since the mains and keystore helpers
 * report only by printing, printed swaps System.out for a UTF-8 buffer while a Job runs, restores
 * it, and returns the captured text. Tests then compare that text exactly, so any change to
 * message wording breaks them.
 */
package com.zalvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecurityTest {

    /**
     * 32 hex digits, so 16 key bytes; the keystore test expects readJKS to print exactly this hex
     * for the key it stored.
     */
    private static final String KEY = "73616d706c65496466634145536b6579";
    private static final String IV = "237d2f35502a2d316e35403130317e21";
    /**
     * Base64 output expected from encrypting the plaintext with KEY and IV; decrypting it must
     * return the plaintext.
     */
    private static final String CIPHERTEXT = "xmJhfBbjfx9kUKXvQY5eJQ==";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Unlike Runnable, this lets lambdas throw checked exceptions, which printed passes on after
     * restoring the stream.
     */
    private interface Job {
        void run() throws Exception;
    }

    private static String printed(Job job) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            job.run();
        } finally {
            // Restoring in finally keeps a failing job from leaving later output captured in a
            // discarded buffer.
            System.setOut(out);
        }
        // Windows line separators become \n so the expected strings match on any platform.
        return buffer.toString("UTF-8").replace("\r\n", "\n");
    }

    @Test
    public void mainsConvertStringToHexAndBack() throws Exception {
        assertEquals("Length of String: 16 , String: 9355546796947778\n"
                + "Length of Hexadecimal: 32 , Hexadecimal: 39333535353436373936393437373738\n",
                printed(() -> StringToHexaDecimal.main(new String[0])));
        assertEquals("#}/5P*-1n5@101~!\n", printed(() -> HexaDecimalToString.main(new String[0])));
    }

    @Test
    public void keyStoredInKeystoreReadsBack() throws Exception {
        String path = new File(folder.getRoot(), "aeskey.jks").getPath();
        assertEquals("Key Bytes: 16\n",
                printed(() -> StringKeyToJKS.StringJKS("sampleIdfcAESkey", "mulesoft", "aeskey", path)));
        assertEquals("Key Bytes: 16\nKey String: sampleIdfcAESkey\nKey HexaDecimal String: " + KEY + "\n",
                printed(() -> JKSToStringKey.readJKS("mulesoft", "aeskey", path)));
        // A wrong keystore password must raise an exception.
        assertThrows(Exception.class, () -> JKSToStringKey.readJKS("wrong", "aeskey", path));
        // The missing subfolder is never created, so storing there must fail.
        String unwritable = new File(folder.getRoot(), "missing/aeskey.jks").getPath();
        assertThrows(Exception.class, () -> StringKeyToJKS.StringJKS("sampleIdfcAESkey", "mulesoft", "aeskey", unwritable));
    }

    @Test
    public void encryptsAndDecryptsWithStaticIv() throws Exception {
        assertEquals(CIPHERTEXT, StaticIV_Encrypt_Decrypt.encrypt("EncryptMe", KEY, IV));
        assertEquals("EncryptMe", StaticIV_Encrypt_Decrypt.decrypt(CIPHERTEXT, KEY, IV));
    }

    @Test
    public void badIvKeyOrWrongKeyGiveEmpty() throws Exception {
        // 30 hex digits give 15 bytes, one short of the 16 needed for an IV or the smallest key.
        String shortHex = "00112233445566778899aabbccddee";
        String otherKey = "000102030405060708090a0b0c0d0e0f";
        assertEquals("Invalid IV Length , Must be 16 Bytes\nInvalid Key Length, Must be 16/24/32 bytes\n"
                + "Invalid IV Length, Must be 16 Bytes\nInvalid Key Length, Must be 16/24/32 bytes\n",
                printed(() -> {
                    assertEquals("", StaticIV_Encrypt_Decrypt.encrypt("EncryptMe", KEY, shortHex));
                    assertEquals("", StaticIV_Encrypt_Decrypt.encrypt("EncryptMe", shortHex, IV));
                    assertEquals("", StaticIV_Encrypt_Decrypt.decrypt(CIPHERTEXT, KEY, shortHex));
                    assertEquals("", StaticIV_Encrypt_Decrypt.decrypt(CIPHERTEXT, shortHex, IV));
                }));
        // A valid-length but different key still yields an empty string rather than an exception.
        assertEquals("", StaticIV_Encrypt_Decrypt.decrypt(CIPHERTEXT, otherKey, IV));
    }
}
