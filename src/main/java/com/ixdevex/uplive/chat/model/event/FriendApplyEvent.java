package com.ixdevex.uplive.chat.model.event;

/** A friend request arrived or was handled; its count is to be read again. */
public class FriendApplyEvent {
}
