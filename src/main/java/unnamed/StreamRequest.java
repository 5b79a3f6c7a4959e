/*
 * A mutable download request built with chained setters that return this. It holds a url, md5,
 * target directory, optional save file, listener, source tag, an int priority and a separate
 * high-priority flag. The Disposable is only stored and returned here; the class itself never
 * disposes it.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StreamRequest {
    @Nullable
    private String url;
    private int priority;

    public final boolean isHighPriority() {
        return this.highPriority;
    }

    public final void setDisposable(@Nullable Disposable disposable) {
        this.disposable = disposable;
    }

    @Nullable
    private String md5;
    /**
     * Set from AppState.defaultPath when the object is created. setPath(null) or setDir(null)
     * overwrites it, so getPath can return null.
     */
    private String path = AppState.defaultPath;
    @Nullable

    private DownloadListener listener;
    @Nullable

    private Disposable disposable;
    @Nullable

    private String from;

    @Nullable
    public final Disposable getDisposable() {
        return this.disposable;
    }

    @Nullable
    public final String getFrom() {
        return this.from;
    }

    @Nullable
    public final DownloadListener getListener() {
        return this.listener;
    }

    @Nullable
    public final String getMd5() {
        return this.md5;
    }

    public final String getPath() {
        return this.path;
    }

    public final int getPriority() {
        return this.priority;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    @NotNull
    public final StreamRequest setFrom(@Nullable String from) {
        this.from = from;
        return this;
    }

    @NotNull
    public final StreamRequest setHighPriority(boolean high) {
        this.highPriority = high;
        return this;
    }

    @NotNull
    public final StreamRequest setListener(@Nullable DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    @NotNull
    public final StreamRequest setMd5(@Nullable String md5) {
        this.md5 = md5;
        return this;
    }

    @NotNull
    public final StreamRequest setPath(@Nullable String path) {
        this.path = path ;
        return this;
    }


    /**
     * Writes the same field as setPriority; this form returns this so it can be chained.
     */
    @NotNull
    public final StreamRequest withPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    @NotNull
    public final StreamRequest setUrl(@Nullable String url) {
        this.url = url;
        return this;
    }

    @Override
    @NotNull
    public String toString() {
        // Starts with Object's default class-and-hash string. Only highPriority, from and url are
        // appended, so the other fields are not shown.
        return super.toString() + " highPriority = " + this.highPriority + " ,from = " + this.from + " ,url = " + this.url;
    }

    /**
     * Independent of the int priority field; neither setter changes the other.
     */
    private boolean highPriority;

    /** The file the download is saved as (null: a file named after the url in getPath()). */
    @Nullable
    private String savePath;

    /** The directory the download goes to (the same as setPath). */
    @NotNull
    public final StreamRequest setDir(@Nullable String dir) {
        // Delegates so that the directory is kept in the one field, path.
        return setPath(dir);
    }

    @NotNull
    public final StreamRequest setSavePath(@Nullable String savePath) {
        this.savePath = savePath;
        return this;
    }

    @Nullable
    public final String getSavePath() {
        return this.savePath;
    }
}
