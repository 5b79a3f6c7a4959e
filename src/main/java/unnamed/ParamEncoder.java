/*
 * Turns a string into a Base64 payload: its UTF-8 bytes are gzipped, encrypted with AesEncryptUtil
 * and Base64-encoded, and an empty stage yields a shared empty array. An MD5 hex helper sits
 * beside it.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

public final class ParamEncoder {

    private final static byte[] EMPTY_BYTES = new byte[0];

    public static byte[] encodeString(String string) {
        byte[] bytes;
        try {
            bytes = gzipCompress(string.getBytes("UTF-8"));
        } catch (Throwable throwable) {
            throwable.toString();
            // A null string or an encoding exception lands here and yields the shared empty array.
            return EMPTY_BYTES;
        }
        bytes = AesEncryptUtil.encrypt(bytes, "ENCRYPTION_KEY_PLACEHOLDER_32CHR");
        if (ByteUtils.isEmpty(bytes)) {
            return EMPTY_BYTES;
        }
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
        bytes = Base64.encode(bytes, 2);
        if (ByteUtils.isEmpty(bytes)) {
            return EMPTY_BYTES;
        }
        return bytes;
    }

    /**
     * Compresses the whole array in memory; any failure returns null instead of throwing.
     */
    public static byte[] gzipCompress(byte[] bytes) {
        byte[] compressedBytes = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(bytes.length);
            GZIPOutputStream gzipOut = new GZIPOutputStream(bos);
            gzipOut.write(bytes);
            gzipOut.close();
            compressedBytes = bos.toByteArray();
            bos.close();
        } catch (Throwable t) {
            // compression failure yields null
        }

        return compressedBytes;
    }

    public static String md5Hex(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            byte[] dig = digest.digest();
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < dig.length; ++i) {
                String hex = Integer.toHexString(dig[i] & 255);
                buf.append(hex);
                buf.append("");
            }
            return buf.toString();
        } catch (Throwable e) {
        }
        // If MD5 is unavailable or hashing throws, the input with a fixed prefix is returned
        // instead of a digest.
        return "abcdefgh" + string;
    }

}
