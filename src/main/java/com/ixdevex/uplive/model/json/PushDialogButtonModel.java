package com.ixdevex.uplive.model.json;

/** A button of a push's dialog: its text and what it opens. */
public class PushDialogButtonModel {

    private String text;
    private PushBehaviourModel behaviour;
}
