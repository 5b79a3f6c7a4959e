/*
 * Stand-in for the sign-in SDK's error type (com.facebook). With no sign-in service here, a
 * permission request ends with this error, saying the service is unavailable.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
