// Stand-in for the ads SDK's ad size of an app-open ad.
package d.f.b.b.e.a;

public class vs2 {
    public static vs2 b() {
        return new vs2();
    }
}
