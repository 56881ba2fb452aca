package com.galneto.retail.idreader.packets;

/**
 * Abstract base class for packet generators that will be sent to the reader.
 */
public abstract class SendablePacket
        extends Packet {

}
