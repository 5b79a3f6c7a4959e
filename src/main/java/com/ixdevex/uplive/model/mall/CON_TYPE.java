package com.ixdevex.uplive.model.mall;

/**
 * The channel an order is paid through.
 */
public enum CON_TYPE {
    UNKNOW, GP, DE, WG, HY
}
