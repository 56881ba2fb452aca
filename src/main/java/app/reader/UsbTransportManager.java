package app.reader;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ftdi.j2xx.D2xxManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * UsbTransportManager class used to gain access to connected USB reader devices.
 */
class UsbTransportManager {

    /**
     * App-defined action that carries the result of requestPermission back to usbReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Static, so every manager instance and transport shares one D2xxManager.
     */
    private static D2xxManager ftdiManager = null;
    private PendingIntent permissionIntent = null;
    private final Context context;
    private final UsbManager usbManager;
    private final ObjectRegistry transports;
    /**
     * Maps device name to serial number. It also holds "" while a permission request is pending
     * and "Denied by User" after a denial. Either marker stops requestUsbPermission from asking
     * again.
     */
    private final HashMap serialByDevice;
    private boolean attached = false;

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("TSLUsbTransportManager", "###USB Device Notification: " + action + " (" + this + ")");

            synchronized (this) {
                UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null) {

                    // A detach only removes a transport whose device name was recorded in
                    // serialByDevice.
                    if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                        Log.d("TSLUsbTransportManager", String.format("USB Device Detached (%s)...", device.getDeviceName()));

                        // Remove the transport of a supported device
                        if (isSupportedDevice(device))
                            removeDevice(device);
                    }

                    if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                        attached = true;
                        Log.d("TSLUsbTransportManager", "USB Device attached...");
                        // Without permission the device is added later, from the
                        // ACTION_USB_PERMISSION branch.
                        if (!usbManager.hasPermission(device)) {
                            Log.d("TSLUsbTransportManager", String.format("No permission to use device (attached): " + device.getDeviceName()));
                            requestUsbPermission(device, context);
                        } else {
                            acknowledgeDevice(device);
                            // Check to see if this is an TSL/FTDI device and, if so, try to create a transport
                            if (isSupportedDevice(device)) {
                                Log.d("TSLUsbTransportManager", "Attached device is TSL/FTDI");
                                addDevice(context, device);
                            }
                        }
                    }

                    if (ACTION_USB_PERMISSION.equals(action)) {
                        boolean permitted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                        if (permitted) {
                            Log.d("TSLUsbTransportManager", "Permission GRANTED for device: " + device.getDeviceName());
                            acknowledgeDevice(device);
                            if (isSupportedDevice(device)) {
                                // Only grants for names this class recorded add a device. Other
                                // grants are only logged.
                                if (serialByDevice.containsKey(device.getDeviceName())) {
                                    //This request was for something we're looking at.
                                    Log.d("TSLUsbTransportManager", "APP REQUESTED");
                                    addDevice(context, device);
                                } else
                                    Log.d("TSLUsbTransportManager", "(OS) requested? Or device went away before response");
                            }
                        } else {
                            Log.d("TSLUsbTransportManager", "Permission denied for device: " + device.getDeviceName());
                            // Recording the denial blocks any further request for this device
                            // name.
                            serialByDevice.put(device.getDeviceName(), "Denied by User");
                        }
                    }
                } else Log.d("TSLUsbTransportManager", "USB Device broadcast with no device info !!");

            }// synchronized
        }
    };

    public UsbTransportManager(Context context) throws D2xxManager.D2xxException
    {
        this.context = context;
        this.usbManager = (UsbManager) context.getApplicationContext().getSystemService(Context.USB_SERVICE);
        this.permissionIntent = null;
        this.serialByDevice = new HashMap();

        // Created eagerly, so the constructor throws if the FTDI manager cannot be made.
        D2xxManager ftdiManager = getFtdiManager(context);
        ftdiManager.setUsbRegisterBroadcast(false);
        ftdiManager.setRequestPermission(false);

        // Register broadcast receiver for correct actions
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.setPriority(500);

        registerUsbReceiver(filter);

        this.transports = new ObjectRegistry();
    }

    /**
     * Method used to find the current transport if it exists.
     * @param serialNumber (String) - reader serial number.
     * @return DeviceConnection (UsbTransport) -  device connection if found matches reader serial number.
     */
    private UsbTransport findTransport(String serialNumber) {
        // Matches by serial id. A transport with a null id never matches.
        for (Object trans : transports.getItems()) {
            UsbTransport device = (UsbTransport) trans;
            if ((device.getId() != null) && (device.getId().equals(serialNumber)))
                return device;
        }

        return null;
    }

    /**
     * Method used to add a connected USB device if it does not exists in device connection list.
     * @param context (Context) - a context object (e.g from an activity).
     * @param usbDevice (UsbDevice) - supported usb connected device.
     */
    private void addDevice(Context context, UsbDevice usbDevice) {
        Log.d("TSLUsbTransportManager", "Checking device: " + usbDevice.getDeviceName());
        synchronized (this) {
            // Reading the serial, checking and adding happen under the manager's lock, so two
            // calls for one serial add a single transport.
            String serialNumber = readSerialNumber(usbDevice);
            if (serialNumber != null) {
                if (findTransport(serialNumber) == null) {
                    // Only add as new transport if not already discovered
                    Log.d("TSLUsbTransportManager", "Adding device: " + usbDevice.getDeviceName());
                    // The name is recorded before listeners are told, so a detach can already find
                    // the transport.
                    serialByDevice.put(usbDevice.getDeviceName(), serialNumber);
                    // Vendor id 0x2D05 gets TslUsbTransport. Every other supported device gets
                    // FtdiAscTransport.
                    UsbTransport newTransport = (usbDevice.getVendorId() == 0x2D05) ? new TslUsbTransport(usbDevice, serialNumber, this, context) : new FtdiAscTransport(serialNumber, this, context);
                    transports.addItem(newTransport);
                    transports.getAddedEvents().raise(newTransport);
                } else Log.d("TSLUsbTransportManager", "Device already added!");
            } // serial number != null
            else Log.d("TSLUsbTransportManager", "Unable to get serial number - Not added !!");
        } // synchronized
    }

    /**
     * Method used to register a broadcast receiver based on SDK version.
     * @param filter (IntentFilter) - info about the filter used when registering a broadcast receiver.
     */
    private void registerUsbReceiver(IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED exists only from API 33. Older versions use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getApplicationContext().registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(usbReceiver, filter);
        }
    }

    /**
     * Called for a device that may be used; does nothing.
     */
    private void acknowledgeDevice(UsbDevice usbDevice) {
    }

    /**
     * Method used for initial/new connections and grant access to use USB devices.
     * @param usbDevice (UsbDevice) - connected USB device.
     * @param context (Context) - a context object (e.g from an activity).
     */
    private void requestUsbPermission(final UsbDevice usbDevice, final Context context) {
        // Runs 200 ms later on the main thread. Permission is checked again there because it may
        // have been granted meanwhile.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    if (usbManager.hasPermission(usbDevice)) {
                        Log.d("TSLUsbTransportManager", "Permission now granted - NO request needed");
                        if (usbDevice != null) {
                            Log.d("TSLUsbTransportManager", String.format("Device: %s", usbDevice.getDeviceName()));
                            if (isSupportedDevice(usbDevice)) {
                                addDevice(context, usbDevice);
                            } else {
                                Log.d("TSLUsbTransportManager", String.format("Device: %s is NOT supported", usbDevice.getDeviceName()));
                            }
                        } else Log.d("TSLUsbTransportManager", "Device: is null - NOT supported");
                    } else {
                        if (!serialByDevice.containsKey(usbDevice.getDeviceName())) {
                            Log.d("TSLUsbTransportManager", String.format("No permission to use device (%s) - Requesting...", usbDevice.getDeviceName()));
                            // The "" marker keeps repeated scans or attaches from issuing a second
                            // request while one is pending.
                            serialByDevice.put(usbDevice.getDeviceName(), "");
                            // Request code 0 with the same intent, so every request reuses one
                            // PendingIntent. It must be mutable so the system can add the device
                            // and grant extras, and explicit to this package.
                            Intent permissionRequest = new Intent(ACTION_USB_PERMISSION);
                            permissionRequest.setPackage(context.getPackageName());
                            int permissionFlags = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_MUTABLE : 0;
                            permissionIntent = PendingIntent.getBroadcast(context, 0, permissionRequest, permissionFlags);
                            usbManager.requestPermission(usbDevice, permissionIntent);
                        }
                    }
                }
            }
        }, 200);
    }

    /**
     * Method used to read the serial number of a connected USB device. Device needs to have permissions to use device before trying to access serial number.
     * @param usbDevice (UsbDevice) - connected USB device.
     * @return serialNumber (String) - provided the device is open otherwise null is returned.
     */
    private String readSerialNumber(UsbDevice usbDevice) {
        // Need to talk to the device to read serial number
        String serialNumber = null;

        // openDevice returns null without permission. The connection is closed right after
        // reading, and only the serial is kept. getSerial itself may also yield null.
        UsbDeviceConnection usbConn = this.usbManager.openDevice(usbDevice);
        if (usbConn != null) {
            serialNumber = usbConn.getSerial();

            usbConn.close();
        }
        return serialNumber;
    }

    /**
     * Method used to remove a device that was disconnected.
     * @param usbDevice (UsbDevice) - connected USB device.
     */
    private void removeDevice(UsbDevice usbDevice) {
        // Looked up by device name, because the serial can only be read from an open connection.
        if (serialByDevice.containsKey(usbDevice.getDeviceName())) {
            UsbTransport transport = findTransport((String) serialByDevice.get(usbDevice.getDeviceName()));
            if (transport != null) {
                this.transports.removeItem(transport);
                this.transports.getRemovedEvents().raise(transport);
            }
            serialByDevice.remove(usbDevice.getDeviceName());
        }
    }

    /**
     * Method used  to get the current FTDI manager
     * @param context (Context) - a context object (e.g from an activity).
     * @return ftdiManager (D2xxManager) - FTDI manager for this application.
     * @throws D2xxManager.D2xxException if the FTDI manager cannot be created.
     */
    public D2xxManager getFtdiManager(Context context) throws D2xxManager.D2xxException {
        if (ftdiManager != null)
            return ftdiManager;

        ftdiManager = D2xxManager.getInstance(context);
        Log.d("TSLUsbTransportManager", "FTDI Manager created.");
        return ftdiManager;
    }

    /**
     * Method that performs device scanning for a set of supported devices.
     */
    public void scanDevices() {
        // Serials of all permitted supported devices are collected. Transports whose id is missing
        // are removed, then new devices are added. A device still waiting for permission is not
        // collected, so its transport is removed too.
        ArrayList<UsbDevice> usbDevices = new ArrayList<UsbDevice>();
        ArrayList<String> serialNumbers = new ArrayList<String>();

        HashMap deviceList = this.usbManager.getDeviceList();
        Iterator deviceIterator = deviceList.values().iterator();

        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = (UsbDevice) deviceIterator.next();
            if (!this.usbManager.hasPermission(usbDevice)) {
                Log.d("TSLUsbTransportManager", "No permission to use device (enumerating)");
                requestUsbPermission(usbDevice, this.context);
            } else {
                acknowledgeDevice(usbDevice);
                // Check to see if this is an supported device and, if so, create a transport
                if (isSupportedDevice(usbDevice)) {
                    Log.d("TSLUsbTransportManager", String.format("Device permitted (enumerating): " + usbDevice.getDeviceName()));

                    String serialNumber = readSerialNumber(usbDevice);
                    if (serialNumber != null) {
                        serialNumbers.add(serialNumber);

                        // Only add as new transport if not already discovered
                        if (findTransport(serialNumber) == null) {
                            Log.d("TSLUsbTransportManager", String.format("DeviceName: %s\nS/N: %s", usbDevice.getDeviceName(), serialNumber));
                            usbDevices.add(usbDevice);
                        }
                    } else Log.d("TSLUsbTransportManager", "Unable to get serial number - ignoring!!");
                }
            }
        }

        // Check for detached devices
        ArrayList<UsbTransport> detached = new ArrayList<UsbTransport>();

        for (Object trans : this.transports.getItems()) {
            UsbTransport usbTransport = (UsbTransport) trans;
            if (!serialNumbers.contains(usbTransport.getId()))
                detached.add(usbTransport);
        }

        // Removal happens after the loop over getItems(), so the registry is never changed while
        // being iterated.
        for (Object o : detached) {
            UsbTransport usbTransport = (UsbTransport) o;
            this.transports.removeItem(usbTransport);
            this.transports.getRemovedEvents().raise(usbTransport);
        }

        // addDevice re-reads the serial and checks again, so a device added in the meantime is not
        // duplicated.
        for (Object o : usbDevices) {
            UsbDevice usbDevice = (UsbDevice) o;
            addDevice(this.context, usbDevice);
        }
    }

    /**
     * Method used to get the registry of USB device transports.
     * @return transports (ObjectRegistry) - a list of transports (connected USB device).
     */
    public ObjectRegistry getTransports()
    {
        return transports;
    }

    /**
     * Method used to determine/evaluate if USB device is supported.
     * @return deviceSupported (boolean) - true if device is supported false if not.
     */
    public boolean isSupportedDevice(UsbDevice usbDevice) {
        boolean deviceSupported = false;
        // Supported means vendor 0x0403 with one of two product ids, or vendor 0x2D05 with one of
        // six.
        if ((usbDevice.getVendorId() == 0x0403 && (usbDevice.getProductId() == 24577 || usbDevice.getProductId() == 24597))
                || (usbDevice.getVendorId() == 0x2D05 && (usbDevice.getProductId() == 0x3117 || usbDevice.getProductId() == 0x3119 || usbDevice.getProductId() == 0x3417 || usbDevice.getProductId() == 0x3419|| usbDevice.getProductId() == 0x3166 || usbDevice.getProductId() == 0x3128))) {
            deviceSupported = true;
        }
        return deviceSupported;
    }

    /**
     * Method used to reset the current receiver and registers a receiver.
     */
    public void resetReceiver() {
        this.attached = false;
        // usbReceiver must be registered here, since unregisterReceiver throws
        // IllegalArgumentException otherwise.
        this.context.getApplicationContext().unregisterReceiver(usbReceiver);

        // Register broadcast receiver for correct actions
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.setPriority(500);
        registerUsbReceiver(filter);
    }

    /**
     * Method used to re-register the receiver for permission and detach broadcasts only.
     */
    public void listenForDetach() {
        // Same precondition as resetReceiver. After this, attach broadcasts are ignored until
        // resetReceiver registers them again.
        this.context.getApplicationContext().unregisterReceiver(usbReceiver);

        // Register broadcast receiver for correct actions
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.setPriority(500);
        registerUsbReceiver(filter);
    }
}
