// Stand-in for the media player library's playback exception.
package d.f.b.a;

public class x extends Exception {
}
