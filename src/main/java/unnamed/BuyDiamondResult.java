package unnamed;

import com.ixdevex.uplive.proto.MallFansBuyDiamond;

/**
 * The answer to a fan group diamond purchase: its result code, and the purchase when it succeeded.
 */
public class BuyDiamondResult {

    private int code;
    private MallFansBuyDiamond.Response response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MallFansBuyDiamond.Response getResponse() {
        return response;
    }

    public void setResponse(MallFansBuyDiamond.Response response) {
        this.response = response;
    }
}
