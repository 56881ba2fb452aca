package com.galneto.retail.idreader.packets;

/**
 * How a packet refers to its native object: STRONG means the packet owns it and releases it when
 * it is finalized.
 */
public enum NativeReferenceType {
    STRONG
}
