/*
 * Robolectric tests of RecyclerAdapter and RecyclerHolder, using a small adapter that shows
 * strings in TextViews. Each test gives a RecyclerView in a plain activity an adapter, forces a
 * layout through shown, then reads row texts or holders. They cover rows following list changes
 * after notify calls, a leading row that maps to no item, and the adapter passing onResume and
 * onStop to the holders on screen.
 */
package com.ixdevex.uplive.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ixdevex.uplive.TestEnd;

/** How the list plumbing puts a screen's items into rows and passes the screen's state to them. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /** A row that shows its item and follows the screen's resume and stop. */
    static class TextHolder extends RecyclerHolder<String> implements RecyclerAdapter.OnStateUpdateListener {
        /**
         * Set by onResume and cleared by onStop. The third test reads it to see that the adapter's
         * calls reached this holder.
         */
        boolean running;

        TextHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setDatas(String data) {
            // The superclass handles the item first, then the row's text becomes the item.
            super.setDatas(data);
            ((TextView) itemView).setText(data);
        }

        @Override
        public void onResume() {
            running = true;
        }

        @Override
        public void onStop() {
            running = false;
        }
    }

    /** Rows of text; with a title, row 0 is the title and item i shows in row i + 1. */
    static class TextAdapter extends RecyclerAdapter<String> {
        /**
         * When true, adapter position 0 has no item: getPosition maps it to -1 and each later
         * position one down. With items a and b, positions 0, 1 and 2 map to -1, 0 and 1.
         */
        final boolean title;

        TextAdapter(List<String> items, boolean title) {
            super(items, null);
            this.title = title;
        }

        @Override
        public int getItemCount() {
            return title ? datas.size() + 1 : datas.size();
        }

        @Override
        public int getPosition(int position) {
            return title ? position - 1 : position;
        }

        @Override
        public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            // Every row starts with the text title, and rows bound to an item overwrite it in
            // setDatas, so only a row without an item keeps it. The fixed 40 px height lets every
            // row in these tests fit the 800 px list.
            TextView row = new TextView(parent.getContext());
            row.setText("title");
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            return new TextHolder(row);
        }
    }

    private RecyclerView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        // With no item animator, changes appear on the next layout without animations running.
        list.setItemAnimator(null);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
    }

    private List<String> shown() {
        // Measures and lays out at 480 by 800, so pending adapter changes are applied and rows
        // bound before reading. Texts come back in child order.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void rowsFollowTheItemsTheScreenAddsAndRemoves() {
        List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        TextAdapter adapter = new TextAdapter(items, false);
        list.setAdapter(adapter);
        assertEquals(Arrays.asList("a", "b"), shown());

        items.add("c");
        adapter.notifyItemInserted(2);
        assertEquals(Arrays.asList("a", "b", "c"), shown());

        items.remove(0);
        adapter.notifyItemRemoved(0);
        assertEquals(Arrays.asList("b", "c"), shown());

        items.set(0, "z");
        adapter.notifyDataSetChanged();
        assertEquals(Arrays.asList("z", "c"), shown());
    }

    @Test
    public void aRowWithoutAnItemKeepsItsOwnViewAndTheItemsMoveDown() {
        TextAdapter adapter = new TextAdapter(new ArrayList<>(Arrays.asList("a", "b")), true);
        list.setAdapter(adapter);
        assertEquals(Arrays.asList("title", "a", "b"), shown());
        TextHolder title = (TextHolder) list.findViewHolderForAdapterPosition(0);
        // The title row is reported as not bound to an item.
        assertFalse(adapter.bindHolder(title, 0));
        TextHolder second = (TextHolder) list.findViewHolderForAdapterPosition(2);
        // Row 2 holds item b, whose index in the item list is 1.
        assertEquals("b", second.data);
        assertEquals(1, second.position);
    }

    @Test
    public void theScreensResumeAndStopReachTheRowsOnScreen() {
        TextAdapter adapter = new TextAdapter(new ArrayList<>(Arrays.asList("a", "b")), false);
        list.setAdapter(adapter);
        // The layout makes holders exist, so findViewHolderForAdapterPosition can return one.
        shown();
        TextHolder first = (TextHolder) list.findViewHolderForAdapterPosition(0);

        adapter.onResume();
        assertTrue(first.running);
        adapter.onStop();
        assertFalse(first.running);
    }
}
