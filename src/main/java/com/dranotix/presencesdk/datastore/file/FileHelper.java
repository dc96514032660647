package com.dranotix.presencesdk.datastore.file;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Files of the SDK's local cache.
 */
public interface FileHelper {
    FileOutputStream getFileOutputStream(String fileName) throws FileNotFoundException;

    FileInputStream getFileInputStream(String fileName) throws FileNotFoundException;

    /**
     * The folder that holds the cache files.
     */
    String getPDSKCachePath();
}
