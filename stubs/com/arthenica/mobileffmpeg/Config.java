// Stand-in for the FFmpeg-for-Android library's settings: keeps the statistics callback.
package com.arthenica.mobileffmpeg;

public class Config {
    static StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
