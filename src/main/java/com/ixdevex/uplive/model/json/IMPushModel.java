/*
 * Holds ten public fields, four long, four int and two strings, read and written directly with no
 * accessors.
 */
package com.ixdevex.uplive.model.json;

public class IMPushModel {
    public long s;
    public long g;
    public long d;
    public long v;
    public int gt;
    public int mt;
    public int mf;
    public int it;
    public String body;
    public String jb;

    public IMPushModel() {
    }
}
