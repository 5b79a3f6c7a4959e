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
}
