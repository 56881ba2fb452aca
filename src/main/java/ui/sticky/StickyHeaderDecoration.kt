/*
 * Draws, at the top of a RecyclerView, the header that governs the topmost visible item, and
 * pushes it up when the next header row reaches its bottom edge. It also turns taps on that drawn
 * header into click or long-press callbacks. onDraw finds the header through
 * Callback.isHeaderPosition, then reuses or inflates one cached view, measures it and draws it. It
 * records headerTop, headerHeight and headerVisible, which the touch listener set in init reads to
 * hit-test later events. A long press is a main-thread coroutine that fires after clickDelay
 * unless another event cancels it first.
 */
package ui.sticky

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 这个装饰器会让你的header 像sticky一样一直显示在最顶部
 * 使用者需要实现 [Callback] 中的接口 来返回是否是header以及每个位置的布局
 * 万能的rv Header 提供者
 */
class StickyHeaderDecoration(
        private val callback: Callback,
        recyclerView: RecyclerView,
        private val clickDelay: Long = 500) : RecyclerView.ItemDecoration() {
    /**
     * Set by the draw helpers and cleared by most early returns in onDraw; while false,
     * handleTouch ignores every event.
     */
    private var headerVisible = false
    /**
     * Vertical offset of the drawn header: 0 when pinned, negative when pushed up. Together with
     * headerHeight it forms the touch hit range.
     */
    private var headerTop: Int = 0
    private var headerHeight: Int = 0
    /**
     * Cached header view. Its adapter position is kept in headerPosition, which the click and
     * long-press callbacks also report.
     */
    private var headerView: View? = null
    private var touchActive = false
    private var pendingJob: Job? = null
    private var headerPosition: Int = RecyclerView.NO_POSITION
    init {
        // Replaces any touch listener the list already had; a true result from handleTouch
        // consumes the event.
        recyclerView.setOnTouchListener { _, event -> handleTouch(event) }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // With no children there is nothing to pin, and headerVisible keeps its previous value.
        val topChild = parent.getChildAt(0) ?: return
        val topAdapterPosition = parent.getChildAdapterPosition(topChild)
        if (topAdapterPosition == RecyclerView.NO_POSITION) {
            headerVisible = false
            return
        }
        // Searches backwards from the top item, e.g. top item 7 with headers at 0 and 5 gives 5.
        val headerPos = findHeaderPosition(topAdapterPosition)
        if (headerPos == RecyclerView.NO_POSITION) {
            headerVisible = false
            return
        }
        // If the row after the header is also a header, nothing is drawn, e.g. with headers at 5
        // and 6, headerPos 5 hides the pinned header.
        val nextExists = callback.isHeaderPosition(headerPos + 1)
        if (nextExists) {
            headerVisible = false
            return
        }
        // The header is rebound and re-measured on every frame, even when the cached view is
        // reused.
        val head = inflateHeader(headerPos, parent)
        measureHeader(parent, head)
        // Finds a child straddling the header's bottom edge. The header moves up only when that
        // child is a header row.
        val nextHeader = findHeaderAt(parent, head.bottom, headerPos)
        if (nextHeader != null
                && callback.isHeaderPosition(parent.getChildAdapterPosition(nextHeader))) {
            drawPushedHeader(canvas, head, nextHeader)
        } else {
            drawHeader(canvas, head)
        }
    }

    private fun cancelPending(): Boolean {
        touchActive = false
        pendingJob?.cancel()
        return false
    }

    private fun drawHeader(canvas: Canvas, head: View) {
        // A pinned header starts at 0, so the hit range does too.
        headerTop = 0
        headerVisible = true
        canvas.save()
        canvas.translate(0F, 0F)
        head.draw(canvas)
        canvas.restore()
    }

    private fun measureHeader(parent: RecyclerView, head: View) {
        // Exact list width and unlimited height, narrowed by list padding and the header's layout
        // params. Laying it out at the origin means drawing only needs a translate.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        head.measure(ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingStart + parent.paddingEnd, head.layoutParams.width),
                ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, head.layoutParams.height))
        headerHeight = head.measuredHeight
        head.layout(0, 0, head.measuredWidth, headerHeight)
    }

    private fun drawPushedHeader(canvas: Canvas, head: View, nextHeader: View) {
        // Aligns the header's bottom with the next header's top, e.g. a next header at 30 and a
        // 60-pixel header give -30.
        headerTop = nextHeader.top - head.height
        headerVisible = true
        canvas.save()
        canvas.translate(0F, headerTop.toFloat())
        head.draw(canvas)
        canvas.restore()
    }

    private fun findHeaderAt(parent: RecyclerView, bottom: Int, ignoreIndex: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            // Other header rows count as headerHeight tall when their top is above 0, e.g. a
            // 60-pixel pinned header and a 40-pixel row add 20.
            val extraSpace = if (ignoreIndex == adapterPosition) 0 else {
                if (adapterPosition < 0) {
                    continue
                }
                if (callback.isHeaderPosition(adapterPosition)) {
                    headerHeight - child.height
                } else {
                    0
                }
            }
            val childBottom = if (child.top > 0) child.bottom + extraSpace else child.bottom
            if (childBottom > bottom && child.top <= bottom) {
                return child
            }
        }
        return null
    }

    private fun findHeaderPosition(pos: Int): Int {
        for (i in pos downTo 0) {
            if (callback.isHeaderPosition(i)) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    private fun inflateHeader(pos: Int, parent: RecyclerView): View {
        // Reuse depends only on position; a new position always inflates a fresh view.
        if (headerPosition == pos) {
            val view = headerView!!
            callback.bindHeader(view, pos)
            return view
        }
        val layoutId = callback.getHeaderLayout(pos)
        headerPosition = pos
        headerView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        callback.bindHeader(headerView!!, pos)
        return headerView!!
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        if (!headerVisible) {
            return false
        }
        // Move, cancel and other actions clear touchActive, cancel the pending long press and pass
        // the event on.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> return handleTouchDown(event)
            MotionEvent.ACTION_UP -> return handleTouchUp(event)
            else -> return cancelPending()
        }
    }

    private fun handleTouchDown(event: MotionEvent): Boolean {
        // Only y is tested, inclusive at both ends.
        if (event.y in headerTop.toFloat()..(headerTop + headerHeight).toFloat()) {
            touchActive = true
            // Reports a long press once clickDelay has passed without the touch ending
            pendingJob = GlobalScope.launch(Dispatchers.Main) {
                delay(clickDelay)
                // Clearing the flag makes the later up event pass through instead of also
                // clicking.
                touchActive = false
                callback.onHeaderLongPress(headerPosition)
            }
            return true
        }
        return false
    }

    private fun handleTouchUp(event: MotionEvent): Boolean {
        // A click needs a down on the header, no long press yet, and an up still inside the range.
        if (!touchActive || event.y !in (headerTop.toFloat()..(headerTop + headerHeight).toFloat())) {
            touchActive = false
            pendingJob?.cancel()
            return false
        }
        touchActive = false
        pendingJob?.cancel()
        callback.onHeaderClick(headerPosition)
        return true
    }

    /**
     * 这个装饰器通过这个接口告诉实现者什么时候需要header传入的都是在adapter中的position
     * 而不是child中看到的
     */
    interface Callback {
        /**
         * Positions are adapter positions; this may be asked about headerPos + 1, past the last
         * item.
         */
        fun isHeaderPosition(position: Int): Boolean
        fun getHeaderLayout(position: Int): Int
        fun bindHeader(view: View, position: Int)
        /**
         * Click and long press default to doing nothing.
         */
        fun onHeaderClick(position: Int) {}
        fun onHeaderLongPress(position: Int) {}
    }
}
