/*
 * Shows whether the RFID printer is connected and, when the fragment's arguments ask for it,
 * prompts the host activity to pick a printer. onStart gets the printer service binder, subscribes
 * to its connection stream and toggles the disconnected indicator in the view binding. On the
 * first binder it may also schedule a one-time delayed check that calls the host through Contract.
 * All Rx work is held in one CompositeSubscription that onStop clears, so each onStart subscribes
 * afresh.
 */
package com.galneto.retail.dravavex.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galneto.retail.architecture.util.checks.Preconditions;
import com.galneto.retail.dravavex.databinding.FragmentPrinterConnectedStatusBinding;
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService;
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService.InnerBinder;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class PrinterConnectedStatusFragment extends Fragment {
   /**
    * Argument key read in onCreate; the arguments bundle must be present, since getArguments() is
    * dereferenced directly.
    */
   public final static String EXTRA_SHOULD_REQUEST_CONNECTION
      = "extra_should_request_connection";

   /**
    * The host activity must implement this; getContract casts requireActivity() to it, so any
    * other host throws ClassCastException.
    */
   public interface Contract {
      void onRequestSelectPrinter();
   }

   private final CompositeSubscription subscriptions = new CompositeSubscription();

   private FragmentPrinterConnectedStatusBinding binding;

   /**
    * Outlives onStop, so the delayed printer check is scheduled at most once per fragment instance
    * even across restarts; if the fragment stops within the 2-second wait, the cleared check is
    * not scheduled again.
    */
   private boolean connectionRequested = false;
   private boolean shouldRequestConnection;

   /**
    * Waits 2 seconds, takes only the first connection value and reduces it to one flag. For
    * example, disconnected and not reconnecting gives true and the host is asked to select a
    * printer, while disconnected but reconnecting gives false and nothing happens. The flag is
    * delivered on the main thread before the activity callback runs.
    */
   private void checkPrinterAndRequestSelection(final InnerBinder binder) {
      // Query after 2 seconds to determine if the printer is still connected
      subscriptions.add(Observable
         .timer(2, TimeUnit.SECONDS)
         .flatMap(new Func1<Long, Observable<Boolean>>() {
            @Override public Observable<Boolean> call(Long aLong) {
               return binder.isPrinterConnected();
            }
         })
         .take(1)
         .flatMap(new Func1<Boolean, Observable<Boolean>>() {
            // Only start printer selection when the printer is not connected
            // and is not trying to reconnect
            @Override public Observable<Boolean> call(Boolean isConnected) {
               return Observable.just(!isConnected && !binder.isReconnecting());
            }
         })
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean aBoolean) {
               if (aBoolean) {
                  getContract().onRequestSelectPrinter();
               }
            }
         }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
               Timber.e(throwable, "Error selecting printer");
            }
         })
      );

   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Track whether or not this fragment should request a connection from the user
      shouldRequestConnection = getArguments().getBoolean(EXTRA_SHOULD_REQUEST_CONNECTION);
      Preconditions.assertContract(requireActivity(), Contract.class);
   }

   @Nullable @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      binding = FragmentPrinterConnectedStatusBinding.inflate(inflater, container, false);
      return binding.getRoot();
   }

   @Override
   public void onStart() {
      super.onStart();

      subscriptions.add(RfidPrinterConnectorService.getBinder(getContext().getApplicationContext())
         .flatMap(new Func1<InnerBinder, Observable<Boolean>>() {
            @Override public Observable<Boolean> call(final InnerBinder binder) {
               final Observable<Boolean> isPrinterConnected = binder.isPrinterConnected();

               // The flag is set before scheduling, so later binder emissions don't queue another
               // check.
               if (shouldRequestConnection && !connectionRequested) {
                  connectionRequested = true;
                  checkPrinterAndRequestSelection(binder);
               }

               return isPrinterConnected;
            }
         })
         .subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean isConnected) {
               binding.setShowDisconnected(!isConnected);
            }
         }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
               Timber.e(throwable, "Error getting connection status");
            }
         })
      );


   }

   @Override public void onStop() {
      subscriptions.clear();
      super.onStop();
   }

   public Contract getContract() {
      return (Contract) requireActivity();
   }
}
