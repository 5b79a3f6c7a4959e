package com.ixdevex.uplive.profile.ui;

/** The crop screen under the name the web pages' photo capture opens. */
public class CropActivity extends CropNewActivity {
}
