// Stand-in for the FFmpeg-for-Android library's runner: hands the argument list on to Debian's ffmpeg.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d\\d)");

    /** Runs ffmpeg with these arguments and returns its exit code, 0 on success. */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList(arguments));
        command.add(0, "ffmpeg");
        try {
            // This stub runs an external ffmpeg process, whereas the library runs its bundled
            // native ffmpeg inside the app.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                Matcher time = TIME.matcher(line);
                if (time.find()) {
                    int seconds = (Integer.parseInt(time.group(1)) * 60 + Integer.parseInt(time.group(2))) * 60
                            + Integer.parseInt(time.group(3));
                    // Here statistics carry only the time; the library also reports frame, size,
                    // bitrate and speed.
                    Config.statisticsCallback.apply(new Statistics(seconds * 1000 + Integer.parseInt(time.group(4)) * 10));
                }
            }
            return process.waitFor();
        } catch (IOException | InterruptedException e) {
            return 1;
        }
    }
}
