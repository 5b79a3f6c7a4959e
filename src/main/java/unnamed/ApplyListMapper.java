/*
 * Turns a server result into a list of family member models, copying each member entry into a new
 * model through the shared member mapper. A non-success code, a missing payload or a payload of
 * another message type yields null. Any exception while unpacking or mapping is logged and
 * answered with the Kotlin Unit singleton, so callers can get null, a list or Unit.
 */
package unnamed;

import kotlin.Unit;
import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.family.FamilyApiApplyList;
import com.ixdevex.uplive.proto.family.FamilyMemberInfoOuterClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps `ResultResponse.Result` to a list of `FamilyMemberModel`.
 */
public final class ApplyListMapper<T> implements ResultConverters.Converter<ResultResponse.Result> {
    /**
     * One shared instance serves every call, since the converter holds no fields of its own.
     */
    public static final ApplyListMapper INSTANCE = new ApplyListMapper();

    @Override
    public final Object apply(ResultResponse.Result it) {
        try {
            if (it.getCode() != ResultResponse.Code.SC_SUCCESS || !it.hasData() || !it.getData().is(FamilyApiApplyList.Response.class)) {
                return null;
            }

            FamilyApiApplyList.Response response = it.getData().unpack(FamilyApiApplyList.Response.class);
            List<FamilyMemberModel> modelList = new ArrayList<FamilyMemberModel>();
            // With zero members the list stays empty rather than null, so a successful reply with
            // no applicants gives an empty list.
            if (response.getMemberInfosCount() > 0) {
                List<FamilyMemberInfoOuterClass.FamilyMemberInfo> memberList = response.getMemberInfosList();
                for (FamilyMemberInfoOuterClass.FamilyMemberInfo info : memberList) {
                    FamilyMemberModel model = new FamilyMemberModel();
                    FamilyMapperHolder.FamilyMemberMapper mapper = FamilyMapperHolder.memberMapper;
                    mapper.mapMember(info, model);
                    modelList.add(model);
                }
            }

            return modelList;
        } catch (Exception e) {
            Logger.logException(e);
            // Fallback value when the conversion fails
            return Unit.INSTANCE;
        }
    }
}
