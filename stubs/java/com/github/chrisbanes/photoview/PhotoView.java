/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView of the PhotoView library
 * (com.github.chrisbanes:PhotoView), which no registry here serves. Written from the project's
 * layouts and bindings, which only inflate it and hand it an image: an image view, without the
 * library's pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
