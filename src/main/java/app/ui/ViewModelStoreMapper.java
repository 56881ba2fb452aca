/*
 * Maps a Lifecycle to its AndroidX lifecycle coroutine scope, which is cancelled when that
 * lifecycle is destroyed. DialogQueue uses it as its default scope source, so work launched in
 * that scope ends with the owner.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;

final class ViewModelStoreMapper extends Lambda<LifecycleCoroutineScope> implements Function1<Lifecycle, LifecycleCoroutineScope> {
    public static final ViewModelStoreMapper INSTANCE = new ViewModelStoreMapper();

    ViewModelStoreMapper() {
        super(1);
    }

    @Override
    public final LifecycleCoroutineScope invoke(Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(lifecycle, "it");
        return LifecycleKt.getCoroutineScope(lifecycle);
    }
}
