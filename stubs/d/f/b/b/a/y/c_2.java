// Stand-in for the ads SDK's initialization-complete listener.
package d.f.b.b.a.y;

public interface c_2 {
    void a(b_2 status);
}
