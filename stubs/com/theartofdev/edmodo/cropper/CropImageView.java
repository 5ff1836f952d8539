// Stand-in for Android-Image-Cropper's CropImageView (not served at a usable version): only its
// Guidelines option is used, to ask for the crop window's guidelines.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
