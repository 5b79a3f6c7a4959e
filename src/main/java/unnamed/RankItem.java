package unnamed;

import com.ixdevex.uplive.model.json.RankHostModel;
import com.ixdevex.uplive.proto.RankingPkHostRank;

public class RankItem {
    private RankHostModel host;
    private RankingPkHostRank.HostInfo pkHostInfo;

    public RankItem() {
    }

    public RankHostModel getHost() {
        return this.host;
    }

    public void setHost(RankHostModel host) {
        this.host = host;
    }

    public RankingPkHostRank.HostInfo getPkHostInfo() {
        return this.pkHostInfo;
    }

    public void setPkHostInfo(RankingPkHostRank.HostInfo pkHostInfo) {
        this.pkHostInfo = pkHostInfo;
    }

    /** The ranked user (the same as {@link #getHost()}). */
    public RankHostModel getHostModel() {
        return host;
    }

    /** The ranked user (the same as {@link #getHost()}). */
    public RankHostModel getUserInfo() {
        return host;
    }
}
