/* Stand-in for the streaming SDK's mix output (com.zego): a stream id, or a URL when isUrl. */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamOutput {
    public boolean isUrl;
    public String target;
}
