package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * What the account API's VIP info request answers: its result code.
 */
public class VipInfoModel extends ResponseBaseModel {
}
