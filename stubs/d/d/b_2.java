// Stand-in for the file downloader's cancel listener (this stand-in reports nothing through it).
package d.d;

public interface b_2 {
}
