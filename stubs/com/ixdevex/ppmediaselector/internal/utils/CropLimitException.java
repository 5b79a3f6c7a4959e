/*
 * Stand-in for the media picker's crop error (com.ixdevex.ppmediaselector): a crop outside the
 * allowed size, which the user can correct on the same screen.
 */
package com.ixdevex.ppmediaselector.internal.utils;

public class CropLimitException extends Exception {
    public CropLimitException(String message) {
        super(message);
    }
}
