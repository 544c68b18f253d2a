// Stand-in for the file downloader's request builder: address, folder and file name.
package d.d.o;

public class e_2 {
    final String url, dir, name;

    public e_2(String url, String dir, String name) {
        this.url = url;
        this.dir = dir;
        this.name = name;
    }
}
