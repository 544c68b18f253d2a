/*
 * Works in two phases. create loads the whole file into memory, skips an ID3v2 tag, and then walks
 * the frame headers one after another. It resyncs byte by byte over anything that is not a valid
 * layer III header and records each frame's offset and size. writeFile then copies whole frames
 * straight from that buffer, so no audio is decoded or re-encoded. The sample rate and samples per
 * frame come from the first audio frame and are used for every frame in the duration and section
 * maths.
 */
package com.belvario.video.background.changer.videomixer.audio;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * MP3 section cutter: finds the MPEG audio layer III frames of a file and writes the frames of a
 * section of whole seconds to another file.
 */
public class AudioEditor {
    /**
     * Layer III bitrates in kbps by header index, for MPEG-1 and for MPEG-2/2.5; create rejects
     * index 0 (free format) and index 15.
     */
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * MPEG-1 rates; MPEG-2 halves them and MPEG-2.5 quarters them.
     */
    private static final int[] SAMPLE_RATES_V1 = {44100, 48000, 32000};

    /** Answers false to stop reading; the fraction read so far runs from 0 to 1. */
    public interface ProgressCallback {
        boolean reportProgress(double fraction);
    }

    private final byte[] data;
    /**
     * Parallel arrays: frame i covers frameSizes[i] bytes of data starting at frameOffsets[i], and
     * only the first frameCount entries are valid.
     */
    private final int[] frameOffsets;
    private final int[] frameSizes;
    public final int frameCount;
    public final int sampleRate;
    public final int samplesPerFrame;

    private AudioEditor(byte[] data, int[] offsets, int[] sizes, int count, int sampleRate, int samplesPerFrame) {
        this.data = data;
        this.frameOffsets = offsets;
        this.frameSizes = sizes;
        this.frameCount = count;
        this.sampleRate = sampleRate;
        this.samplesPerFrame = samplesPerFrame;
    }

    /**
     * Reads an MP3 file. Gives null when the callback answers false, and throws an IOException when
     * the file holds no layer III frame.
     */
    public static AudioEditor create(String path, ProgressCallback callback) throws IOException {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        int pos = 0;
        // An ID3v2 tag: "ID3", version, flags, then a size of four 7-bit bytes (plus a footer).
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // Sync-safe size example: bytes 00 00 02 01 give 2<<7 | 1 = 257, so scanning starts at
            // 267.
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
            // Flag bit 0x10 means a 10-byte footer follows the tag.
            if ((data[5] & 0x10) != 0) {
                pos += 10;
            }
        }
        int[] offsets = new int[256];
        int[] sizes = new int[256];
        int count = 0;
        int sampleRate = 0;
        int samplesPerFrame = 0;
        while (pos + 4 <= data.length) {
            int b1 = data[pos + 1] & 0xff;
            int b2 = data[pos + 2] & 0xff;
            // Version 3 is MPEG-1, 2 is MPEG-2, 0 is MPEG-2.5 and 1 is reserved.
            int version = (b1 >> 3) & 3;
            int bitrateIndex = b2 >> 4;
            int rateIndex = (b2 >> 2) & 3;
            // Sync bits, a known version, layer III, a listed bitrate and sample rate.
            if ((data[pos] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || version == 1 || ((b1 >> 1) & 3) != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean mpeg1 = version == 3;
            int rate = SAMPLE_RATES_V1[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int bitrate = (mpeg1 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
            // Frame length in bytes plus the padding bit: MPEG-1 at 128 kbps and 44100 Hz gives
            // 144*128000/44100 = 417, or 418 when padded.
            int size = (mpeg1 ? 144 : 72) * bitrate / rate + ((b2 >> 1) & 1);
            if (pos + size > data.length) {
                // A frame cut off by the end of the file is dropped, and scanning stops.
                break;
            }
            // A first frame that reads "Xing" or "Info" after its side information holds the whole
            // file's frame count, not sound: it is left out so that a section does not carry it.
            boolean mono = (data[pos + 3] & 0xc0) == 0xc0;
            // Side information is 32 bytes for MPEG-1 stereo, 17 for MPEG-1 mono and for MPEG-2
            // stereo, and 9 for MPEG-2 mono.
            int tag = pos + 4 + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
            String id = count == 0 && tag + 4 <= pos + size ? new String(data, tag, 4, "US-ASCII") : "";
            if (id.equals("Xing") || id.equals("Info")) {
                pos += size;
                continue;
            }
            if (count == 0) {
                sampleRate = rate;
                samplesPerFrame = mpeg1 ? 1152 : 576;
            }
            // Reports every 64 frames, starting with the first; a false answer abandons the read.
            if (count % 64 == 0 && !callback.reportProgress((double) pos / data.length)) {
                return null;
            }
            if (count == offsets.length) {
                // Capacity starts at 256 and doubles, so the arrays are rarely grown.
                offsets = Arrays.copyOf(offsets, count * 2);
                sizes = Arrays.copyOf(sizes, count * 2);
            }
            offsets[count] = pos;
            sizes[count] = size;
            count++;
            pos += size;
        }
        if (count == 0) {
            throw new IOException("Not an MP3 file: " + path);
        }
        if (!callback.reportProgress(1.0)) {
            return null;
        }
        return new AudioEditor(data, offsets, sizes, count, sampleRate, samplesPerFrame);
    }

    /** Length of the track in seconds, rounded up. */
    public int getDurationSec() {
        // Ceiling division in long: 7000 frames of 1152 samples at 44100 Hz make 8,064,000
        // samples, which gives 183 seconds.
        return (int) (((long) frameCount * samplesPerFrame + sampleRate - 1) / sampleRate);
    }

    /**
     * Writes the frames from the one that holds second startSec up to, but not including, the one
     * that holds second startSec + lengthSec. An I/O failure is thrown as it came.
     */
    public void writeFile(File outFile, int startSec, int lengthSec) throws IOException {
        // Seconds become frame indexes, rounded down. At 44100 Hz with 1152 samples per frame,
        // second 30 is frame 1323000/1152 = 1148 and second 60 is frame 2296, so a 30 s cut writes
        // 1148 frames. Both ends are clamped to frameCount, and an empty range writes an empty
        // file.
        int first = (int) Math.min(frameCount, (long) startSec * sampleRate / samplesPerFrame);
        int end = (int) Math.min(frameCount, (long) (startSec + lengthSec) * sampleRate / samplesPerFrame);
        try (OutputStream out = new FileOutputStream(outFile)) {
            for (int i = first; i < end; i++) {
                out.write(data, frameOffsets[i], frameSizes[i]);
            }
        }
    }
}
