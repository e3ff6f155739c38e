/*
 * Checked exception with only a message, thrown by the cipher helpers when an IV or key has the
 * wrong length.
 */
package com.zalvodex;

public class CustomException extends Exception {
    public CustomException(String message) {
        super(message);
    }
}
