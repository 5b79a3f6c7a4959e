package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.MallGuardConfig;

/** The guardian offer of a host: the grades one can guard with and their prices. */
public class GuardInfoResponse extends ResponseBaseModel {
    private MallGuardConfig.Response data;

    public MallGuardConfig.Response getData() {
        return data;
    }

    public void setData(MallGuardConfig.Response data) {
        this.data = data;
    }
}
