package com.ixdevex.uplive.chat.model.event;

/** The badges (red dots) are to be read again. */
public class BadgeEvent {
}
