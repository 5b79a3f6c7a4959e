/*
 * Lazily created singleton that sends activity-task reports (app open, live speak, share, start
 * live, watch live) through one TaskRequester and keeps completion in public static flags. The
 * start-live and watch-live flags are set when the server answers task complete or not existing,
 * and nothing here clears them. The live-speak flag is set on those codes too, but only while the
 * reset runnable exists; that runnable is posted through postAtTime at
 * TimeFormatter.getDelayMillis(300) and clears the flag. reportLiveSpeakTask creates the runnable,
 * and stopLiveSpeakTask cancels and drops it.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ActivityUserTaskInfoOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;

public class TaskReportManager {

    /**
     * Stays for the process once getInstance has created it.
     */
    private static TaskReportManager instance;
    private TaskRequester taskRequester;

    /**
     * Null until the first reportLiveSpeakTask made while the flag is unset, and null again after
     * stopLiveSpeakTask.
     */
    private Runnable liveSpeakResetTask = null;

    /**
     * Each is set true when the server reports its task complete or not existing; only
     * liveSpeakCompleted is reset in this class.
     */
    public static boolean startLiveCompleted, watchLiveCompleted, liveSpeakCompleted;


    private TaskReportManager() {
        taskRequester = new TaskRequester();
    }

    /**
     * The first null test skips the lock once the instance exists; the second, inside the lock,
     * keeps two threads from both constructing it.
     */
    public static TaskReportManager getInstance() {
        if (instance == null) {
            synchronized (TaskReportManager.class) {
                if (instance == null) {
                    instance = new TaskReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null responses and other codes change nothing, and neither does a response that arrives
     * after stopLiveSpeakTask has dropped the runnable.
     */
    private void handleLiveSpeakResult(FragmentPresenter2 fragment, ResponseBaseModel responseBaseModel) {
        if (responseBaseModel != null) {
            if (liveSpeakResetTask != null && (responseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE ||
                    responseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_NOT_EXSIST)) {
                liveSpeakCompleted = true;
                // Clearing the flag later lets a following reportLiveSpeakTask send a new request.
                fragment.postAtTime(liveSpeakResetTask, TimeFormatter.getDelayMillis(300));
                Logger.debug("TaskReportManager", "liveSpeakTaskReport----> Complete---->" + responseBaseModel.code);
            }
        }
    }

    public void reportAppStart(Context context) {
        // Success is only logged; this report sets no flag.
        taskRequester.request(context, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type.OPEN_APP, responseBaseModel -> {
            if (responseBaseModel != null) {
                if (responseBaseModel.code == ResultResponse.Code.SC_SUCCESS) {
                    Logger.debug("TaskReportManager", "SC_SUCCESS--> OPEN_APP");
                }
            }
        });
        Logger.debug("TaskReportManager", "appStartTaskReport");
    }

    public void reportLiveSpeakTask(FragmentPresenter2 fragment) {
        Logger.debug("TaskReportManager", "liveSpeakTaskReport---->" + liveSpeakCompleted);
        // While the flag is true, calls send nothing until the reset runnable clears it.
        if (!liveSpeakCompleted) {
            taskRequester.request(fragment.context, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type.LIVE_SPEAK,
                    responseBaseModel -> handleLiveSpeakResult(fragment, responseBaseModel));
            // Created once and reused, so the very instance that was posted can later be removed
            // by stopLiveSpeakTask.
            if (liveSpeakResetTask == null) {
                liveSpeakResetTask = new Runnable() {
                    @Override
                    public void run() {
                        liveSpeakCompleted = false;
                        Logger.debug("TaskReportManager", "liveSpeakTaskReport----> Reset flag");
                    }
                };
            }
        }
    }

    public void reportShareLiveTask(Context context) {
        taskRequester.request(context, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type.SHARE_LIVE, responseBaseModel -> {
            if (responseBaseModel != null) {
                if (responseBaseModel.code == ResultResponse.Code.SC_SUCCESS) {
                    Logger.debug("TaskReportManager", "SC_SUCCESS--> SHARE_LIVE");
                }
            }
        });
        Logger.debug("TaskReportManager", "shareLiveTaskReport---->");
    }

    public void reportStartLiveTask(Context context) {
        taskRequester.request(context, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type.START_LIVE, responseBaseModel -> {
            if (responseBaseModel != null) {
                if (responseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE ||
                        responseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_NOT_EXSIST) {
                    startLiveCompleted = true;
                    Logger.debug("TaskReportManager", "startLiveTaskReport----> Complete---->" + responseBaseModel.code);
                }
            }
        });
        Logger.debug("TaskReportManager", "startLiveTaskReport");
    }

    public void stopLiveSpeakTask(FragmentPresenter2 fragmentPresenter2) {
        if (liveSpeakResetTask != null) {
            // Removing it cancels any pending reset, so liveSpeakCompleted keeps whatever value it
            // has.
            fragmentPresenter2.removeCallbacks(liveSpeakResetTask);
            liveSpeakResetTask = null;
            Logger.debug("TaskReportManager", "stopLiveSpeakTaskReport---->");
        }
    }

    public void reportWatchLiveTask(Context context) {
        // Same handling as the start-live report, but for watchLiveCompleted.
        taskRequester.request(context, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type.WATCH_LIVE, responseBaseModel -> {
            if (responseBaseModel != null) {
                if (responseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE ||
                        responseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_NOT_EXSIST) {
                    watchLiveCompleted = true;
                    Logger.debug("TaskReportManager", "watchLiveTaskReport----> Complete---->" + responseBaseModel.code);
                }
            }
        });
        Logger.debug("TaskReportManager", "watchLiveTaskReport");
    }


}
