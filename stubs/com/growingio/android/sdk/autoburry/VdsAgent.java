/*
 * Stand-in for the analytics SDK's auto-tracking hooks (com.growingio). Each hook runs after the
 * app has done the action itself; the real SDK reports it, this one only records it in memory.
 */
package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public final class VdsAgent {
    private static final int LIMIT = 200;
    private static final List<String> RECORDS = new ArrayList<>();

    private VdsAgent() {
    }

    private static void record(String event, Object value) {
        synchronized (RECORDS) {
            if (RECORDS.size() >= LIMIT) {
                RECORDS.remove(0);
            }
            RECORDS.add(event + " " + value);
        }
    }

    public static void onClick(Object listener, View view) {
        record("click", view);
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
        record("dialogClick", which);
    }

    public static void lambdaOnClick(View view) {
        record("click", view);
    }

    public static void lambdaOnDialogClick(DialogInterface dialog, int which) {
        record("dialogClick", which);
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
        record("itemClick", position);
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean checked) {
        record("checked", checked);
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
        record("seek", seekBar.getProgress());
    }

    public static void onMenuItemClick(Object listener, MenuItem item) {
        record("menuItemClick", item);
    }

    public static void handleClickResult(Boolean handled) {
    }

    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void showDialog(Dialog dialog) {
        record("dialog", dialog);
    }

    public static void showDialogFragment(DialogFragment dialog, FragmentManager manager, String tag) {
        record("dialogFragment", tag);
    }

    public static void showToast(Toast toast) {
        record("toast", toast);
    }

    public static void showAtLocation(PopupWindow popup, View anchor, int gravity, int x, int y) {
        record("popup", popup);
    }

    public static void onFragmentTransactionAdd(FragmentTransaction transaction, int containerId, Fragment fragment,
                                                String tag, FragmentTransaction result) {
        record("fragmentAdd", tag);
    }

    public static void onFragmentTransactionAdd(FragmentTransaction transaction, int containerId, Fragment fragment,
                                                FragmentTransaction result) {
        record("fragmentAdd", fragment);
    }

    public static void onFragmentTransactionAdd(FragmentTransaction transaction, Fragment fragment, String tag,
                                                FragmentTransaction result) {
        record("fragmentAdd", tag);
    }

    public static void onFragmentShow(FragmentTransaction transaction, Fragment fragment, FragmentTransaction result) {
        record("fragmentShow", fragment);
    }

    public static void onNewIntent(Object target, Intent intent) {
        record("newIntent", intent);
    }

    public static void onBroadcastReceiver(Object receiver, Context context, Intent intent) {
        record("broadcast", intent);
    }

    public static void onServiceStartCommand(Object service, Intent intent, int flags, int startId) {
        record("serviceStart", intent);
    }
}
