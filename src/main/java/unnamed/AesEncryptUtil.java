package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding, on the JDK's javax.crypto: the key's UTF-8 bytes (16, 24 or
 * 32 of them) are the AES key, and each message starts with the random IV it was encrypted with.
 */
public final class AesEncryptUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AesEncryptUtil() {
    }

    /** The data encrypted under the key, IV first; an empty array when there is no data or the key is no AES key. */
    public static byte[] encrypt(byte[] data, String key) {
        if (data == null) {
            return new byte[0];
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(data);
            byte[] message = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, message, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, message, IV_LENGTH, sealed.length);
            return message;
        } catch (GeneralSecurityException e) {
            Logger.e(e);
            return new byte[0];
        }
    }

    /** What encrypt made of the message under the same key; throws when the message isn't one. */
    public static byte[] decrypt(byte[] message, String key) throws GeneralSecurityException {
        if (message.length < IV_LENGTH) {
            throw new GeneralSecurityException("no AES message: " + message.length + " bytes");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(message, 0, IV_LENGTH));
        return cipher.doFinal(message, IV_LENGTH, message.length - IV_LENGTH);
    }
}
