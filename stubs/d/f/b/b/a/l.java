// Stand-in for the ads SDK's FullScreenContentCallback: c() when the ad shows, a() when it is dismissed.
package d.f.b.b.a;

public abstract class l {
    public void a() {
    }

    public void c() {
    }
}
