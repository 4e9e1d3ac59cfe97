// Stand-in for com.denzcoskun.imageslider.ImageSlider (ImageSlideshow library, not served here).
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.List;

/**
 * Shows the slides it is given one after another, each image loaded from its address, turning every
 * three seconds.
 */
public class ImageSlider extends ViewFlipper {

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /** Replaces the slides with the given ones. */
    public void setImageList(List<SlideModel> slides) {
        stopFlipping();
        removeAllViews();
        for (SlideModel slide : slides) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(getContext()).load(slide.getImageUrl()).into(image);
        }
        if (slides.size() > 1) {
            startFlipping();
        }
    }
}
