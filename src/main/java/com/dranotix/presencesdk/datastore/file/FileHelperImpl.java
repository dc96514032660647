package com.dranotix.presencesdk.datastore.file;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Keeps the cache files in the folder "presence_sdk" of the app's private files.
 */
public class FileHelperImpl implements FileHelper {
    private static final String CACHE_FOLDER = "presence_sdk";

    private final Context mContext;

    public FileHelperImpl(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public FileOutputStream getFileOutputStream(String fileName) throws FileNotFoundException {
        File folder = new File(getPDSKCachePath());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new FileOutputStream(new File(folder, fileName));
    }

    @Override
    public FileInputStream getFileInputStream(String fileName) throws FileNotFoundException {
        return new FileInputStream(new File(getPDSKCachePath(), fileName));
    }

    @Override
    public String getPDSKCachePath() {
        return new File(mContext.getFilesDir(), CACHE_FOLDER).getAbsolutePath();
    }
}
