// Stand-in for the ads SDK's client holder.
package d.f.b.b.e.a;

public class st2 {
    public static final st2 j = new st2();
    public final qt2 b = new qt2();
}
