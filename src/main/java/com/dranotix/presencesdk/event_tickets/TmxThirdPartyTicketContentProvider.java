package com.dranotix.presencesdk.event_tickets;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.dranotix.presencesdk.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Used specifically for accessing third party tickets that are downloaded. The app cannot hand out
 * the uri of the locally saved file, so this component can be used to access the file.
 */

public final class TmxThirdPartyTicketContentProvider extends ContentProvider {

    private static final String TAG = TmxThirdPartyTicketContentProvider.class.getSimpleName();

    private File thirdPartyPdfFile;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "application/pdf";
    }

    /**
     * Resolves the URI path to its canonical form so ".." segments and symlinks cannot escape the
     * app's files directory. A missing file or a resolution error rejects the request.
     */
    private boolean checkIfPdfFileCanonicalPathAllowed(Uri uri) {
        File filesDir = new File(getContext().getFilesDir().getAbsolutePath());
        // Stored on the instance for openFile. openFile is synchronized, so one request cannot
        // overwrite the file another one is about to open.
        thirdPartyPdfFile = new File(uri.getPath());
        if (!thirdPartyPdfFile.exists()) {
            Log.e(TAG, String.format("Requested pdf file does not exist. Path = %s",
                    thirdPartyPdfFile.getAbsoluteFile()));
            return false;
        }

        boolean isAllowedFilesDirectory = false;
        try {
            // Compare against the directory path with a trailing separator so sibling directories do not match
            isAllowedFilesDirectory = thirdPartyPdfFile.getCanonicalPath().startsWith(filesDir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            Log.e(TAG, String.format("Failed to get canonical path of the file. Error = %s", e.getLocalizedMessage()));
            return false;
        }

        if (!isAllowedFilesDirectory) {
            Log.e(TAG, "Uri parameter path is trying to reach a file from a non-permitted directory.");
        }
        return isAllowedFilesDirectory;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A rejected path returns null instead of throwing FileNotFoundException.
        if (!checkIfPdfFileCanonicalPathAllowed(uri))
            return null;
        // Always opened read-only, whatever mode the caller asks for.
        return ParcelFileDescriptor.open(thirdPartyPdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    // Unsupported operations required by ContentProvider.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
