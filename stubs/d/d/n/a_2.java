// Stand-in for the file downloader's configuration: read timeout a, connect timeout b, user agent c, client d, database e.
package d.d.n;

public class a_2 {
    public static final a_2 f = new a_2();
    public int a = 20000;
    public int b = 20000;
    public String c;
    public d.d.m.a_2 d = new d.d.m.a_2();
    public d.d.k.c_2 e = new d.d.k.c_2();
}
