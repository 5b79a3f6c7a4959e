/*
 * Holds one uid's PK result code, readable through the public fields or through the getters and
 * setters.
 */
package com.ixdevex.uplive.model.json;

public class LivePkResult {
    public long uid;
    public int pkResultValue;

    public LivePkResult() {
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getPkResultValue() {
        return this.pkResultValue;
    }

    public void setPkResultValue(int pkResultValue) {
        this.pkResultValue = pkResultValue;
    }

    /** PK results: 0 a draw, 1 a loss, 2 a win. */
    public static final int RESULT_DRAW = 0;
    public static final int RESULT_LOSS = 1;
    public static final int RESULT_WIN = 2;

    /**
     * True only for RESULT_WIN; a draw, a loss and any other code all give false.
     */
    public boolean win() {
        return pkResultValue == RESULT_WIN;
    }
}
