package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The server's answer to a chat translation paid with diamonds: its result code, the translated
 * text and the diamonds left.
 */
public class TranslationResponse {

    private ResultResponse.Code code;
    private String translatedText;
    private long balance = -1L;

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }
}
