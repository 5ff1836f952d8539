// Stand-in for Android-Image-Cropper's crop screen (not served at a usable version): crops the picture at
// once, without a crop window. The crop is the centred part of the picture no larger than the maximum crop
// size (and no smaller than the minimum, as far as the picture allows); it is written as a JPEG to the
// app's cache dir and its file Uri handed back. A picture that cannot be read or written comes back with
// CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent();
        try {
            Uri cropped = crop((Uri) request.getParcelableExtra(CropImage.EXTRA_SOURCE_URI),
                    request.getIntExtra(CropImage.EXTRA_MIN_WIDTH, 0),
                    request.getIntExtra(CropImage.EXTRA_MIN_HEIGHT, 0),
                    request.getIntExtra(CropImage.EXTRA_MAX_WIDTH, Integer.MAX_VALUE),
                    request.getIntExtra(CropImage.EXTRA_MAX_HEIGHT, Integer.MAX_VALUE));
            result.putExtra(CropImage.EXTRA_RESULT_URI, cropped);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private Uri crop(Uri source, int minWidth, int minHeight, int maxWidth, int maxHeight) throws IOException {
        if (source == null) {
            throw new IOException("No picture to crop");
        }
        Bitmap picture;
        InputStream in = getContentResolver().openInputStream(source);
        try {
            picture = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (picture == null) {
            throw new IOException("Cannot read the picture " + source);
        }
        int width = Math.max(Math.min(picture.getWidth(), maxWidth), Math.min(minWidth, picture.getWidth()));
        int height = Math.max(Math.min(picture.getHeight(), maxHeight), Math.min(minHeight, picture.getHeight()));
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height);

        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + file);
            }
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }
}
