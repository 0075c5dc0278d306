/*
 * Creates and caches two per-install identifiers stored as files in the app's private files
 * directory. id joins four files holding quarters of a random UUID and regenerates all four when
 * any is missing. idfa stores an MD5 hash of the ANDROID_ID setting plus Build.SERIAL. Both
 * methods are synchronized and cache the value in a static field, so after the first successful
 * call the files are not read again; file errors surface as RuntimeException.
 */
package com.rennevan.supertreasure.base;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.rennevan.supertreasure.utils.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {

    private final static String INSTALLATION = "INSTALLATION";
    private final static String INSTALLATION2 = "INSTALLATION2";
    private final static String INSTALLATION3 = "INSTALLATION3";
    private final static String INSTALLATION4 = "INSTALLATION4";
    private final static String IDFA = "IDFA";

    private static String sID;

    private static String mIdfa;

    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            File installation2 = new File(context.getFilesDir(), INSTALLATION2);
            File installation3 = new File(context.getFilesDir(), INSTALLATION3);
            File installation4 = new File(context.getFilesDir(), INSTALLATION4);
            try {
                // If any one file is missing, a new UUID is written to all four, so the id changes
                // rather than being rebuilt from the surviving parts.
                if (!installation.exists()
                        || !installation2.exists()
                        || !installation3.exists()
                        || !installation4.exists()) {
                    byte[] guid = UUID.randomUUID().toString().getBytes();
                    // A UUID string has 36 characters, so quart is 9 and each part holds 9 bytes;
                    // part4 takes any remainder, e.g. 10 bytes for a length of 37.
                    int quart = guid.length / 4;
                    byte[] part1 = new byte[quart];
                    byte[] part2 = new byte[quart];
                    byte[] part3 = new byte[quart];
                    byte[] part4 = new byte[guid.length - (3 * quart)];
                    System.arraycopy(guid, 0, part1, 0, quart);
                    System.arraycopy(guid, quart, part2, 0, quart);
                    System.arraycopy(guid, 2 * quart, part3, 0, quart);
                    System.arraycopy(guid, 3 * quart, part4, 0, guid.length - (3 * quart));
                    writeInstallationFile(installation, part1);
                    writeInstallationFile(installation2, part2);
                    writeInstallationFile(installation3, part3);
                    writeInstallationFile(installation4, part4);
                }
                // The parts are joined in the order they were written, so a fresh id equals the
                // UUID string that was split.
                sID = readInstallationFile(installation)
                        + readInstallationFile(installation2)
                        + readInstallationFile(installation3)
                        + readInstallationFile(installation4);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    public synchronized static String idfa(Context context) {
        if (mIdfa == null) {
            File idfaInstall = new File(context.getFilesDir(), IDFA);
            try {
                // The hash is computed only when the file is missing; afterwards the stored value
                // is returned even if the device values change.
                if (!idfaInstall.exists()) {
                    String ID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                                        + Build.SERIAL;
                    String md5ID = MD5Utils.md5(ID);
                    writeInstallationFile(idfaInstall, md5ID.getBytes());

                    mIdfa = md5ID;
                } else {
                    mIdfa = readInstallationFile(idfaInstall);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return mIdfa;
    }

    /**
     * Reads the whole file and decodes it with the platform default charset.
     */
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    /**
     * Creates or overwrites the file with exactly these bytes.
     */
    private static void writeInstallationFile(File installation, byte[] bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * Writes a fresh random UUID string, replacing any earlier content.
     */
    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        try {
            out.write(id.getBytes());
        } finally {
            out.close();
        }
    }

}
