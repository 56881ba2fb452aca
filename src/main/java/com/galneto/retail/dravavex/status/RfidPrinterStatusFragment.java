/*
 * Shows the connected RFID printer and what it reports about a tag, and turns the binding's button
 * callbacks into requests on the host activity. onStart binds to RfidPrinterConnectorService,
 * stores the PrinterBinder, and feeds its connection-state changes to PrinterStatusSubscriber.
 * That subscriber fills the binding and subscribes to each printer's status and tag streams. All
 * of these subscriptions share one CompositeSubscription, which onStop clears. The static
 * accessors let the helper classes reach the private binding, subscriptions and display methods.
 */
package com.galneto.retail.dravavex.status;

import app.util.HexUtils;

import country.MdidLookup;
import country.TidDecoder;
import country.TidFields;

import app.resources.ResourceIds2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galneto.retail.dravavex.printer.NoTagException;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService;
import com.galneto.retail.dravavex.printer.TagAccessNotSupportedException;

import rx.subscriptions.CompositeSubscription;

import app.databinding.RfidPrinterStatusBinding;

import printer.PrinterPreferences;

import rx.exceptions.OnErrorNotImplementedException;

public class RfidPrinterStatusFragment extends Fragment {
    private RfidPrinterCallbacks callbacks;
    private RfidPrinterStatusBinding binding;
    /**
     * Set when the connector service binding emits in onStart. onReconnect uses it to disconnect
     * the printer.
     */
    private RfidPrinterConnectorService.PrinterBinder printerConnection;
    private PrinterPreferences statusPresenter;
    /**
     * The set is final and is cleared rather than unsubscribed in onStop, so it still accepts
     * subscriptions after the next onStart.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Shared lookup that turns mdid and tmn hex strings into display names in showTagInfo.
     */
    private final MdidLookup formatter = MdidLookup.instance;

    /**
     * The host activity must implement this interface. castActivity casts without a check, so
     * disconnect, read and write throw ClassCastException if it does not.
     */
    public interface ActivityCallbacks {
        void onDisconnectRequested();

        void onReadRequested();

        void onWriteRequested();
    }

    public interface RfidPrinterCallbacks {
        void onDisconnect();

        void onReconnect();

        void onReadTag();

        void onWriteTag();
    }

    static RfidPrinterStatusBinding getBinding(RfidPrinterStatusFragment fragment) {
        return fragment.binding;
    }

    static CompositeSubscription getSubscriptions(RfidPrinterStatusFragment fragment) {
        return fragment.subscriptions;
    }

    static String getPrinterTitle(RfidPrinterStatusFragment fragment, RfidPrinter rfidPrinter) {
        return fragment.buildPrinterTitle(rfidPrinter);
    }

    static void onTagInfo(RfidPrinterStatusFragment fragment, rx.Notification result) {
        fragment.showTagInfo(result);
    }

    static void onTagError(RfidPrinterStatusFragment fragment, Throwable error) {
        fragment.showTagError(error);
    }

    private String buildPrinterTitle(RfidPrinter rfidPrinter) {
        // Compares with equals, so any printer equal to NONE shows the "no printer" title.
        return RfidPrinter.NONE.equals(rfidPrinter) ? getString(ResourceIds2.noPrinter) : getString(ResourceIds2.printerDescription, rfidPrinter.getName(), rfidPrinter.getDpi());
    }

    private ActivityCallbacks castActivity() {
        return (ActivityCallbacks) getActivity();
    }

    private void clearPrinterStatus() {
        this.binding.setPrinter(RfidPrinter.NONE);
    }

    /**
     * TagAccessNotSupportedException clears the subtitle, NoTagException shows the no-tag text,
     * and any other error shows a generic message.
     */
    private void showTagError(Throwable error) {
        if (error instanceof TagAccessNotSupportedException) {
            this.binding.setSubtitle(null);
        } else if (error instanceof NoTagException) {
            this.binding.setSubtitle(getString(ResourceIds2.noTag));
        } else {
            this.binding.setSubtitle(getString(ResourceIds2.genericError));
        }
    }

    private void showTagInfo(rx.Notification result) {
        // An error notification takes the same path as an error from the stream itself.
        if (result.isOnError()) {
            showTagError(result.getThrowable());
            return;
        }
        // Decodes the tag's TID and shows the names found for its mdid and tmn with their hex values
        StringBuilder data = new StringBuilder();
        // The notification's value is a hex string. hexToBytes is given that string and the byte
        // length that hexByteLength computes for it.
        TidFields tidFields = TidDecoder.decode(HexUtils.hexToBytes((String) result.getValue(), HexUtils.hexByteLength((String) result.getValue())));
        String mdid = HexUtils.shortToHex(tidFields.getMdid(), "");
        // The name for the mdid alone comes from findTmnByMidm. The name for the mdid and tmn pair
        // comes from findTmnByMdid.
        String stringByMdid = this.formatter.findTmnByMidm(mdid);
        String tmn = HexUtils.shortToHex(tidFields.getTmn(), "");
        String stringByTmn = this.formatter.findTmnByMdid(mdid, tmn);
        // For mdid 0x801 and tmn 0x105 this gives "801.105", in lowercase hex with no leading
        // zeros.
        String mdidTmn = String.format("%x.%x", tidFields.getMdid(), tidFields.getTmn());
        if (stringByMdid == null) {
            stringByMdid = getString(ResourceIds2.notAvailable);
        }
        if (stringByTmn == null) {
            stringByTmn = getString(ResourceIds2.notAvailable);
        }
        // The subtitle reads "<mdid name>, <tmn name> (801.105)", with the not-available text in
        // place of any name the lookup lacks.
        data.append(stringByMdid).append(", ").append(stringByTmn).append(" (").append(mdidTmn).append(")");
        this.binding.setSubtitle(data.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RfidPrinterStatusBinding.inflate(inflater, container, false);
        this.binding.setPresenter(this.callbacks);
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The binding is made on the application context. flatMap stores the emitted binder, then
        // switches to that binder's connection-state stream.
        rx.Subscription printerConnectionSub = RfidPrinterConnectorService.createBinding(requireContext().getApplicationContext()).flatMap(new rx.functions.Func1() {
            @Override
            public Object call(Object given) {
                RfidPrinterConnectorService.PrinterBinder printerBinder = (RfidPrinterConnectorService.PrinterBinder) given;
                RfidPrinterStatusFragment.this.printerConnection = printerBinder;
                return printerBinder.connectionStateChanges();
            }
        }).subscribe(new PrinterStatusSubscriber(this), new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                // Errors from the binding or the connection stream are rethrown wrapped in
                // OnErrorNotImplementedException and are not shown in the view.
                throw new OnErrorNotImplementedException(error);
            }
        });
        // Kept in the same set as the subscriptions added by PrinterStatusSubscriber and
        // onReconnect, and the whole set is handed to subscriptions.clear() in onStop.
        this.subscriptions.add(printerConnectionSub);
    }

    @Override
    public void onStop() {
        // The display is reset before the subscriptions end, so a restarted fragment starts from
        // the no-printer state.
        clearPrinterStatus();
        this.subscriptions.clear();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view starts in the no-printer state until the first connection-state emission
        // arrives.
        clearPrinterStatus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The preferences and callbacks are created on every attach, before onCreateView hands the
        // callbacks to the binding as its presenter.
        this.statusPresenter = new PrinterPreferences(context);
        this.callbacks = new RfidPrinterCallbacks() {
            @Override
            public void onDisconnect() {
                RfidPrinterStatusFragment.this.castActivity().onDisconnectRequested();
            }

            @Override
            public void onReconnect() {
                // printerConnection is set only after the binding made in onStart emits a binder.
                // Success and failure both clear the saved printer and reset the display, so the
                // result value is ignored.
                rx.Subscription disconnectSub = RfidPrinterStatusFragment.this.printerConnection.disconnectPrinter().subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean value) {
                        RfidPrinterStatusFragment.this.statusPresenter.clear2();
                        RfidPrinterStatusFragment.this.clearPrinterStatus();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        RfidPrinterStatusFragment.this.statusPresenter.clear2();
                        RfidPrinterStatusFragment.this.clearPrinterStatus();
                    }
                });
                // The subscription joins the shared set, so onStop cancels the disconnect if it
                // has not finished yet.
                RfidPrinterStatusFragment.this.subscriptions.add(disconnectSub);
            }

            @Override
            public void onWriteTag() {
                RfidPrinterStatusFragment.this.castActivity().onWriteRequested();
            }

            @Override
            public void onReadTag() {
                RfidPrinterStatusFragment.this.castActivity().onReadRequested();
            }
        };
    }
}
