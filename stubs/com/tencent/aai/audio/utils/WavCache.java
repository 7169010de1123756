// Stand-in for the speech-recognition SDK: writes recorded PCM to a file and wraps it as a WAV file (16 kHz, mono, 16-bit).
package com.tencent.aai.audio.utils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WavCache {
    private static final int SAMPLE_RATE = 16000;

    public static DataOutputStream creatPmcFileByPath(String dir, String fileName) {
        try {
            File folder = new File(dir);
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(new File(folder, fileName))));
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the samples little-endian, as PCM files hold them. */
    public static void savePcmData(DataOutputStream out, short[] data, int length) {
        if (out == null) {
            return;
        }
        try {
            for (int i = 0; i < length; i++) {
                out.writeByte(data[i] & 0xff);
                out.writeByte((data[i] >> 8) & 0xff);
            }
        } catch (IOException ignored) {
            // the file is left short; the WAV header follows its real length
        }
    }

    public static void closeDataOutputStream(DataOutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Writes dir/name.wav (name without ".pcm") from dir/name. */
    public static void makePCMFileToWAVFile(String dir, String pcmFileName) {
        File pcm = new File(dir, pcmFileName);
        if (!pcm.exists()) {
            return;
        }
        String base = pcmFileName.endsWith(".pcm") ? pcmFileName.substring(0, pcmFileName.length() - 4) : pcmFileName;
        File wav = new File(dir, base + ".wav");
        long dataLength = pcm.length();
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new BufferedOutputStream(new FileOutputStream(wav))) {
            out.write(header(dataLength));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
            wav.delete();
        }
    }

    private static byte[] header(long dataLength) {
        int byteRate = SAMPLE_RATE * 2;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, (int) (dataLength + 36));
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = 1; // mono
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        h[32] = 2; // block align
        h[34] = 16; // bits per sample
        put(h, 36, "data");
        putInt(h, 40, (int) dataLength);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] h, int at, int v) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) (v >> (8 * i));
        }
    }
}
