package unnamed;

import android.view.View;

/** A screen's view side as its presenter hands it out (see UpFragmentPresenter.getContentHolder). */
public interface ContentHolder {

    View getRootView();

    View getContentView();
}
