package unnamed;

/** Another name of ListUtils. */
public class CollectionUtils extends ListUtils {
}
