/*
 * Declares the binding for a row with an icon and six text views laid out against a Barrier. It is
 * driven by a LocationModels.SelectableLocation state and a SelectSubLocationViewModel, both set
 * through setters a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.ui.text.SelectSubLocationViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import ui.LocationModels;

public abstract class ProductDetailBinding extends ViewDataBinding {

	/**
	 * A ConstraintLayout Barrier sits at the edge of the views it references and draws nothing
	 * itself.
	 */
	public final Barrier barrier;

	public final ImageView icon;

	public final TypeFacedTextView name;

	public final TypeFacedTextView brand;

	public final TypeFacedTextView size;

	public final TypeFacedTextView color;

	public final TypeFacedTextView price;

	public final TypeFacedTextView stock;



	/**
	 * Set through setState; nothing in this class assigns it or mModel, so both start null.
	 */
	protected LocationModels.SelectableLocation mViewState;

	protected SelectSubLocationViewModel mModel;

	/**
	 * The six text views share one type, so their order here is the only guard against a subclass
	 * passing them in the wrong slots.
	 */
	protected ProductDetailBinding(Object dataBindingComponent, View root, int localFieldCount, Barrier barrier, ImageView icon, TypeFacedTextView name, TypeFacedTextView brand, TypeFacedTextView size, TypeFacedTextView color, TypeFacedTextView price, TypeFacedTextView stock) {
		super(dataBindingComponent, root, localFieldCount);
		this.barrier = barrier;
		this.icon = icon;
		this.name = name;
		this.brand = brand;
		this.size = size;
		this.color = color;
		this.price = price;
		this.stock = stock;
	}



	public abstract void setState(@Nullable LocationModels.SelectableLocation viewState);

	public abstract void setModel(@Nullable SelectSubLocationViewModel model);

}
