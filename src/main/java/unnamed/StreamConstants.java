/*
 * String constants for prefixing keys and for naming the stream formats rtmp, hls and flv, plus a
 * "first" value.
 */
package unnamed;

public class StreamConstants {

    public static final String MIX_PREFIX = "mix_";
    public static final String STREAM_PREFIX = "stream_";
    public static final String UP_PREFIX = "up_";
    public static final String USER_PREFIX = "user_";

    public static final String RTMP = "rtmp";
    public static final String HLS = "hls";
    public static final String FLV = "flv";
    public static final String FIRST = "first";


}
