/*
 * Glide transformation that returns each resource unchanged and adds nothing to the disk cache
 * key, shared as a single instance.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransform implements Transformation {
    private IdentityTransform(){}

    private static final Transformation instance = new IdentityTransform();

    public static IdentityTransform getInstance(){
      // The cast always succeeds because the field only ever holds an IdentityTransform.
      return (IdentityTransform) instance;
    }

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
