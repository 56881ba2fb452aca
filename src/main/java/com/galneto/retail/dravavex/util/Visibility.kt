/*
 * Source-only IntDef that lets lint restrict an annotated Int to VISIBLE, INVISIBLE or GONE;
 * nothing of it remains at runtime.
 */
package com.galneto.retail.dravavex.util

import android.view.View

import androidx.annotation.IntDef

import kotlin.annotation.AnnotationRetention

/**
 * Source retention visibility annotation for Views.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    View.VISIBLE,
    View.INVISIBLE,
    View.GONE
)
annotation class Visibility
