/*
 * Converts a server result into a contribution ranking response holding the result code, seconds
 * left, time-zone tip and ranked members. A non-success code, a missing payload or another message
 * type gives null. Failures while unpacking or mapping are logged and give the Kotlin Unit
 * singleton. Each member entry is copied into a new model through the shared member mapper.
 */
package unnamed;

import kotlin.Unit;
import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.family.FamilyApiContributeRank;
import com.ixdevex.uplive.proto.family.FamilyMemberInfoOuterClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps `ResultResponse.Result` to `ContributeResponse`.
 */
public final class ContributeRankMapper<T> implements ResultConverters.Converter<ResultResponse.Result> {
    public static final ContributeRankMapper INSTANCE = new ContributeRankMapper();

    @Override
    public final Object apply(ResultResponse.Result it) {
        try {
            if (it.getCode() != ResultResponse.Code.SC_SUCCESS || !it.hasData() || !it.getData().is(FamilyApiContributeRank.Response.class)) {
                return null;
            }

            FamilyApiContributeRank.Response response = it.getData().unpack(FamilyApiContributeRank.Response.class);
            ContributeResponse contributeResponse = new ContributeResponse();
            // The code stored here can only be success, because every other code already returned
            // null above.
            contributeResponse.code = it.getCode();
            ContributeResponse contributionDetail = contributeResponse;

            contributionDetail.setSecondsLeft(response.getSecondsLeft());
            contributionDetail.setTimeZoneTip(response.getTimeZoneTip());
            // The member list is created only when at least one entry exists, so an empty ranking
            // leaves the list unset instead of empty.
            if (response.getMemberInfosCount() > 0) {
                contributionDetail.setMemberList(new ArrayList());
                List<FamilyMemberInfoOuterClass.FamilyMemberInfo> memberList = response.getMemberInfosList();
                for (FamilyMemberInfoOuterClass.FamilyMemberInfo info : memberList) {
                    FamilyMemberModel model = new FamilyMemberModel();
                    FamilyMapperHolder.FamilyMemberMapper mapper = FamilyMapperHolder.memberMapper;
                    mapper.mapMember(info, model);
                    // The list is read back from the response on every pass, so entries are
                    // appended to whatever the getter returns, and a null there drops the entry
                    // without error.
                    List<FamilyMemberModel> models = contributionDetail.getMemberList();
                    if (models != null) {
                        models.add(model);
                    }
                }
            }

            return contributionDetail;
        } catch (Exception e) {
            Logger.logException(e);
            // Fallback value when the conversion fails
            return Unit.INSTANCE;
        }
    }
}
