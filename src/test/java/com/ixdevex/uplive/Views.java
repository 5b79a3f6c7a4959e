package com.ixdevex.uplive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftModel;

/** What the screens show, read as a user reads them. */
public final class Views {

    private Views() {
    }

    /** The texts a view shows. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The cell of the backend's gift with this id in a gift panel's grid, or null. Until the
     * backend's list arrives the panel shows the app's built-in gifts, a Rose among them.
     */
    public static View findGift(View view, long giftId) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                Object item = grid.getAdapter().getItem(i);
                if (item instanceof GiftModel && ((GiftModel) item).getGiftId() == giftId) {
                    return grid.getAdapter().getView(i, null, grid);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findGift(((ViewGroup) view).getChildAt(i), giftId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the room's last chat line and picks an item of the menu of its sender's card. */
    public static void pickOnLastSendersCard(Activity page, int item) {
        View window = page.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
        RecyclerView chat = page.findViewById(R.id.rvChatList);
        chat.getChildAt(chat.getChildCount() - 1).performClick();
        Waits.waitFor(() -> card() != null && card().isShowing());
        card().getContentView().findViewById(R.id.llProMenu).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (page.getString(item).equals(items.getItemAtPosition(i).toString())) {
                shadowOf(items).performItemClick(i);
            }
        }
    }

    private static PopupWindow card() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
