/*
 * Supplies the shared parts of a USB reader transport. It keeps the constructor's address as the
 * id, starts in DISCONNECTED, and exposes its status and event Observable. Subclasses reach these
 * through the protected fields; the remaining Transport methods are left to them.
 */
package app.reader;

import android.content.Context;

import app.util.Observable;

abstract class UsbTransport implements Transport
{
    private String address = null;
    protected ConnectionStatus status = new ConnectionStatus();
    protected Observable readerCollection = new Observable();
    
    protected UsbTransportManager usbManager = null;
    protected Context context = null;
    

    public UsbTransport(String address, UsbTransportManager usbManager, Context context)
    {
        getStatus().setState(ConnectionState.DISCONNECTED);
        this.address = address;
        this.usbManager = usbManager;
        this.context = context;
    }

    @Override
    public ConnectionStatus getStatus()
    {
        return status;
    }

    @Override
    public String getId()
    {
        return address;
    }

    @Override
    public String getName()
    {
        // Every USB transport reports this fixed name, whereas BtTransport asks the device for its
        // name.
        return "Acme USB Reader";
    }

    @Override
    public String getDescription()
    {
        String summary = "";
        summary += "USB: " + getId();
        return summary;
    }

    @Override
    public Observable getEvents()
    {
        return readerCollection;
    }

    @Override
    public TransportType type()
    {
        return TransportType.USB;

    }

}
