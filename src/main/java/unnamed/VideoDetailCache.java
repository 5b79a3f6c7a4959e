package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;

import java.util.ArrayList;
import java.util.List;

/** The videos the detail screen was opened with; a caller that opens a new list clears them first. */
public class VideoDetailCache {
    public static final List<FeedInfoModel> items = new ArrayList<>();
}
