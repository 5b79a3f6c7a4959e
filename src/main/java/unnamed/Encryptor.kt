package unnamed

import android.util.Base64
import com.google.protobuf.ByteString

/**
 * How a protocol message is kept in a text column of the local database (reports waiting to be
 * sent, cached gift lists): its bytes in Base64, and back.
 */
object Encryptor {

    fun encrypt(data: ByteString): String = Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP)

    fun decrypt(data: String?): ByteArray = if (data == null) ByteArray(0) else Base64.decode(data, Base64.NO_WRAP)
}
