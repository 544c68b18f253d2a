// Stand-in for the file downloader's download listener: completion and error, called on the main thread.
package d.d;

public interface c_2 {
    /** The file is complete at its destination. */
    void a();

    /** The download failed. */
    void b(Exception error);
}
