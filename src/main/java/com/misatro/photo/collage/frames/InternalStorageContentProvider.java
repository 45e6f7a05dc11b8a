/*
 * Keeps the file behind the content uri present: onCreate creates it empty if it is missing, and
 * openFile fails only if it has since been removed. Insert, query, update and delete change
 * nothing and return null or 0.
 */
package com.misatro.photo.collage.frames;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Serves the Image_1.jpg file from the app's private files directory through
 * a content uri and reports its mime type.
 */
public class InternalStorageContentProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri
			.parse("content://eu.janmuller.android.simplecropimage.example/");

	/**
	 * Keys are extensions that getType tests with endsWith against the whole uri string.
	 */
	private static final HashMap<String, String> mimeTypes = new HashMap<String, String>();
	static {
		mimeTypes.put(".jpg", "image/jpeg");
		mimeTypes.put(".jpeg", "image/jpeg");
	}

	@Override
	public boolean onCreate() {
		// make sure that the file to be served exists
		boolean ok = false;
		try {
			// onCreate returns false only when this block throws, for example when the file cannot
			// be created.
			File file = new File(getContext().getFilesDir(), "Image_1.jpg");
			if (!file.exists()) {
				// create the file
				file.createNewFile();
				// notify all listeners
				getContext().getContentResolver().notifyChange(CONTENT_URI,
						null);
			}
			ok = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ok;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		// The uri's path is ignored except in the error message, so every uri under this provider
		// opens the same file.
		File file = new File(getContext().getFilesDir(), "Image_1.jpg");
		if (!file.exists()) {
			throw new FileNotFoundException(uri.getPath());
		}
		// Opened read-write whatever the mode argument asks for.
		return ParcelFileDescriptor.open(file,
				ParcelFileDescriptor.MODE_READ_WRITE);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Matching is case-sensitive: a uri ending in Image_1.jpg gives image/jpeg, while one
		// ending in .JPG or with no extension gives null.
		String path = uri.toString();
		for (String extension : mimeTypes.keySet()) {
			if (path.endsWith(extension)) {
				return (mimeTypes.get(extension));
			}
		}
		return (null);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

}
