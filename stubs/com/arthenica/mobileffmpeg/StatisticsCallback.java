// Stand-in for the FFmpeg-for-Android library's statistics callback.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
