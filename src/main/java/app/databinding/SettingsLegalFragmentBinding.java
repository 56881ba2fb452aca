/*
 * Wires two text views so that tapping them calls the view model's first or second event. Each
 * view gets a PositionClickListener tagged with position 1 or 2, and that listener reports back to
 * onItemClick here. onItemClick reads mViewModel at the moment of the click, so a view model set
 * later needs no new listeners. The listeners are attached only on the pass that follows
 * invalidateAll (bit 0x2). setViewModel sets bit 0x1, which executeBindings does not test.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.bindingadapters.ViewClickKt;
import app.events2.EventsViewModel;
import app.listeners.PositionClickListener;
import app.resources.ViewIds;

public class SettingsLegalFragmentBinding extends SimpleTextBinding implements PositionClickListener.ItemClickCallback {

    private static final SparseIntArray indexByViewId;
    static {
        // Only the legal title is found by id, into slot 3; the two clickable texts sit in slots 1
        // and 2 and are found by tag.
        indexByViewId = new SparseIntArray();
        indexByViewId.put(ViewIds.legalTitle, 3);
    }
    private final RelativeLayout rootLayout;
    private final TypeFacedTextView firstText;
    private final TypeFacedTextView secondText;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    public SettingsLegalFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, indexByViewId));
    }
    private SettingsLegalFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, so onFieldChange never marks anything dirty.
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText = (TypeFacedTextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (TypeFacedTextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        // The positions 1 and 2 are the keys that onItemClick switches on. The listeners are
        // created before invalidateAll, so the first binding pass can attach them.
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(EventsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's observers with property id 118 and then schedules a rebind,
        // although that pass finds nothing it needs to redo.
        notifyPropertyChanged(118);
        super.requestRebind();
    }

        /**
         * For example, tapping the second text arrives with position 2 and calls fireSecondEvent.
         * When no view model is set, the click is silently ignored, and any other position is
         * ignored too.
         */
        @Override
        public final void onItemClick(int position, View view) {
            switch(position) {
                case 1: {
                    EventsViewModel viewModel = mViewModel;

                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.fireFirstEvent();
                    }
                    break;
                }
                case 2: {
                    EventsViewModel viewModel1 = mViewModel;

                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel1) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel1.fireSecondEvent();
                    }
                    break;
                }
            }
        }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, so the listeners are attached on the first pass
        // and again after each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickKt.setDebouncedClickListener(this.firstText, this.firstClickListener);
            ViewClickKt.setDebouncedClickListener(this.secondText, this.secondClickListener);
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}
