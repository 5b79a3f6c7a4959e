package unnamed;

/** A home message was tapped. */
public class HomeMessageClickEvent {
}
