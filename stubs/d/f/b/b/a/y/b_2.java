// Stand-in for the ads SDK's initialization status.
package d.f.b.b.a.y;

public interface b_2 {
}
