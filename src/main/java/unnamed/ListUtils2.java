package unnamed;

/** Another name of ListUtils. */
public class ListUtils2 extends ListUtils {
}
