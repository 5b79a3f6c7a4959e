/*
 * Stand-in for the download library's progress record (zlc.season.rxdownload2): the three
 * progress columns of a download record. A new one is a download that has not started.
 */
package zlc.season.rxdownload2.entity;

public class DownloadStatus {
    private final boolean chunked;
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus() {
        this(false, 0L, 0L);
    }

    public DownloadStatus(boolean chunked, long downloadSize, long totalSize) {
        this.chunked = chunked;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public boolean isChunked() {
        return chunked;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
