package app.drawable

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import b0.ImageRef
import b0.ImageRef.ImageRefPool
import b0.ImageRefFactory

fun loadBitmapResource(pool: ImageRefPool, resources: Resources, id: Int): ImageRef {
    // Throws ClassCastException if the resource is not a bitmap, e.g. a vector.
    val drawable = resources.getDrawable(id, null) as BitmapDrawable
    return ImageRefFactory.fromBitmap(drawable.bitmap)
}
