/*
 * Checks how a hand-written ViewDataBinding subclass binds a LiveData string into two TextViews,
 * and when rebinds happen. NameRowBinding finds its views with mapBindings and keeps its dirty
 * bits in dirtyFlags under its own lock. executeBindings clears those bits and registers the
 * LiveData in field slot 0, so later value changes come back through onFieldChange. The test binds
 * once by hand, then changes the value twice: once while the root is detached and once after it is
 * set as the activity's content. Between steps it idles the main looper to run anything posted.
 */
package androidx.databinding

import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewDataBindingTest {

    /** Shaped like a generated binding: slot 0 the root, slot 1 by tag, slot 2 by id. */
    private class NameRowBinding private constructor(root: View, bindings: Array<Any?>) :
        ViewDataBinding(null, root, 1) {

        val nameView = bindings[1] as TextView
        val lengthView = bindings[2] as TextView
        private var name: LiveData<String>? = null
        private var dirtyFlags = 0L

        /**
         * mapBindings fills an array of 3 slots, and VIEWS_WITH_IDS sends the view whose id is
         * LENGTH_ID to slot 2.
         */
        constructor(root: View) : this(root, mapBindings(null, root, 3, null, VIEWS_WITH_IDS))

        init {
            (bindings[0] as View).tag = null
            nameView.tag = null
            setRootTag(root)
            // Marks everything dirty, so the first executePendingBindings binds even if setName
            // was never called.
            invalidateAll()
        }

        fun setName(name: LiveData<String>?) {
            this.name = name
            // Bit 0x2 marks a new LiveData, 0x1 a change of its value from onFieldChange, and 0x4
            // a full invalidation. executeBindings acts when any of the three is set.
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
            requestRebind()
        }

        override fun invalidateAll() {
            // Assigns rather than ors, which drops other bits; that is harmless because any set
            // bit leads to the same full rebind.
            synchronized(this) { dirtyFlags = 0x4L }
            requestRebind()
        }

        override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

        override fun setVariable(variableId: Int, value: Any?): Boolean = false

        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            // Only field 0 counts, the LiveData registered in executeBindings. Returning true lets
            // the base class request a rebind, which is why hasPendingBindings turns true right
            // after name.value changes.
            if (localFieldId != 0) return false
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            return true
        }

        override fun executeBindings() {
            // Reads and clears the flags in one locked step. A change that arrives during binding
            // sets fresh bits for the next pass instead of being lost.
            val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
            val source = name
            if (flags and 0x7L != 0L) {
                // Registering on every pass moves the observer to whatever LiveData name holds
                // now, or drops it when name is null.
                updateLiveDataRegistration(0, source)
                TextViewBindingAdapter.setText(nameView, source?.value)
                // For "first" this writes "5". A null LiveData or a null value passes null text to
                // both views.
                TextViewBindingAdapter.setText(lengthView, source?.value?.length?.toString())
            }
        }

        companion object {
            const val LENGTH_ID = 42
            val VIEWS_WITH_IDS = SparseIntArray().apply { put(LENGTH_ID, 2) }
        }
    }

    @Test
    fun liveDataValueIsBoundNowOnExecuteAndLaterOnThePostedRebind() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val root = FrameLayout(activity).apply {
            tag = "layout/name_row_0"
            addView(TextView(activity).apply { tag = "binding_1" })
            addView(TextView(activity).apply { id = NameRowBinding.LENGTH_ID })
        }
        val binding = NameRowBinding(root)
        binding.setLifecycleOwner(activity)
        val name = MutableLiveData("first")
        binding.setName(name)

        binding.executePendingBindings()
        assertEquals("first", binding.nameView.text.toString())
        assertEquals("5", binding.lengthView.text.toString())
        assertNull(root.tag)
        assertSame(binding, DataBindingUtil.getBinding<NameRowBinding>(root))

        // A change of the observed value asks for a rebind; the detached root waits for it.
        name.value = "second"
        // True immediately after the assignment: the LiveData observer reached onFieldChange at
        // once and set bit 0x1.
        assertTrue(binding.hasPendingBindings())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("first", binding.nameView.text.toString())
        binding.executePendingBindings()
        assertEquals("second", binding.nameView.text.toString())

        // Attached, the posted rebind runs by itself.
        activity.setContentView(root)
        name.value = "third"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("third", binding.nameView.text.toString())
        // "third" also has five letters, so the length view still reads "5" after the automatic
        // rebind.
        assertEquals("5", binding.lengthView.text.toString())
    }
}
