package unnamed;

import com.ixdevex.uplive.family.model.FamilyDetailModel;
import com.ixdevex.uplive.family.model.FamilyTaskModel;
import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A family's page: the family (null when the user asked for their own and has none), whether the
 * user asked to join it or is in it, and the user's tasks when a member.
 */
public class FamilyPageResult extends ResponseBaseModel {
    public FamilyDetailModel detail;
    public boolean applied;
    public boolean member;
    public final List<FamilyTaskModel> tasks = new ArrayList<>();
}
