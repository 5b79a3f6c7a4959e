package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * What the app's config request answers: its result code.
 */
public class ConfigResult extends ResponseBaseModel {
}
