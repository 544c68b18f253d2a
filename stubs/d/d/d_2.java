// Stand-in for the file downloader's pause listener (this stand-in reports nothing through it).
package d.d;

public interface d_2 {
}
