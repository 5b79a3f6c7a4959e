package unnamed;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;

/**
 * The part a game page adds to the web screen: a button back to the live room the game was
 * opened from, which does what the back key does on a game screen.
 */
public class WebViewGamePresenter extends FragmentPresenter {

    public WebViewGamePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup parent) {
        super(fragment, inflater, parent);
        setDataController(new BaseFragment2(this, inflater, parent) {
            @Override
            public void initViews() {
                View back = inflater.inflate(R.layout.webview_game_back, container, false);
                container.addView(back);
                setRootView(back);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                });
            }
        });
    }
}
