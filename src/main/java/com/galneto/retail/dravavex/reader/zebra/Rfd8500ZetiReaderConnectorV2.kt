/*
 * Declares Rfd8500ZetiReaderConnectorV2, adding no members to BaseRfIdReaderConnectorV2.
 */
package com.galneto.retail.dravavex.reader.zebra

import com.galneto.retail.dravavex.devices.domain.connectors.BaseRfIdReaderConnectorV2

class Rfd8500ZetiReaderConnectorV2 : BaseRfIdReaderConnectorV2()
