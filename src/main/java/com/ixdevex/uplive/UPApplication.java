package com.ixdevex.uplive;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixdevex.uplive.common.ApiBaseUrl;

import unnamed.AppState;
import unnamed.InitLogger;
import unnamed.UserManager;

/**
 * The app's Application: keeps the process-wide instance and sets up what the screens expect set
 * up before they open (the API hosts from their setting, Fresco for every SimpleDraweeView). The
 * SDKs that need the user's consent start later, from the splash screen.
 */
public class UPApplication extends Application {

    public static UPApplication instance;
    public static final Companion Companion = new Companion();
    /** The app's state as the location requests ask it. */
    public static final AppState appState = new AppState();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppState.init(this);
        ApiBaseUrl.apply();
        Fresco.initialize(this);
        InitLogger.INSTANCE.log("UPApplication_init->onCreate");
    }

    public Context getContext() {
        return this;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    /** The logged-in user's id, 0 when nobody is logged in. */
    public static long getUid() {
        return UserManager.getUserId();
    }

    public static final class Companion {
        private Companion() {
        }

        public Context getContext() {
            return instance.getApplicationContext();
        }
    }
}
