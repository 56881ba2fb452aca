/*
 * Draws the header of the section under the topmost visible row over the top of a RecyclerView,
 * pushes it up as the next header arrives, and turns touches on it into tap and long-press
 * callbacks. onDrawOver walks back from the top child to its header, then reuses or inflates a
 * detached header view, measures it by hand and draws it. Each draw records headerTop,
 * headerHeight and stickyVisible. The touch handlers read these fields to hit-test, so they act on
 * where the header was last drawn. Creating the decoration replaces the RecyclerView's touch
 * listener.
 */
package com.galneto.retail.dravavex.widget

import android.annotation.SuppressLint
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

@SuppressLint("ClickableViewAccessibility")
class StickyHeaderDecoration(
  private val headerCallback: StickyHeaderInterface,
  recyclerView: RecyclerView,
  private val longPressDelay: Long = 500
) : RecyclerView.ItemDecoration() {
  private var currentHeaderView: View? = null
  /**
   * The value -1 means no header view is cached yet; getHeaderView sets this field together with
   * currentHeaderView.
   */
  private var currentHeaderPosition = -1

  /**
   * Set to 0 when the header is pinned, or to a negative value when it is pushed up.
   */
  private var headerTop = 0
  private var headerHeight = 0
  private var stickyVisible = false

  private var longPressJob: Job? = null
  /**
   * This is true from a DOWN on the header until the long press fires or is cancelled; an UP
   * counts as a tap only while it is true.
   */
  private var longPressPending = false

  interface StickyHeaderInterface {
    fun getHeaderLayout(headerPosition: Int): Int
    fun bindHeaderData(header: View, headerPosition: Int)
    fun isHeader(itemPosition: Int): Boolean
    fun didTapStickyHeader(headerPosition: Int) {}
    fun didLongPressStickyHeader(headerPosition: Int) {}
  }

  init {
    recyclerView.setOnTouchListener { view, event ->
      handleTouch(view, event)
    }
  }

  private fun handleTouch(view: View, event: MotionEvent): Boolean {
    // When nothing was drawn, returning false leaves the event to the RecyclerView's normal
    // handling.
    if (!stickyVisible) return false

    // Every other action, including MOVE, cancels a pending long press and does not consume the
    // event.
    return when (event.action) {
      MotionEvent.ACTION_DOWN -> handleActionDown(event)
      MotionEvent.ACTION_UP -> handleActionUp(event)
      else -> cancelLongPress()
    }
  }

  private fun handleActionDown(motionEvent: MotionEvent): Boolean {
    // Only y is tested, because the header spans the width. Both edges are inclusive.
    if (motionEvent.y >= headerTop && motionEvent.y <= headerTop + headerHeight) {
      longPressPending = true
      // The job runs on the main thread, so the callback reaches the UI thread after
      // longPressDelay unless an UP or another action cancels it first.
      longPressJob = GlobalScope.launch(Dispatchers.Main) {
        delay(longPressDelay)
        longPressPending = false
        headerCallback.didLongPressStickyHeader(currentHeaderPosition)
      }
      return true
    }
    return false
  }

  private fun handleActionUp(motionEvent: MotionEvent): Boolean {
    return if (longPressPending && motionEvent.y >= headerTop && motionEvent.y <= headerTop + headerHeight) {
      longPressPending = false
      longPressJob?.cancel()
      headerCallback.didTapStickyHeader(currentHeaderPosition)
      true
    } else {
      cancelLongPress()
    }
  }

  private fun drawHeader(canvas: Canvas, header: View) {
    headerTop = 0
    stickyVisible = true
    canvas.save()
    canvas.translate(0F, 0F)
    header.draw(canvas)
    canvas.restore()
  }

  /**
   * The width is exact and the height unbounded, so the header takes the parent width minus
   * padding and wraps its content; headerHeight also feeds the hit-testing in
   * findOverlappingChild.
   */
  private fun measureAndLayoutHeader(parent: ViewGroup, view: View) {
    val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
    view.measure(
      ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingStart + parent.paddingEnd, view.layoutParams.width),
      ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
    )
    headerHeight = view.measuredHeight
    view.layout(0, 0, view.measuredWidth, headerHeight)
  }

  private fun findOverlappingChild(parent: RecyclerView, contactPoint: Int, currentHeaderPosition: Int): View? {
    val childCount = parent.childCount
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      // For a header child whose top is below 0, the bottom is shifted by the height difference.
      // For example, with a sticky height of 60 and a child spanning 10 to 50, the effective
      // bottom is 70.
      val adjust = if (currentHeaderPosition != i) {
        val adapterPosition = parent.getChildAdapterPosition(child)
        // Children with no adapter position are skipped.
        if (adapterPosition < 0) continue
        if (headerCallback.isHeader(adapterPosition)) {
          headerHeight - child.height
        } else {
          0
        }
      } else {
        0
      }
      val top = if (child.top > 0) child.bottom + adjust else child.bottom
      if (top > contactPoint && child.top <= contactPoint) {
        return child
      }
    }
    return null
  }

  private fun getHeaderView(headerPosition: Int, parent: RecyclerView): View {
    // The cached view is rebound on every frame; the !! relies on the else branch having set both
    // fields together.
    return if (currentHeaderPosition == headerPosition) {
      currentHeaderView!!.also {
        headerCallback.bindHeaderData(it, headerPosition)
      }
    } else {
      val headerLayout = headerCallback.getHeaderLayout(headerPosition)
      currentHeaderPosition = headerPosition
      // The view gets the parent's layout params but is never attached, which is why it is
      // measured, laid out and drawn here by hand.
      LayoutInflater.from(parent.context).inflate(headerLayout, parent, false).apply {
        currentHeaderView = this
        headerCallback.bindHeaderData(this, headerPosition)
      }
    }
  }

  private fun drawPushedHeader(canvas: Canvas, currentHeader: View, nextHeader: View) {
    // When the next header's top is at 30 and the header is 60 tall, headerTop becomes -30, so the
    // header's bottom touches the next header.
    headerTop = nextHeader.top - currentHeader.height
    stickyVisible = true
    canvas.save()
    canvas.translate(0F, headerTop.toFloat())
    currentHeader.draw(canvas)
    canvas.restore()
  }

  private fun cancelLongPress(): Boolean {
    longPressPending = false
    longPressJob?.cancel()
    return false
  }

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDrawOver(canvas, parent, state)

    // An empty list returns early and keeps stickyVisible from the previous draw.
    val topChild = parent.getChildAt(0) ?: return
    val topChildPosition = parent.getChildAdapterPosition(topChild)

    if (topChildPosition == RecyclerView.NO_POSITION) {
      stickyVisible = false
      return
    }

    val headerPosition = findHeaderPosition(topChildPosition)
    if (headerPosition == RecyclerView.NO_POSITION) {
      stickyVisible = false
      return
    }

    // When the item after the header is itself a header, the section is empty and nothing is
    // drawn.
    if (headerCallback.isHeader(headerPosition + 1)) {
      stickyVisible = false
      return
    }

    val currentHeader = getHeaderView(headerPosition, parent)
    measureAndLayoutHeader(parent, currentHeader)

    val childInContact = findOverlappingChild(parent, currentHeader.bottom, headerPosition)
    // The header is pushed only when a header row reaches its bottom edge; otherwise it stays
    // pinned at the top.
    if (childInContact != null && headerCallback.isHeader(parent.getChildAdapterPosition(childInContact))) {
      drawPushedHeader(canvas, currentHeader, childInContact)
    } else {
      drawHeader(canvas, currentHeader)
    }
  }

  /**
   * Steps back one position at a time and returns NO_POSITION if no header exists at or before
   * itemPosition.
   */
  private fun findHeaderPosition(itemPosition: Int): Int {
    var position = itemPosition
    while (position >= 0) {
      if (headerCallback.isHeader(position)) {
        return position
      }
      position -= 1
    }
    return RecyclerView.NO_POSITION
  }
}
