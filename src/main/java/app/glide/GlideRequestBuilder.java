/*
 * Glide RequestBuilder subtype whose overrides each call the superclass method and cast the result
 * back to GlideRequestBuilder. A chain such as load(uri).override(w, h).priority(p) therefore
 * keeps this type. No override adds behaviour of its own; configuration and loading stay in Glide.
 * GlideRequestManager.as creates instances, passing its Glide instance, itself and its context.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder extends RequestBuilder implements Cloneable {
    /**
     * Package-private, so outside code obtains instances through GlideRequestManager.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class class1, Context context) {
        super(glide, requestManager, class1, context);
    }

    @Override
    public GlideRequestBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // The cast depends on the superclass returning this builder or a copy made by clone; a
        // result of any other class throws ClassCastException.
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder decodeType(Class cls) {
        return (GlideRequestBuilder) super.decodeType(cls);
    }

    @Override
    public GlideRequestBuilder downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder j(Drawable drawable) {
        return (GlideRequestBuilder) super.j(drawable);
    }

    @Override
    public GlideRequestBuilder T() {
        return (GlideRequestBuilder) super.T();
    }

    @Override
    public GlideRequestBuilder V(boolean flag) {
        return (GlideRequestBuilder) super.V(flag);
    }

    @Override
    public GlideRequestBuilder W() {
        return (GlideRequestBuilder) super.W();
    }

    @Override
    public GlideRequestBuilder X() {
        return (GlideRequestBuilder) super.X();
    }

    @Override
    public GlideRequestBuilder Y() {
        return (GlideRequestBuilder) super.Y();
    }

    @Override
    public GlideRequestBuilder override(int i, int j) {
        // Glide takes the two ints as target width and height in pixels; they pass through
        // unchanged.
        return (GlideRequestBuilder) super.override(i, j);
    }

    @Override
    public GlideRequestBuilder c0(Drawable drawable) {
        return (GlideRequestBuilder) super.c0(drawable);
    }

    @Override
    public GlideRequestBuilder priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder set(Option option, Object obj) {
        // The value is not checked against the option here; Glide receives the pair as given.
        return (GlideRequestBuilder) super.set(option, obj);
    }

    @Override
    public GlideRequestBuilder signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public GlideRequestBuilder sizeMultiplier(float f) {
        return (GlideRequestBuilder) super.sizeMultiplier(f);
    }

    @Override
    public GlideRequestBuilder l0(boolean flag) {
        return (GlideRequestBuilder) super.l0(flag);
    }

    @Override
    public GlideRequestBuilder theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    @Override
    public GlideRequestBuilder p0(Transformation transformation) {
        return (GlideRequestBuilder) super.p0(transformation);
    }

    @Override
    public GlideRequestBuilder r0(boolean flag) {
        return (GlideRequestBuilder) super.r0(flag);
    }

    @Override
    public GlideRequestBuilder apply(BaseRequestOptions baserequestoptions) {
        // Merges the given options into this builder's options; the cast lets the chain continue
        // with the subtype.
        return (GlideRequestBuilder) super.apply(baserequestoptions);
    }

    @Override
    public GlideRequestBuilder s0(RequestListener requestListener) {
        return (GlideRequestBuilder) super.s0(requestListener);
    }

    @Override
    public GlideRequestBuilder G0(RequestListener requestListener) {
        return (GlideRequestBuilder) super.G0(requestListener);
    }

    @Override
    public GlideRequestBuilder H0(Drawable drawable) {
        return (GlideRequestBuilder) super.H0(drawable);
    }

    @Override
    public GlideRequestBuilder load(Uri uri) {
        // Setting a Uri model still returns this type, so options can be chained after it.
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public GlideRequestBuilder J0(Object obj) {
        return (GlideRequestBuilder) super.J0(obj);
    }

    @Override
    public GlideRequestBuilder clone() {
        // Implementing Cloneable lets Object.clone run without CloneNotSupportedException, and the
        // copy keeps this runtime class, which the cast relies on.
        return (GlideRequestBuilder) super.clone();
    }
}
