package com.ixdevex.uplive.model.db;

/**
 * Posted when someone visited the user's profile; the profile tab shows its badge.
 */
public class VisitorMessage {
}
