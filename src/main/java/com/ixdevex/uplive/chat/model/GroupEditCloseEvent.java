package com.ixdevex.uplive.chat.model;

/** The group editing screens are to close. */
public class GroupEditCloseEvent {
}
