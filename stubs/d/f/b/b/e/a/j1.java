// Stand-in for the ads SDK's ad request.
package d.f.b.b.e.a;

public class j1 {
    public j1(i1 builder) {
    }
}
