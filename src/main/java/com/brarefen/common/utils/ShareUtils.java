/*
 * Shares one file through a send chooser: the path becomes a content URI from the FileProvider
 * with the given authority, and the MIME type is guessed from the file extension.
 */
package com.brarefen.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Sends a file to other apps through the app's FileProvider.
 */
public class ShareUtils {

    public static void shareFile(Context context, String authority, String path) {
        File file = new File(path);
        // getUriForFile throws IllegalArgumentException if the path lies outside the roots
        // configured for that authority.
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        String name = file.getName();
        // The extension is the text after the last dot, lower-cased: photo.JPG gives jpg. A name
        // without a dot yields the whole name.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
