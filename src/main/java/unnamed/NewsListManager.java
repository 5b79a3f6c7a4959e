/*
 * Loads news from the news service with OkHttp and hands the result to NewsListDC through the
 * presenter's own message queue. Message 102 starts load(). Its OkHttp callback only posts 10601
 * with the parsed list, or 10000 on any failure, so the views are touched only from handleMessage.
 * onResume asks the view to refresh, which loads only when nothing is shown yet. The vuid and
 * entry values narrow the query when they are not null.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.main.news.model.NewsModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The presenter of the news list: the news of one anchor (vuid) or all news, from the news
 * service's list (JSON: {"list": [news...]}). 102 loads it; 10601 carries the news found, 10000 a
 * failed request.
 */
public class NewsListManager extends FragmentPresenter2 {

    /**
     * One client is shared by every instance, so its connection pool and threads are reused from
     * one load to the next.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();

    private final Long vuid;
    private final String entry;

    public NewsListManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, Long vuid, String entry) {
        super(fragment, inflater, container);
        this.vuid = vuid;
        this.entry = entry;
        setDataController(new NewsListDC(this, inflater, container));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((NewsListDC) getDataController()).refresh(false);
    }

    @Override
    public void handleMessage(Message msg) {
        NewsListDC dc = (NewsListDC) getDataController();
        switch (msg.what) {
            case 102:
                load();
                break;
            case 10601:
                dc.setNews((List<NewsModel>) msg.obj);
                break;
            case 10000:
                dc.showError();
                break;
            default:
                break;
        }
    }

    private void load() {
        // A null vuid or entry adds no parameter. For example, vuid 42 with entry null appends
        // only vuid=42 to the list URL.
        HttpUrl.Builder url = HttpUrl.get(APIConfigs.newsInfoListUrl()).newBuilder();
        if (vuid != null) {
            url.addQueryParameter("vuid", String.valueOf(vuid));
        }
        if (entry != null) {
            url.addQueryParameter("entry", entry);
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendEmptyMessage(10000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on every path, including the early
                // return.
                try (Response answer = response) {
                    if (!answer.isSuccessful() || answer.body() == null) {
                        sendEmptyMessage(10000);
                        return;
                    }
                    // The body is read and parsed on the callback's thread; only the finished list
                    // travels in the message.
                    sendMessage(obtainMessage(10601, parse(answer.body().string())));
                } catch (RuntimeException | IOException e) {
                    // A malformed body makes Gson or the field reads throw a RuntimeException, and
                    // that ends as 10000, the same as a network failure.
                    sendEmptyMessage(10000);
                }
            }
        });
    }

    /**
     * A root without "list" gives an empty list, not an error. nid, title and h5url are required:
     * if one is missing, item.get returns null and the whole parse throws. A missing label becomes
     * "" and a missing vuid becomes 0. A root that is not a JSON object also throws.
     */
    static List<NewsModel> parse(String json) {
        List<NewsModel> news = new ArrayList<>();
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        if (root.has("list")) {
            for (JsonElement element : root.getAsJsonArray("list")) {
                JsonObject item = element.getAsJsonObject();
                NewsModel model = new NewsModel();
                model.setNid(item.get("nid").getAsString());
                model.setTitle(item.get("title").getAsString());
                model.setLabel(item.has("label") ? item.get("label").getAsString() : "");
                model.setVuid(item.has("vuid") ? item.get("vuid").getAsLong() : 0L);
                model.setH5Url(item.get("h5url").getAsString());
                news.add(model);
            }
        }
        return news;
    }
}
