/*
 * Converts a server result into a family ranking response with the result code, seconds left,
 * time-zone tip and top host entries. A non-success code, a missing payload or a mismatched
 * message type gives null. Any exception while unpacking or mapping is logged and turned into the
 * Kotlin Unit singleton. Each host entry goes through the shared member mapper's rank-host method
 * into a new RankHostInfo.
 */
package unnamed;

import kotlin.Unit;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.family.FamilyApiRank;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps `ResultResponse.Result` to `FamilyRankResponse`.
 */
public final class FamilyRankMapper<T> implements ResultConverters.Converter<ResultResponse.Result> {
    public static final FamilyRankMapper INSTANCE = new FamilyRankMapper();

    @Override
    public final Object apply(ResultResponse.Result it) {
        try {
            if (it.getCode() != ResultResponse.Code.SC_SUCCESS || !it.hasData() || !it.getData().is(FamilyApiRank.Response.class)) {
                return null;
            }

            FamilyApiRank.Response response = it.getData().unpack(FamilyApiRank.Response.class);
            FamilyRankResponse familyRankResponse = new FamilyRankResponse();
            familyRankResponse.code = it.getCode();
            FamilyRankResponse familyRankDetail = familyRankResponse;

            familyRankDetail.setSecondsLeft(response.getSecondsLeft());
            familyRankDetail.setTimeZoneTip(response.getTimeZoneTip());
            // The host list is created only when at least one entry exists. With zero hosts it
            // stays unset rather than empty.
            if (response.getTopHostInfoListCount() > 0) {
                familyRankDetail.setHostInfoList(new ArrayList());
                List<FamilyApiRank.TopHostInfo> hostInfoList = response.getTopHostInfoListList();
                for (FamilyApiRank.TopHostInfo info : hostInfoList) {
                    RankHostInfo hostInfo = new RankHostInfo();
                    FamilyMapperHolder.FamilyMemberMapper mapper = FamilyMapperHolder.memberMapper;
                    mapper.mapRankHost(info, hostInfo);
                    // The list is fetched again on each pass, and a null result drops that host
                    // without error.
                    List<RankHostInfo> familyHostList = familyRankDetail.getHostInfoList();
                    if (familyHostList != null) {
                        familyHostList.add(hostInfo);
                    }
                }
            }

            return familyRankDetail;
        } catch (Exception e) {
            Logger.logException(e);
            // Fallback value when the conversion fails
            return Unit.INSTANCE;
        }
    }
}
