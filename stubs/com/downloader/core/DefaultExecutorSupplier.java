// Stand-in for PRDownloader's DefaultExecutorSupplier: downloads, background work and the main thread.
package com.downloader.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultExecutorSupplier {
    private final ExecutorService networkExecutor = Executors.newCachedThreadPool();
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    };

    public ExecutorService forDownloadTasks() {
        return networkExecutor;
    }

    public Executor forBackgroundTasks() {
        return backgroundExecutor;
    }

    public Executor forMainThreadTasks() {
        return mainThreadExecutor;
    }
}
