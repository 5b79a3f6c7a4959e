/*
 * Holds one public boolean, seven floats and a string that starts as "default", with no behaviour.
 */
package com.ixdevex.pplive.stream.filter;

public class BeautifyConfigModel {
    public boolean a;
    public float b;
    public float c;
    public float d;
    public float e;
    public float f;
    public float g;
    public String h =  "default";
    public float i;

    public BeautifyConfigModel() {
    }
}
