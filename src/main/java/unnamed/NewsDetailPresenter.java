package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.news.model.NewsModel;

/** The web page of one news item (a story when isStory): the page of the item's h5url. */
public class NewsDetailPresenter extends WebViewPresenter {

    public final NewsModel model;
    public final boolean isStory;

    public NewsDetailPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, NewsModel model, boolean isStory) {
        super(fragment, inflater, container);
        this.model = model;
        this.isStory = isStory;
    }

    @Override
    protected WebViewController createController(LayoutInflater inflater, ViewGroup container) {
        return new LiveListDC(this, inflater, container);
    }
}
