// Stand-in for the ads SDK's client API.
package d.f.b.b.e.a;

public class qt2 {
}
