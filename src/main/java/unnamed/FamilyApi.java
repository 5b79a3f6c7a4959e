package unnamed;

import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.family.model.FamilyTaskModel;
import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

/**
 * The family API. Each answer reaches its callback on the main thread with the server's code; a
 * request that fails (no answer) hands the callback null.
 */
public interface FamilyApi {

    /** A page (from 1) of the families, the hottest first; an empty country code lists all. */
    void getFamilyList(int page, String countryCode, NetworkCallbacks.SuccessCallback<FamilyListResult> callback);

    /** A family's page; familyId 0 asks for the user's own family. */
    void getFamilyPage(long familyId, NetworkCallbacks.SuccessCallback<FamilyPageResult> callback);

    /** Creates a family (familyId 0) or changes the owner's: an empty value keeps what it is. */
    void saveFamily(long familyId, String name, String notice, NetworkCallbacks.SuccessCallback<FamilyInfoSaveResponse> callback);

    /** Asks to join a family. */
    void applyJoin(long familyId, NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback);

    /** The users who asked to join the owner's family (null when refused). */
    void getApplyList(long familyId, NetworkCallbacks.SuccessCallback<List<FamilyMemberModel>> callback);

    /** The owner takes an applicant in or turns them away. */
    void acceptApply(long familyId, long uid, boolean accept, NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback);

    /** Answers an invitation to a family (type 1 accepts, 0 refuses) that a user sent in a chat. */
    void respondToInvite(int type, long inviterUid, long familyId, long inviteId,
            NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback);

    /** A page (from 1) of a family's members. */
    void getMembers(long familyId, int page, NetworkCallbacks.SuccessCallback<FamilyMembersResult> callback);

    /** The owner removes a member. */
    void kickOut(long familyId, long uid, NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback);

    /** Claims a reached task's reward: of the user's own family, or of familyId. */
    void claimTask(FamilyTaskModel task, boolean ownFamily, Long familyId, NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback);

    /** The families by hot in a period (0 all time, 1 this week, 2 today). */
    void getFamilyRank(int rankType, String countryCode, NetworkCallbacks.SuccessCallback<FamilyRankResponse> callback);

    /** A family's members by what they brought in a period (0 all time, 1 this week, 2 today). */
    void getContributeRank(long familyId, int rankType, NetworkCallbacks.SuccessCallback<ContributeResponse> callback);
}
