/*
 * Declares the binding for the scan list layout, with its empty-state text and RecyclerView, and
 * inflates LayoutIds.scan_list through the data binding library. A concrete subclass supplies
 * setModel and the binding logic for a ScanListViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewModel;
import app.resources.LayoutIds;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ListBinding2 extends ViewDataBinding {

	public final TypeFacedTextView emptyText;

	public final RecyclerView recyclerView;



	/**
	 * Nothing in this class assigns the model, so it stays null until the subclass sets it.
	 */
	protected ScanListViewModel mModel;

	protected ListBinding2(Object dataBindingComponent, View root, int localFieldCount, TypeFacedTextView emptyText, RecyclerView recyclerView) {
		super(dataBindingComponent, root, localFieldCount);
		this.emptyText = emptyText;
		this.recyclerView = recyclerView;
	}



	@NonNull
	public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}

	@SuppressWarnings("deprecation")
	@NonNull
	public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return inflateInternal(inflater, LayoutIds.scan_list, root, attachToRoot, component);
	}



	public abstract void setModel(@Nullable ScanListViewModel model);

}
