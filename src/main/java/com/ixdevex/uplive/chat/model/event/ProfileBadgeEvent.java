package com.ixdevex.uplive.chat.model.event;

/** The profile tab's badge changed. */
public class ProfileBadgeEvent {
}
