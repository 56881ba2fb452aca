/*
 * Turns the six status values into text and colour on the status screen, updating only the views
 * whose inputs changed. Each setter stores its value, ORs its own bit into mDirtyFlags under the
 * object's lock, notifies listeners with the variable's id and requests a rebind. executeBindings
 * takes a copy of the bits and clears them. It computes each derived value only when one of its
 * input bits or the invalidateAll bit 0x40 is set, then writes those values to the views under the
 * same masks. The setters never set bits 0x80 and 0x100; executeBindings adds them to its local
 * copy to record the sign test on the colour.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class FragmentPrintStationStatusBindingImpl extends FragmentPrintStationStatusBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Both title views are found by id and placed in slots 6 and 7. They carry no bound value, so
    // they get no setTag(null) below and are never touched in executeBindings.
    sViewsWithIds.put(R.id.print_station_status_database_title_tv, 6);
    sViewsWithIds.put(R.id.print_station_status_printer_title_tv, 7);
  }
  // views
  @NonNull
  private final LinearLayout mRootLayout;

  public FragmentPrintStationStatusBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: slots 0 to 5 come from binding tags, with slot 0 the root LinearLayout, and
    // slots 6 and 7 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentPrintStationStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots map to fields as follows: 1 location name, 2 database text, 6 database title, 4 label
    // count, 5 labels, 3 printer text, 7 printer title.
    super(bindingComponent, root, 0
        , (TypeFacedTextView) bindings[1]
        , (TypeFacedTextView) bindings[2]
        , (TypeFacedTextView) bindings[6]
        , (TypeFacedTextView) bindings[4]
        , (TypeFacedTextView) bindings[5]
        , (TypeFacedTextView) bindings[3]
        , (TypeFacedTextView) bindings[7]
        );
    this.fragmentPrintStationStatusLocationNameTv.setTag(null);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.printStationStatusDatabaseTextTv.setTag(null);
    this.printStationStatusLabelCountTv.setTag(null);
    this.printStationStatusLabelsTv.setTag(null);
    this.printStationStatusPrinterTextTv.setTag(null);
    setRootTag(root);
    // Sets 0x40 so the first pass fills every bound view from the field defaults, which are 0 for
    // the ints and null for the strings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id maps to one setter, and unknown ids return false. A value of the wrong type makes
    // the cast throw, and null passed for one of the three int variables throws
    // NullPointerException on unboxing.
    if (75 == variableId) {
      setNumLabels((int) variable);
    }
    else if (74 == variableId) {
      setNumArticles((int) variable);
    }
    else if (59 == variableId) {
      setLocation((String) variable);
    }
    else if (98 == variableId) {
      setPrinterStatusColor((int) variable);
    }
    else if (97 == variableId) {
      setPrinterStatus((String) variable);
    }
    else if (80 == variableId) {
      setOrganization((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLocation(@Nullable String Location) {
    this.mLocation = Location;
    synchronized(this) {
      // Location's bit 0x4 and organization's bit 0x20 are both inside the 0x64 mask, which
      // rebuilds the combined location string.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  public void setNumArticles(int NumArticles) {
    this.mNumArticles = NumArticles;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public void setNumLabels(int NumLabels) {
    this.mNumLabels = NumLabels;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }

  @Override
  public void setOrganization(@Nullable String Organization) {
    this.mOrganization = Organization;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  public void setPrinterStatus(@Nullable String PrinterStatus) {
    this.mPrinterStatus = PrinterStatus;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  public void setPrinterStatusColor(int PrinterStatusColor) {
    this.mPrinterStatusColor = PrinterStatusColor;
    synchronized(this) {
      // Bit 0x8 triggers the sign test on the colour in executeBindings.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(98);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the bits under the lock lets a concurrent setter's bit survive for the
      // next pass.
      mDirtyFlags = 0;
    }
    int numLabels = mNumLabels;
    int numArticles = mNumArticles;
    String location = mLocation;
    int printerStatusColor = mPrinterStatusColor;
    String printerStatus = mPrinterStatus;
    String organization = mOrganization;
    String labelsText;
    String labelCountText;

    // For example, setNumLabels(3) leaves 0x1, and 0x1 & 0x41 is nonzero. labelsText becomes the
    // plural form chosen for quantity 3, with no format arguments, and labelCountText becomes "3".
    if ((dirtyFlags & 0x41L) != 0) {
      labelsText = this.printStationStatusLabelsTv.getResources().getQuantityString(R.plurals.printstation_status_labels, numLabels);
      labelCountText = String.valueOf(numLabels);
    } else {
      // These nulls are never written to a view, because the matching setText calls check the same
      // mask.
      labelCountText = null;
      labelsText = null;
    }
    boolean printerStatusColorIsPositive = true;
    String articlesText;
    // numArticles is both the plural quantity and the format argument, so the count appears inside
    // the text itself.
    if ((dirtyFlags & 0x42L) != 0) {
      this.printStationStatusDatabaseTextTv.getResources().getQuantityString(R.plurals.printstation_status_articles, numArticles, numArticles);
      articlesText = this.printStationStatusDatabaseTextTv.getResources().getQuantityString(R.plurals.printstation_status_articles, numArticles, numArticles);
    } else {
      articlesText = null;
    }
    // Formats print_station_organization with organization as the first argument and location as
    // the second. It is computed when either value or a full invalidation is pending.
    String locationOrganization = (dirtyFlags & 0x64L) != 0
        ? this.fragmentPrintStationStatusLocationNameTv.getResources().getString(R.string.print_station_organization, organization, location)
        : null;
    // For example, a colour value of 0 or less clears printerStatusColorIsPositive and adds 0x80,
    // so no resource lookup happens and the text colour becomes 0. A positive value adds 0x100 and
    // is resolved as a colour resource.
    if ((dirtyFlags & 0x48L) != 0) {
      // only a positive value is treated as a colour resource
      if (printerStatusColor <= 0) {
        printerStatusColorIsPositive = false;
      }
      if((dirtyFlags & 0x48L) != 0) {
        if(printerStatusColorIsPositive) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
    } else {
      // When the colour is not dirty, printerTextColor ends up 0, but it is not applied because
      // setTextColor is skipped under the same mask.
      printerStatusColorIsPositive = false;
    }
    // ContextCompat.getColor throws Resources.NotFoundException if a positive value is not a valid
    // colour resource id.
    int resolvedPrinterStatusColor = (dirtyFlags & 0x100L) != 0
        ? ContextCompat.getColor(getRoot().getContext(), printerStatusColor) : 0;
    int printerTextColor = (dirtyFlags & 0x48L) != 0 && printerStatusColorIsPositive
        ? resolvedPrinterStatusColor : 0;

    if ((dirtyFlags & 0x64L) != 0) {
      TextViewBindingAdapter.setText(this.fragmentPrintStationStatusLocationNameTv, locationOrganization);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      TextViewBindingAdapter.setText(this.printStationStatusDatabaseTextTv, articlesText);
    }
    if ((dirtyFlags & 0x41L) != 0) {
      TextViewBindingAdapter.setText(this.printStationStatusLabelCountTv, labelCountText);
      TextViewBindingAdapter.setText(this.printStationStatusLabelsTv, labelsText);
    }
    // The printer text follows bits 0x10 and 0x40, while its colour follows 0x8 and 0x40, so text
    // and colour can update in separate passes.
    if ((dirtyFlags & 0x50L) != 0) {
      TextViewBindingAdapter.setText(this.printStationStatusPrinterTextTv, printerStatus);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      this.printStationStatusPrinterTextTv.setTextColor(printerTextColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): numLabels
      flag 1 (0x2L): numArticles
      flag 2 (0x4L): location
      flag 3 (0x8L): printerStatusColor
      flag 4 (0x10L): printerStatus
      flag 5 (0x20L): organization
      flag 6 (0x40L): invalidateAll
      flag 7 (0x80L): printerStatusColor > 0 is false
      flag 8 (0x100L): printerStatusColor > 0 is true
    flag mapping end*/
}
