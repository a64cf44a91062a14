// Stand-in for the image viewer library's builder (not served): shows the image full screen in a Dialog.
package com.flyjingfish.openimagelib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import com.flyjingfish.openimagelib.iiIIiu4e2811.ILil_2;

public class ILLu4e28Ii {
    private final Context context;
    private String path;

    private ILLu4e28Ii(Context context) {
        this.context = context;
    }

    public static ILLu4e28Ii L丨lLLL(Context context) {
        return new ILLu4e28Ii(context);
    }

    /** A viewer option the app sets; this viewer has nothing to set for it. */
    public ILLu4e28Ii 丨l丨() {
        return this;
    }

    /** The image to show. */
    public ILLu4e28Ii I11L(String path, ILil_2 type) {
        this.path = path;
        return this;
    }

    /** Opens the viewer; a tap closes it. */
    public void 丨丨丨1丨() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        dialog.show();
    }
}
