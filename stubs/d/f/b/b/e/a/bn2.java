// Stand-in for the ads SDK's app-open load listener, which hands the result to the app's callback.
package d.f.b.b.e.a;

import d.f.b.b.a.u.a_2;

public class bn2 {
    public final a_2.a_3 a;

    public bn2(a_2.a_3 callback, String adUnitId) {
        a = callback;
    }
}
