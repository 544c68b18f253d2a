// Stand-in for the file downloader's executors: a downloads, b background work, c the main thread.
package d.d.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    public final ExecutorService a = Executors.newCachedThreadPool();
    public final Executor b = Executors.newSingleThreadExecutor();
    public final Executor c = new Executor() {
        @Override
        public void execute(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    };
}
