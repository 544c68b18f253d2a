// Stand-in for the ads SDK's unified native ad (never delivered by the stand-in loader).
package d.f.b.b.a.c0;

import d.f.b.b.e.a.u1;

public abstract class b_2 {
    /** Destroy. */
    public abstract void a();

    /** Advertiser. */
    public abstract String b();

    /** Body. */
    public abstract String c();

    /** Call to action. */
    public abstract String d();

    /** Headline. */
    public abstract String e();

    /** Media content. */
    public abstract u1 f();

    /** Price. */
    public abstract String g();

    /** Star rating. */
    public abstract Double h();

    /** Store. */
    public abstract String i();

    /** Hears of a loaded unified native ad. */
    public interface c_2 {
        void a(b_2 ad);
    }
}
