/*
 * Presents the generated view binding's static inflate method as a three-argument Kotlin function,
 * so it can be passed to AndroidViewBinding as a factory. The shared INSTANCE serves as that
 * factory.
 */
package app.refill.store;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galneto.retail.dravavex.databinding.FragmentMessageBarWidgetContainerBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class MessageBarInflater extends FunctionReferenceImpl implements Function3 {
	public static final MessageBarInflater INSTANCE = new MessageBarInflater();

	MessageBarInflater() {
		// Arity 3, the owner class, the name and the JVM signature describe the referenced inflate
		// method.
		super(3, FragmentMessageBarWidgetContainerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/galneto/retail/dravavex/databinding/FragmentMessageBarWidgetContainerBinding;", 0);
	}

	@Override
	public Object invoke(Object inflater, Object parent, Object attachToParent) {
		// Arguments arrive untyped and are cast in order; the third must be a Boolean, which is
		// then unboxed.
		return inflateBinding((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
	}

	/**
	 * A null inflater throws before inflate runs; parent may be null.
	 */
	public final FragmentMessageBarWidgetContainerBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		Intrinsics.checkNotNullParameter(inflater, "p0");
		return FragmentMessageBarWidgetContainerBinding.inflate(inflater, parent, attachToParent);
	}
}
