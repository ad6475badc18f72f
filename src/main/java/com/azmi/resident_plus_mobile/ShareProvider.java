/*
 * Hands out files from the app's cache directory, found by the last segment of a content URI.
 * getType guesses the MIME type from that segment's extension, and openFile opens the file
 * read-only. query, insert, delete and update do nothing and return null or 0. The tests read a
 * shared pass back through this provider, so its type and bytes must match what was written.
 */
package com.azmi.resident_plus_mobile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/** Serves a file of the cache directory, read-only, to the app that was granted its URI. */
public class ShareProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // guessContentTypeFromName goes by the extension, so "visitor-pass.png" gives "image/png",
        // and a name with no known extension gives null.
        return URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the last path segment counts, so any earlier path in the URI is ignored. The
        // requested mode is ignored too, and a missing file makes open throw
        // FileNotFoundException.
        File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
