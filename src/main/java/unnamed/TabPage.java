package unnamed;

/**
 * A page of the home screen's tabs, told when its tab comes to the front and when it leaves; a page
 * overrides what it acts on.
 */
public interface TabPage {

    default void onPageResume() {
    }

    default void onPagePause() {
    }

    /** The home screen itself came back with this page on screen. */
    default void onPageActive() {
    }

    /** The page's tab was tapped again: the page loads again. */
    default void refreshContent() {
    }

    default void onTabShow() {
    }

    default void onTabHide() {
    }

    default void logResume() {
    }

    default void logStop() {
    }

    /** The page reloads what it shows, where it allows that. */
    default void sendRefreshMessage() {
    }

    /** The page goes back to its first state. */
    default void onResetState() {
    }
}
