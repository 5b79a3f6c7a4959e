/*
 * Hosts one youth mode screen whose layout and behaviour come from a YouthModePresenter. The
 * activity forwards its lifecycle calls and back presses to the presenter: it calls the presenter
 * after super on resume, and before super on pause and destroy.
 */
package com.ixdevex.uplive.youth;

import android.os.Bundle;

import com.ixdevex.uplive.base.BaseUpActivity;

/** Youth mode's screens; the page is the intent's "pageType" (see {@link YouthModePresenter}). */
public class YouthModeActivity extends BaseUpActivity {

    public YouthModePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before setContentView, because its data controller, chosen from
        // the intent's pageType, supplies the content view.
        presenter = new YouthModePresenter(this);
        setContentView(presenter.getDataController().getContentView());
        // initView runs only after the content view is set.
        presenter.getDataController().initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true answer means the videos page took the press, so the activity stays open.
        if (presenter.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
