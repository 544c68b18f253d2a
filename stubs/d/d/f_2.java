// Stand-in for the file downloader's start-or-resume listener (this stand-in reports nothing through it).
package d.d;

public interface f_2 {
}
