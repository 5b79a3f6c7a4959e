package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The answer to buying a prop in the mall from the room; only its result code is read. */
public class MallPropResponse extends ResponseBaseModel {
}
