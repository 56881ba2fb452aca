/*
 * Defines the typed view handle for the print station status layout: seven text views and six
 * values (location, organization, article count, label count, printer status text and its colour).
 * Callers set values through the abstract setters, which the implementing subclass uses to flag a
 * change and schedule a rebind. The getters return the stored fields directly. Static inflate and
 * bind methods create the handle either by inflating fragment_print_station_status or by attaching
 * to a view already built from it.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentPrintStationStatusBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView fragmentPrintStationStatusLocationNameTv;

  @NonNull
  public final TypeFacedTextView printStationStatusDatabaseTextTv;

  @NonNull
  public final TypeFacedTextView printStationStatusDatabaseTitleTv;

  @NonNull
  public final TypeFacedTextView printStationStatusLabelCountTv;

  @NonNull
  public final TypeFacedTextView printStationStatusLabelsTv;

  @NonNull
  public final TypeFacedTextView printStationStatusPrinterTextTv;

  @NonNull
  public final TypeFacedTextView printStationStatusPrinterTitleTv;

  /**
   * Location and organization feed the same formatted string, so a change to either one rebuilds
   * it.
   */
  protected String mLocation;

  /**
   * Used both as the plural quantity and as the number formatted into the articles text.
   */
  protected int mNumArticles;

  /**
   * Chooses the labels plural form and is also shown as plain digits.
   */
  protected int mNumLabels;

  protected String mOrganization;

  protected String mPrinterStatus;

  /**
   * When positive, this is passed to ContextCompat.getColor as a colour resource id. Zero or a
   * negative value leaves the printer text colour at 0.
   */
  protected int mPrinterStatusColor;

  /**
   * Receives the views already located by the subclass. The argument order here, not the view's
   * position in the layout, decides which field each view lands in.
   */
  protected FragmentPrintStationStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView fragmentPrintStationStatusLocationNameTv,
      TypeFacedTextView printStationStatusDatabaseTextTv,
      TypeFacedTextView printStationStatusDatabaseTitleTv,
      TypeFacedTextView printStationStatusLabelCountTv,
      TypeFacedTextView printStationStatusLabelsTv,
      TypeFacedTextView printStationStatusPrinterTextTv,
      TypeFacedTextView printStationStatusPrinterTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPrintStationStatusLocationNameTv = fragmentPrintStationStatusLocationNameTv;
    this.printStationStatusDatabaseTextTv = printStationStatusDatabaseTextTv;
    this.printStationStatusDatabaseTitleTv = printStationStatusDatabaseTitleTv;
    this.printStationStatusLabelCountTv = printStationStatusLabelCountTv;
    this.printStationStatusLabelsTv = printStationStatusLabelsTv;
    this.printStationStatusPrinterTextTv = printStationStatusPrinterTextTv;
    this.printStationStatusPrinterTitleTv = printStationStatusPrinterTitleTv;
  }

  public abstract void setLocation(@Nullable String location);

  @Nullable
  public String getLocation() {
    return mLocation;
  }

  public abstract void setNumArticles(int numArticles);

  public int getNumArticles() {
    return mNumArticles;
  }

  public abstract void setNumLabels(int numLabels);

  public int getNumLabels() {
    return mNumLabels;
  }

  public abstract void setOrganization(@Nullable String organization);

  @Nullable
  public String getOrganization() {
    return mOrganization;
  }

  public abstract void setPrinterStatus(@Nullable String printerStatus);

  @Nullable
  public String getPrinterStatus() {
    return mPrinterStatus;
  }

  public abstract void setPrinterStatusColor(int printerStatusColor);

  public int getPrinterStatusColor() {
    return mPrinterStatusColor;
  }

  @NonNull
  public static FragmentPrintStationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. The four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrintStationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_print_station_status under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentPrintStationStatusBinding>inflateInternal(inflater, R.layout.fragment_print_station_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrintStationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrintStationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not resolved against one.
    return ViewDataBinding.<FragmentPrintStationStatusBinding>inflateInternal(inflater, R.layout.fragment_print_station_status, null, false, component);
  }

  public static FragmentPrintStationStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintStationStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_print_station_status.
    return (FragmentPrintStationStatusBinding)bind(component, view, R.layout.fragment_print_station_status);
  }
}
