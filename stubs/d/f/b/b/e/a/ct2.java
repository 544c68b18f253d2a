// Stand-in for the ads SDK's app-open orientation setting.
package d.f.b.b.e.a;

public class ct2 {
    public ct2(int orientation) {
    }
}
