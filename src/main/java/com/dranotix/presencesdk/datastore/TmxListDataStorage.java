/*
 * Persists a generic list as a single Java-serialized object in a file opened through a
 * FileHelper, and reads it back with an element type check. Writes are synchronized on the
 * instance while reads are not. Failures are logged and reported as false or null instead of being
 * thrown. Deletion works under the helper's cache path, either one named file or the whole
 * directory tree.
 */
package com.dranotix.presencesdk.datastore;

import android.content.Context;

import com.dranotix.presencesdk.datastore.file.FileHelper;
import com.dranotix.presencesdk.datastore.file.FileHelperImpl;
import com.dranotix.presencesdk.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class TmxListDataStorage<E> {

    private static final String TAG = TmxListDataStorage.class.getSimpleName();
    private Context mContext;
    private final FileHelper fileHelper;
    /**
     * Matched by exact class equality against the first stored element only, so a subclass
     * instance does not match.
     */
    private Class<?> elementClass;

    public TmxListDataStorage(Context context, Class<?> elementClass) {
        this.mContext = context;
        this.elementClass = elementClass;
        fileHelper = new FileHelperImpl(context);
    }

    /**
     * Returns true only when writeObject completes; each exception type gets its own log message
     * and yields false. The list and every element must be Serializable for the write to succeed.
     */
    public synchronized boolean storeLatestDataToLocalFile(List<E> data, String serializedFname) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            Log.d(TAG, "serialized filename to write: " + serializedFname);
            fos = fileHelper.getFileOutputStream(serializedFname);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
            Log.d(TAG, "wrote serialized filename : " + serializedFname);
            return true;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + serializedFname);
            return false;
        } catch (InvalidClassException e) {
            Log.e(TAG,"Serializing class is wrong: " + serializedFname);
            return false;
        } catch(NotSerializableException e){
            Log.e(TAG, "Cache file cannot be serialized:" + serializedFname);
            return false;
        } catch (IOException e) {
            Log.e(TAG, "Can't open file: " + serializedFname);
            return false;
        } finally {
            // The object stream is closed before the file stream it wraps; a close failure is only
            // logged and does not change the value already being returned.
            try {
                if (oos != null) {
                    oos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Can't close file: " + serializedFname);
            }
        }
    }

    /**
     * Returns null for a missing file, any read or cast failure, an empty list or a mismatched
     * element class, so callers cannot tell these cases apart.
     */
    public List<E> getLatestKnownDataFromLocalFile(String serializedFname) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        List<E> storedData = null;
        try {
            Log.d(TAG, "serialized filename to read: " + serializedFname);
            fis = fileHelper.getFileInputStream(serializedFname);
            ois = new ObjectInputStream(fis);
            //noinspection unchecked
            storedData = (List<E>) ois.readObject();
            Log.d(TAG, "read serialized filename : " + serializedFname);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + serializedFname);
            return null;
        } catch(Exception e) {
            Log.e(TAG, "Exception reading file: " + serializedFname);
            return null;
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Can't close file: " + serializedFname);
            }
        }
        try {
            // An empty stored list is reported as null, the same as a missing file.
            if (storedData == null || storedData.isEmpty()) {
                return null;
            }
            // Only the first element is checked: with elementClass String, a list starting with
            // Integer 1 returns null, while a list starting with a String and holding an Integer
            // later is returned.
            if (!storedData.get(0).getClass().equals(elementClass)) {
                Log.e(TAG, "Element Class is invalid! " + serializedFname);
                return null;
            }
            return storedData;
        } catch(Exception e) {
            Log.e(TAG, "Other Exception: " + serializedFname);
            return null;
        }
    }

    public void deleteFile(String serializedFname) {
        // The name is resolved relative to the cache path, and the result of delete is ignored.
        String path = fileHelper.getPDSKCachePath();
        File file = new File(path, serializedFname);
        if(file.exists()) {
            file.delete();
        }
    }

    /**
     * Removes the cache directory itself as well as everything under it.
     */
    public void deleteAllFiles() {
        final String path = fileHelper.getPDSKCachePath();
        File file = new File(path);
        deleteRecursive(file);
    }

    private void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete fails on a non-empty directory.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }
}
