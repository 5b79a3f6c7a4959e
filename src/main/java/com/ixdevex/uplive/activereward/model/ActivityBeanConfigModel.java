package com.ixdevex.uplive.activereward.model;

/**
 * The activity settings that the web page hands over (JSON) for the splash screen to show.
 */
public class ActivityBeanConfigModel {
}
