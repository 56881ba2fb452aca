/*
 * Final RequestOptions subtype that keeps Glide's option chaining typed. Each override calls the
 * superclass method and casts the result back to GlideRequestOptions, so a chain of option calls
 * keeps returning this class. GlideRequestManager.A converts plain RequestOptions into this type
 * by creating an instance and calling apply on it. It adds no fields and no behaviour beyond the
 * casts.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // The cast works only while the superclass returns this object or a clone of it, which
        // keeps the runtime class.
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions decodeType(Class cls) {
        return (GlideRequestOptions) super.decodeType(cls);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions j(Drawable drawable) {
        return (GlideRequestOptions) super.j(drawable);
    }

    @Override
    public GlideRequestOptions T() {
        return (GlideRequestOptions) super.T();
    }

    @Override
    public GlideRequestOptions V(boolean flag) {
        return (GlideRequestOptions) super.V(flag);
    }

    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }

    @Override
    public GlideRequestOptions X() {
        return (GlideRequestOptions) super.X();
    }

    @Override
    public GlideRequestOptions Y() {
        return (GlideRequestOptions) super.Y();
    }

    @Override
    public GlideRequestOptions override(int i, int j) {
        // Width and height in pixels go to Glide unchanged.
        return (GlideRequestOptions) super.override(i, j);
    }

    @Override
    public GlideRequestOptions c0(Drawable drawable) {
        return (GlideRequestOptions) super.c0(drawable);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions set(Option option, Object obj) {
        // The value is not checked against the option here; Glide receives the pair as given.
        return (GlideRequestOptions) super.set(option, obj);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        // The key becomes part of what Glide uses to tell cached results apart, so requests with
        // different signatures do not share a cache entry.
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float f) {
        return (GlideRequestOptions) super.sizeMultiplier(f);
    }

    @Override
    public GlideRequestOptions l0(boolean flag) {
        return (GlideRequestOptions) super.l0(flag);
    }

    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public GlideRequestOptions p0(Transformation transformation) {
        return (GlideRequestOptions) super.p0(transformation);
    }

    @Override
    public GlideRequestOptions r0(boolean flag) {
        return (GlideRequestOptions) super.r0(flag);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions baserequestoptions) {
        // GlideRequestManager.A uses this to copy a plain RequestOptions: the argument's values
        // are merged into this object.
        return (GlideRequestOptions) super.apply(baserequestoptions);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions clone() {
        // Cloneable lets Object.clone copy this object without throwing
        // CloneNotSupportedException, and the copy stays a GlideRequestOptions, so the cast holds.
        return (GlideRequestOptions) super.clone();
    }
}
