package com.dranotix.presencesdk.login;

import android.content.Context;

import com.dranotix.presencesdk.datastore.file.FileHelper;
import com.dranotix.presencesdk.datastore.file.FileHelperImpl;
import com.dranotix.presencesdk.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 *
 * Stores and retrieves data from the disk file system
 */
class TmxLoginSdkDataStore<E> {
    /**
     * Generic over the stored type; values must be Serializable, and reads are cast to E without
     * checking.
     */
    private final static String TAG = "TmxLoginSdkDataStore";
    private Context mContext;

    private final FileHelper fileHelper;

    /**
     * The cstor
     *
     * @param context the context to use
     */
    TmxLoginSdkDataStore(Context context) {
        mContext = context;
        fileHelper = new FileHelperImpl(mContext);
    }

    /**
     *
     * @param data the data to store
     * @param filename the name of the file to write it to
     * @return a boolean indicating success or failure of the write; true == success
     */
    public boolean storeLatestDataToLocalFile(E data, String filename) {

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        // A null value or filename writes nothing and returns false.
        if (data != null && filename != null) {
            try {
                Log.d(TAG, "serialized filename to write: " + filename);
                fos = fileHelper.getFileOutputStream(filename);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(data);
                Log.d(TAG, "wrote serialized filename : " + filename);
                // The finally block still runs and closes both streams before the true result
                // reaches the caller.
                return true;
            } catch (FileNotFoundException fe) {
                Log.e(TAG, "File not found: " + filename);
            } catch (IOException ioe) {
                Log.e(TAG, "IOException : " + filename);
            } finally {
                try {
                    // The object stream is closed first so its buffered bytes reach the file;
                    // closing it also closes the file stream, so the second close repeats.
                    if (oos != null) {
                        oos.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "IOException closing file : " + filename, e);
                }
            }
        }
        return false;
    }

    /**
     *
     * @param filename the name of the file to read from
     * @return the data read from the filename
     */
    public E getLatestKnownDataFromLocalFile(String filename) {
        E dataObj = null;
        java.io.ObjectInputStream ois = null;
        FileInputStream fileIn = null;
        // Returns null for a null filename, and also when the file is missing, unreadable or holds
        // an unknown class, so callers cannot tell these cases apart.
        if (filename == null) {
            return dataObj;
        }
        try {
            Log.d(TAG, "serialized filename to read: " + filename);

            fileIn = fileHelper.getFileInputStream(filename);
            ois = new java.io.ObjectInputStream(fileIn);
            // An unchecked cast; a stored object of another type fails later at the caller's use,
            // not here.
            dataObj = (E) ois.readObject();
            Log.d(TAG, "read serialized filename : " + filename);

        } catch (java.io.FileNotFoundException fe) {
            Log.e(TAG, "getLatestKnownDataFromLocalFile: File not found "+ filename);
        } catch (ClassNotFoundException ce) {
            Log.e(TAG, "getLatestKnownDataFromLocalFile: Class not found"+ filename);
        } catch (IOException ioE)
        {
            Log.e(TAG, "getLatestKnownDataFromLocalFile: Can't open file"+ filename);
        }
        finally {
            Log.d(TAG, "FileName : "+ filename);

            try {
                if (ois != null) {
                    ois.close();
                }
                if (fileIn != null) {
                    fileIn.close();
                }

            } catch (IOException e) {
                Log.e(TAG, "getLatestKnownDataFromLocalFile: Can't close file" + filename);
            }
        }
        return dataObj;
    }

    /**
     * remove the data file from the pdsk cache.
     *
     * @param filename the name of the file to remove data from
     */
    void removeDataAtFile(String filename) {
        if (filename == null) {
            return;
        }
        // Deletes from the cache path given by the file helper, which is assumed to be where the
        // output stream wrote; a failed delete is only logged.
        String path = fileHelper.getPDSKCachePath();
        File file = new File(path, filename);
        if (file.exists()) {
            if (!file.delete()) {
                Log.d(TAG, "failed to delete file: " + filename);
            }
        } else {
            Log.d(TAG, "Did not delete file since it does not exist: " + filename);
        }
    }
}
