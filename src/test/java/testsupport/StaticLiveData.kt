package testsupport

import androidx.lifecycle.LiveData

/**
 * The message bars keep their messages in a static LiveData. Robolectric drops the main looper's
 * queue when a test ends, so a post still queued then stays pending, and LiveData passes on no
 * later post while one is pending: a test that reads such a LiveData first clears that post.
 */
fun clearPendingPost(liveData: LiveData<*>) {
    val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
    LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }.set(liveData, notSet)
}
