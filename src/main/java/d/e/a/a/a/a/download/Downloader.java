package d.e.a.a.a.a.download;

import android.content.Context;
import android.widget.Toast;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.utils.StorageHelper;

import d.d.c_2;
import d.d.f_2;
import d.d.i_2;
import d.d.o.d_2;
import d.e.a.a.a.a.listeners.ExportRunnable;
import d.e.a.a.a.a.listeners.VideoCreateCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Downloads url into the ".temp" folder under the storage directory, saving it under the static
 * fileName, which every instance shares.
 */
public class Downloader implements c_2 {
    public Context context;
    public String url;
    public Callback callback;

    public static String fileName;

    public Downloader(Context context,String url,String filename) {
        this.context = context;
        this.url = url;
    }

    /**
     * Cancels every request in the queue: marks it CANCELLED, interrupts its running future, hands
     * clean-up tasks to two executors, and drops it from the map.
     */
    public void cancelAll() {
        d.d.n.b_2 queue = d.d.n.b_2.a();
        for (Map.Entry<Integer, d.d.o.a_2> entry : queue.a.entrySet()) {
            d.d.o.a_2 request = entry.getValue();
            if (request != null) {
                request.q = i_2.CANCELLED;
                Future future = request.e;
                if (future != null) {
                    future.cancel(true);
                }
                ((d.d.j.b_2) d.d.j.a_2.a().a).c.execute(new d_2(request));
                String tempPath = c.t.b_2.t(request.b, request.c);
                int requestId = request.p;
                ((d.d.j.b_2) d.d.j.a_2.a().a).b.execute(new d.d.p.a_2(requestId, tempPath));
                queue.a.remove(Integer.valueOf(request.p));
            }
        }
    }

    /**
     * The file name comes from the static field, so a null name gives a path ending in "null".
     * java.io.File collapses the doubled slash.
     */
    public String getTempPath(){
        return StorageHelper.getStorageDir(context).getAbsolutePath()
                + "/.temp/" + "/"+fileName+"";
    }
    /**
     * Creates the temp folder before the download starts. The config fields are written twice, and
     * the second values (30000) are the ones left in place.
     */
    public void configure() {
        if(!new File(StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/").exists()){
            new File(StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/").mkdirs();
        }

        d.d.n.a_2 config = d.d.n.a_2.f;
        config.a = 20000;
        config.b = 20000;
        config.c = "PRDownloader";
        config.d = new d.d.m.a_2();
        config.e = new d.d.k.c_2();
        d.d.n.b_2.a();
        config.a = 30000;
        config.b = 30000;
        config.c = "PRDownloader";
        config.d = new d.d.m.a_2();
        config.e = new d.d.k.c_2();
        d.d.n.b_2.a();

        startDownload();
    }

    public long downloadId;

    public final void startDownload() {

        File file=new File(StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/");
        if(!file.exists())
            file.mkdirs();

        d.d.o.a_2 request = new d.d.o.a_2(
                new d.d.o.e_2(
                        url,
                        StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/",fileName));
        request.m = new f_2() {};
        request.n = new d.d.d_2() {};
        request.o = new d.d.b_2() {};
        request.k = new d.d.e_2() {};
        request.l = this;

        // The request id is the hash code of the hex MD5 of url, directory and file name.
        String uniqueKey = request.a + File.separator + request.b + File.separator + request.c;
        byte[] hash;
        // MD5 and UTF-8 are required on every Java platform, so these catches are not expected to
        // run.
        try {
            hash = MessageDigest.getInstance("MD5").digest(uniqueKey.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            int value = b & 0xff;
            // Pads with a zero so each byte gives exactly two digits. For example, 0x0a becomes
            // "0a", and 16 bytes give 32 characters.
            if (value < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(value));
        }
        request.p = hex.toString().hashCode();

        d.d.n.b_2 queue = d.d.n.b_2.a();
        queue.a.put(request.p, request);
        request.q = i_2.QUEUED;
        // Each submission takes the next value of the queue's shared counter.
        request.d_4 = queue.b.incrementAndGet();
        request.e = ((d.d.j.b_2) d.d.j.a_2.a().a).a.submit(new d.d.n.c_2(request));
        downloadId = request.p;
    }

    /** Completion (main thread): ExportRunnable plays the file and dismisses the dialog. */
    @Override
    public void a() {
        new ExportRunnable((VideoCreateCallback) callback).run();
    }

    /** Error (main thread): dismisses the dialog and says so. */
    @Override
    public void b(Exception error) {
        ((VideoCreateCallback) callback).activity.downloadFragment.dismiss();
        Toast.makeText(context, R.string.editdownloadfailed, Toast.LENGTH_LONG).show();
    }

    public interface Callback {
    }
}
