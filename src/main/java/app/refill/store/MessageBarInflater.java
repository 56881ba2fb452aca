package app.refill.store;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galneto.retail.dravavex.databinding.FragmentMessageBarWidgetContainerBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to the binding's static three-argument inflate, shared as one instance.
 */
final class MessageBarInflater extends FunctionReferenceImpl implements Function3 {
	public static final MessageBarInflater INSTANCE = new MessageBarInflater();

	MessageBarInflater() {
		super(3, FragmentMessageBarWidgetContainerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/galneto/retail/dravavex/databinding/FragmentMessageBarWidgetContainerBinding;", 0);
	}

	@Override
	public Object invoke(Object obj, Object obj2, Object obj3) {
		return inflateBinding((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
	}

	public final FragmentMessageBarWidgetContainerBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
		// Only the inflater is null-checked; the parent is passed on as given.
		Intrinsics.checkNotNullParameter(p0, "p0");
		return FragmentMessageBarWidgetContainerBinding.inflate(p0, p1, p2);
	}
}
