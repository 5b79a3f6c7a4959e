package unnamed;

/** Another name of ListUtils. */
public class ListHelper extends ListUtils {
}
