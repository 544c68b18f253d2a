// Stand-in for the file downloader's resume database: keeps nothing.
package d.d.k;

public class c_2 {
}
