/*
 * Binds the discover_legend_fragment view tree: a LinearLayout root and fourteen child views. For
 * each of amount, gains, season and sizes there is an AppCompatImageView plus name and description
 * TypeFacedTextViews, and there are also explanation and identify-title text views. bind resolves
 * all fourteen by id in a fixed order and builds the binding only after every lookup succeeds.
 * When a lookup returns null, control leaves the labelled block and the shared tail reports that
 * id's resource name in a NullPointerException.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class DiscoverLegendFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is assigned once by the private constructor from bind's
   * lookups, so none is null once an instance exists.
   */
  @NonNull
  public final TypeFacedTextView amountDescriptionTv;

  @NonNull
  public final AppCompatImageView amountIv;

  @NonNull
  public final TypeFacedTextView amountNameTv;

  @NonNull
  public final TypeFacedTextView explanationTv;

  @NonNull
  public final TypeFacedTextView gainsDescriptionTv;

  @NonNull
  public final AppCompatImageView gainsIv;

  @NonNull
  public final TypeFacedTextView gainsNameTv;

  @NonNull
  public final TypeFacedTextView identifyTitleTv;

  @NonNull
  public final TypeFacedTextView seasonDescriptionTv;

  @NonNull
  public final AppCompatImageView seasonIv;

  @NonNull
  public final TypeFacedTextView seasonNameTv;

  @NonNull
  public final TypeFacedTextView sizesDescriptionTv;

  @NonNull
  public final AppCompatImageView sizesIv;

  @NonNull
  public final TypeFacedTextView sizesNameTv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The argument order must match the call in bind: many parameters share a
   * type, so a swap would still compile.
   */
  private DiscoverLegendFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFacedTextView amountDescriptionTv, @NonNull AppCompatImageView amountIv,
      @NonNull TypeFacedTextView amountNameTv, @NonNull TypeFacedTextView explanationTv,
      @NonNull TypeFacedTextView gainsDescriptionTv, @NonNull AppCompatImageView gainsIv,
      @NonNull TypeFacedTextView gainsNameTv, @NonNull TypeFacedTextView identifyTitleTv,
      @NonNull TypeFacedTextView seasonDescriptionTv, @NonNull AppCompatImageView seasonIv,
      @NonNull TypeFacedTextView seasonNameTv, @NonNull TypeFacedTextView sizesDescriptionTv,
      @NonNull AppCompatImageView sizesIv, @NonNull TypeFacedTextView sizesNameTv) {
    this.rootView = rootView;
    this.amountDescriptionTv = amountDescriptionTv;
    this.amountIv = amountIv;
    this.amountNameTv = amountNameTv;
    this.explanationTv = explanationTv;
    this.gainsDescriptionTv = gainsDescriptionTv;
    this.gainsIv = gainsIv;
    this.gainsNameTv = gainsNameTv;
    this.identifyTitleTv = identifyTitleTv;
    this.seasonDescriptionTv = seasonDescriptionTv;
    this.seasonIv = seasonIv;
    this.seasonNameTv = seasonNameTv;
    this.sizesDescriptionTv = sizesDescriptionTv;
    this.sizesIv = sizesIv;
    this.sizesNameTv = sizesNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverLegendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverLegendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_legend_fragment, parent, false);
    // Attaching happens before bind, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverLegendFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    // The lookups run in a fixed order and stop at the first null. For example, if amount_iv is
    // absent, id still holds R.id.amount_iv when the break fires, and that name is reported even
    // if later views are missing too.
    missingId: {
      id = R.id.amount_description_tv;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches. The result is cast to the declared type, so a view of a different class with this
      // id throws ClassCastException instead of reaching the null check.
      TypeFacedTextView amountDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (amountDescriptionTv == null) {
        break missingId;
      }

      id = R.id.amount_iv;
      AppCompatImageView amountIv = ViewBindings.findChildViewById(rootView, id);
      if (amountIv == null) {
        break missingId;
      }

      id = R.id.amount_name_tv;
      TypeFacedTextView amountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (amountNameTv == null) {
        break missingId;
      }

      id = R.id.explanation_tv;
      TypeFacedTextView explanationTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationTv == null) {
        break missingId;
      }

      id = R.id.gains_description_tv;
      TypeFacedTextView gainsDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (gainsDescriptionTv == null) {
        break missingId;
      }

      id = R.id.gains_iv;
      AppCompatImageView gainsIv = ViewBindings.findChildViewById(rootView, id);
      if (gainsIv == null) {
        break missingId;
      }

      id = R.id.gains_name_tv;
      TypeFacedTextView gainsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gainsNameTv == null) {
        break missingId;
      }

      id = R.id.identify_title_tv;
      TypeFacedTextView identifyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (identifyTitleTv == null) {
        break missingId;
      }

      id = R.id.season_description_tv;
      TypeFacedTextView seasonDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (seasonDescriptionTv == null) {
        break missingId;
      }

      id = R.id.season_iv;
      AppCompatImageView seasonIv = ViewBindings.findChildViewById(rootView, id);
      if (seasonIv == null) {
        break missingId;
      }

      id = R.id.season_name_tv;
      TypeFacedTextView seasonNameTv = ViewBindings.findChildViewById(rootView, id);
      if (seasonNameTv == null) {
        break missingId;
      }

      id = R.id.sizes_description_tv;
      TypeFacedTextView sizesDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (sizesDescriptionTv == null) {
        break missingId;
      }

      id = R.id.sizes_iv;
      AppCompatImageView sizesIv = ViewBindings.findChildViewById(rootView, id);
      if (sizesIv == null) {
        break missingId;
      }

      id = R.id.sizes_name_tv;
      TypeFacedTextView sizesNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sizesNameTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded; the root must be a LinearLayout or
      // this cast throws.
      return new DiscoverLegendFragmentBinding((LinearLayout) rootView, amountDescriptionTv,
          amountIv, amountNameTv, explanationTv, gainsDescriptionTv, gainsIv, gainsNameTv,
          identifyTitleTv, seasonDescriptionTv, seasonIv, seasonNameTv, sizesDescriptionTv,
          sizesIv, sizesNameTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it can
    // itself throw Resources.NotFoundException if the id is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
