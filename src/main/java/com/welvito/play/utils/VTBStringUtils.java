package com.welvito.play.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import ice.jws.bxrootbox.R;

public class VTBStringUtils {

    /**
     * Renames the file in its folder. Returns the new path, or the old one if the rename failed.
     */
    public static String chageFileName(String path, String newName) {
        File file = new File(path);
        File renamed = new File(file.getParent(), newName);
        return file.renameTo(renamed) ? renamed.getPath() : path;
    }

    /**
     * Tells the media scanner that the file at path changed (or is gone).
     */
    public static void notifyLocalMedia(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * Scans the file into the media store.
     */
    public static void updateGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * The text that explains, in the permission prompt, what each permission is used for.
     */
    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.permissions_prompt, context.getString(R.string.app_name));
    }
}
