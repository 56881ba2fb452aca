/*
 * Declares the view handles and inflation entry points for the checkout summary layout. Binding
 * logic is left to a subclass that implements setViewModel for an ArticleInfoViewModel. Each
 * public final field is assigned once in the constructor from the views the subclass maps, and
 * then stays fixed for the binding's lifetime. Both static inflate overloads inflate
 * LayoutIds.checkout_summary through ViewDataBinding.inflateInternal, which returns the concrete
 * binding the data binding library creates for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article3.ArticleInfoViewModel;
import app.resources.LayoutIds;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class CheckoutSummaryBinding extends ViewDataBinding {

	/**
	 * The constructor only stores these layout containers and headline text views, so each one
	 * refers to exactly the view the subclass passed at the matching parameter position.
	 */
	public final ConstraintLayout contentLayout;

	public final TypeFacedTextView titleText;

	public final ProgressBar progressBar;

	public final ConstraintLayout footerLayout;

	public final TypeFacedTextView footerText;

	public final ImageView logoImage;

	public final ConstraintLayout headerLayout;

	public final TypeFacedTextView headerText;

	public final TypeFacedTextView subtitleText;

	/**
	 * A plain View, so it is typed to nothing more specific than what the layout needs for a
	 * separator line.
	 */
	public final View divider;

	/**
	 * The two Guidelines are ConstraintLayout helpers that only give other views a position to
	 * constrain to; they draw nothing.
	 */
	public final Guideline startGuideline;

	public final Guideline endGuideline;

	/**
	 * An AppCompatImageView rather than the plain ImageView used for logoImage, so callers can
	 * rely on AppCompat image features only on this one.
	 */
	public final AppCompatImageView closeButton;

	public final ConstraintLayout bottomLayout;

	/**
	 * Forty-two numbered detail text views follow; their order here matches the constructor's
	 * parameter order, which the subclass has to follow when it passes mapped views.
	 */
	public final TypeFacedTextView detailText1;

	public final TypeFacedTextView detailText2;

	public final TypeFacedTextView detailText3;

	public final TypeFacedTextView detailText4;

	public final TypeFacedTextView detailText5;

	public final TypeFacedTextView detailText6;

	public final TypeFacedTextView detailText7;

	public final TypeFacedTextView detailText8;

	public final TypeFacedTextView detailText9;

	public final TypeFacedTextView detailText10;

	public final TypeFacedTextView detailText11;

	public final TypeFacedTextView detailText12;

	public final TypeFacedTextView detailText13;

	public final TypeFacedTextView detailText14;

	public final TypeFacedTextView detailText15;

	public final TypeFacedTextView detailText16;

	public final TypeFacedTextView detailText17;

	public final TypeFacedTextView detailText18;

	public final TypeFacedTextView detailText19;

	public final TypeFacedTextView detailText20;

	public final TypeFacedTextView detailText21;

	public final TypeFacedTextView detailText22;

	public final TypeFacedTextView detailText23;

	public final TypeFacedTextView detailText24;

	public final TypeFacedTextView detailText25;

	public final TypeFacedTextView detailText26;

	public final TypeFacedTextView detailText27;

	public final TypeFacedTextView detailText28;

	public final TypeFacedTextView detailText29;

	public final TypeFacedTextView detailText30;

	public final TypeFacedTextView detailText31;

	public final TypeFacedTextView detailText32;

	public final TypeFacedTextView detailText33;

	public final TypeFacedTextView detailText34;

	public final TypeFacedTextView detailText35;

	public final TypeFacedTextView detailText36;

	public final TypeFacedTextView detailText37;

	public final TypeFacedTextView detailText38;

	public final TypeFacedTextView detailText39;

	public final TypeFacedTextView detailText40;

	public final TypeFacedTextView detailText41;

	public final TypeFacedTextView detailText42;

	/**
	 * The outer FrameLayout comes last in the constructor's parameter list, after all the detail
	 * texts.
	 */
	public final FrameLayout rootFrame;



	/**
	 * Holds the view model the subclass binds from; nothing in this class assigns it, so it starts
	 * null.
	 */
	protected ArticleInfoViewModel mViewModel;

	/**
	 * localFieldCount tells the base class how many observable slots the subclass will register.
	 * The views must arrive in exactly this order: all detail texts share one type, so two swapped
	 * arguments still compile and show text in the wrong place.
	 */
	protected CheckoutSummaryBinding(Object dataBindingComponent, View root, int localFieldCount, ConstraintLayout contentLayout, TypeFacedTextView titleText, ProgressBar progressBar, ConstraintLayout footerLayout, TypeFacedTextView footerText, ImageView logoImage, ConstraintLayout headerLayout, TypeFacedTextView headerText, TypeFacedTextView subtitleText, View divider, Guideline startGuideline, Guideline endGuideline, AppCompatImageView closeButton, ConstraintLayout bottomLayout, TypeFacedTextView detailText1, TypeFacedTextView detailText2, TypeFacedTextView detailText3, TypeFacedTextView detailText4, TypeFacedTextView detailText5, TypeFacedTextView detailText6, TypeFacedTextView detailText7, TypeFacedTextView detailText8, TypeFacedTextView detailText9, TypeFacedTextView detailText10, TypeFacedTextView detailText11, TypeFacedTextView detailText12, TypeFacedTextView detailText13, TypeFacedTextView detailText14, TypeFacedTextView detailText15, TypeFacedTextView detailText16, TypeFacedTextView detailText17, TypeFacedTextView detailText18, TypeFacedTextView detailText19, TypeFacedTextView detailText20, TypeFacedTextView detailText21, TypeFacedTextView detailText22, TypeFacedTextView detailText23, TypeFacedTextView detailText24, TypeFacedTextView detailText25, TypeFacedTextView detailText26, TypeFacedTextView detailText27, TypeFacedTextView detailText28, TypeFacedTextView detailText29, TypeFacedTextView detailText30, TypeFacedTextView detailText31, TypeFacedTextView detailText32, TypeFacedTextView detailText33, TypeFacedTextView detailText34, TypeFacedTextView detailText35, TypeFacedTextView detailText36, TypeFacedTextView detailText37, TypeFacedTextView detailText38, TypeFacedTextView detailText39, TypeFacedTextView detailText40, TypeFacedTextView detailText41, TypeFacedTextView detailText42, FrameLayout rootFrame) {
		super(dataBindingComponent, root, localFieldCount);
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.progressBar = progressBar;
		this.footerLayout = footerLayout;
		this.footerText = footerText;
		this.logoImage = logoImage;
		this.headerLayout = headerLayout;
		this.headerText = headerText;
		this.subtitleText = subtitleText;
		this.divider = divider;
		this.startGuideline = startGuideline;
		this.endGuideline = endGuideline;
		this.closeButton = closeButton;
		this.bottomLayout = bottomLayout;
		this.detailText1 = detailText1;
		this.detailText2 = detailText2;
		this.detailText3 = detailText3;
		this.detailText4 = detailText4;
		this.detailText5 = detailText5;
		this.detailText6 = detailText6;
		this.detailText7 = detailText7;
		this.detailText8 = detailText8;
		this.detailText9 = detailText9;
		this.detailText10 = detailText10;
		this.detailText11 = detailText11;
		this.detailText12 = detailText12;
		this.detailText13 = detailText13;
		this.detailText14 = detailText14;
		this.detailText15 = detailText15;
		this.detailText16 = detailText16;
		this.detailText17 = detailText17;
		this.detailText18 = detailText18;
		this.detailText19 = detailText19;
		this.detailText20 = detailText20;
		this.detailText21 = detailText21;
		this.detailText22 = detailText22;
		this.detailText23 = detailText23;
		this.detailText24 = detailText24;
		this.detailText25 = detailText25;
		this.detailText26 = detailText26;
		this.detailText27 = detailText27;
		this.detailText28 = detailText28;
		this.detailText29 = detailText29;
		this.detailText30 = detailText30;
		this.detailText31 = detailText31;
		this.detailText32 = detailText32;
		this.detailText33 = detailText33;
		this.detailText34 = detailText34;
		this.detailText35 = detailText35;
		this.detailText36 = detailText36;
		this.detailText37 = detailText37;
		this.detailText38 = detailText38;
		this.detailText39 = detailText39;
		this.detailText40 = detailText40;
		this.detailText41 = detailText41;
		this.detailText42 = detailText42;
		this.rootFrame = rootFrame;
	}



	@NonNull
	public static CheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}

	@SuppressWarnings("deprecation")
	@NonNull
	public static CheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return inflateInternal(inflater, LayoutIds.checkout_summary, root, attachToRoot, component);
	}



	/**
	 * Implemented by the concrete binding; callers may pass null.
	 */
	public abstract void setViewModel(@Nullable ArticleInfoViewModel viewModel);

}
