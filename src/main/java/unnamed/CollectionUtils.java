package unnamed;

/** Another name of ListUtils (list checks and the screen's size). */
public class CollectionUtils extends ListUtils {
}
