package unnamed

import android.util.Base64
import com.google.protobuf.ByteString

/**
 * How a protocol message is kept in a text column of the local database (reports waiting to be
 * sent, cached gift lists): its bytes encrypted with AES under the key ParamEncoder uses, in
 * Base64, and back. Decrypting what wasn't encrypted so throws.
 */
object Encryptor {

    private const val KEY = "ENCRYPTION_KEY_PLACEHOLDER_32CHR"

    fun encrypt(data: ByteString): String =
        Base64.encodeToString(AesEncryptUtil.encrypt(data.toByteArray(), KEY), Base64.NO_WRAP)

    fun decrypt(data: String?): ByteArray =
        if (data == null) ByteArray(0) else AesEncryptUtil.decrypt(Base64.decode(data, Base64.NO_WRAP), KEY)
}
