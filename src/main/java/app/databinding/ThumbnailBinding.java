/*
 * Declares the binding for a thumbnail: a FrameLayout container with one title text, bound to a
 * LoadingViewModel by a concrete subclass. Both inflate overloads load LayoutIds.thumbnail through
 * the data binding library.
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

import app.loading4.LoadingViewModel;
import app.resources.LayoutIds;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ThumbnailBinding extends ViewDataBinding {

	public final FrameLayout container;

	public final TypeFacedTextView title;



	/**
	 * Nothing in this class assigns the view model, so it starts null.
	 */
	protected LoadingViewModel mViewModel;

	protected ThumbnailBinding(Object dataBindingComponent, View root, int localFieldCount, FrameLayout container, TypeFacedTextView title) {
		super(dataBindingComponent, root, localFieldCount);
		this.container = container;
		this.title = title;
	}



	@NonNull
	public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Forwards to the four-argument overload with a null component.
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}

	@SuppressWarnings("deprecation")
	@NonNull
	public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return inflateInternal(inflater, LayoutIds.thumbnail, root, attachToRoot, component);
	}



	/**
	 * Implemented by the concrete binding; null is accepted.
	 */
	public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

}
