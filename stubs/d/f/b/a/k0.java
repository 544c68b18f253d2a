// Stand-in for the media player library's playback parameters (never reported by the stand-in player).
package d.f.b.a;

public class k0 {
}
