// Stand-in for the ads SDK's LoadAdError.
package d.f.b.b.a;

public class m {
    public final int a;
    public final String b;

    public m(int code, String message) {
        a = code;
        b = message;
    }
}
