package unnamed;

import com.ixdevex.uplive.family.model.FamilyDetailModel;
import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.ArrayList;
import java.util.List;

/** A page of the family list: the families and whether more follow. */
public class FamilyListResult extends ResponseBaseModel {
    public final List<FamilyDetailModel> families = new ArrayList<>();
    public boolean hasMore;
}
