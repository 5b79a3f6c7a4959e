package com.ixdevex.uplive.model.json;

/** Another view is to be shown over the live show. */
public class ShowOtherViewEvent {
}
