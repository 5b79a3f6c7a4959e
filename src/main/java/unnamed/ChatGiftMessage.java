/*
 * Holds a chat gift message: its text, the target user's id and name, the room and gift ids, and
 * an optional translation. The translation text can be set directly or taken from a
 * TranslationResponse, and getTextWithTranslation joins it with the original text.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ChatGiftMessage {

    public String text;

    /**
     * In this class, type is read only by toString.
     */
    public int type;
    public String translateResult; //translate result

    private long roomId;
    private long singleTouid;
    private String singleToName;
    private long giftId;
    private TranslationResponse response;

    public ChatGiftMessage() {
    }

    public long getGiftId() {
        return giftId;
    }

    public TranslationResponse getResponse() {
        return response;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getSingleToName() {
        return singleToName;
    }

    public long getSingleTouid() {
        return singleTouid;
    }

    public String getText() {
        return text;
    }

    public String getTranslateResult() {
        return translateResult;
    }

    /**
     * Returns the text alone when the translation is null or empty. Otherwise it joins them with a
     * slash, for example "hi" and "hola" give "hi/hola".
     */
    public String getTextWithTranslation() {
        if (TextUtils.isEmpty(getTranslateResult())) {
            return getText();
        } else
            return getText() + "/" + getTranslateResult();
    }

    /**
     * The int overload widens the value to long and stores it in the same field.
     */
    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    /**
     * A non-null response overwrites translateResult with its translated text. A null response
     * leaves the earlier translateResult unchanged.
     */
    public void setResponse(TranslationResponse response) {
        this.response = response;
        if (this.response != null) {
            this.setTranslateResult(this.response.getTranslatedText());
        }
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSingleToName(String singleToName) {
        this.singleToName = singleToName;
    }

    public void setSingleTouid(long singleTouid) {
        this.singleTouid = singleTouid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTranslateResult(String translateResult) {
        this.translateResult = translateResult;
    }

    @NonNull
    @Override
    public String toString() {
        return " text " + text + " type " + type + " translateResult " + translateResult + "\nroomId " + roomId + " singleTouid " + singleTouid + " singleToName " + singleToName + " giftId " + giftId + "\nresponse" + response;
    }

    /**
     * Copies only the content, target name and target uid; roomId, giftId and type keep their
     * default value of 0.
     */
    public ChatGiftMessage(GiftItem giftItem) {
        this.setText((String) giftItem.getContent());
        this.setSingleToName(giftItem.getToName());
        this.setSingleTouid(giftItem.getToUid());
    }
}
