// Stand-in for the ads SDK's LoadAdError.
package d.f.b.b.a;

public class m {
    public m(int code, String message) {
    }
}
