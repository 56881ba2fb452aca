/*
 * Base for reader devices: a subclass feeds raw bytes in through onDataReceived, the PacketParser
 * turns them into packets, and each parsed packet goes to the ListenerManager together with this
 * device. The constructor's executor, which must not be null, is handed to that ListenerManager.
 * Subclasses report a lost link with onDisconnected.
 */
package com.galneto.retail.idreader;

import com.galneto.retail.idreader.listeners.BaseListener;
import com.galneto.retail.idreader.packets.Packet;

import java.util.concurrent.Executor;

/**
 * Base class for devices
 *
 */
@SuppressWarnings("WeakerAccess")
public abstract class Device {
    private final ListenerManager listenerManager;
    private final PacketParser packetParser;

    public Device(Executor executor) {
        if (executor == null) throw new NullPointerException("Callback executor cannot be null");
        this.listenerManager = new ListenerManager(executor);
        this.packetParser = new PacketParser(new PacketParser.Delegate() {
            @Override
            public void handle(Packet packet) {
                listenerManager.handlePacket(Device.this, packet);
            }
        });
    }

    public <L extends BaseListener> L addListener(L listener) {
        if (listener == null) throw new NullPointerException("Listener cannot be null");
        return listenerManager.add(listener);
    }

    /**
     * Only the range from offset to offset plus length is parsed; listeners hear of a packet when
     * the parser reports it through the delegate.
     */
    protected void onDataReceived(byte[] data, int offset, int length) {
        packetParser.write(data, offset, length);
    }

    protected void onDisconnected() {
        listenerManager.handleDisconnect(this);
    }

    public <L extends BaseListener> void removeListener(L listener) {
        if (listener == null) throw new NullPointerException("Listener cannot be null");
        listenerManager.remove(listener);
    }
}
