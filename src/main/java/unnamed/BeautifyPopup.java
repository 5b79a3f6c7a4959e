/*
 * A bottom popup panel that edits one BeautifyConfigModel and pushes every change to the manager
 * as message 1004, with the model as the payload. initViews builds the popup, restores the model
 * from the "beautifyConfig" preference when one is stored, and wires two adapters and a strength
 * seek bar; onDestroy writes the model back as JSON. Field a is set true by the open button and
 * false by the confirmed close dialog, and it gates reset and the enabled state of the controls.
 * Fields b to g hold the six values of the beautify grid, h holds the selected filter name, and i
 * holds the seek bar progress divided by 100. Showing the popup posts an event hiding other views;
 * dismissing it posts events restoring them.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.live.dc.holder.beautifyconfig.BeautifyConfigAdapter;
import com.ixdevex.uplive.live.dc.holder.beautifyconfig.BeautifyFilterAdapter;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.cia.lv.R;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class BeautifyPopup extends BaseDanmakuFragment implements
        View.OnClickListener, PopupWindow.OnDismissListener,
        BeautifyConfigAdapter.OnConfigChangedListener, BeautifyFilterAdapter.OnFilterSelectedListener {

    /**
     * Built in initViews; dismissPopup checks for null because it can be called before that.
     */
    private PopupWindow popupWindow;

    private View popupRoot, closeButton, openButton, resetButton;
    private TextView filterTab, beautifyTab;
    private RecyclerView beautifyRecycler, filterRecycler;
    private SeekBar strengthSeekBar;
    private View contentLayout, anchorView;

    /**
     * Starts as a default model and is replaced by the restored model in initViews and by a fresh
     * model on reset. Each 1004 message carries this object itself, so later field changes are
     * made on the same instance that was sent.
     */
    private BeautifyConfigModel config = new BeautifyConfigModel();

    private BeautifyConfigAdapter configAdapter;
    private BeautifyFilterAdapter filterAdapter;

    public BeautifyPopup(FragmentPresenter2 presenter) {
        super(presenter);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initViews(View v) {

        // Kept so that showPopup can place the popup at the bottom relative to this view.
        anchorView = v;

        // Copies the beauty model files in the background
        new Thread(new Runnable() {
            @Override
            public void run() {
                ModelFileHelper.copyModelFiles(getManager().getActivity());
                Logger.log("sensetime copyModelFiles");
            }
        }).start();

        popupRoot = View.inflate(getManager().getActivity(), R.layout.beautify_filter_config_popup, null);
        popupRoot.setOnClickListener(this);

        resetButton = popupRoot.findViewById(R.id.reset);
        resetButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(resetButton, View.VISIBLE);
        resetButton.setOnClickListener(this);

        // Full width, with the height wrapping the content.
        popupWindow = PopupWindowUtils.buildPopWithAni(popupRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(this);

        openButton = popupRoot.findViewById(R.id.open);
        closeButton = popupRoot.findViewById(R.id.close);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        contentLayout = popupRoot.findViewById(R.id.layout);
        beautifyTab = popupRoot.findViewById(R.id.txtBeautify);
        beautifyTab.setOnClickListener(this);

        filterTab = popupRoot.findViewById(R.id.txtFilter);
        filterTab.setOnClickListener(this);
        strengthSeekBar = popupRoot.findViewById(R.id.seekbar);

        filterRecycler = popupRoot.findViewById(R.id.recyclerCommon);
        filterRecycler.setLayoutManager(new GridLayoutManager(getManager().context, 4));

        beautifyRecycler = popupRoot.findViewById(R.id.recyclerView);
        beautifyRecycler.setLayoutManager(new GridLayoutManager(getManager().context, 2));

        // An empty default means nothing was saved; the default model is kept and no initial
        // message is sent.
        String beautifyConfig = UserPrefs.getPrefs().getString("beautifyConfig", "");
        if (!TextUtils.isEmpty(beautifyConfig)) {
            config = NBSGsonInstrumentation.fromJson(new Gson(), beautifyConfig, BeautifyConfigModel.class);
            // Sends the restored settings right away, so the receiver matches the saved state
            // before the user changes anything.
            getManager().sendMessage(getManager().obtainMessage(1004, config));
        }

        configAdapter = new BeautifyConfigAdapter();
        configAdapter.setOnConfigChangedListener(this);
        // The six values go in the order b to g; onConfigChanged maps them back by the same
        // indexes.
        configAdapter.setValues(getConfigValues());
        beautifyRecycler.setAdapter(configAdapter);

        filterAdapter = new BeautifyFilterAdapter();
        filterAdapter.setOnFilterSelectedListener(this);
        filterAdapter.setSelectedFilter(config.h);
        filterRecycler.setAdapter(filterAdapter);

        // For example, i = 0.65 gives progress 65.
        strengthSeekBar.setProgress((int) (config.i * 100));
        // The listener is attached after the initial setProgress, so restoring the value sends no
        // message. Later programmatic calls, such as reset's setProgress(65), do reach it.
        strengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                config.i = progress / 100.0F;
                sendConfigMessage();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });

        // Goes through onClick so that the beautify tab is the selected tab when the panel first
        // opens.
        beautifyTab.performClick();

        // Must come after configAdapter is created, because setPanelExpanded calls into it.
        setPanelExpanded(config.a);
    }

    /**
     * The index order here must match the one used in onConfigChanged.
     */
    private float[] getConfigValues() {
        return new float[]{
                config.b,
                config.c,
                config.d,
                config.e,
                config.f,
                config.g
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Saved on destroy so that the next initViews can restore it.
        UserPrefs.getPrefs().edit().putString("beautifyConfig", NBSGsonInstrumentation.toJson(new Gson(), config)).apply();
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every early return calls the exit hook, so each path pairs it with the enter call above.
        switch (v.getId()) {
            case R.id.reset:
                // Reset does nothing while a is false.
                if (!config.a) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;

                }
                // The visible tab decides what reset clears. On the beautify tab a new default
                // model takes over a, h and i, so only the six grid values return to their
                // defaults.
                if (beautifyRecycler.getVisibility() == View.VISIBLE) {
                    BeautifyConfigModel model = new BeautifyConfigModel();
                    model.a = config.a;
                    model.h = config.h;
                    model.i = config.i;
                    config = model;
                    configAdapter.setValues(getConfigValues());
                    configAdapter.notifyDataSetChanged();
                } else {
                    // On the filter tab the strength goes back to 0.65 unless the filter is
                    // "default"; the selected filter stays as it is and the adapter is only
                    // refreshed.
                    if (!"default".equals(config.h)) {
                        config.i = 0.65F;
                        strengthSeekBar.setProgress(65);
                    }
                    filterAdapter.setSelectedFilter(config.h);
                    filterAdapter.notifyDataSetChanged();
                }
                // In the filter branch, setProgress(65) may already have sent a message through
                // the seek bar listener if the progress actually changed.
                sendConfigMessage();
                break;
            case R.id.open:
                // Open is ignored when a is already true, so no duplicate message is sent.
                if (config.a) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                config.a = true;
                setPanelExpanded(true);
                sendConfigMessage();
                break;
            case R.id.close:
                if (!config.a) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Asks for confirmation first; a, the panel state and the message change only
                // inside the supplied listener.
                getManager().showDialog(R.string.hint, R.string.live_beauty_close_hint, R.string.cancel, R.string.live_nature, null,
                        (dialog, which) -> {
                            VdsAgent.lambdaOnDialogClick(dialog, which);
                            config.a = false;
                            setPanelExpanded(false);
                            Analytics.onEvent("chatroom_anchor_beauty_click");
                            sendConfigMessage();
                        });
                break;
            case R.id.txtBeautify:
                beautifyTab.setTextColor(getManager().getColor(R.color.white));
                beautifyTab.getPaint().setFakeBoldText(true);

                filterTab.setTextColor(getManager().getColor(R.color.white_50));
                filterTab.getPaint().setFakeBoldText(false);

                beautifyRecycler.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(beautifyRecycler, View.VISIBLE);
                filterRecycler.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(filterRecycler, View.GONE);
                // INVISIBLE keeps the seek bar's layout space on this tab, whereas GONE would
                // remove it.
                strengthSeekBar.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(strengthSeekBar, View.INVISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(contentLayout, View.VISIBLE);
                break;
            case R.id.txtFilter:
                beautifyTab.setTextColor(getManager().getColor(R.color.white_50));
                beautifyTab.getPaint().setFakeBoldText(false);

                filterTab.setTextColor(getManager().getColor(R.color.white));
                filterTab.getPaint().setFakeBoldText(true);

                beautifyRecycler.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(beautifyRecycler, View.GONE);
                filterRecycler.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(filterRecycler, View.VISIBLE);
                // Uses the same rule as onFilterSelected: the strength bar is hidden while the
                // filter is "default".
                int seekBarVisibility = "default".equals(config.h) ? View.INVISIBLE : View.VISIBLE;
                strengthSeekBar.setVisibility(seekBarVisibility);
                VdsAgent.onSetViewVisibility(strengthSeekBar, seekBarVisibility);
                contentLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(contentLayout, View.GONE);
                break;
            case R.id.beautifyPop:
                if (beautifyRecycler.getVisibility() == View.INVISIBLE) {
                    dismissPopup();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDismiss() {
        // Undoes the INVISIBLE event posted by showPopup and also asks for the controls to be
        // shown.
        EventDispatcher.post(new ViewVisibilityEvent(View.VISIBLE));
        EventDispatcher.post(new ShowControlsEvent(true));
    }


    @Override
    public void onConfigChanged(float[] v) {
        // Expects at least six values, in the index order of getConfigValues.
        config.b = v[0];
        config.c = v[1];
        config.d = v[2];
        config.e = v[3];
        config.f = v[4];
        config.g = v[5];

        sendConfigMessage();

        //增加设置，更新美颜数据
    }

    @Override
    public void onFilterSelected(String name) {
        // Choosing "default" hides the strength bar but leaves i unchanged.
        if ("default".equals(name)) {
            strengthSeekBar.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(strengthSeekBar, View.INVISIBLE);
        } else {
            strengthSeekBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(strengthSeekBar, View.VISIBLE);
        }
        config.h = name;
        sendConfigMessage();
    }

    private void sendConfigMessage() {
        getManager().sendMessage(getManager().obtainMessage(1004, config));
    }

    /**
     * Marks either the open or the close button with the rounded background, shows or hides reset,
     * and enables or disables the filter tab and the beautify grid items. The beautify tab itself
     * stays clickable in both states.
     */
    private void setPanelExpanded(boolean expand) {
        if (expand) {
            closeButton.setBackgroundResource(0);
            openButton.setBackgroundResource(R.drawable.set_button_rounded);
            resetButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(resetButton, View.VISIBLE);
            filterTab.setEnabled(true);
            configAdapter.setItemsEnabled(true);
        } else {
            resetButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resetButton, View.GONE);
            openButton.setBackgroundResource(0);
            closeButton.setBackgroundResource(R.drawable.set_button_rounded);
            filterTab.setEnabled(false);
            configAdapter.setItemsEnabled(false);
        }

        configAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStopConferenceEvent(UserStopConferenceEvent event) {

        // Skips the dismiss once this fragment has been released.
        if (!isReleased) {
            dismissPopup();
        }
    }

    //show popwindow
    public void showPopup() {

        // Avoids showing a popup window over an activity that is being torn down.
        if (getManager().getActivity().isFinishing()) {
            return;
        }

        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(popupWindow, anchorView, Gravity.BOTTOM, 0, 0);
        // Paired with onDismiss, which posts VISIBLE again.
        EventDispatcher.post(new ViewVisibilityEvent(View.INVISIBLE));
    }
}
