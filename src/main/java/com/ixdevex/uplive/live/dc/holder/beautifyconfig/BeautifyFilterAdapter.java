/*
 * Lists the filter names from a string-array resource and marks the one equal to the selected
 * name. The names are loaded when the adapter attaches to a RecyclerView, so the list is empty
 * until then. A tap on an unselected row updates the selection, rebinds every row, and then
 * reports the new name. Tapping the row that is already selected does nothing.
 */
package com.ixdevex.uplive.live.dc.holder.beautifyconfig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;

/**
 * The filter page's items ("default" is no filter); one is selected, and tapping another selects it
 * and hands its name to the listener.
 */
public class BeautifyFilterAdapter extends RecyclerView.Adapter<BeautifyFilterAdapter.ViewHolder> {

    public interface OnFilterSelectedListener {
        void onFilterSelected(String name);
    }

    /**
     * Stays empty, and the item count stays 0, until onAttachedToRecyclerView fills it.
     */
    private String[] filters = new String[0];
    private String selectedFilter = "default";
    private OnFilterSelectedListener listener;

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is rebound here, so the caller must notify the adapter. A name that is not in the
     * resource array leaves no row marked.
     */
    public void setSelectedFilter(String name) {
        this.selectedFilter = name;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.panels2_beautify_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String filter = filters[position];
        holder.name.setText(filter);
        // The selected state and the background come from the same equals test, so exactly one row
        // looks selected when the name is in the list.
        holder.name.setSelected(filter.equals(selectedFilter));
        holder.name.setBackgroundResource(filter.equals(selectedFilter) ? R.drawable.audiomix_item_selected_background : R.drawable.audiomix_item_background);
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Reloads the array on every attach, replacing whatever was there before.
        filters = recyclerView.getResources().getStringArray(R.array.panels2_beautify_filters);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                String filter = filters[position];
                // The listener fires only on a real change. notifyDataSetChanged runs first, so
                // the old row loses its highlight before the listener hears the new name.
                if (!filter.equals(selectedFilter)) {
                    selectedFilter = filter;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onFilterSelected(filter);
                    }
                }
            });
        }
    }
}
