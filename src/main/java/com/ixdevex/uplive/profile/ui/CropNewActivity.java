/*
 * Shows an image, passed in by local URI, in a crop view where the user can cancel or crop and
 * save it. initViews reads the intent extras (the crop-photo flag, optional JSON crop settings and
 * the image URI) and wires the buttons. A save click asks the crop view to crop, and the view
 * reports back through onCropSuccess or onCropFailure. On success the saved file's URI and then a
 * close event are posted on the event bus before the activity finishes.
 */
package com.ixdevex.uplive.profile.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdevex.ppmediaselector.internal.utils.CropLimitException;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.widget.UpCropView;
import com.cia.lv.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;

import unnamed.CloseEvent;
import unnamed.CropContract;
import unnamed.EventBusUtils;
import unnamed.Logger;
import unnamed.ScreenUtils;

@NBSInstrumented
public class CropNewActivity extends BaseUpActivity implements View.OnClickListener, CropContract.CropListener {
    private UpCropView cropView;
    private TextView tvCancel, tvChoose;
    /**
     * Set from the crop value in the extraData JSON, true only when that value is 1. It stays true
     * when the JSON is absent or empty.
     */
    public boolean cropEnabled = true;
    /**
     * initViews overwrites this from the isCropPhoto extra, which defaults to false, before
     * parsing the JSON.
     */
    public boolean cropPhoto = true;
    private String imageUri = "";
    /**
     * Filled only when crop is 1 and cropPhoto is false; otherwise both stay 0.
     */
    private int width, height;

    /**
     * Takes the image location from the IMAGE_LOCAL_URI_TAG extra and hands it to the crop view,
     * which does the loading.
     */
    private void loadImageFromIntent(@NonNull Intent intent, boolean photo) {
        imageUri = intent.getStringExtra("IMAGE_LOCAL_URI_TAG");
        cropView.setImageUrl(imageUri);
    }

    @Override
    public void onCropSuccess(String path) {
        // The saved path becomes a file URI and is posted before the close event.
        Uri uri = Uri.fromFile(new File(path));
        EventBusUtils.post(uri);
        EventBusUtils.post(new CloseEvent());
        finish();
    }

    @Override
    public void onCropFailure(String imageUri, Exception exception) {
        // A crop-limit failure keeps the screen open and shows a short message so the user can try
        // again. Every other failure posts a close event and finishes, as success does, but
        // without posting a URI.
        if (exception instanceof CropLimitException) {
            Snackbar.make(cropView, R.string.photo_select_error, Snackbar.LENGTH_SHORT).show();
            return;
        }
        EventBusUtils.post(new CloseEvent());
        finish();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Both cancel ids go through the normal back handling.
            case R.id.tv_cancle:
            case R.id.txtCancel:
                onBackPressed();
                break;
            case R.id.tv_choose:
                Logger.debug("Crop", "click save");
                if (cropView != null) {
                    // The result comes back through the listener set in initViews, as
                    // onCropSuccess or onCropFailure.
                    cropView.cropAndSaveImage();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its findViewById calls look up views in
        // it.
        setContentView(R.layout.activity_crop_new);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cropView.evictFromMemoryCache();
    }

    public void parseCropExtras(Intent intent) {
        try {
            // An absent or empty string returns early and leaves the defaults in place.
            String extraDataJson = intent.getStringExtra("extraData");
            if (TextUtils.isEmpty(extraDataJson)) {
                return;
            }
            JsonObject extraData = new JsonParser().parse(extraDataJson).getAsJsonObject();
            // For example, {"crop":1,"width":400,"height":300} with cropPhoto false sets
            // cropEnabled true, width 400 and height 300. With crop 0, nothing else is read. A
            // missing key or non-JSON text throws, and the exception is logged; any values
            // assigned before the failure are kept.
            cropEnabled = extraData.get("crop").getAsInt() == 1;
            if (cropEnabled) {
                if (!cropPhoto) {
                    width = extraData.get("width").getAsInt();
                    height = extraData.get("height").getAsInt();
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void initViews() {
        Intent intent = getIntent();
        // Must be read before parseCropExtras, which checks it to decide whether to read width and
        // height.
        cropPhoto = intent.getBooleanExtra("isCropPhoto", false);
        parseCropExtras(intent);
        cropView = findViewById(R.id.ucrop);
        cropView.setCropListener(this);
        cropView.setWidth(ScreenUtils.getScreenWidth(this));
        tvCancel = findViewById(R.id.tv_cancle);
        tvChoose = findViewById(R.id.tv_choose);
        tvCancel.setOnClickListener(this);
        tvChoose.setOnClickListener(this);
        // The image is loaded only after the listener and the screen width have been given to the
        // crop view.
        loadImageFromIntent(intent, false);
        cropView.setCropPhoto(cropPhoto);
        // The crop view also sends its clicks to onClick, alongside the two buttons.
        cropView.setClickListener(this);
    }
    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
