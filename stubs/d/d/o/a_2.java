// Stand-in for the file downloader's request: address a, folder b, name c, listeners k/l/m/n/o, id p, status q.
package d.d.o;

import java.util.concurrent.Future;

import d.d.i_2;

public class a_2 {
    public final String a, b, c;
    /** Sequence number in the queue. */
    public int d_4;
    public Future e;
    public d.d.e_2 k;
    public d.d.c_2 l;
    public d.d.f_2 m;
    public d.d.d_2 n;
    public d.d.b_2 o;
    public int p;
    public volatile i_2 q;

    public a_2(e_2 builder) {
        a = builder.url;
        b = builder.dir;
        c = builder.name;
    }
}
