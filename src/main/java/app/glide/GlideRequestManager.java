/*
 * RequestManager subtype that hands out GlideRequestBuilder instances and ensures every options
 * object passed through A is a GlideRequestOptions. as builds the builder directly; the load
 * overloads and the two one-letter methods call the superclass and cast its result to
 * GlideRequestBuilder.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public GlideRequestBuilder as(Class class1) {
        // glide and context are inherited from RequestManager; the new builder gets this manager
        // as its owner.
        return new GlideRequestBuilder(glide, this, class1, context);
    }

    @Override
    public GlideRequestBuilder i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    public GlideRequestBuilder j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public GlideRequestBuilder load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public GlideRequestBuilder load(Object obj) {
        return (GlideRequestBuilder) super.load(obj);
    }

    // Options that are not yet GlideRequestOptions are copied into one first.
    @Override
    protected void A(RequestOptions requestOptions) {
        // Options that already have the subtype are passed on as they are, so nothing is wrapped
        // twice.
        if (requestOptions instanceof GlideRequestOptions) {
            super.A(requestOptions);
            return;
        }
        GlideRequestOptions glideRequestOptions = new GlideRequestOptions();
        // The cast holds because GlideRequestOptions.apply returns its own type.
        glideRequestOptions = (GlideRequestOptions) glideRequestOptions.apply(requestOptions);
        super.A(glideRequestOptions);
    }
}
