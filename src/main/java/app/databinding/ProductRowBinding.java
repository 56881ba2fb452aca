/*
 * Binds an overview list item model and a text to a row's title, subtitle, colours and type badge,
 * and turns a click on the row into a list selection. Three setters mark separate dirty bits:
 * model 0x1, listener 0x2 and text 0x4. invalidateAll marks 0x8, and executeBindings uses these
 * bits to choose which groups of views to refresh. The row's single PositionClickListener calls
 * onItemClick, which posts the model id to the listener.
 */
package app.databinding;

public class ProductRowBinding extends DetailBindingBase
    implements app.listeners.PositionClickListener.ItemClickCallback {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The productRowImage view is found by id into slot 4 and is passed to the base class as
        // its first view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources.ResourceIds.productRowImage, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public ProductRowBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        android.view.View root
    ) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
        );
    }

    private ProductRowBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        android.view.View root,
        Object[] bindings
    ) {
        // Slots go to the base class as image 4, title 3, subtitle 2 and badge 1. Only the last
        // three, and the root at slot 0, have their tags cleared.
        super(
            bindingComponent,
            root,
            0,
            (android.widget.ImageView) bindings[4],
            (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3],
            (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2],
            (android.widget.ImageView) bindings[1]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        this.clickListener = new app.listeners.PositionClickListener(this, 1);
        invalidateAll();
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

    @Override
    public void setModel(app.overview4.OverviewListItemModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setText(java.lang.String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setListener(app.searchlist2.SelectedListViewModel Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x2 is tested by no mask in executeBindings, so setting the listener changes no
            // view; it is read only when a click arrives.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        final app.overview4.OverviewListItemModel model = this.model;
        final app.searchlist2.SelectedListViewModel listener = this.listener;
        // Both references are read at click time, so a click before the model and the listener are
        // both set is dropped.
        if ((listener != null) && (model != null)) {
            listener.postSelectedList(model.getId());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.overview4.OverviewListItemModel model = this.model;
        java.lang.String text = this.text;
        java.lang.String javaLangStringTitle;
        app.overview4.OverviewListItemModel.ItemStatus modelObjectStatus;
        searchlist.SearchListType modelObjectType;

        // Mask 0x9 means model or full pass. With a null model, all three values stay null and are
        // still passed to the adapters below.
        if ((dirtyFlags & 0x9L) != 0 && model != null) {
            javaLangStringTitle = model.getTitle();
            modelObjectType = model.getType();
            modelObjectStatus = model.getStatus();
        } else {
            javaLangStringTitle = null;
            modelObjectStatus = null;
            modelObjectType = null;
        }
        // Mask 0xc means text or full pass; for example setText alone gives 0x4 & 0xc = 0x4, so
        // only the title text is rewritten while its colour is left unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            app.overview4.OverviewColors.applyStatusTextColor(this.titleText, modelObjectStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, javaLangStringTitle);
            app.overview4.OverviewColors.applyHighlightTextColor(this.subtitleText, modelObjectStatus);
            app.overview4.OverviewColors.applyBackground(this.rootLayout, modelObjectStatus);
            app.prepare.widget.ShipmentTypeIcons.applyTypeIcon(this.badge, modelObjectType);
        }
        // The click listener is installed only on invalidateAll, because it reads the model and
        // listener when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.rootLayout, this.clickListener);
        }
    }
}
