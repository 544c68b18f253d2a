// Stand-in for the file downloader's download task: writes to the temp path, moves it into place, reports on the main thread.
package d.d.n;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import d.d.i_2;

public class c_2 implements Runnable {
    private final d.d.o.a_2 request;

    public c_2(d.d.o.a_2 request) {
        this.request = request;
    }

    public void run() {
        if (request.q == i_2.CANCELLED) {
            return;
        }
        request.q = i_2.RUNNING;
        File temp = new File(c.t.b_2.t(request.b, request.c));
        Exception error = null;
        try (InputStream in = a_2.f.d.a(request, a_2.f); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1 && request.q == i_2.RUNNING; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            error = e;
        }
        if (request.q == i_2.CANCELLED || Thread.currentThread().isInterrupted()) {
            temp.delete();
            return;
        }
        if (error != null) {
            temp.delete();
        } else if (!temp.renameTo(new File(request.b, request.c))) {
            error = new IOException("cannot move " + temp);
        }
        request.q = error == null ? i_2.COMPLETED : i_2.FAILED;
        b_2.a().a.remove(request.p);
        final Exception failure = error;
        ((d.d.j.b_2) d.d.j.a_2.a().a).c.execute(new Runnable() {
            @Override
            public void run() {
                d.d.c_2 listener = request.l;
                if (listener != null && failure == null) {
                    listener.a();
                } else if (listener != null) {
                    listener.b(failure);
                }
            }
        });
    }
}
