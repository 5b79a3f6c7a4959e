package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The server's answer about the room's PK: its state as a JSON content string. */
public class PkInfoResponse extends ResponseBaseModel {

    private PkInfo data;

    public PkInfo getData() {
        return data;
    }

    public void setData(PkInfo data) {
        this.data = data;
    }

    /** The PK's state as the server holds it. */
    public static class PkInfo {

        private String pkContent;

        public String getPkContent() {
            return pkContent;
        }

        public void setPkContent(String pkContent) {
            this.pkContent = pkContent;
        }
    }
}
