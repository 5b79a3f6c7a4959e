/*
 * Wires the topic picker: it creates a SelectTopicHolder with itself as presenter and sets it as
 * its data controller, and the holder does the work.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** The topic picker's presenter (SelectTopicFragment). */
public class SelectTopicManager extends FragmentPresenter2 {

    public SelectTopicManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        setDataController(new SelectTopicHolder(this, inflater, container));
    }
}
