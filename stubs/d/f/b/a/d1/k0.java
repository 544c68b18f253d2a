// Stand-in for the media player library's track group array (never reported by the stand-in player).
package d.f.b.a.d1;

public class k0 {
}
