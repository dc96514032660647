package com.dranotix.presencesdk.datastore;

import android.content.Context;

import com.dranotix.presencesdk.datastore.file.FileHelper;
import com.dranotix.presencesdk.datastore.file.FileHelperImpl;
import com.dranotix.presencesdk.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores one serializable object per file in the SDK's cache folder.
 */
public class TmxObjectDataStorage<E> {
    private static final String TAG = "TmxObjectDataStorage";

    private final FileHelper fileHelper;

    public TmxObjectDataStorage(Context context) {
        fileHelper = new FileHelperImpl(context);
    }

    /**
     * @return true when the object was written
     */
    public boolean storeLatestDataToLocalFile(E data, String fileName) {
        if (data == null || fileName == null) {
            return false;
        }
        try (FileOutputStream fos = fileHelper.getFileOutputStream(fileName);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(data);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Failed to write " + fileName);
            return false;
        }
    }

    /**
     * @return the stored object, or null when there is none or it can't be read
     */
    @SuppressWarnings("unchecked")
    public E getLatestKnownDataFromLocalFile(String fileName) {
        if (fileName == null) {
            return null;
        }
        try (FileInputStream fis = fileHelper.getFileInputStream(fileName);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            return (E) ois.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            Log.d(TAG, "No readable data in " + fileName);
            return null;
        }
    }

    public void deleteFile(String fileName) {
        File file = new File(fileHelper.getPDSKCachePath(), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes the file of that name in the given folder.
     */
    public void deleteFile(String directoryPath, String fileName) {
        File file = new File(directoryPath, fileName);
        if (file.exists()) {
            file.delete();
        }
    }
}
