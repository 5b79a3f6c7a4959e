/*
 * Implements the family API by building a protobuf request for each call and sending it through
 * ProtoApiClient to a URL from APIConfigs, with a converter that turns the answer into an app
 * model. The converters written inline here unpack the Any payload only when the code is success
 * and the payload has the expected type. Otherwise they return a result that carries only the
 * code. send then hands the callback the converter's value only if it is an instance of the
 * expected class, and hands it null on a transport error. Callers must therefore treat null as
 * failure and still check the code.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.Message;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.family.model.FamilyDetailModel;
import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.family.model.FamilyModel;
import com.ixdevex.uplive.family.model.FamilyTaskModel;
import com.ixdevex.uplive.family.model.IMGroupModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.FeedFamilyList;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.family.FamilyApiApplyList;
import com.ixdevex.uplive.proto.family.FamilyApiContributeRank;
import com.ixdevex.uplive.proto.family.FamilyApiInfoPage;
import com.ixdevex.uplive.proto.family.FamilyApiInfoSave;
import com.ixdevex.uplive.proto.family.FamilyApiMember;
import com.ixdevex.uplive.proto.family.FamilyApiMemberList;
import com.ixdevex.uplive.proto.family.FamilyApiRank;
import com.ixdevex.uplive.proto.family.FamilyApiTaskReport;
import com.ixdevex.uplive.proto.family.FamilyInfoOuterClass;
import com.ixdevex.uplive.proto.family.FamilyMemberInfoOuterClass;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * The family API ({@link FamilyApi}) over the network client, and the mapping of the family
 * messages into the app's models ({@link #memberMapper}, used by the result mappers too). A result
 * mapper that can't read an answer gives Unit or null: the callback then gets null, as for a
 * failed request.
 */
public class FamilyMapperHolder implements FamilyApi {

    /** Task types as the family page's tasks carry them (FamilyTaskModel keeps them per task). */
    public static final int TASK_CHECKIN = 1;
    /**
     * mapTask stores these beside each task's raw type, so a task whose type is 2 compares equal
     * to its watch type.
     */
    public static final int TASK_WATCH = 2;
    public static final int TASK_GIFT = 3;
    public static final int TASK_INVITE = 4;

    /**
     * The mapper has no fields, so one shared instance serves every holder.
     */
    public static final FamilyMemberMapper memberMapper = new FamilyMemberMapper();

    /**
     * Handed to every ProtoApiClient request; screens pass their activity here.
     */
    private final Context context;

    public FamilyMapperHolder(Context context) {
        this.context = context;
    }

    /** Copies the family messages into the app's models. */
    public static final class FamilyMemberMapper {

        /**
         * Fills a model the caller supplies rather than creating one. A live id of 0 is what
         * FamilyLiveManager reads as not live.
         */
        public void mapMember(FamilyMemberInfoOuterClass.FamilyMemberInfo info, FamilyMemberModel model) {
            model.setUid(info.getUid());
            model.setUserName(info.getUsername());
            model.setAvatar(info.getAvatar());
            model.setLevel(info.getLevel());
            model.setGrade(info.getGrade());
            model.setHot(info.getHot());
            model.setLiveId(info.getLiveId());
        }

        /**
         * Fills the caller's host object, in the same way mapMember fills the caller's member
         * model.
         */
        public void mapRankHost(FamilyApiRank.TopHostInfo info, RankHostInfo host) {
            host.setFamilyId(info.getFamilyId());
            host.setName(info.getName());
            host.setDescription(info.getDescription());
            host.setAvatar(info.getAvatar());
            host.setHot(info.getHot());
        }

        /** A family with its group chat (the chat's members are the family's). */
        public FamilyDetailModel mapFamily(FamilyInfoOuterClass.FamilyInfo info) {
            FamilyModel family = new FamilyModel();
            family.setId(info.getId());
            family.setOwnerUid(info.getOwnerUid());
            family.setName(info.getName());
            family.setNotice(info.getNotice());
            family.setAvatar(info.getAvatar());
            family.setHot(info.getHot());
            // The group takes the family's own name and avatar; its avatar list holds just that
            // one image.
            IMGroupModel group = new IMGroupModel();
            group.setGid(info.getGid());
            group.setName(info.getName());
            // Member count and limit are kept on the group, which is where FamilyMineDelegate
            // reads them for the members line.
            group.setTotal(info.getMemberCount());
            group.setLimit(info.getMemberLimit());
            group.setAvatars(Collections.singletonList(info.getAvatar()));
            FamilyDetailModel detail = new FamilyDetailModel();
            detail.setFamily(family);
            detail.setImGroup(group);
            return detail;
        }

        /**
         * Only type, progress, target, reward and the rewarded flag come from the message; the
         * four kind values are the same constants on every task.
         */
        public FamilyTaskModel mapTask(FamilyInfoOuterClass.FamilyTaskInfo info) {
            FamilyTaskModel task = new FamilyTaskModel();
            task.setType(info.getType());
            task.setCheckinType(TASK_CHECKIN);
            task.setWatchType(TASK_WATCH);
            task.setGiftType(TASK_GIFT);
            task.setInviteType(TASK_INVITE);
            task.setCurrent(info.getCurrent());
            task.setTarget(info.getTarget());
            task.setReward(info.getReward());
            task.setRewarded(info.getRewarded());
            return task;
        }
    }

    /**
     * Runs every request. The converter's value reaches the callback only if it is an instance of
     * type, and otherwise the callback gets null. An error also gives null, so callers cannot tell
     * a failed request from an answer of the wrong shape. getApplyList passes List.class, so any
     * list passes this check.
     */
    private <T> void send(Message request, String url, Function<ResultResponse.Result, ?> converter,
            Class<T> type, NetworkCallbacks.SuccessCallback<T> callback) {
        ProtoApiClient.request(context, request, url, converter,
                (NetworkCallbacks.SuccessCallback<Object>) value -> callback.onSuccess(type.isInstance(value) ? type.cast(value) : null),
                error -> callback.onSuccess(null));
    }

    /**
     * For calls whose payload the app doesn't read: only the result code is kept, and the data is
     * ignored.
     */
    private static ResponseBaseModel code(ResultResponse.Result result) {
        ResponseBaseModel model = new ResponseBaseModel();
        model.code = result.getCode();
        return model;
    }

    @Override
    public void getFamilyList(int page, String countryCode, NetworkCallbacks.SuccessCallback<FamilyListResult> callback) {
        // A null country code is sent as an empty string, because protobuf builder setters throw
        // on null.
        send(FeedFamilyList.Request.newBuilder().setPage(page).setCountryCode(countryCode == null ? "" : countryCode).build(),
                APIConfigs.feedFamilyListUrl(), result -> {
                    FamilyListResult list = new FamilyListResult();
                    list.code = result.getCode();
                    // Checking is() before unpack keeps unpack from throwing on a payload of
                    // another type. When the check fails, the result still carries the code, with
                    // an empty family list and hasMore false.
                    if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(FeedFamilyList.Response.class)) {
                        FeedFamilyList.Response response = result.getData().unpack(FeedFamilyList.Response.class);
                        for (FamilyInfoOuterClass.FamilyInfo info : response.getFamiliesList()) {
                            list.families.add(memberMapper.mapFamily(info));
                        }
                        list.hasMore = response.getHasMore();
                    }
                    return list;
                }, FamilyListResult.class, callback);
    }

    @Override
    public void getFamilyPage(long familyId, NetworkCallbacks.SuccessCallback<FamilyPageResult> callback) {
        send(FamilyApiInfoPage.Request.newBuilder().setFamilyId(familyId).build(), APIConfigs.familyInfoPageUrl(), result -> {
            FamilyPageResult page = new FamilyPageResult();
            page.code = result.getCode();
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(FamilyApiInfoPage.Response.class)) {
                FamilyApiInfoPage.Response response = result.getData().unpack(FamilyApiInfoPage.Response.class);
                // With no family in the answer, detail stays null while the other fields are still
                // filled.
                if (response.hasFamily()) {
                    page.detail = memberMapper.mapFamily(response.getFamily());
                }
                page.applied = response.getApplied();
                page.member = response.getMember();
                for (FamilyInfoOuterClass.FamilyTaskInfo task : response.getTasksList()) {
                    page.tasks.add(memberMapper.mapTask(task));
                }
            }
            return page;
        }, FamilyPageResult.class, callback);
    }

    @Override
    public void saveFamily(long familyId, String name, String notice, NetworkCallbacks.SuccessCallback<FamilyInfoSaveResponse> callback) {
        // Null name and notice are sent as empty strings; the country code comes from the user's
        // stored preferences, not from the caller.
        send(FamilyApiInfoSave.Request.newBuilder().setFamilyId(familyId).setName(name == null ? "" : name)
                        .setNotice(notice == null ? "" : notice).setCountryCode(UserPrefs.getCountryCode()).build(),
                APIConfigs.familyInfoSaveUrl(), FamilyInfoSaveMapper.INSTANCE, FamilyInfoSaveResponse.class, callback);
    }

    @Override
    public void applyJoin(long familyId, NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback) {
        // Posts to the follow-add URL; only the answer's code comes back.
        send(FamilyApiMember.Request.newBuilder().setFamilyId(familyId).build(), APIConfigs.familyFollowAddUrl(),
                FamilyMapperHolder::code, ResponseBaseModel.class, callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getApplyList(long familyId, NetworkCallbacks.SuccessCallback<List<FamilyMemberModel>> callback) {
        // The class check only sees List, so the unchecked cast relies on ApplyListMapper's list
        // holding member models. A null from send passes through the cast as null, which callers
        // read as failure.
        send(FamilyApiApplyList.Request.newBuilder().setFamilyId(familyId).build(), APIConfigs.familyApplyListUrl(),
                ApplyListMapper.INSTANCE, List.class, list -> callback.onSuccess((List<FamilyMemberModel>) list));
    }

    @Override
    public void acceptApply(long familyId, long uid, boolean accept, NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback) {
        // Accepting sends type 1 and refusing sends type 0.
        send(FamilyApiMember.Request.newBuilder().setFamilyId(familyId).setUid(uid).setType(accept ? 1 : 0).build(),
                APIConfigs.familyApplyAcceptUrl(), FamilyMapperHolder::code, ResponseBaseModel.class, callback);
    }

    @Override
    public void respondToInvite(int type, long inviterUid, long familyId, long inviteId,
            NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback) {
        // Uses the same request and URL as acceptApply, with the type chosen by the caller and the
        // invite id added, so an answer to an invite is sent as a membership answer.
        send(FamilyApiMember.Request.newBuilder().setFamilyId(familyId).setUid(inviterUid).setType(type).setInviteId(inviteId).build(),
                APIConfigs.familyApplyAcceptUrl(), FamilyMapperHolder::code, ResponseBaseModel.class, callback);
    }

    @Override
    public void getMembers(long familyId, int page, NetworkCallbacks.SuccessCallback<FamilyMembersResult> callback) {
        // total is the family's member count, not the size of this page; callers compare it with
        // what they have read to decide whether to ask for more.
        send(FamilyApiMemberList.Request.newBuilder().setFamilyId(familyId).setPage(page).build(), APIConfigs.familyMemberListUrl(),
                result -> {
                    FamilyMembersResult members = new FamilyMembersResult();
                    members.code = result.getCode();
                    if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(FamilyApiMemberList.Response.class)) {
                        FamilyApiMemberList.Response response = result.getData().unpack(FamilyApiMemberList.Response.class);
                        for (FamilyMemberInfoOuterClass.FamilyMemberInfo info : response.getMemberInfosList()) {
                            FamilyMemberModel model = new FamilyMemberModel();
                            memberMapper.mapMember(info, model);
                            members.members.add(model);
                        }
                        members.total = response.getTotal();
                    }
                    return members;
                }, FamilyMembersResult.class, callback);
    }

    @Override
    public void kickOut(long familyId, long uid, NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback) {
        send(FamilyApiMember.Request.newBuilder().setFamilyId(familyId).setUid(uid).build(), APIConfigs.familyKickOutUrl(),
                FamilyMapperHolder::code, ResponseBaseModel.class, callback);
    }

    @Override
    public void claimTask(FamilyTaskModel task, boolean ownFamily, Long familyId, NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback) {
        // Sends family id 0 for the user's own family or when no id is given, and the given id
        // otherwise. Example: ownFamily false with 42 sends 42, and ownFamily true with 42 sends
        // 0.
        long id = ownFamily || familyId == null ? 0L : familyId;
        send(FamilyApiTaskReport.Request.newBuilder().setFamilyId(id).setType(task.getType()).build(), APIConfigs.familyTaskReportUrl(),
                FamilyMapperHolder::code, ResponseBaseModel.class, callback);
    }

    @Override
    public void getFamilyRank(int rankType, String countryCode, NetworkCallbacks.SuccessCallback<FamilyRankResponse> callback) {
        // A null country code is sent as an empty string, as in getFamilyList.
        send(FamilyApiRank.Request.newBuilder().setRankType(rankType).setCountryCode(countryCode == null ? "" : countryCode).build(),
                APIConfigs.familyRankUrl(), FamilyRankMapper.INSTANCE, FamilyRankResponse.class, callback);
    }

    @Override
    public void getContributeRank(long familyId, int rankType, NetworkCallbacks.SuccessCallback<ContributeResponse> callback) {
        // The answer goes through ContributeRankMapper; a value that isn't a ContributeResponse
        // reaches the callback as null.
        send(FamilyApiContributeRank.Request.newBuilder().setFamilyId(familyId).setRankType(rankType).build(),
                APIConfigs.familyContributeRankUrl(), ContributeRankMapper.INSTANCE, ContributeResponse.class, callback);
    }
}
