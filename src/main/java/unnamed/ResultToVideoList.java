package unnamed;

import com.ixdevex.uplive.model.json.YouthVideoModel;
import com.ixdevex.uplive.proto.DynamicTeenagerList;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import kotlin.Metadata;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0006\u001a\u0016\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0003j\n\u0012\u0004\u0012\u00020\u0004\u0018\u0001`\u00052\u000e\u0010\u0002\u001a\n \u0001*\u0004\u0018\u00010\u00000\0H\n\u00a2\u0006\u0004\b\u0006\u0010\u0007", d2 = {"Lcom/ixdevex/uplive/proto/ResultResponse$Result;", "kotlin.jvm.PlatformType", "it", "Ljava/util/ArrayList;", "Lcom/ixdevex/uplive/model/json/YouthVideoModel;", "Lkotlin/collections/ArrayList;", "b", "(Lcom/ixdevex/uplive/proto/ResultResponse$Result;)Ljava/util/ArrayList;"}, k = 3, mv = {1, 4, 0})
public final class ResultToVideoList<T> implements NetworkCallbacks.Converter<ResultResponse.Result> {
    public static final ResultToVideoList INSTANCE = new ResultToVideoList();

    // Yields null unless the result is a successful teenager list response
    @Override
    @Nullable
    public final ArrayList<YouthVideoModel> convert(ResultResponse.Result result) {
        try {
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.hasData()
                    && result.getData().is(DynamicTeenagerList.Response.class)) {
                ArrayList<YouthVideoModel> list = new ArrayList<>();
                DynamicTeenagerList.Response response = result.getData().unpack(DynamicTeenagerList.Response.class);
                String videoListJson = response.getVideoListJson();
                if (videoListJson != null && !StringsKt.isBlank(videoListJson)) {
                    JSONObject object = new JSONObject(videoListJson);
                    if (object.has("resultResponse")) {
                        List<YouthVideoModel> videos = JsonUtils.parseList(object.getString("resultResponse"), YouthVideoModel.class);
                        if (CollectionUtils.isNotEmpty(videos)) {
                            list.addAll(videos);
                        }
                    }
                }
                return list;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }
}
