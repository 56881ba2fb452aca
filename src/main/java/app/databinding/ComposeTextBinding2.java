/*
 * Binds the title of the compose header layout to a LoadingViewModel. setModel stores the model,
 * marks 0x1 and requests a rebind; invalidateAll marks 0x2; executeBindings sets the title from
 * the model's title resource id whenever either bit is set. The ComposeView is only located and
 * handed to the superclass, and no value is bound to it here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import loading2.LoadingViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ComposeTextBinding2 extends ComposeHeaderBinding {

    /**
     * Gives the ComposeView's resource id slot 2 of the three-entry array; slot 0 holds the root
     * and slot 1 the title.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.composeHeaderComposeView, 2);
    }

    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1L;

    public ComposeTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ComposeTextBinding2(DataBindingComponent bindingComponent, View root, Object[] varargs) {
        super(bindingComponent, root, 0
              , (ComposeView) varargs[2]
              , (TypeFacedTextView) varargs[1]
        );

        this.rootLayout = (ConstraintLayout) varargs[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(LoadingViewModel Model) {
       model = Model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int modelTitleRes = 0;
        LoadingViewModel model = this.model;

        // Mask 0x3 covers both a model change and a full rebind. With a null model the resource id
        // stays 0, and that 0 is still passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.titleRes
                modelTitleRes = model.getTitleRes();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setText(modelTitleRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting 0x2 makes hasPendingBindings true, and the next pass reads the title again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
