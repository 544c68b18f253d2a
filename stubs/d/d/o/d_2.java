// Stand-in for the file downloader's cancel delivery: the cancelled request reports nothing more.
package d.d.o;

public class d_2 implements Runnable {
    private final a_2 request;

    public d_2(a_2 request) {
        this.request = request;
    }

    public void run() {
        request.l = null;
    }
}
