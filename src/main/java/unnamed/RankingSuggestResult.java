package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * What the suggested hosts request answers: its result code.
 */
public class RankingSuggestResult extends ResponseBaseModel {
}
