package com.ixdevex.uplive.model.json;

/**
 * Posted when an IM message says the user's profile (e.g. the wallet) changed; the profile screen refreshes.
 */
public class ProfileRefresh {
}
