/*
 * Shows a bottom popup with a four-column grid of sound clips kept in a greenDAO table, where a
 * tap downloads a clip or starts playing it. The constructor seeds the table from a bundled JSON
 * asset when it is empty and loads every row into the adapter. initViews must run before
 * showPopup, since it creates the PopupWindow and stores the anchor view. Each tile's holder
 * downloads through DownloadCenter and listens to its own progress, and a tap on a ready clip
 * posts an AudioPlayEvent. The static playingHolder marks the one playing tile until a
 * MixFinishEvent clears it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixdevex.uplive.gd.AudioMixModelDao;
import com.ixdevex.uplive.model.db.AudioMixModel;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.WrapContentGridLayoutManager;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioMixPopup extends BaseDanmakuFragment implements PopupWindow.OnDismissListener{
    private PopupWindow popupWindow;
    private View contentView;
    private RecyclerView recyclerView;
    private AudioMixAdapter adapter;
    /**
     * Static, so it is shared by every popup instance; null means nothing is playing, and while it
     * is set, taps on ready clips are ignored.
     */
    private static AudioMixViewHolder playingHolder;

    public static AudioMixViewHolder getPlayingHolder() {
        return playingHolder;
    }

    public static AudioMixViewHolder setPlayingHolder(AudioMixViewHolder p) {
        playingHolder = p;
        return playingHolder;
    }

    public AudioMixPopup(FragmentPresenter2 bp) {
        super(bp);
        contentView = View.inflate(bp.getActivity(), R.layout.live_audiomix_popup, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(bp.context, 4));
        adapter = new AudioMixAdapter();
        recyclerView.setAdapter(adapter);
        // Seeding must come before loadAll, or the first open on an empty table would show no
        // clips.
        fillShippedSounds(bp.context, DaoManager.getDaoSession(bp.context).getAudioMixModelDao());
        updateMixList(DaoManager.getDaoSession(bp.context).getAudioMixModelDao().loadAll());
        Analytics.onEvent("Sound_notification_show");

    }

    /** The sounds the app ships (assets/audiomix/sounds.json) fill the table while it is empty. */
    private static void fillShippedSounds(Context context, AudioMixModelDao dao) {
        // Even one existing row skips seeding, so the bundled list is never merged into a table
        // that already has data.
        if (dao.count() > 0) {
            return;
        }
        try (Reader in = new InputStreamReader(context.getAssets().open("audiomix/sounds.json"), StandardCharsets.UTF_8)) {
            // Reads the asset as an AudioMixModel array and inserts all rows in one transaction.
            dao.insertInTx(new Gson().fromJson(in, AudioMixModel[].class));
        } catch (IOException e) {
            // An IOException opening or reading the asset is only logged; the table stays empty
            // and the grid shows no clips.
            Logger.error(e);
        }
    }

    private View rootView;

    @Override
    public void initViews(View rootView) {
        this.rootView = rootView;
        popupWindow = PopupWindowUtils.buildPopWithAni(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(this);
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every tile; bind then decides which
     * state each tile keeps.
     */
    public void updateMixList(List<AudioMixModel> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public void showPopup() {
        if (getManager().getActivity().isFinishing()) return;
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(popupWindow, rootView, Gravity.BOTTOM, 0, 0);
        Analytics.onEvent("Audio_notification_show");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMixFinish(MixFinishEvent event) {
        // With no tile marked as playing, the event changes nothing.
        if (null!=playingHolder){
            playingHolder.setNormalBackground();
            playingHolder = null;
        }
    }

    /**
     * Dismissal leaves playingHolder set, so a clip started before closing still blocks new ones
     * until its MixFinishEvent arrives.
     */
    @Override
    public void onDismiss() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public class AudioMixAdapter extends RecyclerView.Adapter<AudioMixViewHolder> {
        private List<AudioMixModel> items = new ArrayList<>();

        private AudioMixAdapter() {
        }

        @Override
        public void onBindViewHolder(final AudioMixViewHolder holder, final int position) {
            holder.bind(items.get(position));
        }

        @Override
        public AudioMixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AudioMixViewHolder holder = new AudioMixViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.live_audiomix_item, parent, false));
            return holder;
        }

        public void setItems(List<AudioMixModel> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @NBSInstrumented
    public class AudioMixViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
            , CommonDownloadListener {
        private AudioMixModel model;
        private TextView nameView;
        private ImageView downloadView;
        private ProgressBar progressBar;
        private ViewGroup layoutView;

        public AudioMixViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name);
            downloadView = itemView.findViewById(R.id.download);
            progressBar = itemView.findViewById(R.id.progress);
            layoutView = itemView.findViewById(R.id.layout);
        }

        public void setNormalBackground(){
            layoutView.setBackgroundResource(R.drawable.audiomix_item_background);
        }

        public void setSelectedBackground(){
            layoutView.setBackgroundResource(R.drawable.audiomix_item_selected_background);
        }

        /**
         * Rebinding the same model object keeps the selected background while this holder is the
         * playing one and leaves a running progress bar alone; a different model resets both.
         * Example: a tile playing clip A and rebound with A stays selected, but recycled to clip B
         * it turns normal.
         */
        public void bind(AudioMixModel model) {
            boolean sameItem = this.model == model;
            this.model = model;
            itemView.setOnClickListener(this);
            nameView.setText(model.name);
            if (!sameItem || getPlayingHolder() != this) {
                setNormalBackground();
            }
            // A clip with a URL shows the download icon until DownloadCenter has its file; one
            // without a URL hides both the icon and the bar.
            if (model.url != null) {
                if (!sameItem) {
                    progressBar.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(progressBar, View.GONE);
                }
                if (DownloadCenter.instance.isDownloaded(model.url, AppState.AUDIO_MIX_DIR)) {
                    downloadView.setVisibility(View.GONE);
                } else {
                    downloadView.setVisibility(View.VISIBLE);
                }
            } else {
                downloadView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(progressBar, View.GONE);
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // A tap on a clip not yet on disk starts its download and swaps the icon for the
            // progress bar; later taps play it.
            if (model.url != null
                    && !DownloadCenter.instance.isDownloaded(model.url, AppState.AUDIO_MIX_DIR)) {
                DownloadCenter.instance.enqueue(new StreamRequest().setUrl(model.url).setDir(AppState.AUDIO_MIX_DIR).setListener(this));
                progressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
                downloadView.setVisibility(View.GONE);
            } else {
                // Only one clip plays at a time: while any holder is marked playing the tap is
                // dropped, still calling the exit hook so enter and exit stay paired.
                if (null!=getPlayingHolder()){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                setSelectedBackground();
                setPlayingHolder(AudioMixViewHolder.this);
                Analytics.onEventWithLabel("Sound_button_click",model.getName());

                // The player gets the absolute path of the downloaded file in AUDIO_MIX_DIR, and
                // only through the event bus.
                EventBusHelper.post(new AudioPlayEvent(DownloadCenter.instance.getLocalFile(model.url, AppState.AUDIO_MIX_DIR).getAbsolutePath()));
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void onFailure(Throwable throwable) {
            // Shows the download icon again so another tap retries the download.
            downloadView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(progressBar, View.GONE);
        }
        @Override
        public void onProgress(float progress, long totalSize, long downloadSize) {
            // The download reports a share of 0..1; the bar runs 0..100 (0.429 shows as 42).
            progressBar.setProgress((int) (progress * 100));
        }
        @Override
        public void onFinish() {
            // The tile now looks downloaded; the next tap plays it once DownloadCenter reports the
            // file as downloaded.
            downloadView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(progressBar, View.GONE);

        }
    }
}
