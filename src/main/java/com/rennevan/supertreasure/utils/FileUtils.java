package com.rennevan.supertreasure.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file at path. Returns false when there was no such file or it could not be
     * deleted.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * A null path counts as a missing file.
     */
    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
