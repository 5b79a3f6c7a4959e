/*
 * Carries one activity result (the intent with its request and result codes) plus a timestamp and
 * a user id. It is a mutable holder filled through its setters, and each field stays null or zero
 * until its setter is called.
 */
package unnamed;

import android.content.Intent;

/** An activity result handed to the screens that wait for it. */
public class ErrorEvent {

    private Intent intent;
    private int requestCode;
    private int resultCode;
    private long timestamp;
    private long uid;

    public ErrorEvent() {
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Gives the request code, not the result code, so it returns the same value as getRequestCode.
     */
    public int getCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
