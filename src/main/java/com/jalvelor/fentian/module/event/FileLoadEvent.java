package com.jalvelor.fentian.module.event;

/**
 * Download progress posted on RxBus: bytes loaded so far out of total.
 */
public class FileLoadEvent {
    private long total;
    private long bytesLoaded;

    public FileLoadEvent(long total, long bytesLoaded) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }
}
