/*
 * Turns a drawable resource into a Compose ImageBitmap by casting it to BitmapDrawable and
 * wrapping its bitmap.
 */
package app.drawable

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun loadBitmapResource(pool: ImageBitmap.Companion, resources: Resources, id: Int): ImageBitmap {
    // The cast throws ClassCastException for non-bitmap drawables.
    val drawable = resources.getDrawable(id, null) as BitmapDrawable
    return drawable.bitmap.asImageBitmap()
}
