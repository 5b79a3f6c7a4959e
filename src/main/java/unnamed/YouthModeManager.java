package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.YouthVideoModel;
import com.ixdevex.uplive.proto.DynamicTeenagerList;
import com.ixdevex.uplive.proto.UserYouthLogin;
import com.ixdevex.uplive.proto.UserYouthLogout;
import com.ixdevex.uplive.proto.UserYouthPasswordCheck;
import com.ixdevex.uplive.proto.UserYouthResetPassword;
import com.ixdevex.uplive.youth.dc.YouthModeMainDC;
import com.google.protobuf.Message;

import java.util.List;

import kotlin.Metadata;
import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010$\u001a\u00020 \u00a2\u0006\u0004\b%\u0010&J\u0017\u0010\u0004\u001a\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005J/\u0010\r\u001a\u00020\f2\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\b\u001a\u00020\u00072\u000e\u0010\u000b\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\n0\tH\u0002\u00a2\u0006\u0004\b\r\u0010\u000eJ'\u0010\u000f\u001a\u00020\f2\u0006\u0010\u0003\u001a\u00020\u00022\u000e\u0010\u000b\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\n0\tH\u0016\u00a2\u0006\u0004\b\u000f\u0010\u0010J'\u0010\u0011\u001a\u00020\f2\u0006\u0010\u0003\u001a\u00020\u00022\u000e\u0010\u000b\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\n0\tH\u0016\u00a2\u0006\u0004\b\u0011\u0010\u0010J'\u0010\u0012\u001a\u00020\f2\u0006\u0010\u0003\u001a\u00020\u00022\u000e\u0010\u000b\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\n0\tH\u0016\u00a2\u0006\u0004\b\u0012\u0010\u0010J/\u0010\u0015\u001a\u00020\f2\u0006\u0010\u0013\u001a\u00020\u00022\u0006\u0010\u0014\u001a\u00020\u00022\u000e\u0010\u000b\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\n0\tH\u0016\u00a2\u0006\u0004\b\u0015\u0010\u0016J%\u0010\u0019\u001a\u00020\f2\u0014\u0010\u000b\u001a\u0010\u0012\f\u0012\n\u0012\u0004\u0012\u00020\u0018\u0018\u00010\u00170\tH\u0016\u00a2\u0006\u0004\b\u0019\u0010\u001aR\u0019\u0010\u001f\u001a\u00020\u001b8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u000f\u0010\u001c\u001a\u0004\b\u001d\u0010\u001eR\u0019\u0010$\u001a\u00020 8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0011\u0010!\u001a\u0004\b\"\u0010#\u00a8\u0006'", d2 = {"Llf1;", "Lkf1;", "", "password", "i", "(Ljava/lang/String;)Ljava/lang/String;", "requestUrl", "Lcom/google/protobuf/Message;", "message", "Lgs0$b;", "Lcom/ixdevex/uplive/model/ResponseBaseModel;", "listener", "Lfz3;", "f", "(Ljava/lang/String;Lcom/google/protobuf/Message;Lgs0$b;)V", "a", "(Ljava/lang/String;Lgs0$b;)V", "b", "d", "oldPassword", "newPassword", "e", "(Ljava/lang/String;Ljava/lang/String;Lgs0$b;)V", "", "Lcom/ixdevex/uplive/model/json/YouthVideoModel;", "c", "(Lgs0$b;)V", "Landroid/os/Handler;", "Landroid/os/Handler;", "g", "()Landroid/os/Handler;", "handler", "Landroid/content/Context;", "Landroid/content/Context;", "h", "()Landroid/content/Context;", "mContext", "<init>", "(Landroid/content/Context;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class YouthModeManager implements YouthModeService {
    private static YouthModeManager instance;
    private FragmentPresenter attached;

    @NotNull
    private final Handler handler;
    @NotNull
    private final Context mContext;

    public YouthModeManager(@NotNull Context context) {
        this.mContext = context;
        this.handler = new MainHandler(Looper.getMainLooper());
    }

    private final void sendRequest(String requestUrl, Message message, NetworkCallbacks.Listener<ResponseBaseModel> listener) {
        NetworkClient.send(this.mContext, message, requestUrl, ResultToBaseModel.INSTANCE, listener, new NetworkCallbacks.ErrorListener() {
            @Override
            public final void onError(Object error) {
                // On failure the listener gets null on the main thread
                YouthModeManager.this.getHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onResult(null);
                    }
                });
            }
        });
    }

    private final String hashPassword(String password) {
        String hashed = HashUtils.hash(password);
        // An empty hash falls back to the plain password
        int branch = (hashed == null || hashed.length() == 0) ? 1 : 0;
        if (branch != 1) {
            if (branch != 0) {
                throw new NoWhenBranchMatchedException();
            }
            password = hashed;
        }
        return password;
    }

    @Override
    public void startYouthMode(@NotNull String password, @NotNull NetworkCallbacks.Listener<ResponseBaseModel> listener) {
        UserYouthLogin.Request request = UserYouthLogin.Request.newBuilder().setPassword(hashPassword(password)).build();
        String youthModeStartUrl = APIConfigs.youthLoginUrl();
        sendRequest(youthModeStartUrl, request, listener);
    }

    @Override
    public void exitYouthMode(@NotNull String password, @NotNull NetworkCallbacks.Listener<ResponseBaseModel> listener) {
        UserYouthLogout.Request request = UserYouthLogout.Request.newBuilder().setPassword(hashPassword(password)).build();
        String youthModeExitUrl = APIConfigs.youthLogoutUrl();
        sendRequest(youthModeExitUrl, request, listener);
    }

    @Override
    public void fetchYouthVideos(@NotNull NetworkCallbacks.Listener<List<YouthVideoModel>> listener) {
        NetworkClient.send(this.mContext, DynamicTeenagerList.Request.newBuilder().build(), APIConfigs.teenagerListUrl(), ResultToVideoList.INSTANCE, listener, new NetworkCallbacks.ErrorListener() {
            @Override
            public final void onError(Object error) {
                YouthModeManager.this.getHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onResult(null);
                    }
                });
            }
        });
    }

    @Override
    public void checkPassword(@NotNull String password, @NotNull NetworkCallbacks.Listener<ResponseBaseModel> listener) {
        UserYouthPasswordCheck.Request request = UserYouthPasswordCheck.Request.newBuilder().setPassword(hashPassword(password)).build();
        String youthModeCheckPwdUrl = APIConfigs.youthPasswordCheckUrl();
        sendRequest(youthModeCheckPwdUrl, request, listener);
    }

    @Override
    public void changePassword(@NotNull String oldPassword, @NotNull String newPassword, @NotNull NetworkCallbacks.Listener<ResponseBaseModel> listener) {
        UserYouthResetPassword.Request request = UserYouthResetPassword.Request.newBuilder().setOldPassword(hashPassword(oldPassword)).setNewPassword(hashPassword(newPassword)).build();
        String youthModeChangePwdUrl = APIConfigs.youthResetPasswordUrl();
        sendRequest(youthModeChangePwdUrl, request, listener);
    }

    @NotNull
    public final Handler getHandler() {
        return this.handler;
    }

    @NotNull
    public final Context getMContext() {
        return this.mContext;
    }

    /** The app's manager, on the application's context. */
    public static synchronized YouthModeManager getInstance() {
        if (instance == null) {
            instance = new YouthModeManager(AppState.appContext);
        }
        return instance;
    }

    /** The youth mode screen that gets the videos loaded from now on. */
    public void attach(FragmentPresenter presenter) {
        this.attached = presenter;
    }

    /** The screen left the front: what loads later doesn't reach it. */
    public void pause() {
        this.attached = null;
    }

    /** Loads the videos youth mode allows and shows them on the attached screen (null: failed). */
    public void loadData() {
        fetchYouthVideos(new NetworkCallbacks.Listener<List<YouthVideoModel>>() {
            @Override
            public void onSuccess(List<YouthVideoModel> videos) {
                FragmentPresenter presenter = attached;
                if (presenter != null && presenter.getDataController() instanceof YouthModeMainDC) {
                    ((YouthModeMainDC) presenter.getDataController()).updateVideoList(videos);
                }
            }
        });
    }
}
