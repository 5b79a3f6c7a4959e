package com.ixdevex.uplive.chat.model.event;

/** The friend list changed. */
public class FriendListEvent {
}
