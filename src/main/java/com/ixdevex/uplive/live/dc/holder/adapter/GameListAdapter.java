package com.ixdevex.uplive.live.dc.holder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.widget.GameSmallProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FragmentPresenter2;

/**
 * The games of the room's game grid (the more panel's, display type 1, or the game list's). A row
 * is tagged with its game; its download ring sits in a frame tagged with the game's key and
 * "room", where the panel finds it when a download moves, and starts from the percent the panel
 * keeps by key.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameHolder> {

    private final FragmentPresenter2 manager;
    private final View.OnClickListener onClickListener;
    private final HashMap<String, Integer> progress;
    private final List<LiveGameModel> games = new ArrayList<>();
    private int displayType;

    public GameListAdapter(FragmentPresenter2 manager, View.OnClickListener onClickListener, HashMap<String, Integer> progress) {
        this.manager = manager;
        this.onClickListener = onClickListener;
        this.progress = progress;
    }

    /** The key a game's download is known by. */
    public static String gameKey(LiveGameModel game) {
        return String.valueOf(game.getId());
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setGameList(List<LiveGameModel> list) {
        games.clear();
        if (list != null) {
            games.addAll(list);
        }
    }

    @NonNull
    @Override
    public GameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameHolder(LayoutInflater.from(manager.getActivity()).inflate(R.layout.item_live_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameHolder holder, int position) {
        LiveGameModel game = games.get(position);
        String key = gameKey(game);
        holder.itemView.setTag(game);
        holder.itemView.setOnClickListener(onClickListener);
        holder.name.setText(game.getRedirectUrl());
        holder.progressFrame.setTag(key + "room");
        Integer percent = progress == null ? null : progress.get(key);
        boolean loading = percent != null && percent > 0 && percent < 100;
        holder.progressFrame.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            holder.progressView.setProgress(percent);
        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static final class GameHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View progressFrame;
        final GameSmallProgressView progressView;

        GameHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvGameName);
            progressFrame = itemView.findViewById(R.id.flGameProgress);
            progressView = itemView.findViewById(R.id.downloadProgress);
        }
    }
}
