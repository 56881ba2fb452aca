/*
 * Passes its component, root and local field count to ViewDataBinding; it declares no views or
 * variables.
 */
package app.databinding;

import android.view.View;

public abstract class SimpleBaseBinding extends androidx.databinding.ViewDataBinding  {

    protected SimpleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
