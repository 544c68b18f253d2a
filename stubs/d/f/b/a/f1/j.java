// Stand-in for the media player library's track selection array (never reported by the stand-in player).
package d.f.b.a.f1;

public class j {
}
