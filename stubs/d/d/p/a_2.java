// Stand-in for the file downloader's clean-up of a cancelled download: deletes its temp file.
package d.d.p;

import java.io.File;

public class a_2 implements Runnable {
    private final String tempPath;

    public a_2(int id, String tempPath) {
        this.tempPath = tempPath;
    }

    public void run() {
        new File(tempPath).delete();
    }
}
