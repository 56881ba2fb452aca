/*
 * Builds the JalbeVelViewModel for the load-notices fragment, whatever class is requested. It
 * reads the shipment action and id from the activity's LoadNoticesHost. It builds a loading
 * controller that covers shipments, notices and articles, and creates a repository for that
 * action. It then initialises the view model before returning it.
 */
package com.galneto.retail.dravavex.shipments.incoming.loadnotices;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.lifecycle.BaseViewModel;

import zaltenex.ShipmentAction;

import jalbevel.JalbeVelViewModel;

import app.shipment.incoming.IncomingShipmentRepository;
import app.shipment.incoming.ShipmentRepositoryFactory;

import sync.LoadingController;
import sync.SyncRunnerFactory;

public final class LoadNoticesViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * The fragment is read only inside create, where both requireActivity calls need it attached
     * to an activity.
     */
    final com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesFragment fragment;
    
    public LoadNoticesViewModelFactory(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @java.lang.SuppressWarnings(value = {"unchecked"})
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public <T extends androidx.lifecycle.ViewModel>T create(@org.jetbrains.annotations.NotNull()
    java.lang.Class<T> modelClass) {
        Application application = fragment.requireActivity().getApplication();
        LoadNoticesHelper helper = LoadNoticesHelper.INSTANCE;
        FragmentActivity activity = fragment.requireActivity();
        LoadNoticesFragment.LoadNoticesHost host = LoadNoticesHelper.access$getActivityModel(helper, activity);
        // The controller is built from the Application, so it gets no fragment or activity
        // reference from here.
        LoadingController loadingController = new SyncRunnerFactory.Builder(application).includeShipments().includeNotices().includeArticles().build();
        ShipmentRepositoryFactory repositoryFactory = ShipmentRepositoryFactory.INSTANCE;
        Context applicationContext = application.getApplicationContext();
        // The repository and the view model each get the action from a separate getShipmentAction
        // call, so the host must return the same value both times.
        IncomingShipmentRepository repository = repositoryFactory.create(applicationContext, host.getShipmentAction());
        ShipmentAction shipmentAction = host.getShipmentAction();
        String shipmentId = host.getShipmentId();
        BaseViewModel viewModel = new JalbeVelViewModel(loadingController, repository, shipmentAction, shipmentId);
        viewModel.initialize();
        return (T) viewModel;
    }
}
