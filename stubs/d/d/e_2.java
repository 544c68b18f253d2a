// Stand-in for the file downloader's progress listener (this stand-in reports nothing through it).
package d.d;

public interface e_2 {
}
