/*
 * Shows one slider row per entry of a float array the adapter shares with its caller, and writes
 * slider moves back into that array. Each row's label comes from a string-array resource, and the
 * enabled flag applies to every row. Binding a row sets the slider while a per-holder flag is off,
 * so only changes made after binding reach the listener. setValues and setItemsEnabled do not
 * rebind anything, so the caller must notify the adapter after calling them.
 */
package com.ixdevex.uplive.live.dc.holder.beautifyconfig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;

/**
 * The beauty page's items: one slider (0..100) per value of the beauty config, in the order of the
 * values given. Moving a slider hands the whole set of values (0..1) to the listener.
 */
public class BeautifyConfigAdapter extends RecyclerView.Adapter<BeautifyConfigAdapter.ViewHolder> {

    /**
     * The array passed is the adapter's own field, not a copy, so later slider moves change the
     * same array the listener already received.
     */
    public interface OnConfigChangedListener {
        void onConfigChanged(float[] values);
    }

    private float[] values = new float[0];
    private boolean itemsEnabled = true;
    private OnConfigChangedListener listener;

    public void setOnConfigChangedListener(OnConfigChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The array is kept by reference and sliders write into it directly. A null array would fail
     * in getItemCount.
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    public void setItemsEnabled(boolean enabled) {
        this.itemsEnabled = enabled;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.panels2_beautify_config_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows past the end of the name array fall back to their 1-based position; for example,
        // position 5 with only 4 names shows "6".
        String[] names = holder.itemView.getResources().getStringArray(R.array.panels2_beautify_items);
        holder.name.setText(position < names.length ? names[position] : String.valueOf(position + 1));
        // Clearing bound makes the slider listener ignore the programmatic setProgress below.
        // Without this, every bind would write the value back and call the listener for each
        // visible row.
        holder.bound = false;
        // The cast truncates, so 0.375 shows as 37 and 0.999 as 99.
        holder.seekBar.setProgress((int) (values[position] * 100));
        holder.bound = true;
        holder.seekBar.setEnabled(itemsEnabled);
        holder.name.setEnabled(itemsEnabled);
    }

    @Override
    public int getItemCount() {
        return values.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final SeekBar seekBar;
        /**
         * Starts false, so any slider change before the first bind is ignored.
         */
        boolean bound;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            seekBar = itemView.findViewById(R.id.seekbar);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // NO_POSITION comes back while the row is being removed or its position is not
                    // yet known. Writing at that index would fail, so the change is dropped.
                    int position = getAdapterPosition();
                    if (!bound || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // fromUser is not checked; the bound flag alone filters bind-time changes. For
                    // example, progress 37 is stored as 0.37.
                    values[position] = progress / 100.0F;
                    if (listener != null) {
                        listener.onConfigChanged(values);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }
}
