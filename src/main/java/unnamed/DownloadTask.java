/*
 * Runs one DownloadMission through config.download, limiting concurrency with a semaphore that the
 * caller supplies. It reports progress on two channels: the shared subscriber created in register
 * from processorMap, and an optional per-task Observer emitter. register must run before
 * startWithPermit or emitStatus, because the stream callbacks and emitStatus use subscriber
 * without a null check. Persistent state lives in DownloadRecordDao and is keyed by URL.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Semaphore;

import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * 普通下载的任务
 */
public class DownloadTask extends BaseMission {
    /**
     * Source of the URL that keys the task map, the processor map and every DAO lookup.
     */
    private DownloadMission mission;
    /**
     * Stored into the record by deleteFile. It stays null when the task is built with the
     * two-argument constructor.
     */
    private String tag;
    /**
     * Optional observer; every use is null-checked, so tasks without one still run.
     */
    private Observer<DownloadStatus> emitter;

    /**
     * Handle to the running download stream. pause disposes it, which also triggers the doFinally
     * that releases the permit.
     */
    public Disposable subscription;
    /**
     * The last status received. It is null until the first status arrives and is reused in the
     * failed and completed events.
     */
    public DownloadStatus status;


    public DownloadTask(MissionConfig missionConfig, DownloadMission downloadMission) {
        super(missionConfig);
        mission = downloadMission;
    }

    private DownloadMission getMission() {
        return mission;
    }

    private String getTag() {
        return tag;
    }

    private Observer<DownloadStatus> getEmitter() {
        return emitter;
    }

    @Override
    public void finish(DownloadRecordDao downloadRecordDao, boolean deleteFile) {
        // Pausing first stops the stream and may emit a paused event before the deleted event.
        pause(downloadRecordDao);

        if (null != subscriber) {
            // subscriber is null when register was never called, so no event is sent in that case.
            subscriber.onNext(EventFactory.deleted(null));
        }

        if (deleteFile) {
            // The record is read before the deleteByUrl call below, because the file's save path
            // and name come only from it.
            DownloadRecord downloadRecord = downloadRecordDao.findByUrl(getUrl());
            if (null != downloadRecord) {
                DownloadUtils.deleteFile(DownloadUtils.joinPath(downloadRecord.getSavePath(), downloadRecord.getSaveName()));
            }
        }

        downloadRecordDao.deleteByUrl(getUrl());
    }

    @Override
    public String getUrl() {
        return mission.getUrl();
    }

    @Override
    public void register(Map<String, BaseMission> tasksMap,
                         Map<String, Processor<MissionEvent>> processorMap) {
        // Only one unfinished task may exist per URL. An absent or finished entry is replaced by
        // this task.
        BaseMission task = tasksMap.get(getUrl());
        if (null == task) {
            tasksMap.put(getUrl(), this);
        } else if (task.isFinished()) {
            tasksMap.put(getUrl(), this);
        } else {
            // Throwing here leaves both maps unchanged, and subscriber is not created for this
            // task.
            throw new IllegalArgumentException(
                    DownloadUtils.format("The url [%s] already exists.", getUrl()));
        }

        //create the event publisher
        subscriber = DownloadUtils.createSubscriber(getUrl(), processorMap);
    }

    /**
     * 将记录标记为删除状态（9991），没有记录时插入新记录
     * @param downloadRecordDao 数据库记录
     */
    @Override
    public void deleteFile(DownloadRecordDao downloadRecordDao) {
        // The URL decides whether a new record is inserted or the existing one is updated with the
        // same marker and tag.
        if (downloadRecordDao.isNotRecorded(getUrl())) {
            downloadRecordDao.insertRecordWithName(mission, 9991, tag);
        } else {
            downloadRecordDao.updateByUrlWithPath(getUrl(), 9991, tag);
        }
    }

    @Override
    public void pause(DownloadRecordDao downloadRecordDao) {
        /* 执行取消的操作 */
        boolean wasPaused = isPaused();
        DownloadUtils.disposeQuietly(subscription);
        setPaused(true);

        // wasPaused is read before setPaused(true), so only a transition into the paused state
        // emits an event; calling pause again sends nothing.
        if (null != subscriber && !wasPaused) {
            subscriber.onNext(EventFactory.paused(downloadRecordDao.queryStatusByUrl(getUrl())));
        }
    }

    @Override
    public void emitStatus(DownloadRecordDao downloadRecordDao) {
        // subscriber is not null-checked here, so register must have run.
        subscriber.onNext(EventFactory.progress(downloadRecordDao.queryStatusByUrl(getUrl())));
    }



    @Override
    public void startWithPermit(final Semaphore semaphore) throws InterruptedException {
        // A finished task returns without touching the semaphore.
        if (isFinished()) {
            return;
        }
        // This blocks until a permit is free, which caps how many downloads run at once.
        semaphore.acquire();
        // The state is checked again because the task may have finished while waiting; the permit
        // is released so it is not held by a task that never starts.
        if (isFinished()) {
            semaphore.release();
            return;
        }
        // The download runs on the io scheduler. doFinally runs on completion, error or disposal,
        // so every path that started the stream gives back the permit and marks the task paused.
        subscription = config.download(mission)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The emitter receives the same disposable, so it can cancel the download
                        // itself.
                        if (null != emitterOf(DownloadTask.this)) {
                            emitterOf(DownloadTask.this).onSubscribe(disposable);
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        DownloadUtils.log("finally and release...");
                        setPaused(true);
                        semaphore.release();
                    }
                })
                .subscribe(new Consumer<DownloadStatus>() {
                    @Override
                    public void accept(DownloadStatus status) throws Exception {
                        // The status is cached so that the failure and completion events can carry
                        // the latest progress.
                        DownloadTask.this.status = status;
                        subscriber.onNext(EventFactory.statusChanged(status));
                        if (null != emitterOf(DownloadTask.this)) {
                            emitterOf(DownloadTask.this).onNext(status);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If the failure comes before any status, the event carries a null status.
                        subscriber.onNext(EventFactory.failed(status, throwable));
                        if (null != emitterOf(DownloadTask.this)) {
                            emitterOf(DownloadTask.this).onError(throwable);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        subscriber.onNext(EventFactory.completed(status));
                        // In this stream, only normal completion marks the task finished; after an
                        // error or a pause the finished flag is not set here.
                        setFinished(true);
                        if (null != emitterOf(DownloadTask.this)) {
                            emitterOf(DownloadTask.this).onComplete();
                        }
                    }
                });
    }

    public DownloadTask(MissionConfig missionConfig, DownloadMission downloadMission, String tag,
                        Observer<DownloadStatus> emitter) {
        super(missionConfig);
        this.mission = downloadMission;
        this.tag = tag;
        this.emitter = emitter;
    }

    /**
     * Shares the config, mission and tag of the given task but takes a new emitter. subscription
     * and status start unset rather than copied.
     */
    public DownloadTask(DownloadTask downloadTask, Observer<DownloadStatus> emitter) {
        super(downloadTask.config);
        this.mission = downloadTask.getMission();
        this.tag = downloadTask.getTag();
        this.emitter = emitter;
    }

    /**
     * Returns the raw emitter, which may be null; the stream callbacks use it to forward events.
     */
    public static Observer emitterOf(DownloadTask downloadTask) {
        return downloadTask.emitter;
    }
}
