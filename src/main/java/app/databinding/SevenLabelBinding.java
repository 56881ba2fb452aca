/*
 * Declares a binding with seven text labels and a ListItemModel that subclasses receive through
 * setModel. The labels are fixed at construction, and the model has no getter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.list2.ListItemModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SevenLabelBinding extends ViewDataBinding {
	public final TypeFacedTextView label1;

	public final TypeFacedTextView label2;

	public final TypeFacedTextView label3;

	public final TypeFacedTextView label4;

	public final TypeFacedTextView label5;

	public final TypeFacedTextView label6;

	public final TypeFacedTextView label7;

	protected ListItemModel model;

	/**
	 * Labels are stored in the order given. _localFieldCount passes to ViewDataBinding as the
	 * count of observed fields the subclass uses.
	 */
	protected SevenLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TypeFacedTextView label1, TypeFacedTextView label2, TypeFacedTextView label3,
			TypeFacedTextView label4, TypeFacedTextView label5, TypeFacedTextView label6,
			TypeFacedTextView label7) {
		super(_bindingComponent, _root, _localFieldCount);
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.label4 = label4;
		this.label5 = label5;
		this.label6 = label6;
		this.label7 = label7;
	}

	public abstract void setModel(ListItemModel model);
}
