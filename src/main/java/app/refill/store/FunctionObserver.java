/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so each onChanged value goes
 * straight to that function. Equality and hash code come from the wrapped function, so two
 * adapters around the same function count as one observer.
 */
package app.refill.store;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
	private final Function1 function;

	FunctionObserver(Function1 function) {
		Intrinsics.checkNotNullParameter(function, "function");
		this.function = function;
	}

	@Override  // FunctionAdapter
	public final Function getFunctionDelegate() {
		return this.function;
	}

	@Override  // Observer
	public final void onChanged(Object value) {
		this.function.invoke(value);
	}

	@Override  // Object
	public final boolean equals(Object obj) {
		// Only objects that are both an Observer and a FunctionAdapter can be equal, and then only
		// when their delegates are equal.
		if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
			return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
		}
		return false;
	}

	@Override  // Object
	public final int hashCode() {
		return getFunctionDelegate().hashCode();
	}
}
