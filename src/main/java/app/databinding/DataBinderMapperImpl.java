/*
 * Maps layout ids to binding classes. For each layout the constructor calls add, which fills three
 * tables kept in step: layout id to expected root tag, layout id to factory, and tag back to
 * layout id. getDataBinder builds a binding only after the view's tag matches the registered one.
 * getLayoutId does the reverse lookup. The tables are filled in the constructor and only read
 * afterwards.
 */
package app.databinding;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * The data binder mapper of the bindings in this package: each layout bound here, with its root
 * tag, and the binding class made for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * A constructor reference such as CheckoutSummaryBindingImpl::new fits here because each
     * binding takes a DataBindingComponent and a root View.
     */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent bindingComponent, View root);
    }

    /**
     * These tables are written only through add during construction.
     */
    private final SparseArray<String> tags = new SparseArray<>();
    private final SparseArray<Factory> factories = new SparseArray<>();
    private final Map<String, Integer> layoutIds = new HashMap<>();

    public DataBinderMapperImpl() {
        // Each name becomes a tag, so "offsite_menu" gives "layout/offsite_menu_0". Names must
        // differ to keep tags unique, as in "layouts_fragment_host" and
        // "app_layouts_fragment_host". If a layout id is added twice, the later add replaces the
        // earlier tag and factory, while both tags stay in layoutIds pointing to that id.
        add(app.resources.AppIds.ResourceIdsBlockOne.offsiteMenu, "offsite_menu", ComposeMenuBinding::new);
        add(app.resources.AppIds.ResourceIdsBlockOne.configItem, "config_item", CounterItemBinding::new);
        add(app.resources.AppIds.ResourceIdsBlockOne.detail2Layout, "detail2_layout", DetailRowBinding::new);
        add(resources.Layouts.fragmentHost, "layouts_fragment_host", FragmentContainerBinding4::new);
        add(app.resources.AppIds.ResourceIdsBlockOne.fragmentContainerLayout, "fragment_container_layout", FragmentCardBinding::new);
        add(app.R.layout.recycler, "recycler", FragmentRfidPrinterSelectionBinding::new);
        add(app.resources.ResourceIdsBlockOne.iconPairLayout, "icon_pair_layout", FrameImagesBinding::new);
        add(app.resources.AppLayouts.menu, "menu", MenuActionBinding::new);
        add(app.resources.ResourceIdsBlockOne.list, "list", RecyclerBinding2::new);
        add(app.resources.ResourceIdsBlockOne.simpleText, "resource_ids_block_one_simple_text", SettingsLegalFragmentBinding::new);
        add(app.resources.AppIds.ResourceIdsBlockOne.listLayout, "list_layout", ShipmentSummaryBinding::new);
        add(resources.Layouts.itemLinear, "item_linear", SingleContainerBinding::new);
        add(app.resources.Layouts.title, "title", SingleTextBinding4::new);
        add(app.R.layout.quantity_item, "quantity_item", Solvotra2LobbyTeamstatusbarBinding::new);
        add(resources.LayoutIds.layoutFourText, "layout_four_text", StepperBinding::new);
        add(app.resources.ResourceIdsBlockOne.twoTextLayout, "two_text_layout", SummaryRowBinding::new);
        add(app.R.layout.tabs, "tabs", TabsBindingImpl::new);
        add(app.R.layout.article_item, "article_item", ArticleItemBinding2::new);
        add(app.R.layout.barcode_scanner, "barcode_scanner", BarcodeScannerBinding2::new);
        add(app.resources.AppIds.ResourceIdsBlockOne.scanFrameLayout, "scan_frame_layout", ScanResultBinding::new);
        add(com.galneto.retail.dravavex.R.layout.frame_layout, "frame_layout", FrameLayoutBindingImpl::new);
        add(app.resources.LayoutIds.section, "section", SectionBindingImpl::new);
        add(app.resources.ResourceIdsBlockOne.layoutImageRow, "layout_image_row", ToolbarActionsBinding::new);
        add(app.R.layout.scan, "scan", ScanBindingImpl::new);
        add(app.R.layout.filter, "filter", SelectFilterItemBinding::new);
        add(app.resources.AppIds.ResourceIdsBlockOne.filterResource, "filter_resource", SelectFilterItemBinding2::new);
        add(app.R.layout.resource_ids_block_one_menu, "resource_ids_block_one_menu", MenuBinding10::new);
        add(app.R.layout.layout_ids_menu, "layout_ids_menu", MenuBinding2::new);
        add(app.R.layout.team_count_menu, "team_count_menu", MenuScrollBinding2::new);
        add(app.R.layout.loading_progress_item, "loading_progress_item", ProgressItemBinding2Impl::new);
        add(app.resources.ResourceIdsBlockOne.readerListItem, "reader_list_item", ProgressItemBinding::new);
        add(app.R.layout.progress_page, "progress_page", SyncDetailsBinding::new);
        add(app.R.layout.layout_loading, "layout_loading", StatusBinding::new);
        add(app.R.layout.text_recycler, "text_recycler", RecyclerListBindingImpl::new);
        add(app.R.layout.image_title, "image_title", VisibleTextBinding::new);
        add(app.resources.AppIds.ResourceIdsBlockOne.listContainerLayout, "list_container_layout", CountListBinding::new);
        add(resources.Layouts.recyclerListLayout, "recycler_list_layout", ListCountBinding::new);
        add(app.R.layout.widget_justcounted_stickyheader, "widget_justcounted_stickyheader", WidgetJustcountedlistHeaderBinding::new);
        add(app.R.layout.widget_justcounted_listrow, "widget_justcounted_listrow", WidgetJustcountedlistRowBinding::new);
        add(app.R.layout.status_panel, "status_panel", StatusPanelBinding::new);
        add(app.resources.ResourceIdsBlockOne.layoutProfileHeader, "layout_profile_header", StatusDetailBinding::new);
        add(app.resources.LayoutIds.itemRow, "item_row", ToggleRowBinding::new);
        add(app.resources.LayoutIds.checkout_summary, "checkout_summary", CheckoutSummaryBindingImpl::new);
        add(com.galneto.retail.dravavex.R.layout.search2_list_wrapper_fragment, "search2_list_wrapper_fragment", com.galneto.retail.dravavex.databinding.Search2ListWrapperFragmentBindingImpl::new);
        add(com.galneto.retail.dravavex.R.layout.search2_result_list_item, "search2_result_list_item", com.galneto.retail.dravavex.databinding.Search2ResultListItemBindingImpl::new);
        add(res.Layouts.three_text, "layouts_three_text", ClickableCountBinding::new);
        add(app.R.layout.three_text, "three_text", SynchronizationTaskDetailsFragmentBinding::new);
        add(app.R.layout.setting_toggles, "setting_toggles", ToggleSettingsBinding2::new);
        add(com.galneto.retail.dravavex.R.layout.view_refill_list_option_group, "view_refill_list_option_group", com.galneto.retail.dravavex.databinding.ViewRefillListOptionGroupBindingImpl::new);
        add(resources.LayoutIds.layoutMenuListItem, "layout_menu_list_item", MenuItemsBinding3::new);
        add(com.galneto.retail.dravavex.R.layout.displays_add_scan_fragment, "displays_add_scan_fragment", com.galneto.retail.dravavex.databinding.DisplaysAddScanFragmentBindingImpl::new);
        add(com.galneto.retail.dravavex.R.layout.displays_remove_scan_fragment, "displays_remove_scan_fragment", com.galneto.retail.dravavex.databinding.DisplaysRemoveScanFragmentBindingImpl::new);
        add(app.resources.ResourceIdsBlockOne.baseMenuLayout, "base_menu_layout", MenuItemsBinding5::new);
        add(app.resources.ResourceIdsBlockOne.lottie, "lottie", LottieBindingImpl::new);
        add(app.resources.ResourceIdsBlockOne.receiptDetail, "receipt_detail", ReceiptDetailBindingImpl::new);
        add(app.resources.LayoutIds.searchList, "search_list", ListProgressBinding::new);
        add(app.resources.AppIds.ResourceIdsBlockOne.header2Layout, "header2_layout", LinearPairBinding::new);
        add(app.resources.LayoutIds.screenContent, "screen_content", DetailBindingImpl::new);
        add(app.resources.AppIds.ResourceIdsBlockOne.fragmentHost, "resource_ids_block_one_fragment_host", FragmentHostBinding2Impl::new);
        add(app.resources.AppLayouts.fragmentHost, "app_layouts_fragment_host", FragmentHostBindingBaseImpl::new);
        add(app.R.layout.pickups_load_host, "pickups_load_host", FragmentHostBindingImpl::new);
        add(app.resources.LayoutIds.layoutListBinding4, "layout_list_binding4", ListBinding4Impl::new);
        add(app.resources.Layouts.animatedImage, "animated_image", AnimatedImageBindingImpl::new);
        add(app.resources.ResourceIdsBlockOne.layoutDetail3, "layout_detail3", DetailBinding3Impl::new);
    }

    private void add(int layoutId, String name, Factory factory) {
        // The _0 suffix marks the layout's root tag.
        String tag = "layout/" + name + "_0";
        tags.put(layoutId, tag);
        factories.put(layoutId, factory);
        layoutIds.put(tag, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Returns null for a layout not registered here.
        Factory factory = factories.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        // A root without a tag cannot be matched to its layout.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, a view tagged "layout/menu_0" passes with the menu layout id. Any other tag
        // throws, naming both the expected and the received tag.
        if (!tags.get(layoutId).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + tags.get(layoutId) + " is invalid. Received: " + tag);
        }
        return factory.create(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // With several root views, only the first is checked and bound; a null or empty array
        // gives null.
        if (views == null || views.length == 0) {
            return null;
        }
        return getDataBinder(bindingComponent, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unregistered tag gives 0.
        Integer layoutId = tag == null ? null : layoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}
