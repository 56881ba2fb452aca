/*
 * Declares the binding for a section: a FrameLayout container with title and subtitle texts. It is
 * parameterised by an int index, an int title resource and a SubLocationViewModel, and its inflate
 * overloads load LayoutIds.section through the data binding library for a concrete subclass to
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import sublocation.SubLocationViewModel;

public abstract class SectionBinding extends ViewDataBinding {

	public final FrameLayout container;

	public final TypeFacedTextView title;

	public final TypeFacedTextView subtitle;



	/**
	 * Both ints are primitives, so they read 0 until the subclass's setters assign them; item
	 * starts null.
	 */
	protected int index;

	protected int titleRes;

	protected SubLocationViewModel item;



	protected SectionBinding(Object dataBindingComponent, View root, int localFieldCount, FrameLayout container, TypeFacedTextView title, TypeFacedTextView subtitle) {
		super(dataBindingComponent, root, localFieldCount);
		this.container = container;
		this.title = title;
		this.subtitle = subtitle;
	}



	@NonNull
	public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Forwards to the four-argument overload with a null component.
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}

	@SuppressWarnings("deprecation")
	@NonNull
	public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return inflateInternal(inflater, LayoutIds.section, root, attachToRoot, component);
	}



	/**
	 * Each setter is implemented by the concrete binding, which decides how index and titleRes
	 * reach the views.
	 */
	public abstract void setIndex(int index);

	public abstract void setTitleRes(int titleRes);

	public abstract void setItem(@Nullable SubLocationViewModel item);

}
