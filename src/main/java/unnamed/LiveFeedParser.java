/*
 * Converts one list answer into the rows a live list shows, or null when the answer failed or
 * cannot be read. The rows keep a fixed order: a labels row (only if the answer has buttons), then
 * a news row (only if it has news), then one row per room in the answer's order, with hasMore
 * copied alongside. For example, 2 buttons, no news and 3 rooms give 4 rows: the labels row, then
 * the 3 rooms.
 */
package unnamed;

import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter;
import com.ixdevex.uplive.main.news.model.NewsModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.FeedHotList;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass.LiveDetailInfo;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the answer of a live list request into the rows of the list (an AdConfig). Every live list
 * answer carries its rooms as field 1 and whether more pages follow as field 2; the hot list adds
 * its label buttons as field 3, which become the list's first row, and the anchors' news as field 4,
 * a row of their own.
 */
public final class LiveFeedParser implements NetworkCallbacks.Converter<ResultResponse.Result> {

    /**
     * Holds no state, so one shared instance serves every request.
     */
    public static final LiveFeedParser INSTANCE = new LiveFeedParser();

    @Override
    public AdConfig convert(ResultResponse.Result result) {
        // A null result or any non-success code returns null before parsing anything.
        if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
            return null;
        }
        try {
            // The payload bytes are read with the hot list's message for every list; a bad or
            // missing payload throws and ends in the catch below.
            FeedHotList.Response response = FeedHotList.Response.parseFrom(result.getData().getValue());
            List<LiveListModel> rows = new ArrayList<>();
            if (response.getButtonsCount() > 0) {
                LiveListModel labels = new LiveListItemModel();
                labels.setViewType(BaseLiveListAdapter.TYPE_LABELS);
                // The buttons go into a new list held by the row.
                labels.setButtonList(new ArrayList<>(response.getButtonsList()));
                rows.add(labels);
            }
            if (response.getNewsCount() > 0) {
                LiveListModel news = new LiveListItemModel();
                news.setViewType(BaseLiveListAdapter.TYPE_NEWS);
                List<NewsModel> items = new ArrayList<>();
                // Each news item is copied field by field, keeping the answer's order.
                for (FeedHotList.News item : response.getNewsList()) {
                    NewsModel model = new NewsModel();
                    model.setNid(item.getNid());
                    model.setTitle(item.getTitle());
                    model.setLabel(item.getLabel());
                    model.setVuid(item.getVuid());
                    model.setH5Url(item.getH5Url());
                    items.add(model);
                }
                news.setNews(items);
                rows.add(news);
            }
            for (LiveDetailInfo info : response.getLivesList()) {
                rows.add(toModel(info));
            }
            AdConfig config = new AdConfig();
            config.setLiveList(rows);
            config.setHasMore(response.getHasMore());
            return config;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Builds one room row; the labels are copied into a new list, and the cover URL becomes the
     * row's live cover.
     */
    public static LiveListModel toModel(LiveDetailInfo info) {
        LiveListModel model = new LiveListModel();
        model.setUid(info.getUid());
        model.setRoomId(info.getRoomId());
        model.setUsername(info.getUsername());
        model.setAvatar(info.getAvatar());
        model.setRoomTitle(info.getRoomTitle());
        model.setLiveCoverUrl(info.getCoverUrl());
        model.setCountryCode(info.getCountryCode());
        model.setOnlineTotal(info.getOnlineTotal());
        model.setGender(info.getGender());
        model.setGrade(info.getGrade());
        model.setOfficialAuth(info.getOfficialAuth());
        model.setDistance(info.getDistance());
        model.setLabelModels(new ArrayList<>(info.getLabelsList()));
        return model;
    }
}
