package unnamed;

/** Another name of ListUtils. */
public class ListUtil extends ListUtils {
}
