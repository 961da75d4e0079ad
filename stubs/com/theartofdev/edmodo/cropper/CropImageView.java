package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Stand-in for android-image-cropper's CropImageView: shows the image of a Uri and returns its
 * centre region of the asked aspect, scaled to the asked size (no crop window to drag).
 */
public class CropImageView extends ImageView {

    private Uri imageUri;
    private Bitmap bitmap;
    private int minWidth, minHeight;
    private int maxWidth = Integer.MAX_VALUE, maxHeight = Integer.MAX_VALUE;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Decodes the image off the main thread, then shows it. */
    public void setImageUriAsync(final Uri uri) {
        imageUri = uri;
        bitmap = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap decoded = decode(uri);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri == imageUri && decoded != null) {
                            bitmap = decoded;
                            setImageBitmap(decoded);
                        }
                    }
                });
            }
        }).start();
    }

    public void setMaxCropResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
    }

    public void setMinCropResultSize(int width, int height) {
        minWidth = width;
        minHeight = height;
    }

    /**
     * The largest centre region of the image with the aspect width:height, scaled to that size
     * (kept within the min/max result sizes). Without a size the whole image is returned; null
     * when the image cannot be read.
     */
    public Bitmap getCroppedImage(int width, int height) {
        Bitmap source = bitmap != null ? bitmap : decode(imageUri);
        if (source == null) {
            return null;
        }
        int outW = Math.min(Math.max(width, minWidth), maxWidth);
        int outH = Math.min(Math.max(height, minHeight), maxHeight);
        if (outW <= 0 || outH <= 0) {
            return source.copy(Bitmap.Config.ARGB_8888, false);
        }
        int cropW = source.getWidth();
        int cropH = (int) ((long) cropW * outH / outW);
        if (cropH > source.getHeight()) {
            cropH = source.getHeight();
            cropW = Math.max(1, (int) ((long) cropH * outW / outH));
        }
        Bitmap region = Bitmap.createBitmap(source, (source.getWidth() - cropW) / 2,
                (source.getHeight() - cropH) / 2, cropW, Math.max(1, cropH));
        return Bitmap.createScaledBitmap(region, outW, outH, true);
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
