package com.ralverel.lxhmykq.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.data.ImageLoader;

/**
 * Lets ImagePicker draw its thumbnails through Glide, as the feedback image grid does.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }
}
