/*
 * Keeps an ObjectRegistry of BtTransport objects, one per bonded Bluetooth device address, and
 * announces each addition or removal through the registry's added and removed events.
 * enumerateTransports() brings the registry in line with the adapter's current bonded devices. A
 * bond-state broadcast receiver, registered by start() and unregistered by stop(), adds or removes
 * single devices as they are bonded or unbonded. Without a Bluetooth adapter nothing is registered
 * and enumeration does nothing. From API level S onward, both paths also need the
 * BLUETOOTH_CONNECT permission.
 */
package app.reader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

class BtTransportManager
{
    private ObjectRegistry transports = new ObjectRegistry();
    private final BroadcastReceiver bondReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();

            // This lock is the receiver object itself, not the manager; addTransport() takes the
            // manager's lock on its own.
            synchronized (this)
            {
                BluetoothDevice eventArgs = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action))
                {
                    // From API level S onward, the device calls below need BLUETOOTH_CONNECT.
                    // Without it the event is dropped and the registry is left as it was.
                    if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
                            && (ContextCompat.checkSelfPermission(BtTransportManager.this.context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED))
                    {
                        Log.w("AcmeBtTransportManager", String.format("No permission to use Bluetooth (Bond State Changed)"));
                        return;
                    }
                    int bondState = eventArgs.getBondState();
                    // In-between states such as BOND_BONDING change nothing. Only a completed bond
                    // adds a transport, and only a dropped bond removes one.
                    if (bondState == BluetoothDevice.BOND_NONE)
                    {
                        // Find the Bluetooth transport that was removed, report it and delete it
                        removeTransport(context, eventArgs);
                    }
                    else if (bondState == BluetoothDevice.BOND_BONDED)
                    {
                        addTransport(context, eventArgs);
                    }
                }
            }
        }
    };

    private String sppUuid = "00001101-0000-1000-8000-00805f9b34fb";
    private String sdpUuid = "00001124-0000-1000-8000-00805f9b34fb";
    private Context context;
    
    private BluetoothAdapter adapter = null;
    private boolean receiverRegistered = false;

    public BtTransportManager(Context context)
    {
        this.context = context;
        transports = new ObjectRegistry();
        android.bluetooth.BluetoothManager bluetoothManager =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing BluetoothManager is handled like a missing adapter: the receiver is never
        // registered and enumeration returns early.
        if (bluetoothManager == null)
        {
            adapter = null;
        }
        else
        {
            adapter = bluetoothManager.getAdapter();        
        }

        if (adapter == null)
        {
            // Device does not support Bluetooth
            Log.w("AcmeBtTransportManager", "Bluetooth is not available on this device");
        }
        else
        {
            start();
        }
    }

    public ObjectRegistry getTransports()
    {
        return transports;
    }

    /**
     * Registers the bond receiver unless it is registered already; enumerateTransports() calls it,
     * so a resume registers it again after stop().
     */
    public void start()
    {
        // receiverRegistered keeps the same receiver from being registered twice. stop() clears
        // it, so the next start() registers again.
        if (adapter != null && !receiverRegistered)
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.setPriority(500);
            // The receiver is registered on the application context, and stop() unregisters it
            // from that same context.
            context.getApplicationContext().registerReceiver(bondReceiver, filter);
            receiverRegistered = true;
        }
    }

    public void stop()
    {
        if (receiverRegistered)
        {
            context.getApplicationContext().unregisterReceiver(bondReceiver);
            receiverRegistered = false;
        }
    }

    public void pauseTransports()
    {
    }

    private BtTransport findTransportByAddress(String address)
    {
        BtTransport transport = null;
        Iterator<BtTransport> enumerator = (Iterator<BtTransport>) transports.getItems().iterator();
        while (enumerator.hasNext())
        {
            BtTransport test = (BtTransport) enumerator.next();
            // Matches on getId(), the MAC address, and returns the first match or null.
            if ((test.getId() != null) && (test.getId().equals(address)))
            {
                transport = test;
                break;
            }
        }
        return transport;
    }

    private void addTransport(Context context, BluetoothDevice device)
    {
        synchronized (this)
        {
            // Checking and adding under the manager's lock keeps a bond broadcast and an
            // enumeration from both adding the same address.
            if (findTransportByAddress(device.getAddress()) == null)
            {
                BtTransport eventArgs = new BtTransport(this.adapter, device, context);
                transports.addItem(eventArgs);

                // Observers are notified while the lock is held, after the transport is already in
                // the registry.
                transports.getAddedEvents().notifyObservers(eventArgs);
            }
        }
    }

    private void removeTransport(Context context, BluetoothDevice device)
    {
        // Find the Bluetooth transport that was removed, report it and delete it
        BtTransport eventArgs = findTransportByAddress(device.getAddress());
        // An address with no transport is ignored, so a repeated unbond event reports nothing.
        if (eventArgs != null)
        {
            transports.removeItem(eventArgs);
            transports.getRemovedEvents().notifyObservers(eventArgs);
        }
    }

    public void enumerateTransports()
    {
        // Calling start() here registers the bond receiver again after a stop(), so an enumeration
        // after resuming also restores live bond tracking.
        start();
        if (adapter == null)
        {
            // Device does not support Bluetooth
            return;
        }
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
                && (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED))
        {
            Log.w("AcmeBtTransportManager", String.format("No permission to use Bluetooth (enumerateTransports)"));
            return;
        }

        // Collect the bonded devices, noting those that are not yet known
        ArrayList<BluetoothDevice> wantedDevices = new ArrayList<>();
        ArrayList<String> foundIds = new ArrayList<>();

        // Each bonded address goes into foundIds; only addresses without a transport become wanted
        // devices.
        Iterator<BluetoothDevice> btEnum = adapter.getBondedDevices().iterator();
        while (btEnum.hasNext())
        {
            BluetoothDevice device = (BluetoothDevice) btEnum.next();
            device.getUuids();
            String id = device.getAddress();
            foundIds.add(id);
            if (findTransportByAddress(id) == null)
            {
                wantedDevices.add(device);
            }
        }

        // Removals are collected first and applied in a second loop, so the registry is not
        // changed while its items are iterated. Example: with A and B bonded and transports for B
        // and C, C is removed and then A is added.
        ArrayList<BtTransport> lostTransports = new ArrayList<>();
        Iterator<?> transportEnum = transports.getItems().iterator();
        while (transportEnum.hasNext())
        {
            BtTransport existing = (BtTransport) transportEnum.next();
            if (!foundIds.contains(existing.getId()))
            {
                lostTransports.add(existing);
            }
        }
        transportEnum = lostTransports.iterator();
        while (transportEnum.hasNext())
        {
            BtTransport existing = (BtTransport) transportEnum.next();
            transports.removeItem(existing);
            transports.getRemovedEvents().notifyObservers(existing);
        }

        btEnum = wantedDevices.iterator();
        while (btEnum.hasNext())
        {
            BluetoothDevice target = (BluetoothDevice) btEnum.next();
            addTransport(context, target);
        }
    }
}
