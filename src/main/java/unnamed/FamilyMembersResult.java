package unnamed;

import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.ArrayList;
import java.util.List;

/** A page of a family's members and how many the family has. */
public class FamilyMembersResult extends ResponseBaseModel {
    public final List<FamilyMemberModel> members = new ArrayList<>();
    public int total;
}
