/*
 * Encrypts and decrypts text with AES in CBC mode using a caller-supplied hex key and a fixed hex
 * IV, and passes the ciphertext around as Base64. Both methods check the lengths, build the key
 * and IV specs, get a Cipher and run it, storing each piece in static fields shared by the two
 * methods. Every failure is printed to standard output and swallowed, so callers see an empty
 * string rather than an exception. The main method runs one encrypt-then-decrypt round trip.
 */
package com.zalvodex;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class StaticIV_Encrypt_Decrypt {

    /**
     * Static and overwritten by every encrypt or decrypt call, so both methods use the same spec,
     * cipher and result fields.
     */
    private static IvParameterSpec ivSpec;
    private static SecretKeySpec skeySpec;
    private static Cipher cipher;
    private static String encryptedPayload = "";
    private static String decryptedText = "";

    public static String encrypt(String dataToEncrypt, String secretHexKey, String hexIv) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        try {

            // Cleared first so that a failure below returns an empty string instead of an earlier
            // call's output.
            encryptedPayload = "";
            // decodeHex rejects odd-length or non-hex input with an exception that reaches the
            // generic catch. A 16-byte IV is one AES block, i.e. 32 hex digits.
            byte[] hexIvBytes = Hex.decodeHex(hexIv.toCharArray());
            if (hexIvBytes.length != 16) {
                throw new CustomException("Invalid IV Length , Must be 16 Bytes");
            }
            ivSpec = new IvParameterSpec(hexIvBytes);

            // Get Bytes of Secret HexKey;
            byte[] secretKeyHexbytes = Hex.decodeHex(secretHexKey.toCharArray());

            // 16, 24 and 32 bytes select AES-128, AES-192 and AES-256; the 32-hex-digit key in
            // main decodes to 16 bytes, so AES-128.
            if (secretKeyHexbytes.length == 32 || secretKeyHexbytes.length == 24 || secretKeyHexbytes.length == 16) {
                skeySpec = new SecretKeySpec(secretKeyHexbytes, "AES");
            }else {
                // A plain Exception ends up in the generic catch below, which prints its message
                // just as the CustomException catch would.
                throw new Exception("Invalid Key Length, Must be 16/24/32 bytes");
            }

            // PKCS5 padding rounds the output up to whole 16-byte blocks: the 9-byte input in main
            // becomes 16 ciphertext bytes, which is 24 Base64 characters.
            cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            // Uses the platform default charset, so decrypt must run with the same default for the
            // text to come back unchanged.
            byte[] encryptedBytes = cipher.doFinal(dataToEncrypt.getBytes());
            encryptedPayload = Base64.getEncoder().encodeToString(encryptedBytes);
            return encryptedPayload;
        } catch (NoSuchAlgorithmException exc) {
            System.out.println(exc.getMessage());
        } catch (NoSuchPaddingException exc) {
            System.out.println(exc.getMessage());
        } catch (InvalidKeyException exc) {
            System.out.println(exc.getMessage());
        } catch (InvalidAlgorithmParameterException exc) {
            System.out.println(exc.getMessage());
        } catch (IllegalBlockSizeException exc) {
            System.out.println(exc.getMessage());
        } catch (BadPaddingException exc) {
            System.out.println(exc.getMessage());
        } catch (CustomException exc) {
            System.out.println(exc.getMessage());
        } catch (Exception exc) {
            System.out.println(exc.getMessage());
        }
        return encryptedPayload;
    }

    /**
     * Reverses encrypt: it needs the same hex key and IV, and a payload that is Base64 of a whole
     * number of 16-byte blocks.
     */
    public static String decrypt(String encryptedPayload, String secretHexKey, String hexIv) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        try {
            decryptedText = "";

            // Get IV Bytes
            byte[] hexIvBytes = Hex.decodeHex(hexIv.toCharArray());
            if (hexIvBytes.length != 16) {
                throw new CustomException("Invalid IV Length, Must be 16 Bytes");
            }
            ivSpec = new IvParameterSpec(hexIvBytes);

            // Get Bytes of Secret HexKey;
            byte[] secretKeyHexbytes = Hex.decodeHex(secretHexKey.toCharArray());

            if (secretKeyHexbytes.length == 32 || secretKeyHexbytes.length == 24 || secretKeyHexbytes.length == 16) {
                skeySpec = new SecretKeySpec(secretKeyHexbytes, "AES");
            } else {
                throw new CustomException("Invalid Key Length, Must be 16/24/32 bytes");
            }

            // Malformed Base64 throws IllegalArgumentException, which the generic catch handles.
            byte[] encryptedPayloadBytes = Base64.getDecoder().decode(encryptedPayload);

            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

            // A wrong key or IV usually shows up here as BadPaddingException because the last
            // block's padding fails its check; a length that is not a multiple of 16 gives
            // IllegalBlockSizeException.
            byte[] decryptedBytes = cipher.doFinal(encryptedPayloadBytes);
            decryptedText = new String(decryptedBytes);

            return decryptedText;
        } catch (NoSuchAlgorithmException exc) {
            System.out.println(exc.getMessage());
        } catch (NoSuchPaddingException exc) {
            System.out.println(exc.getMessage());
        } catch (InvalidKeyException exc) {
            System.out.println(exc.getMessage());
        } catch (InvalidAlgorithmParameterException exc) {
            System.out.println(exc.getMessage());
        } catch (IllegalBlockSizeException exc) {
            System.out.println(exc.getMessage());
        } catch (BadPaddingException exc) {
            System.out.println(exc.getMessage());
        } catch (CustomException exc) {
            System.out.println(exc.getMessage());
        } catch (Exception exc) {
            System.out.println(exc.getMessage());
        }
        return decryptedText;
    }

    /**
     * Because key and IV are fixed, every run prints the same ciphertext for the same input.
     */
    public static void main(String[] args) throws Exception {

        String secretHexaKey = "73616d706c65496466634145536b6579" ;
        String hexaIV = "237d2f35502a2d316e35403130317e21";
        String data = "EncryptMe";

        //encrypt
        String encOutput = encrypt(data, secretHexaKey, hexaIV);
        System.out.println("Encryption: " + encOutput);

        //decrypt
        String decOutput = decrypt(encOutput, secretHexaKey, hexaIV);
        System.out.println("Decryption: " + decOutput);
    }
}
