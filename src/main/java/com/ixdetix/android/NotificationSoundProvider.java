/*
 * Serves sound files from the NotificationSounds directory to other processes as read-only
 * content. getUri builds a content URI whose authority is the package name plus ".sounds" and
 * whose single path segment is the file name, then grants the system UI package read access to it.
 * When that URI is opened, openFile takes the last segment back and opens the same-named file in
 * the sound directory. Only file reads do anything; query, insert, delete and update return null
 * or 0.
 */
package com.ixdetix.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import unnamed.NotificationSounds;

/**
 * Opens the downloaded notification sounds through content URIs. The system UI, which plays a
 * notification's sound, reads one only through the grant that getUri gives it.
 */
public final class NotificationSoundProvider extends ContentProvider {

    public static Uri getUri(Context context, File soundFile) {
        Uri uri = new Uri.Builder().scheme("content").authority(context.getPackageName() + ".sounds")
                .appendPath(soundFile.getName()).build();
        context.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the last path segment picks the file, and the requested mode is ignored; a file
        // that is missing makes open throw FileNotFoundException.
        File soundFile = new File(NotificationSounds.getSoundDirectory(getContext()), uri.getLastPathSegment());
        return ParcelFileDescriptor.open(soundFile, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public final String getType(Uri uri) {
        // Every URI is reported as MP3 audio, whatever bytes the file holds.
        return "audio/mpeg";
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
