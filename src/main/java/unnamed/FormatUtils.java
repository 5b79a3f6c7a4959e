package unnamed;

/** Another name of StringFormatter. */
public class FormatUtils extends StringFormatter {
}
