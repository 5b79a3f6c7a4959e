package unnamed;

/** A page of the home screen's tabs, told when its tab comes to the front and when it leaves. */
public interface TabPage {

    void onPageResume();

    void onPagePause();
}
