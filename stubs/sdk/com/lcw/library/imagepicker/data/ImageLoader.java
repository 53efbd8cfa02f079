// Stand-in for ImagePicker (com.lcw.library.imagepicker), an outside library that no registry
// here serves. Written from the app's calls (FeedbackActivity, GlideLoader), not from the
// library's code.
package com.lcw.library.imagepicker.data;

import android.widget.ImageView;

/**
 * Draws a picture file into an ImageView; the picker uses it for its thumbnails, so the app
 * chooses the image library (the app's GlideLoader).
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, String imagePath);
}
