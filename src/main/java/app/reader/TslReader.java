package app.reader;

import android.util.Log;

import app.device4.VrDocument;
import app.region.LocaleConstants;
import app.region.RegionInfo2;
import app.util.Observable;
import app.util.TextUtils2;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
    TSL Reader
    - Represents a reader, which may connect via at least one transport (BT or USB)
    - Tracks active transport, has a source

    Connection
    - Open connection through connectVia or connectSmart
    - if not manualMode, an active transport that is not disconnected is disconnected before connecting

     Marked as connected, when the transport says it's connected through an observer

    Disconnection
    - disconnectAll disconnects every transport that is not disconnected
    - After observed change status to DISCONNECTED, the other transport becomes active if it is connected

    Smart connect uses USB connection over BT
*/
public class TslReader
{
    public Observable getReaderEvents()
    {
        return readerEvents;
    }

    //the identity of the reader as an address or serial number
    static class DeviceIdentity
    {
        /**
         * A rank of 0 counts as unset when identities are merged.
         */
        public int rank = 0;
        public String bluetoothAddress = null;
        public String usbSerial = null;
        public String bleAddress = null;

        DeviceIdentity() {}
        DeviceIdentity(String stored) { parseIdString(stored); }

        String toIdString()
        {
            // Null fields are written as the text "null". Example: rank 2, Bluetooth "AB", the
            // rest null gives "<2>_<AB>_<null>_<null>".
            return String.format(LocaleConstants.US, "<%d>_<%s>_<%s>_<%s>", rank, bluetoothAddress, usbSerial, bleAddress);
        }

        /**
         * Fields must not contain '<', '_' or '>', or the stored string will not parse back.
         */
        void parseIdString(String stored)
        {
            //don't parse empty
            if (TextUtils2.isEmpty(stored))
                return;

            //reset identity
            rank = 0;
            bluetoothAddress = null;
            usbSerial = null;
            bleAddress = null;

            //parse the new identity
            String pattern = "<([^<_>]*)>_<([^<_>]*)>_<([^<_>]*)>_<([^<_>]*)>";

            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(stored);
            // If several groups match, the last one wins.
            while (m.find())
            {
                // A non-numeric rank leaves rank at 0.
                try { this.rank = Integer.parseInt(m.group(1)); } catch (Exception ignored) {}
                this.bluetoothAddress = "null".equals(m.group(2)) ? null : m.group(2);
                this.usbSerial = "null".equals(m.group(3)) ? null : m.group(3);
                this.bleAddress = "null".equals(m.group(4)) ? null : m.group(4);
            }
        }

        //does this identity match a given transport
        boolean matchesTransport(Transport t)
        {
            if (t == null)
                return false;

            // USB serials must match exactly, while Bluetooth and BLE addresses match ignoring
            // case. t.getId() must be non-null for the address cases.
            switch (t.type())
            {
                case USB:
                    return usbSerial != null ? usbSerial.equals(t.getId()) : false;
                case BLUETOOTH:
                    return bluetoothAddress != null ? bluetoothAddress.toUpperCase(Locale.US).equals(t.getId().toUpperCase(Locale.US)) : false;
                case BLE:
                    return bleAddress != null ? bleAddress.toUpperCase(Locale.US).equals(t.getId().toUpperCase(Locale.US)) : false;
            }
            return false;
        }

        //does this identity share any identifiers with another
        boolean sharesIdentifier(DeviceIdentity other)
        {
            // One shared identifier is enough. All comparisons are case-sensitive.
            boolean match = false;

            match = other.usbSerial != null && this.usbSerial != null && this.usbSerial.equals(other.usbSerial);
            match = match || (other.bluetoothAddress != null && this.bluetoothAddress != null && this.bluetoothAddress.equals(other.bluetoothAddress));
            match = match || (other.bleAddress != null && this.bleAddress != null && this.bleAddress.equals(other.bleAddress));
            return match;
        }

        /**
         * Only unset fields are filled, so this identity's own values always win.
         */
        void mergeFrom(DeviceIdentity other)
        {
            //merge other identity into this one
            if (this.rank == 0)
                this.rank = other.rank;
            if (this.bluetoothAddress == null)
                this.bluetoothAddress = other.bluetoothAddress;
            if (this.usbSerial == null)
                this.usbSerial = other.usbSerial;
            if (this.bleAddress == null)
                this.bleAddress = other.bleAddress;
        }
    }

    /**
     * The transports go to whichever reader's active transport is USB. If neither has one, they go
     * to usbKey when it has any active transport, and to bluetoothKey otherwise. The returned
     * reader is always bluetoothKey, which may be the one left without transports.
     */
    static TslReader merge(TslReader bluetoothKey, TslReader usbKey)
    {
        //merge both readers together, moving the transports into the reader with an active USB transport
        //returns bluetoothKey

        Transport usb = usbKey.activeTransport;
        if (usb != null)
        {
            if (usb.type() == TransportType.USB)
                usbKey.mergeFrom(bluetoothKey);
            else if (bluetoothKey.activeTransport != null && bluetoothKey.activeTransport.type() == TransportType.USB)
                bluetoothKey.mergeFrom(usbKey);
            else
                usbKey.mergeFrom(bluetoothKey);
        }
        else
        {
            //no active transport on usbKey
            bluetoothKey.mergeFrom(usbKey);
        }

        return bluetoothKey;
    }

    private void mergeFrom(TslReader otherReader)
    {
        // A null transport is a no-op in both addTransport and removeTransport. Adding also
        // overwrites this reader's identity with the transport's id.
        Transport sharedUsb = otherReader.usbTransport;
        if (this.usbTransport == null)
            addTransport(sharedUsb);
        else
            Log.w("Reader", String.format(Locale.US, "Merge: already have USB transport"));

        Transport sharedBt = otherReader.btTransport;
        if (this.btTransport == null)
            addTransport(sharedBt);
        else
            Log.d("Reader", String.format(Locale.US, "Merge: already have BT transport"));

        //remove the transports from the other reader
        otherReader.removeTransport(sharedUsb);
        otherReader.removeTransport(sharedBt);
    }

    private void setActiveType(TransportType type)
    {
        activeType = type;
    }

    /**
     * The message passed to listeners is the previous transport. Setting null keeps activeType at
     * its last value.
     */
    private void setActiveTransport(Transport t)
    {
        //set the active transport
        Transport old = activeTransport;

        if (t != old) {
            activeTransport = t;
            if (t != null)
                setActiveType(t.type());
            getTransportEvents().markChanged();
            getTransportEvents().notifyChanged(old);
        }
        else if (t != null) {
            Log.d("Reader", String.format(Locale.US, "Setting the same transport twice: %s", t.getId()));
        }
    }

    public TransportType getActiveType()
    {
        return activeType;
    }

    /**
     * The last known summary is cached, so the name survives after the source loses its document.
     */
    public String getSourceName()
    {
        //obtain the source name if available
        if (source != null && source.getSource() != null)
            cachedName = source.getSource().getUserSummary();

        return cachedName;
    }

    /**
     * BLE always reports false, so connectVia(BLE) never connects.
     */
    public boolean hasTransport(TransportType type)
    {
        if (type == null)
            return false;

        switch (type)
        {
            case USB:
                return usbTransport != null;
            case BLUETOOTH:
                return btTransport != null;
        }
        return false;
    }

    public boolean isActiveConnected()
    {
        return this.activeTransport != null && activeTransport.getStatus().getState() == ConnectionState.CONNECTED;
    }

    /**
     * Only disabling acts, and only on Bluetooth. A USB transport is never disconnected here.
     */
    public void setManualMode(boolean active)
    {
        manualMode = active;
        //when disabling, disconnect the BT transport unless it is the active one
        if (!manualMode)
        {
            if (activeTransport != this.btTransport && this.btTransport != null)
            {
                //disconnect BT connection
                if (this.btTransport.getStatus().getState() != ConnectionState.DISCONNECTED)
                    btTransport.disconnect();
            }
        }
    }

    public void setSource(RegionInfo2 src)
    {
        // The event fires for any different source, including null.
        if (src != source)
        {
            source = src;

            //NOTE: store the address of the source within the identity too
            if (getIdentity().bluetoothAddress == null && src != null)
            {
                VrDocument device = src.getSource();
                String address = device != null ? device.getBackgroundAddress() : null;
                if (address != null)
                    identity.bluetoothAddress = address;
            }

            //report an update
            readerEvents.markChanged();
            readerEvents.notifyChanged(this);
        }
    }

    public Observable getTransportEvents() { return transportEvents; }

    //for internal use...
    void setCachedName(String cacheName)
    {
        cachedName = cacheName;
    }

    boolean hasAnyTransport()
    {
        return this.btTransport != null || this.usbTransport != null;
    }

    //adds a given transport
    //returns true if the transport could be successfully added
    boolean addTransport(Transport transport)
    {
        if (transport == null)
            return false;

        //add the transport and register the observer
        switch (transport.type())
        {
            case USB:
                if (usbTransport != null)
                {
                    Log.e("Reader", String.format(Locale.US, "Adding second USB transport: %s", transport.getId()));
                    return false;
                }

                // The USB serial replaces any stored one. The listener is attached before the slot
                // is filled.
                getIdentity().usbSerial = transport.getId();    //register the USB identity

                transport.getStatus().addListener(usbObserver);
                usbTransport = transport;

                //if not manually managed, disconnect the active transport if it is not disconnected
                if (!manualMode && activeTransport != null && activeTransport.getStatus().getState() != ConnectionState.DISCONNECTED)
                {
                    Log.d("Reader", String.format(Locale.US, "Disconnecting transport (%s): %s", activeTransport.type().name(), activeTransport.getId()));
                    activeTransport.disconnect();
                }
                //set as active if connected
                if (transport.getStatus().getState() == ConnectionState.CONNECTED)
                    setActiveTransport(transport);
                else if (!manualMode)
                    setActiveTransport(null);
                break;
            case BLUETOOTH:
                if (btTransport != null)
                {
                    Log.e("Reader", String.format(Locale.US, "Adding second BT transport: %s", transport.getId()));
                    return false;
                }

                // Adding Bluetooth never disconnects anything. It becomes active only when nothing
                // else is active.
                getIdentity().bluetoothAddress = transport.getId(); //register the BT identity
                btTransport = transport;

                transport.getStatus().addListener(btObserver);
                //set as active if connecting or connected and no transport is active
                if (getActiveTransport() == null && (transport.getStatus().getState() == ConnectionState.CONNECTED || transport.getStatus().getState() == ConnectionState.CONNECTING))
                    setActiveTransport(transport);

                break;
            default:
                Log.e("Reader", String.format(Locale.US, "Adding unknown transport: %s", transport.getId()));
                return false;
        }

        return true;
    }

    DeviceIdentity getIdentity()
    {
        if (identity == null)
            identity = new DeviceIdentity();

         return identity;
    }

    /**
     * This compares against the attached transports' ids exactly, unlike DeviceIdentity, which
     * ignores case for addresses. BLE never matches.
     */
    boolean matchesTransport(Transport t)
    {
        //check if a passed transport matches this reader
        boolean matched = false;

        if (t == null) {
            //null will NOT match to a reader...
        } else
        {
            switch (t.type())
            {
                case USB:
                    matched = (usbTransport != null && usbTransport.getId().equals(t.getId()));
                    break;
                case BLUETOOTH:
                    matched = (btTransport != null && btTransport.getId().equals(t.getId()));
                    break;
            }
        }

        return matched;
    }

    //removes the given transport
    //returns true if the transport could be successfully removed
    boolean removeTransport(Transport transport)
    {
        if (transport == null)
            return false;

        //compare the currently active type and clear if it's a match
        if (getActiveType() == transport.type())
            setActiveType(null);

        switch (transport.type())
        {
            case USB:
                if (usbTransport != transport)
                {
                    Log.e("Reader", String.format(Locale.US, "Trying to remove unknown USB transport: %s", transport.getId()));
                    return false;
                }

                usbTransport.getStatus().removeListener(usbObserver);
                usbTransport = null;

                // The active transport falls back to Bluetooth only if Bluetooth is CONNECTED.
                // Otherwise it becomes null.
                if (activeTransport == transport && btTransport != null)
                    setActiveTransport(btTransport.getStatus().getState() == ConnectionState.CONNECTED ? btTransport : null);
                break;
            case BLUETOOTH:
                if (btTransport != transport)
                {
                    Log.e("Reader", String.format(Locale.US, "Trying to remove unknown BT transport: %s", transport.getId()));
                    return false;
                }

                btTransport.getStatus().removeListener(btObserver);
                btTransport = null;

                if (activeTransport == transport)
                    setActiveTransport(null);
                break;
            default:
                Log.e("Reader", String.format(Locale.US, "removing unknown transport: %s", transport.getId()));
                return false;
        }

        return true;
    }

    //connection operation: either usb or bluetooth, but requiring a transport
    public synchronized boolean connectSmart()
    {
        boolean success = false;

        Log.d("Reader", String.format(Locale.US, "Smart Connect: %s", this.getDisplayName()));

        // USB wins whenever it is attached, whatever its state. Bluetooth is tried only when there
        // is no USB transport.
        if (usbTransport != null) {
            success = connectVia(TransportType.USB);
        } else if (btTransport != null) {
            success = connectVia(TransportType.BLUETOOTH);
        } else {
            Log.e("Reader", String.format(Locale.US, "No transports available when connecting: %s", this.getDisplayName()));
            success = false;
        }

        return success;
    }

    //returns true if connection to your selected transport succeeded
    //returns false if connection to your selected transport failed
    public boolean connectVia(TransportType transportToUse)
    {
        boolean success = false;
        // The observers set this back to true when a transport reports CONNECTED.
        connected = false;

        //connect using the transport
        if (this.hasTransport(transportToUse))
        {
            //disconnect the active transport if connection is not manually managed
            if (!manualMode)
            {
                if (activeTransport != null && activeTransport.getStatus().getState() != ConnectionState.DISCONNECTED)
                {
                    Log.d("Reader", String.format(Locale.US, "Disconnecting (%s): %s", activeTransport.type().name(), this.getDisplayName()));
                    activeTransport.disconnect();
                }
            }

            //connect to the transport that the user has selected
            switch (transportToUse)
            {
                case USB:
                    Log.d("Reader", String.format(Locale.US, "Prior to connect: USB transport connection status: %s", usbTransport.getStatus().getState().name()));

                    success = usbTransport.connect();
                    if (!success)
                        Log.e("Reader", String.format(Locale.US, "Reader already connecting/connected over USB: %s", this.getDisplayName()));

                    break;
                case BLUETOOTH:
                    Log.d("Reader", String.format(Locale.US, "Prior to connect: BT transport connection status: %s", btTransport.getStatus().getState().name()));

                    success = btTransport.connect();
                    if (!success)
                        Log.e("Reader", String.format(Locale.US, "Reader already connecting/connected over BT: %s", this.getDisplayName()));

                    break;
            }
        }
        else if (transportToUse != null)
        {
            //transport is not available...
            Log.w("Reader", String.format(Locale.US, "Transport not available when connecting: %s over %s", this.getDisplayName(), transportToUse.name()));
        }

        //remember the transport used for connecting
        if (success)
            preferredType = transportToUse;

        return success;
    }

    /**
     * This only requests disconnection. activeTransport changes later through the status
     * observers.
     */
    public void disconnectAll()
    {
        //disconnect whichever transport connections are connected...
        if (btTransport != null && btTransport.getStatus().getState() != ConnectionState.DISCONNECTED)
            btTransport.disconnect();

        if (usbTransport != null && usbTransport.getStatus().getState() != ConnectionState.DISCONNECTED)
            usbTransport.disconnect();
    }

    /**
     * Comparisons are case-sensitive. t must be non-null, and the result is false while no
     * identity has been created.
     */
    boolean matchesIdentity(Transport t)
    {
        if (identity == null)
            return false;

        //compare to the appropriate identifier
        switch (t.type())
        {
            case USB:
                return identity.usbSerial != null && identity.usbSerial.equals(t.getId());
            case BLUETOOTH:
                return identity.bluetoothAddress != null && identity.bluetoothAddress.equals(t.getId());
            case BLE:
                return identity.bleAddress != null && identity.bleAddress.equals(t.getId());
        }

        return false;
    }

    /**
     * Source names decide when both readers have one. Otherwise any shared identifier counts as
     * the same reader.
     */
    boolean isSameReader(TslReader r)
    {
        if (this == r)
            return true;

        String matchName = r.getSourceName();
        String curName = this.getSourceName();
        if (curName == null || matchName == null)
            return identity != null && r.identity != null && identity.sharesIdentifier(r.identity);
        else
            return curName.equals(matchName);
    }

    //obtain the active transport on a reader
    public Transport getActiveTransport()
    {
        return activeTransport;
    }

    //obtain the registered source - if any
    public RegionInfo2 getSource()
    {
        return source;
    }

    //obtain a summary of the transport descriptions
    public String getTransportSummary()
    {
        String transports = "";

        if (btTransport != null)
            transports = transports + btTransport.getDescription();

        if (usbTransport != null)
            transports = transports + ((transports.length() == 0) ? "" : "\n") + usbTransport.getDescription();

        return transports;
    }

    //obtain the preferred display name for the reader
    public String getDisplayName()
    {
        String name = null;

        if (source != null && source.getSource() != null)
            return source.getSource().getUserSummary();

        if (name == null && cachedName != null)
            name = cachedName;

        if (name == null && activeTransport != null)
            name = activeTransport.getName();

        //use any preferred transport if prior attempts failed to locate a name
        if (name == null && btTransport != null)
            name = btTransport.getName();
        if (name == null && usbTransport != null)
            name = usbTransport.getName();

        if (name == null)
            name = "TSL Reader";

        return name;
    }

    // ========== transports ====================
    private Transport btTransport;
    private Transport usbTransport;

    private TransportType activeType;           //type of the active transport
    private DeviceIdentity identity;            //identity of the reader
    private String cachedName = null;           //name used when the source has none

    private RegionInfo2 source = null;
    private Observable.ChangeListener btObserver = new Observable.ChangeListener()
    {
        @Override
        public void onChanged(Observable source, Object message)
        {
            handleChange(source, (ConnectionState) message);
        }
        // This reads the transport's current state, not the message, so a burst of changes acts on
        // the latest state.
        public void handleChange(Observable provider, ConnectionState state)
        {
            try {
                switch (btTransport.getStatus().getState()) {
                    case DISCONNECTED:
                        //set the connection
                        if (activeTransport == btTransport)
                            setActiveTransport(null);

                        if (preferredType == TransportType.BLUETOOTH)
                            preferredType = TransportType.NOT_SPECIFIED;
                        break;
                    case CONNECTED:
                        // CONNECTED does not make Bluetooth active. Only CONNECTING or
                        // addTransport does.
                        connected = true;
                        if (preferredType == TransportType.BLUETOOTH)
                            preferredType = TransportType.NOT_SPECIFIED;
                        break;
                    case CONNECTING:
                        if (usbTransport == null)
                            setActiveTransport(btTransport);
                        break;
                }
            }
            catch(Exception e)
            {
                Log.e("Reader", String.format(Locale.US, "BT Connection observer exception: %s", e.getMessage()));
            }
        }
    };
    private Observable.ChangeListener usbObserver = new Observable.ChangeListener()
    {
        @Override
        public void onChanged(Observable source, Object message)
        {
            handleChange(source, (ConnectionState) message);
        }
        public void handleChange(Observable provider, ConnectionState state)
        {
            try {
                switch (usbTransport.getStatus().getState()) {
                    case DISCONNECTED:
                        //set the connection
                        if (btTransport != null)
                            setActiveTransport((btTransport.getStatus().getState() == ConnectionState.CONNECTED) ?  btTransport : null);
                        else
                            setActiveTransport(null);

                        if (preferredType == TransportType.USB)
                            preferredType = TransportType.NOT_SPECIFIED;
                        break;
                    case CONNECTED:
                        // USB always becomes active on connect, even over a connected Bluetooth
                        // transport.
                        setActiveTransport(usbTransport);
                        connected = true;
                        if (preferredType == TransportType.USB)
                            preferredType =  TransportType.NOT_SPECIFIED;
                        break;
                }
            }
            catch(Exception e)
            {
                Log.e("Reader", String.format(Locale.US, "USB Connection observer exception: %s", e.getMessage()));
            }
        }
    };

    private TransportType preferredType = TransportType.NOT_SPECIFIED;
    private Observable transportEvents = new Observable();
    private Observable readerEvents = new Observable();

    //manual mode:
    //     when enabled, connecting does NOT disconnect the active transport
    //     when disabled, a BT transport that is not active is disconnected
    private boolean manualMode = false;
    private boolean connected = false;
    private Transport activeTransport = null;

}
