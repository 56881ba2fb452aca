/*
 * Binds a SettingsFunctionalityViewModel to the twenty SettingWithToggleView rows of a settings
 * layout. Each row gets its checked state from the view model's enabledFeatures and its managed
 * state from managedFeatures. setViewModel and invalidateAll set bits in the shared dirtyFlags
 * mask under the object's lock and ask for a rebind. executeBindings later takes and clears that
 * mask, reads both feature models once, and writes every row. The base constructor gets zero local
 * fields and onFieldChange ignores everything, so this binding sets up no observation of the
 * feature models; their changes reach the rows through setViewModel or invalidateAll.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.settings.functionality.SettingsFunctionalityViewModel;
import com.galneto.retail.dravavex.settings.functionality.model.EnabledFeaturesModel;
import com.galneto.retail.dravavex.settings.functionality.model.ManagedFeaturesModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * The row fields it writes, such as addToDisplay, and the viewModel field are inherited from
 * SettingsFunctionalityFragmentBinding, whose constructor receives the views picked out here.
 */
public class SettingsFunctionalityFragmentBindingImpl extends SettingsFunctionalityFragmentBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its slot in the bindings array, for views that mapBindings must find by id
     * rather than through a binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar text view goes to slot 21, the last of the 22 slots; the private constructor
        // passes that slot as the first view argument to the base class.
        sViewsWithIds.put(R.id.activity_settings_functionality_toolbar, 21);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // flag 0 (0x1L): viewModel, flag 1 (0x2L): invalidate all
    private long dirtyFlags = -1;

    public SettingsFunctionalityFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 22 slots: slot 0 is the root
        // LinearLayout, slots 1 to 20 the toggle rows, and slot 21 the toolbar registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the array produced by mapBindings; the public constructor is the only caller.
     */
    private SettingsFunctionalityFragmentBindingImpl(DataBindingComponent bindingComponent,
                                                     View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; slot 7
        // comes first among the rows, for example. Every row has the same type, so swapping two
        // indices still compiles but puts the wrong view in a field.
        super(bindingComponent, root, 0
                , (TypeFacedTextView) bindings[21]
                , (SettingWithToggleView) bindings[7]
                , (SettingWithToggleView) bindings[14]
                , (SettingWithToggleView) bindings[1]
                , (SettingWithToggleView) bindings[18]
                , (SettingWithToggleView) bindings[5]
                , (SettingWithToggleView) bindings[6]
                , (SettingWithToggleView) bindings[15]
                , (SettingWithToggleView) bindings[10]
                , (SettingWithToggleView) bindings[13]
                , (SettingWithToggleView) bindings[3]
                , (SettingWithToggleView) bindings[9]
                , (SettingWithToggleView) bindings[2]
                , (SettingWithToggleView) bindings[12]
                , (SettingWithToggleView) bindings[19]
                , (SettingWithToggleView) bindings[20]
                , (SettingWithToggleView) bindings[17]
                , (SettingWithToggleView) bindings[4]
                , (SettingWithToggleView) bindings[8]
                , (SettingWithToggleView) bindings[16]
                , (SettingWithToggleView) bindings[11]
        );
        // mapBindings has already located these views, so their tags are cleared and left free
        // once the views are held in fields.
        this.addToDisplay.setTag(null);
        this.availability.setTag(null);
        this.count.setTag(null);
        this.destroy.setTag(null);
        this.discover.setTag(null);
        this.gardaVio.setTag(null);
        this.identify.setTag(null);
        this.incomingShipments.setTag(null);
        // The root is kept in a field of its own, taken from slot 0, because it is not among the
        // views passed to the base class.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.move.setTag(null);
        this.offsite.setTag(null);
        this.outgoingShipments.setTag(null);
        this.partialCount.setTag(null);
        this.pickups.setTag(null);
        this.print.setTag(null);
        this.printStation.setTag(null);
        this.program.setTag(null);
        this.refill.setTag(null);
        this.removeFromDisplay.setTag(null);
        this.search.setTag(null);
        this.searchLists.setTag(null);
        // Records this binding on the root view, so the binding can later be looked up from that
        // view through the data binding library.
        setRootTag(root);
        // Sets the mask to 0x2 and requests a rebind. If no view model is set by the time
        // executeBindings runs, every row ends up unchecked and unmanaged, because all the locals
        // keep their false defaults.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (142 == variableId) {
            setViewModel((SettingsFunctionalityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsFunctionalityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once into a local, so every row in this pass comes from the same model
        // even if setViewModel replaces it during the run.
        SettingsFunctionalityViewModel viewModel = this.viewModel;
        // Every local starts as null or false. Any missing link in the viewModel-to-flag chain
        // therefore ends as false on the row.
        EnabledFeaturesModel viewModelEnabledFeatures = null;
        ManagedFeaturesModel viewModelManagedFeatures = null;
        boolean viewModelEnabledFeaturesProgramEnabled = false;
        boolean viewModelEnabledFeaturesPrintStationEnabled = false;
        boolean viewModelEnabledFeaturesRefillEnabled = false;
        boolean viewModelEnabledFeaturesPrepareEnabled = false;
        boolean viewModelEnabledFeaturesOffsiteEnabled = false;
        boolean viewModelEnabledFeaturesDiscoverEnabled = false;
        boolean viewModelEnabledFeaturesMoveEnabled = false;
        boolean viewModelEnabledFeaturesIdentifyEnabled = false;
        boolean viewModelEnabledFeaturesRemoveFromDisplayEnabled = false;
        boolean viewModelEnabledFeaturesDestroyEnabled = false;
        boolean viewModelEnabledFeaturesGardaVioEnabled = false;
        boolean viewModelEnabledFeaturesOutgoingShipmentsEnabled = false;
        boolean viewModelEnabledFeaturesPickupsEnabled = false;
        boolean viewModelEnabledFeaturesIncomingShipmentsEnabled = false;
        boolean viewModelEnabledFeaturesCountEnabled = false;
        boolean viewModelEnabledFeaturesPartialCountEnabled = false;
        boolean viewModelEnabledFeaturesAvailabilityEnabled = false;
        boolean viewModelEnabledFeaturesAddToDisplayEnabled = false;
        boolean viewModelEnabledFeaturesSearchEnabled = false;
        boolean viewModelEnabledFeaturesPrintEnabled = false;
        boolean viewModelManagedFeaturesPartialCountManaged = false;
        boolean viewModelManagedFeaturesDiscoverManaged = false;
        boolean viewModelManagedFeaturesRefillManaged = false;
        boolean viewModelManagedFeaturesPrintManaged = false;
        boolean viewModelManagedFeaturesPickupsManaged = false;
        boolean viewModelManagedFeaturesSearchListsManaged = false;
        boolean viewModelManagedFeaturesIdentifyManaged = false;
        boolean viewModelManagedFeaturesOffsiteManaged = false;
        boolean viewModelManagedFeaturesProgramManaged = false;
        boolean viewModelManagedFeaturesCountManaged = false;
        boolean viewModelManagedFeaturesRemoveFromDisplayManaged = false;
        boolean viewModelManagedFeaturesMoveManaged = false;
        boolean viewModelManagedFeaturesDestroyManaged = false;
        boolean viewModelManagedFeaturesGardaVioManaged = false;
        boolean viewModelManagedFeaturesOutgoingShipmentsManaged = false;
        boolean viewModelManagedFeaturesIncomingShipmentsManaged = false;
        boolean viewModelManagedFeaturesSearchManaged = false;
        boolean viewModelManagedFeaturesAddToDisplayManaged = false;
        boolean viewModelManagedFeaturesPrintStationManaged = false;
        boolean viewModelManagedFeaturesAvailabilityManaged = false;

        // Mask 0x1 after setViewModel, 0x2 after invalidateAll and the initial -1 all give a
        // nonzero result against 0x3. Every path reads and writes the same set of values.
        if ((dirtyFlags & 0x3L) != 0L) {

            // The getters of both feature models are called only when a view model exists.
            // Otherwise viewModelEnabledFeatures and viewModelManagedFeatures stay null.
            if (viewModel != null) {
                // read viewModel.enabledFeatures
                viewModelEnabledFeatures = viewModel.getEnabledFeatures();

                // read viewModel.managedFeatures
                viewModelManagedFeatures = viewModel.getManagedFeatures();
                //    read viewModel.enabledFeatures.programEnabled
                if (viewModelEnabledFeatures != null) {
                    // Each enabled flag comes from enabledFeatures when that model is present.
                    // Otherwise the else branch assigns false, which is the same as the local's
                    // default.
                    viewModelEnabledFeaturesProgramEnabled = viewModelEnabledFeatures.getProgramEnabled();
                } else {
                    viewModelEnabledFeaturesProgramEnabled = false;
                }
                //    read viewModel.enabledFeatures.printStationEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesPrintStationEnabled = viewModelEnabledFeatures.getPrintStationEnabled();
                } else {
                    viewModelEnabledFeaturesPrintStationEnabled = false;
                }
                //    read viewModel.enabledFeatures.refillEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesRefillEnabled = viewModelEnabledFeatures.getRefillEnabled();
                } else {
                    viewModelEnabledFeaturesRefillEnabled = false;
                }
                //    read viewModel.enabledFeatures.prepareEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesPrepareEnabled = viewModelEnabledFeatures.getPrepareEnabled();
                } else {
                    viewModelEnabledFeaturesPrepareEnabled = false;
                }
                //    read viewModel.enabledFeatures.offsiteEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesOffsiteEnabled = viewModelEnabledFeatures.getOffsiteEnabled();
                } else {
                    viewModelEnabledFeaturesOffsiteEnabled = false;
                }
                //    read viewModel.enabledFeatures.discoverEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesDiscoverEnabled = viewModelEnabledFeatures.getDiscoverEnabled();
                } else {
                    viewModelEnabledFeaturesDiscoverEnabled = false;
                }
                //    read viewModel.enabledFeatures.moveEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesMoveEnabled = viewModelEnabledFeatures.getMoveEnabled();
                } else {
                    viewModelEnabledFeaturesMoveEnabled = false;
                }
                //    read viewModel.enabledFeatures.identifyEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesIdentifyEnabled = viewModelEnabledFeatures.getIdentifyEnabled();
                } else {
                    viewModelEnabledFeaturesIdentifyEnabled = false;
                }
                //    read viewModel.enabledFeatures.removeFromDisplayEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesRemoveFromDisplayEnabled = viewModelEnabledFeatures.getRemoveFromDisplayEnabled();
                } else {
                    viewModelEnabledFeaturesRemoveFromDisplayEnabled = false;
                }
                //    read viewModel.enabledFeatures.destroyEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesDestroyEnabled = viewModelEnabledFeatures.getDestroyEnabled();
                } else {
                    viewModelEnabledFeaturesDestroyEnabled = false;
                }
                //    read viewModel.enabledFeatures.gardaVioEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesGardaVioEnabled = viewModelEnabledFeatures.getGardaVioEnabled();
                } else {
                    viewModelEnabledFeaturesGardaVioEnabled = false;
                }
                //    read viewModel.enabledFeatures.outgoingShipmentsEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesOutgoingShipmentsEnabled = viewModelEnabledFeatures.getOutgoingShipmentsEnabled();
                } else {
                    viewModelEnabledFeaturesOutgoingShipmentsEnabled = false;
                }
                //    read viewModel.enabledFeatures.pickupsEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesPickupsEnabled = viewModelEnabledFeatures.getPickupsEnabled();
                } else {
                    viewModelEnabledFeaturesPickupsEnabled = false;
                }
                //    read viewModel.enabledFeatures.incomingShipmentsEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesIncomingShipmentsEnabled = viewModelEnabledFeatures.getIncomingShipmentsEnabled();
                } else {
                    viewModelEnabledFeaturesIncomingShipmentsEnabled = false;
                }
                //    read viewModel.enabledFeatures.countEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesCountEnabled = viewModelEnabledFeatures.getCountEnabled();
                } else {
                    viewModelEnabledFeaturesCountEnabled = false;
                }
                //    read viewModel.enabledFeatures.partialCountEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesPartialCountEnabled = viewModelEnabledFeatures.getPartialCountEnabled();
                } else {
                    viewModelEnabledFeaturesPartialCountEnabled = false;
                }
                //    read viewModel.enabledFeatures.availabilityEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesAvailabilityEnabled = viewModelEnabledFeatures.getAvailabilityEnabled();
                } else {
                    viewModelEnabledFeaturesAvailabilityEnabled = false;
                }
                //    read viewModel.enabledFeatures.addToDisplayEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesAddToDisplayEnabled = viewModelEnabledFeatures.getAddToDisplayEnabled();
                } else {
                    viewModelEnabledFeaturesAddToDisplayEnabled = false;
                }
                //    read viewModel.enabledFeatures.searchEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesSearchEnabled = viewModelEnabledFeatures.getSearchEnabled();
                } else {
                    viewModelEnabledFeaturesSearchEnabled = false;
                }
                //    read viewModel.enabledFeatures.printEnabled
                if (viewModelEnabledFeatures != null) {
                    viewModelEnabledFeaturesPrintEnabled = viewModelEnabledFeatures.getPrintEnabled();
                } else {
                    viewModelEnabledFeaturesPrintEnabled = false;
                }
            }
            //    read viewModel.managedFeatures.partialCountManaged
            if (viewModelManagedFeatures != null) {
                // The managed reads sit outside the viewModel check, but each one tests
                // viewModelManagedFeatures. That is still null when viewModel was null, so the
                // result matches reading them inside the check.
                viewModelManagedFeaturesPartialCountManaged = viewModelManagedFeatures.getPartialCountManaged();
            } else {
                viewModelManagedFeaturesPartialCountManaged = false;
            }
            //    read viewModel.managedFeatures.discoverManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesDiscoverManaged = viewModelManagedFeatures.getDiscoverManaged();
            } else {
                viewModelManagedFeaturesDiscoverManaged = false;
            }
            //    read viewModel.managedFeatures.refillManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesRefillManaged = viewModelManagedFeatures.getRefillManaged();
            } else {
                viewModelManagedFeaturesRefillManaged = false;
            }
            //    read viewModel.managedFeatures.printManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesPrintManaged = viewModelManagedFeatures.getPrintManaged();
            } else {
                viewModelManagedFeaturesPrintManaged = false;
            }
            //    read viewModel.managedFeatures.pickupsManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesPickupsManaged = viewModelManagedFeatures.getPickupsManaged();
            } else {
                viewModelManagedFeaturesPickupsManaged = false;
            }
            //    read viewModel.managedFeatures.searchListsManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesSearchListsManaged = viewModelManagedFeatures.getSearchListsManaged();
            } else {
                viewModelManagedFeaturesSearchListsManaged = false;
            }
            //    read viewModel.managedFeatures.identifyManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesIdentifyManaged = viewModelManagedFeatures.getIdentifyManaged();
            } else {
                viewModelManagedFeaturesIdentifyManaged = false;
            }
            //    read viewModel.managedFeatures.offsiteManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesOffsiteManaged = viewModelManagedFeatures.getOffsiteManaged();
            } else {
                viewModelManagedFeaturesOffsiteManaged = false;
            }
            //    read viewModel.managedFeatures.programManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesProgramManaged = viewModelManagedFeatures.getProgramManaged();
            } else {
                viewModelManagedFeaturesProgramManaged = false;
            }
            //    read viewModel.managedFeatures.countManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesCountManaged = viewModelManagedFeatures.getCountManaged();
            } else {
                viewModelManagedFeaturesCountManaged = false;
            }
            //    read viewModel.managedFeatures.removeFromDisplayManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesRemoveFromDisplayManaged = viewModelManagedFeatures.getRemoveFromDisplayManaged();
            } else {
                viewModelManagedFeaturesRemoveFromDisplayManaged = false;
            }
            //    read viewModel.managedFeatures.moveManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesMoveManaged = viewModelManagedFeatures.getMoveManaged();
            } else {
                viewModelManagedFeaturesMoveManaged = false;
            }
            //    read viewModel.managedFeatures.destroyManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesDestroyManaged = viewModelManagedFeatures.getDestroyManaged();
            } else {
                viewModelManagedFeaturesDestroyManaged = false;
            }
            //    read viewModel.managedFeatures.gardaVioManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesGardaVioManaged = viewModelManagedFeatures.getGardaVioManaged();
            } else {
                viewModelManagedFeaturesGardaVioManaged = false;
            }
            //    read viewModel.managedFeatures.outgoingShipmentsManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesOutgoingShipmentsManaged = viewModelManagedFeatures.getOutgoingShipmentsManaged();
            } else {
                viewModelManagedFeaturesOutgoingShipmentsManaged = false;
            }
            //    read viewModel.managedFeatures.incomingShipmentsManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesIncomingShipmentsManaged = viewModelManagedFeatures.getIncomingShipmentsManaged();
            } else {
                viewModelManagedFeaturesIncomingShipmentsManaged = false;
            }
            //    read viewModel.managedFeatures.searchManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesSearchManaged = viewModelManagedFeatures.getSearchManaged();
            } else {
                viewModelManagedFeaturesSearchManaged = false;
            }
            //    read viewModel.managedFeatures.addToDisplayManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesAddToDisplayManaged = viewModelManagedFeatures.getAddToDisplayManaged();
            } else {
                viewModelManagedFeaturesAddToDisplayManaged = false;
            }
            //    read viewModel.managedFeatures.printStationManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesPrintStationManaged = viewModelManagedFeatures.getPrintStationManaged();
            } else {
                viewModelManagedFeaturesPrintStationManaged = false;
            }
            //    read viewModel.managedFeatures.availabilityManaged
            if (viewModelManagedFeatures != null) {
                viewModelManagedFeaturesAvailabilityManaged = viewModelManagedFeatures.getAvailabilityManaged();
            } else {
                viewModelManagedFeaturesAvailabilityManaged = false;
            }
        }
        // Repeats the test from the read phase. All values are gathered before any view is
        // touched, and each row then gets setChecked followed by setManaged.
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: if getAddToDisplayEnabled returns true and managedFeatures is null,
            // addToDisplay is checked and its managed state is false.
            this.addToDisplay.setChecked(viewModelEnabledFeaturesAddToDisplayEnabled);
            this.addToDisplay.setManaged(viewModelManagedFeaturesAddToDisplayManaged);
            this.availability.setChecked(viewModelEnabledFeaturesAvailabilityEnabled);
            this.availability.setManaged(viewModelManagedFeaturesAvailabilityManaged);
            this.count.setChecked(viewModelEnabledFeaturesCountEnabled);
            this.count.setManaged(viewModelManagedFeaturesCountManaged);
            this.destroy.setChecked(viewModelEnabledFeaturesDestroyEnabled);
            this.destroy.setManaged(viewModelManagedFeaturesDestroyManaged);
            this.discover.setChecked(viewModelEnabledFeaturesDiscoverEnabled);
            this.discover.setManaged(viewModelManagedFeaturesDiscoverManaged);
            this.gardaVio.setChecked(viewModelEnabledFeaturesGardaVioEnabled);
            this.gardaVio.setManaged(viewModelManagedFeaturesGardaVioManaged);
            this.identify.setChecked(viewModelEnabledFeaturesIdentifyEnabled);
            this.identify.setManaged(viewModelManagedFeaturesIdentifyManaged);
            this.incomingShipments.setChecked(viewModelEnabledFeaturesIncomingShipmentsEnabled);
            this.incomingShipments.setManaged(viewModelManagedFeaturesIncomingShipmentsManaged);
            this.move.setChecked(viewModelEnabledFeaturesMoveEnabled);
            this.move.setManaged(viewModelManagedFeaturesMoveManaged);
            this.offsite.setChecked(viewModelEnabledFeaturesOffsiteEnabled);
            this.offsite.setManaged(viewModelManagedFeaturesOffsiteManaged);
            this.outgoingShipments.setChecked(viewModelEnabledFeaturesOutgoingShipmentsEnabled);
            this.outgoingShipments.setManaged(viewModelManagedFeaturesOutgoingShipmentsManaged);
            this.partialCount.setChecked(viewModelEnabledFeaturesPartialCountEnabled);
            this.partialCount.setManaged(viewModelManagedFeaturesPartialCountManaged);
            this.pickups.setChecked(viewModelEnabledFeaturesPickupsEnabled);
            this.pickups.setManaged(viewModelManagedFeaturesPickupsManaged);
            this.print.setChecked(viewModelEnabledFeaturesPrintEnabled);
            this.print.setManaged(viewModelManagedFeaturesPrintManaged);
            this.printStation.setChecked(viewModelEnabledFeaturesPrintStationEnabled);
            this.printStation.setManaged(viewModelManagedFeaturesPrintStationManaged);
            this.program.setChecked(viewModelEnabledFeaturesProgramEnabled);
            this.program.setManaged(viewModelManagedFeaturesProgramManaged);
            this.refill.setChecked(viewModelEnabledFeaturesRefillEnabled);
            this.refill.setManaged(viewModelManagedFeaturesRefillManaged);
            this.removeFromDisplay.setChecked(viewModelEnabledFeaturesRemoveFromDisplayEnabled);
            this.removeFromDisplay.setManaged(viewModelManagedFeaturesRemoveFromDisplayManaged);
            this.search.setChecked(viewModelEnabledFeaturesSearchEnabled);
            this.search.setManaged(viewModelManagedFeaturesSearchManaged);
            this.searchLists.setChecked(viewModelEnabledFeaturesPrepareEnabled);
            this.searchLists.setManaged(viewModelManagedFeaturesSearchListsManaged);
        }
    }
}
