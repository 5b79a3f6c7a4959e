package unnamed;

/** The base of the request counters (RequestCounter and its padded subclass). */
public class BaseCounter {
}
