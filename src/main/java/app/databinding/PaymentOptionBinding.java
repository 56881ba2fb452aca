/*
 * Declares the binding for an option row: title and value texts, three icons and a container,
 * driven by a DisplayTakeOffListItemModel and a DisplayTakeOffAdapter.OptionClickListener. A
 * concrete subclass implements both setters and applies them to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.takeoff.DisplayTakeOffAdapter;
import app.takeoff.DisplayTakeOffListItemModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PaymentOptionBinding extends ViewDataBinding {

	public final TypeFacedTextView titleText;

	public final TypeFacedTextView valueText;

	public final ImageView iconOne;

	public final ImageView iconTwo;

	public final ImageView iconThree;

	public final LinearLayout container;



	/**
	 * Typed as the adapter's OptionClickListener; nothing in this class assigns it or mItemModel,
	 * so both start null.
	 */
	protected DisplayTakeOffAdapter.OptionClickListener mStateModel;

	protected DisplayTakeOffListItemModel mItemModel;

	/**
	 * The subclass must pass the views in this order; the three icons share one type, so swapping
	 * them still compiles.
	 */
	protected PaymentOptionBinding(Object dataBindingComponent, View root, int localFieldCount, TypeFacedTextView titleText, TypeFacedTextView valueText, ImageView iconOne, ImageView iconTwo, ImageView iconThree, LinearLayout container) {
		super(dataBindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.valueText = valueText;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
		this.container = container;
	}



	public abstract void setStateModel(@Nullable DisplayTakeOffAdapter.OptionClickListener model);

	public abstract void setItemModel(@Nullable DisplayTakeOffListItemModel itemModel);

}
