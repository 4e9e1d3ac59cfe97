// Stand-in for com.denzcoskun.imageslider.models.SlideModel (ImageSlideshow library, not served here).
package com.denzcoskun.imageslider.models;

/**
 * One slide of an ImageSlider: the address of its image.
 */
public class SlideModel {
    private final String imageUrl;

    public SlideModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
