/*
 * Shows users for a language, country or nearby label. The constructor takes the label model or,
 * when none is given, reads it from the activity intent's "language" extra, then wires a list view
 * and a presenter around it. refresh posts message 102, whose handler marks the list as loading
 * and issues a request chosen by label type. Replies arrive as messages 10506 with a user list,
 * 10505 for empty and 10000 for error, and each one clears the loading state.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.proto.UserFeedList;

import java.util.List;

public class LanguageLabelFragment extends FragmentPresenter {

    private LanguageLabelListView labelListView;
    private LanguageLabelPresenter presenter;
    private LanguageLabelModel labelModel;

    public LanguageLabelFragment(BaseFragment context, LayoutInflater inflater, ViewGroup container, LanguageLabelModel model) {
        super(context, inflater, container);
        if (model == null) {
            loadModelFromIntent();
        } else {
            labelModel = model;
        }
        // The list view receives the label model, so the model has to be resolved before this
        // line.
        labelListView = new LanguageLabelListView(this, inflater, container, labelModel);
        presenter = new LanguageLabelPresenter(this);
        setDataController(labelListView);
    }

    private void loadModelFromIntent() {
        labelModel = getActivity().getIntent().getParcelableExtra("language");
    }


    private void requestUsersByLabel() {
        // Country labels send their key as a country code with an empty language code; language
        // labels send the reverse.
        if (labelModel.getLabelType() == LanguageLabelModel.LabelType.COUNTRY) {
            presenter.requestByType(UserFeedList.Type.COUNTRY_CODE, labelModel.getKey(), "");
        } else if (labelModel.getLabelType() == LanguageLabelModel.LabelType.LABEL) {
            presenter.requestByType(UserFeedList.Type.LANGUAGE_CODE, "", labelModel.getKey());
        } else if (labelModel.getLabelType() == LanguageLabelModel.LabelType.NEARBY) {
            String locationJson = "{}";
            boolean isOn = ScreenUtils.isGpsEnabled(getContext().getApplicationContext());
            // Nearby labels are set to COUNTRY first and restored to NEARBY only when GPS is
            // enabled and location info is non-empty; otherwise "{}" is sent. The COUNTRY setting
            // stays in the model, so a later refresh takes the country branch.
            labelModel.setLabelType(LanguageLabelModel.LabelType.COUNTRY);
            if (isOn && !TextUtils.isEmpty(LbsUtils.getLbsInfo())) {
                locationJson = LbsUtils.getLbsInfo();
                labelModel.setLabelType(LanguageLabelModel.LabelType.NEARBY);
            }
            presenter.requestByLocation(locationJson);
        }
    }


    public void refresh() {
        // Goes through handleMessage so that setting the loading state and starting the request
        // happen together in the 102 case.
        sendEmptyMessage(102);
    }

    @Override
    public BaseDataController getListAdapter() {
        return labelListView;
    }

    @Override
    public void handleMessage(Message message) {
        // Codes other than these four are ignored.
        switch (message.what) {
            case 102:
                labelListView.setLoading(true);
                requestUsersByLabel();
                break;
            case 10506:
                labelListView.setLoading(false);
                labelListView.showUsers((List) message.obj);
                break;
            case 10505:
                labelListView.setLoading(false);
                labelListView.showEmpty();
                break;
            case 10000:
                labelListView.setLoading(false);
                labelListView.showError();
                break;
        }

    }
}
