package com.ixdevex.uplive.live.base;

/** A share went to an app that is not installed on the device. */
public class ClientNotInstalledException extends Exception {

    public ClientNotInstalledException(String message) {
        super(message);
    }
}
