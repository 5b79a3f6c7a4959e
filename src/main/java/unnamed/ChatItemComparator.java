package unnamed;

import java.util.Comparator;

/** Orders conversation rows newest first, entry rows on top. */
public class ChatItemComparator<T extends ChatItemModel> implements Comparator<T> {

    @Override
    public int compare(T first, T second) {
        return Long.compare(second.getSortTime(), first.getSortTime());
    }
}
