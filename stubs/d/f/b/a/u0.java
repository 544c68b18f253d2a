// Stand-in for the media player library's timeline (never reported by the stand-in player).
package d.f.b.a;

public class u0 {
}
