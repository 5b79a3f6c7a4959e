/* Stand-in for the share SDK's kind of share (com.ixdevex.ppthird); the app uses the default one. */
package com.ixdevex.ppthird;

public enum ThirdShareType {
    DEFAULT
}
