/*
 * Declares the bindable surface of the print station's current-label screen. It exposes an article
 * image and an options container as view fields, plus two nullable variables, an Article and its
 * ArticleStatus, that are set through abstract setters. Instances come from inflate, which
 * inflates R.layout.fragment_print_station_current_label, or from bind on an existing view. When
 * no component is passed, DataBindingUtil's default component is used. Only these two views are
 * public; the status and detail views are held privately by the subclass.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.printstation.ArticleStatus;

public abstract class FragmentPrintStationCurrentLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView articleImageIv;

  @NonNull
  public final LinearLayout fragmentPrintStationCurrentLabelOptionsLl;

  /**
   * Both variables may be null; the subclass treats a null article as having no details and a null
   * status as matching none of its three cases.
   */
  protected Article article;

  protected ArticleStatus articleStatus;

  protected FragmentPrintStationCurrentLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView articleImageIv,
      LinearLayout fragmentPrintStationCurrentLabelOptionsLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleImageIv = articleImageIv;
    this.fragmentPrintStationCurrentLabelOptionsLl = fragmentPrintStationCurrentLabelOptionsLl;
  }

  /**
   * In the shown subclass the view updates wait for the next binding pass, so reading the screen
   * right after this call can still show the previous article.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return this.article;
  }

  public abstract void setArticleStatus(@Nullable ArticleStatus articleStatus);

  @Nullable
  public ArticleStatus getArticleStatus() {
    return this.articleStatus;
  }

  @NonNull
  public static FragmentPrintStationCurrentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrintStationCurrentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintStationCurrentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintStationCurrentLabelBinding>inflateInternal(inflater, R.layout.fragment_print_station_current_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPrintStationCurrentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintStationCurrentLabelBinding>inflateInternal(inflater, R.layout.fragment_print_station_current_label, null, false, component);
  }

  public static FragmentPrintStationCurrentLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintStationCurrentLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_print_station_current_label.
    return (FragmentPrintStationCurrentLabelBinding)bind(component, view, R.layout.fragment_print_station_current_label);
  }
}
