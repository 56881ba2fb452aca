/*
 * Empty package-private abstract type that EntryGtinView accepts as its presenter.
 */
package com.galneto.retail.dravavex.entry;

abstract class EntryPresenter {
}
