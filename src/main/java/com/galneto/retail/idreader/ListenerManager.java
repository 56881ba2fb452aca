/*
 * Routes packets and disconnect notices from a Device to registered listener objects, running each
 * callback on a caller-supplied Executor. The constructor builds one pool per packet class, stores
 * it in a map under that exact class, and binds it to one listener interface through a small
 * subclass that calls the matching callback. Registering a listener offers it to every pool and to
 * a separate disconnect pool, and each pool keeps it only if it implements that pool's interface.
 * handlePacket notifies the catch-all pool first, then the pool found by the packet's runtime
 * class, while handleDisconnect notifies only the disconnect pool. Each callback runs as its own
 * task, and any exception it throws is printed and swallowed.
 */
package com.galneto.retail.idreader;

import com.galneto.retail.idreader.listeners.AntennaPacketListener;
import com.galneto.retail.idreader.listeners.AnyPacketListener;
import com.galneto.retail.idreader.listeners.AvailableBeamsPacketListener;
import com.galneto.retail.idreader.listeners.BarcodeReaderDataPacketListener;
import com.galneto.retail.idreader.listeners.BarcodeReaderStartedPacketListener;
import com.galneto.retail.idreader.listeners.BarcodeReaderStoppedPacketListener;
import com.galneto.retail.idreader.listeners.BarcodeTypesPacketListener;
import com.galneto.retail.idreader.listeners.BaseListener;
import com.galneto.retail.idreader.listeners.BeamOrderPacketListener;
import com.galneto.retail.idreader.listeners.ButtonEventPacketListener;
import com.galneto.retail.idreader.listeners.ByePacketListener;
import com.galneto.retail.idreader.listeners.DeactivationObservationPacketListener;
import com.galneto.retail.idreader.listeners.EnabledEventsPacketListener;
import com.galneto.retail.idreader.listeners.EpcGen2KillCompletedPacketListener;
import com.galneto.retail.idreader.listeners.EpcGen2KillObservationPacketListener;
import com.galneto.retail.idreader.listeners.EpcGen2LockCompletedPacketListener;
import com.galneto.retail.idreader.listeners.EpcGen2LockObservationPacketListener;
import com.galneto.retail.idreader.listeners.EpcGen2ReadCompletedPacketListener;
import com.galneto.retail.idreader.listeners.EpcGen2ReadObservationPacketListener;
import com.galneto.retail.idreader.listeners.EpcGen2SelectStatementsPacketListener;
import com.galneto.retail.idreader.listeners.EpcGen2SessionPacketListener;
import com.galneto.retail.idreader.listeners.EpcGen2WriteCompletedPacketListener;
import com.galneto.retail.idreader.listeners.EpcGen2WriteObservationPacketListener;
import com.galneto.retail.idreader.listeners.ErrorPacketListener;
import com.galneto.retail.idreader.listeners.EventPacketListener;
import com.galneto.retail.idreader.listeners.FilterPacketListener;
import com.galneto.retail.idreader.listeners.ForceKillEpcCompletedPacketListener;
import com.galneto.retail.idreader.listeners.FrequencyHopTablePacketListener;
import com.galneto.retail.idreader.listeners.IndyMacCommandCompletedPacketListener;
import com.galneto.retail.idreader.listeners.IndyMacOemDataPacketListener;
import com.galneto.retail.idreader.listeners.IndyMacRegisterPacketListener;
import com.galneto.retail.idreader.listeners.InventoryCompletedPacketListener;
import com.galneto.retail.idreader.listeners.InventoryDurationPacketListener;
import com.galneto.retail.idreader.listeners.InventoryObservationPacketListener;
import com.galneto.retail.idreader.listeners.LinkProfilePacketListener;
import com.galneto.retail.idreader.listeners.NetworkConfigurationPacketListener;
import com.galneto.retail.idreader.listeners.OnDisconnectedListener;
import com.galneto.retail.idreader.listeners.OutputPowerPacketListener;
import com.galneto.retail.idreader.listeners.PeripheralResponsePacketListener;
import com.galneto.retail.idreader.listeners.PowerStatePacketListener;
import com.galneto.retail.idreader.listeners.ProgramEpcResultPacketListener;
import com.galneto.retail.idreader.listeners.RegulationPacketListener;
import com.galneto.retail.idreader.listeners.ResetCompletedPacketListener;
import com.galneto.retail.idreader.listeners.ReturnTagMetadataPacketListener;
import com.galneto.retail.idreader.listeners.RssiMeasurementObservationListener;
import com.galneto.retail.idreader.listeners.SerialNumberPacketListener;
import com.galneto.retail.idreader.listeners.StandaloneModeStatusPacketListener;
import com.galneto.retail.idreader.listeners.StoreFirmwareBlockCompletedPacketListener;
import com.galneto.retail.idreader.listeners.StrategyPacketListener;
import com.galneto.retail.idreader.listeners.TagStatePacketListener;
import com.galneto.retail.idreader.listeners.TestResultPacketListener;
import com.galneto.retail.idreader.listeners.UserLedModePacketListener;
import com.galneto.retail.idreader.listeners.VersionPacketListener;
import com.galneto.retail.idreader.packets.BarcodeReaderDataPacket;
import com.galneto.retail.idreader.packets.BarcodeReaderStartedPacket;
import com.galneto.retail.idreader.packets.BarcodeReaderStoppedPacket;
import com.galneto.retail.idreader.packets.BarcodeTypesPacket;
import com.galneto.retail.idreader.packets.ButtonEventPacket;
import com.galneto.retail.idreader.packets.ByePacket;
import com.galneto.retail.idreader.packets.EnabledEventsPacket;
import com.galneto.retail.idreader.packets.EpcGen2KillCompletedPacket;
import com.galneto.retail.idreader.packets.EpcGen2KillObservationPacket;
import com.galneto.retail.idreader.packets.EpcGen2LockCompletedPacket;
import com.galneto.retail.idreader.packets.EpcGen2LockObservationPacket;
import com.galneto.retail.idreader.packets.EpcGen2ReadCompletedPacket;
import com.galneto.retail.idreader.packets.EpcGen2ReadObservationPacket;
import com.galneto.retail.idreader.packets.EpcGen2SelectStatementsPacket;
import com.galneto.retail.idreader.packets.EpcGen2SessionPacket;
import com.galneto.retail.idreader.packets.EpcGen2WriteCompletedPacket;
import com.galneto.retail.idreader.packets.EpcGen2WriteObservationPacket;
import com.galneto.retail.idreader.packets.ErrorPacket;
import com.galneto.retail.idreader.packets.EventPacket;
import com.galneto.retail.idreader.packets.FilterPacket;
import com.galneto.retail.idreader.packets.ForceKillEpcCompletedPacket;
import com.galneto.retail.idreader.packets.FrequencyHopTablePacket;
import com.galneto.retail.idreader.packets.InventoryCompletedPacket;
import com.galneto.retail.idreader.packets.InventoryDurationPacket;
import com.galneto.retail.idreader.packets.InventoryObservationPacket;
import com.galneto.retail.idreader.packets.LinkProfilePacket;
import com.galneto.retail.idreader.packets.NetworkConfigurationPacket;
import com.galneto.retail.idreader.packets.OutputPowerPacket;
import com.galneto.retail.idreader.packets.Packet;
import com.galneto.retail.idreader.packets.PowerStatePacket;
import com.galneto.retail.idreader.packets.ProgramEpcResultPacket;
import com.galneto.retail.idreader.packets.RegulationPacket;
import com.galneto.retail.idreader.packets.ResetCompletedPacket;
import com.galneto.retail.idreader.packets.ReturnTagMetadataPacket;
import com.galneto.retail.idreader.packets.SerialNumberPacket;
import com.galneto.retail.idreader.packets.StandaloneModeStatusPacket;
import com.galneto.retail.idreader.packets.StoreFirmwareBlockCompletedPacket;
import com.galneto.retail.idreader.packets.StrategyPacket;
import com.galneto.retail.idreader.packets.UserLedModePacket;
import com.galneto.retail.idreader.packets.VersionPacket;
import com.galneto.retail.idreader.packets.internal.AntennaPacket;
import com.galneto.retail.idreader.packets.internal.AvailableBeamsPacket;
import com.galneto.retail.idreader.packets.internal.BeamOrderPacket;
import com.galneto.retail.idreader.packets.internal.DeactivationObservationPacket;
import com.galneto.retail.idreader.packets.internal.IndyMacCommandCompletedPacket;
import com.galneto.retail.idreader.packets.internal.IndyMacOemDataPacket;
import com.galneto.retail.idreader.packets.internal.IndyMacRegisterPacket;
import com.galneto.retail.idreader.packets.internal.PeripheralResponsePacket;
import com.galneto.retail.idreader.packets.internal.RssiMeasurementObservation;
import com.galneto.retail.idreader.packets.internal.TagStatePacket;
import com.galneto.retail.idreader.packets.internal.TestResultPacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * The map and the pools are built once in the constructor. After that, only the listener lists
 * inside the pools change, through add and remove.
 */
public final class ListenerManager {
    /**
     * Runs every listener callback, so the executor decides whether callbacks run in parallel or
     * in sequence and on which thread. A listener runs on the thread that delivered the packet
     * only if the executor itself runs tasks inline.
     */
    private final Executor executor;
    /**
     * Keyed by exact runtime packet class. It is written only in the constructor and afterwards
     * only read, by add, remove and handlePacket, with no lock around it. It also holds the
     * catch-all pool under Packet.class, so iterating values() reaches that pool too.
     */
    private final Map<Class<? extends Packet>, PacketListenerPool<? extends Packet, ? extends BaseListener>> map = new HashMap<>();
    /**
     * Same instance as the map entry under Packet.class, kept in its own field so handlePacket can
     * reach it for every packet without a lookup.
     */
    private final PacketListenerPool<Packet, AnyPacketListener> anyPacketListenerPool;
    /**
     * Kept outside the map because disconnect notices carry no packet and use a callback that
     * takes only the Device.
     */
    private final OnDisconnectedListenerPool onDisconnectedListenerPool = new OnDisconnectedListenerPool();
    /**
     * Registers a fixed set of pools. A packet class with no entry here never reaches a
     * type-specific listener, only the any-packet listeners. Supporting a new packet type means
     * adding an entry of the same shape that pairs the packet class with its listener interface
     * and the callback to invoke.
     */
    public ListenerManager(Executor executor){
        this.executor = executor;
        // The map key and the pool's packetClass must be the same class. handlePacket finds the
        // pool by packet.getClass(), and the pool then casts the packet to packetClass, so a
        // mismatch would throw ClassCastException from handlePacket before that pool schedules any
        // task.
        map.put(BarcodeReaderDataPacket.class, new PacketListenerPool<BarcodeReaderDataPacket, BarcodeReaderDataPacketListener>(BarcodeReaderDataPacket.class, BarcodeReaderDataPacketListener.class){
            @Override
            protected void callInterfaceMethod(BarcodeReaderDataPacketListener listener, Device device, BarcodeReaderDataPacket packet) {
                listener.onBarcodeReaderDataPacketReceived(device, packet);
            }
        });
        map.put(BarcodeReaderStartedPacket.class, new PacketListenerPool<BarcodeReaderStartedPacket, BarcodeReaderStartedPacketListener>(BarcodeReaderStartedPacket.class, BarcodeReaderStartedPacketListener.class){
            @Override
            protected void callInterfaceMethod(BarcodeReaderStartedPacketListener listener, Device device, BarcodeReaderStartedPacket packet) {
                listener.onBarcodeReaderStartedPacketReceived(device, packet);
            }
        });
        map.put(BarcodeReaderStoppedPacket.class, new PacketListenerPool<BarcodeReaderStoppedPacket, BarcodeReaderStoppedPacketListener>(BarcodeReaderStoppedPacket.class, BarcodeReaderStoppedPacketListener.class){
            @Override
            protected void callInterfaceMethod(BarcodeReaderStoppedPacketListener listener, Device device, BarcodeReaderStoppedPacket packet) {
                listener.onBarcodeReaderStoppedPacketReceived(device, packet);
            }
        });
        map.put(BarcodeTypesPacket.class, new PacketListenerPool<BarcodeTypesPacket, BarcodeTypesPacketListener>(BarcodeTypesPacket.class, BarcodeTypesPacketListener.class){
            @Override
            protected void callInterfaceMethod(BarcodeTypesPacketListener listener, Device device, BarcodeTypesPacket packet) {
                listener.onBarcodeTypesPacketReceived(device, packet);
            }
        });
        map.put(ButtonEventPacket.class, new PacketListenerPool<ButtonEventPacket, ButtonEventPacketListener>(ButtonEventPacket.class, ButtonEventPacketListener.class){
            @Override
            protected void callInterfaceMethod(ButtonEventPacketListener listener, Device device, ButtonEventPacket packet) {
                listener.onButtonEventPacketReceived(device, packet);
            }
        });
        map.put(ByePacket.class, new PacketListenerPool<ByePacket, ByePacketListener>(ByePacket.class, ByePacketListener.class){
            @Override
            protected void callInterfaceMethod(ByePacketListener listener, Device device, ByePacket packet) {
                listener.onByePacketReceived(device, packet);
            }
        });
        map.put(EnabledEventsPacket.class, new PacketListenerPool<EnabledEventsPacket, EnabledEventsPacketListener>(EnabledEventsPacket.class, EnabledEventsPacketListener.class){
            @Override
            protected void callInterfaceMethod(EnabledEventsPacketListener listener, Device device, EnabledEventsPacket packet) {
                listener.onEnabledEventsPacketReceived(device, packet);
            }
        });
        map.put(EpcGen2KillCompletedPacket.class, new PacketListenerPool<EpcGen2KillCompletedPacket, EpcGen2KillCompletedPacketListener>(EpcGen2KillCompletedPacket.class, EpcGen2KillCompletedPacketListener.class){
            @Override
            protected void callInterfaceMethod(EpcGen2KillCompletedPacketListener listener, Device device, EpcGen2KillCompletedPacket packet) {
                listener.onEpcGen2KillCompletedPacketReceived(device, packet);
            }
        });
        map.put(EpcGen2KillObservationPacket.class, new PacketListenerPool<EpcGen2KillObservationPacket, EpcGen2KillObservationPacketListener>(EpcGen2KillObservationPacket.class, EpcGen2KillObservationPacketListener.class){
            @Override
            protected void callInterfaceMethod(EpcGen2KillObservationPacketListener listener, Device device, EpcGen2KillObservationPacket packet) {
                listener.onEpcGen2KillObservationPacketReceived(device, packet);
            }
        });
        map.put(EpcGen2LockCompletedPacket.class, new PacketListenerPool<EpcGen2LockCompletedPacket, EpcGen2LockCompletedPacketListener>(EpcGen2LockCompletedPacket.class, EpcGen2LockCompletedPacketListener.class){
            @Override
            protected void callInterfaceMethod(EpcGen2LockCompletedPacketListener listener, Device device, EpcGen2LockCompletedPacket packet) {
                listener.onEpcGen2LockCompletedPacketReceived(device, packet);
            }
        });
        map.put(EpcGen2LockObservationPacket.class, new PacketListenerPool<EpcGen2LockObservationPacket, EpcGen2LockObservationPacketListener>(EpcGen2LockObservationPacket.class, EpcGen2LockObservationPacketListener.class){
            @Override
            protected void callInterfaceMethod(EpcGen2LockObservationPacketListener listener, Device device, EpcGen2LockObservationPacket packet) {
                listener.onEpcGen2LockObservationPacketReceived(device, packet);
            }
        });
        map.put(EpcGen2ReadCompletedPacket.class, new PacketListenerPool<EpcGen2ReadCompletedPacket, EpcGen2ReadCompletedPacketListener>(EpcGen2ReadCompletedPacket.class, EpcGen2ReadCompletedPacketListener.class){
            @Override
            protected void callInterfaceMethod(EpcGen2ReadCompletedPacketListener listener, Device device, EpcGen2ReadCompletedPacket packet) {
                listener.onEpcGen2ReadCompletedPacketReceived(device, packet);
            }
        });
        map.put(EpcGen2ReadObservationPacket.class, new PacketListenerPool<EpcGen2ReadObservationPacket, EpcGen2ReadObservationPacketListener>(EpcGen2ReadObservationPacket.class, EpcGen2ReadObservationPacketListener.class){
            @Override
            protected void callInterfaceMethod(EpcGen2ReadObservationPacketListener listener, Device device, EpcGen2ReadObservationPacket packet) {
                listener.onEpcGen2ReadObservationPacketReceived(device, packet);
            }
        });
        map.put(EpcGen2SelectStatementsPacket.class, new PacketListenerPool<EpcGen2SelectStatementsPacket, EpcGen2SelectStatementsPacketListener>(EpcGen2SelectStatementsPacket.class, EpcGen2SelectStatementsPacketListener.class){
            @Override
            protected void callInterfaceMethod(EpcGen2SelectStatementsPacketListener listener, Device device, EpcGen2SelectStatementsPacket packet) {
                listener.onEpcGen2SelectStatementsPacketReceived(device, packet);
            }
        });
        map.put(EpcGen2SessionPacket.class, new PacketListenerPool<EpcGen2SessionPacket, EpcGen2SessionPacketListener>(EpcGen2SessionPacket.class, EpcGen2SessionPacketListener.class){
            @Override
            protected void callInterfaceMethod(EpcGen2SessionPacketListener listener, Device device, EpcGen2SessionPacket packet) {
                listener.onEpcGen2SessionPacketReceived(device, packet);
            }
        });
        map.put(EpcGen2WriteCompletedPacket.class, new PacketListenerPool<EpcGen2WriteCompletedPacket, EpcGen2WriteCompletedPacketListener>(EpcGen2WriteCompletedPacket.class, EpcGen2WriteCompletedPacketListener.class){
            @Override
            protected void callInterfaceMethod(EpcGen2WriteCompletedPacketListener listener, Device device, EpcGen2WriteCompletedPacket packet) {
                listener.onEpcGen2WriteCompletedPacketReceived(device, packet);
            }
        });
        map.put(EpcGen2WriteObservationPacket.class, new PacketListenerPool<EpcGen2WriteObservationPacket, EpcGen2WriteObservationPacketListener>(EpcGen2WriteObservationPacket.class, EpcGen2WriteObservationPacketListener.class){
            @Override
            protected void callInterfaceMethod(EpcGen2WriteObservationPacketListener listener, Device device, EpcGen2WriteObservationPacket packet) {
                listener.onEpcGen2WriteObservationPacketReceived(device, packet);
            }
        });
        map.put(ErrorPacket.class, new PacketListenerPool<ErrorPacket, ErrorPacketListener>(ErrorPacket.class, ErrorPacketListener.class){
            @Override
            protected void callInterfaceMethod(ErrorPacketListener listener, Device device, ErrorPacket packet) {
                listener.onErrorPacketReceived(device, packet);
            }
        });
        map.put(EventPacket.class, new PacketListenerPool<EventPacket, EventPacketListener>(EventPacket.class, EventPacketListener.class){
            @Override
            protected void callInterfaceMethod(EventPacketListener listener, Device device, EventPacket packet) {
                listener.onEventPacketReceived(device, packet);
            }
        });
        map.put(FilterPacket.class, new PacketListenerPool<FilterPacket, FilterPacketListener>(FilterPacket.class, FilterPacketListener.class){
            @Override
            protected void callInterfaceMethod(FilterPacketListener listener, Device device, FilterPacket packet) {
                listener.onFilterPacketReceived(device, packet);
            }
        });
        map.put(ForceKillEpcCompletedPacket.class, new PacketListenerPool<ForceKillEpcCompletedPacket, ForceKillEpcCompletedPacketListener>(ForceKillEpcCompletedPacket.class, ForceKillEpcCompletedPacketListener.class){
            @Override
            protected void callInterfaceMethod(ForceKillEpcCompletedPacketListener listener, Device device, ForceKillEpcCompletedPacket packet) {
                listener.onForceKillEpcCompletedPacketReceived(device, packet);
            }
        });
        map.put(FrequencyHopTablePacket.class, new PacketListenerPool<FrequencyHopTablePacket, FrequencyHopTablePacketListener>(FrequencyHopTablePacket.class, FrequencyHopTablePacketListener.class){
            @Override
            protected void callInterfaceMethod(FrequencyHopTablePacketListener listener, Device device, FrequencyHopTablePacket packet) {
                listener.onFrequencyHopTablePacketReceived(device, packet);
            }
        });
        map.put(InventoryCompletedPacket.class, new PacketListenerPool<InventoryCompletedPacket, InventoryCompletedPacketListener>(InventoryCompletedPacket.class, InventoryCompletedPacketListener.class){
            @Override
            protected void callInterfaceMethod(InventoryCompletedPacketListener listener, Device device, InventoryCompletedPacket packet) {
                listener.onInventoryCompletedPacketReceived(device, packet);
            }
        });
        map.put(InventoryDurationPacket.class, new PacketListenerPool<InventoryDurationPacket, InventoryDurationPacketListener>(InventoryDurationPacket.class, InventoryDurationPacketListener.class){
            @Override
            protected void callInterfaceMethod(InventoryDurationPacketListener listener, Device device, InventoryDurationPacket packet) {
                listener.onInventoryDurationPacketReceived(device, packet);
            }
        });
        map.put(InventoryObservationPacket.class, new PacketListenerPool<InventoryObservationPacket, InventoryObservationPacketListener>(InventoryObservationPacket.class, InventoryObservationPacketListener.class){
            @Override
            protected void callInterfaceMethod(InventoryObservationPacketListener listener, Device device, InventoryObservationPacket packet) {
                listener.onInventoryObservationPacketReceived(device, packet);
            }
        });
        map.put(LinkProfilePacket.class, new PacketListenerPool<LinkProfilePacket, LinkProfilePacketListener>(LinkProfilePacket.class, LinkProfilePacketListener.class){
            @Override
            protected void callInterfaceMethod(LinkProfilePacketListener listener, Device device, LinkProfilePacket packet) {
                listener.onLinkProfilePacketReceived(device, packet);
            }
        });
        map.put(NetworkConfigurationPacket.class, new PacketListenerPool<NetworkConfigurationPacket, NetworkConfigurationPacketListener>(NetworkConfigurationPacket.class, NetworkConfigurationPacketListener.class){
            @Override
            protected void callInterfaceMethod(NetworkConfigurationPacketListener listener, Device device, NetworkConfigurationPacket packet) {
                listener.onNetworkConfigurationPacketReceived(device, packet);
            }
        });
        map.put(OutputPowerPacket.class, new PacketListenerPool<OutputPowerPacket, OutputPowerPacketListener>(OutputPowerPacket.class, OutputPowerPacketListener.class){
            @Override
            protected void callInterfaceMethod(OutputPowerPacketListener listener, Device device, OutputPowerPacket packet) {
                listener.onOutputPowerPacketReceived(device, packet);
            }
        });
        map.put(PowerStatePacket.class, new PacketListenerPool<PowerStatePacket, PowerStatePacketListener>(PowerStatePacket.class, PowerStatePacketListener.class){
            @Override
            protected void callInterfaceMethod(PowerStatePacketListener listener, Device device, PowerStatePacket packet) {
                listener.onPowerStatePacketReceived(device, packet);
            }
        });
        map.put(ProgramEpcResultPacket.class, new PacketListenerPool<ProgramEpcResultPacket, ProgramEpcResultPacketListener>(ProgramEpcResultPacket.class, ProgramEpcResultPacketListener.class){
            @Override
            protected void callInterfaceMethod(ProgramEpcResultPacketListener listener, Device device, ProgramEpcResultPacket packet) {
                listener.onProgramEpcResultPacketReceived(device, packet);
            }
        });
        map.put(RegulationPacket.class, new PacketListenerPool<RegulationPacket, RegulationPacketListener>(RegulationPacket.class, RegulationPacketListener.class){
            @Override
            protected void callInterfaceMethod(RegulationPacketListener listener, Device device, RegulationPacket packet) {
                listener.onRegulationPacketReceived(device, packet);
            }
        });
        map.put(ResetCompletedPacket.class, new PacketListenerPool<ResetCompletedPacket, ResetCompletedPacketListener>(ResetCompletedPacket.class, ResetCompletedPacketListener.class){
            @Override
            protected void callInterfaceMethod(ResetCompletedPacketListener listener, Device device, ResetCompletedPacket packet) {
                listener.onResetCompletedPacketReceived(device, packet);
            }
        });
        map.put(ReturnTagMetadataPacket.class, new PacketListenerPool<ReturnTagMetadataPacket, ReturnTagMetadataPacketListener>(ReturnTagMetadataPacket.class, ReturnTagMetadataPacketListener.class){
            @Override
            protected void callInterfaceMethod(ReturnTagMetadataPacketListener listener, Device device, ReturnTagMetadataPacket packet) {
                listener.onReturnTagMetadataPacketReceived(device, packet);
            }
        });
        map.put(SerialNumberPacket.class, new PacketListenerPool<SerialNumberPacket, SerialNumberPacketListener>(SerialNumberPacket.class, SerialNumberPacketListener.class){
            @Override
            protected void callInterfaceMethod(SerialNumberPacketListener listener, Device device, SerialNumberPacket packet) {
                listener.onSerialNumberPacketReceived(device, packet);
            }
        });
        map.put(StandaloneModeStatusPacket.class, new PacketListenerPool<StandaloneModeStatusPacket, StandaloneModeStatusPacketListener>(StandaloneModeStatusPacket.class, StandaloneModeStatusPacketListener.class){
            @Override
            protected void callInterfaceMethod(StandaloneModeStatusPacketListener listener, Device device, StandaloneModeStatusPacket packet) {
                listener.onStandaloneModeStatusPacketReceived(device, packet);
            }
        });
        map.put(StoreFirmwareBlockCompletedPacket.class, new PacketListenerPool<StoreFirmwareBlockCompletedPacket, StoreFirmwareBlockCompletedPacketListener>(StoreFirmwareBlockCompletedPacket.class, StoreFirmwareBlockCompletedPacketListener.class){
            @Override
            protected void callInterfaceMethod(StoreFirmwareBlockCompletedPacketListener listener, Device device, StoreFirmwareBlockCompletedPacket packet) {
                listener.onStoreFirmwareBlockCompletedPacketReceived(device, packet);
            }
        });
        map.put(StrategyPacket.class, new PacketListenerPool<StrategyPacket, StrategyPacketListener>(StrategyPacket.class, StrategyPacketListener.class){
            @Override
            protected void callInterfaceMethod(StrategyPacketListener listener, Device device, StrategyPacket packet) {
                listener.onStrategyPacketReceived(device, packet);
            }
        });
        map.put(UserLedModePacket.class, new PacketListenerPool<UserLedModePacket, UserLedModePacketListener>(UserLedModePacket.class, UserLedModePacketListener.class){
            @Override
            protected void callInterfaceMethod(UserLedModePacketListener listener, Device device, UserLedModePacket packet) {
                listener.onUserLedModePacketReceived(device, packet);
            }
        });
        map.put(VersionPacket.class, new PacketListenerPool<VersionPacket, VersionPacketListener>(VersionPacket.class, VersionPacketListener.class){
            @Override
            protected void callInterfaceMethod(VersionPacketListener listener, Device device, VersionPacket packet) {
                listener.onVersionPacketReceived(device, packet);
            }
        });
        // Packet types from the packets.internal package are registered exactly like the public
        // ones above, and dispatch treats them no differently.
        map.put(AntennaPacket.class, new PacketListenerPool<AntennaPacket, AntennaPacketListener>(AntennaPacket.class, AntennaPacketListener.class){
            @Override
            protected void callInterfaceMethod(AntennaPacketListener listener, Device device, AntennaPacket packet) {
                listener.onAntennaPacketReceived(device, packet);
            }
        });
        map.put(AvailableBeamsPacket.class, new PacketListenerPool<AvailableBeamsPacket, AvailableBeamsPacketListener>(AvailableBeamsPacket.class, AvailableBeamsPacketListener.class){
            @Override
            protected void callInterfaceMethod(AvailableBeamsPacketListener listener, Device device, AvailableBeamsPacket packet) {
                listener.onAvailableBeamsPacketReceived(device, packet);
            }
        });
        map.put(BeamOrderPacket.class, new PacketListenerPool<BeamOrderPacket, BeamOrderPacketListener>(BeamOrderPacket.class, BeamOrderPacketListener.class){
            @Override
            protected void callInterfaceMethod(BeamOrderPacketListener listener, Device device, BeamOrderPacket packet) {
                listener.onBeamOrderPacketReceived(device, packet);
            }
        });
        map.put(DeactivationObservationPacket.class, new PacketListenerPool<DeactivationObservationPacket, DeactivationObservationPacketListener>(DeactivationObservationPacket.class, DeactivationObservationPacketListener.class){
            @Override
            protected void callInterfaceMethod(DeactivationObservationPacketListener listener, Device device, DeactivationObservationPacket packet) {
                listener.onDeactivationObservationPacketReceived(device, packet);
            }
        });
        map.put(IndyMacCommandCompletedPacket.class, new PacketListenerPool<IndyMacCommandCompletedPacket, IndyMacCommandCompletedPacketListener>(IndyMacCommandCompletedPacket.class, IndyMacCommandCompletedPacketListener.class){
            @Override
            protected void callInterfaceMethod(IndyMacCommandCompletedPacketListener listener, Device device, IndyMacCommandCompletedPacket packet) {
                listener.onIndyMacCommandCompletedPacketReceived(device, packet);
            }
        });
        map.put(IndyMacOemDataPacket.class, new PacketListenerPool<IndyMacOemDataPacket, IndyMacOemDataPacketListener>(IndyMacOemDataPacket.class, IndyMacOemDataPacketListener.class){
            @Override
            protected void callInterfaceMethod(IndyMacOemDataPacketListener listener, Device device, IndyMacOemDataPacket packet) {
                listener.onIndyMacOemDataPacketReceived(device, packet);
            }
        });
        map.put(IndyMacRegisterPacket.class, new PacketListenerPool<IndyMacRegisterPacket, IndyMacRegisterPacketListener>(IndyMacRegisterPacket.class, IndyMacRegisterPacketListener.class){
            @Override
            protected void callInterfaceMethod(IndyMacRegisterPacketListener listener, Device device, IndyMacRegisterPacket packet) {
                listener.onIndyMacRegisterPacketReceived(device, packet);
            }
        });
        map.put(PeripheralResponsePacket.class, new PacketListenerPool<PeripheralResponsePacket, PeripheralResponsePacketListener>(PeripheralResponsePacket.class, PeripheralResponsePacketListener.class){
            @Override
            protected void callInterfaceMethod(PeripheralResponsePacketListener listener, Device device, PeripheralResponsePacket packet) {
                listener.onPeripheralResponsePacketReceived(device, packet);
            }
        });
        map.put(RssiMeasurementObservation.class, new PacketListenerPool<RssiMeasurementObservation, RssiMeasurementObservationListener>(RssiMeasurementObservation.class, RssiMeasurementObservationListener.class){
            @Override
            protected void callInterfaceMethod(RssiMeasurementObservationListener listener, Device device, RssiMeasurementObservation observation) {
                listener.onRssiMeasurementObservationReceived(device, observation);
            }
        });
        map.put(TagStatePacket.class, new PacketListenerPool<TagStatePacket, TagStatePacketListener>(TagStatePacket.class, TagStatePacketListener.class){
            @Override
            protected void callInterfaceMethod(TagStatePacketListener listener, Device device, TagStatePacket packet) {
                listener.onTagStatePacketReceived(device, packet);
            }
        });
        map.put(TestResultPacket.class, new PacketListenerPool<TestResultPacket, TestResultPacketListener>(TestResultPacket.class, TestResultPacketListener.class){
            @Override
            protected void callInterfaceMethod(TestResultPacketListener listener, Device device, TestResultPacket packet) {
                listener.onTestResultPacketReceived(device, packet);
            }
        });
        // Catch-all pool whose packetClass is Packet itself, so the cast in callListeners succeeds
        // for every packet. An object implementing AnyPacketListener receives all packets, plus
        // any type-specific callbacks from other interfaces it also implements.
        anyPacketListenerPool = new PacketListenerPool<Packet, AnyPacketListener>(Packet.class, AnyPacketListener.class){
            @Override
            protected void callInterfaceMethod(AnyPacketListener listener, Device device, Packet packet) {
                listener.onPacketReceived(device, packet);
            }
        };
        // Stored in the map only so that add and remove, which iterate map.values(), also reach
        // the catch-all pool. handlePacket never dispatches through this entry; see the
        // Packet.class check there.
        map.put(Packet.class, anyPacketListenerPool);

    }
    /**
     * Each pool keeps the listener only if it implements that pool's interface. For example, an
     * object implementing both InventoryObservationPacketListener and ErrorPacketListener ends up
     * in exactly those two pools. Adding the same object twice stores it twice in each matching
     * pool, so it is then called twice per event. A null listener is ignored by every pool and
     * returned as null. Returning the argument lets a caller register a listener and keep a
     * reference to it in one expression.
     */
    public <L extends BaseListener> L add(L listener){
        // The disconnect pool is not in the map, so it is offered the listener separately here,
        // and likewise in remove.
        onDisconnectedListenerPool.add(listener);
        // HashMap iteration order has no effect here, because each pool accepts or rejects the
        // listener on its own.
        for(BaseListenerPool listenerPool: map.values()){
            listenerPool.add(listener);
        }
        return listener;
    }
    /**
     * Schedules onDisconnected once for every registered OnDisconnectedListener. The method
     * returns once the tasks are submitted, not when they have run, unless the executor runs them
     * inline.
     */
    public void handleDisconnect(Device device) {
        onDisconnectedListenerPool.callListeners(executor, device);
    }
    /**
     * Precondition: the packet must be non-null, because its runtime class selects the pool.
     * Any-packet listeners are submitted before the type-specific ones. That is also the order
     * they run in only if the executor runs tasks one at a time in submission order.
     */
    public void handlePacket(Device device, Packet packet) {
        // Runs for every packet, including types that have no entry in the map.
        anyPacketListenerPool.callListeners(executor, device, packet);
        // A bare Packet would otherwise look up Packet.class, get the catch-all pool a second
        // time, and schedule each AnyPacketListener twice. For example, with two any-packet
        // listeners, a bare Packet yields two tasks instead of four.
        if(packet.getClass() != Packet.class){
            // Exact-class lookup, not an instanceof search. A subclass of a mapped type, such as a
            // subclass of ErrorPacket that is not itself a key, finds nothing here and reaches
            // only the any-packet listeners.
            PacketListenerPool packetListenerPool = map.get(packet.getClass());
            // Packet classes with no entry are dropped silently after the catch-all dispatch.
            if(packetListenerPool != null){
                packetListenerPool.callListeners(executor, device, packet);
            }
        }
    }
    /**
     * Mirrors add: each pool drops the listener only if it implements that pool's interface.
     * List.remove deletes one occurrence, so a listener added twice needs two remove calls before
     * it stops receiving events. Tasks already submitted to the executor still run after removal,
     * since each one captured the listener when it was created.
     */
    public <L extends BaseListener> void remove(L listener){
        onDisconnectedListenerPool.remove(listener);
        for(BaseListenerPool listenerPool: map.values()){
            listenerPool.remove(listener);
        }
    }
    /**
     * Holds the listeners for device disconnection. Unlike the packet pools, it needs no cast,
     * because the Device is the only argument passed to the callback.
     */
    private static class OnDisconnectedListenerPool extends BaseListenerPool<OnDisconnectedListener> {
        /**
         * Fixes the pool's interface to OnDisconnectedListener, so add keeps only listeners that
         * implement it.
         */
        protected OnDisconnectedListenerPool() {
            super(OnDisconnectedListener.class);
        }

        /**
         * Iterates a snapshot of the CopyOnWriteArrayList. Listeners added or removed while this
         * loop runs, even from inside a callback on an inline executor, neither break the loop nor
         * change which listeners this call schedules.
         */
        public void callListeners(Executor executor, final Device device){
            for(final OnDisconnectedListener listener: listeners){
                // One task per listener, so a listener that throws cannot stop the remaining
                // listeners from being called.
                executor.execute(new Runnable() {
                    public void run() {
                        // Catching Exception keeps listener failures from reaching the executor.
                        // Errors are not caught and propagate on whatever thread runs the task.
                        try{
                            listener.onDisconnected(device);
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
    /**
     * Binds one packet class to one listener interface. The anonymous subclasses in the
     * constructor supply only callInterfaceMethod, so all pools share the dispatch loop, the cast
     * and the error handling.
     */
    private static abstract class PacketListenerPool<P extends Packet, L extends BaseListener> extends BaseListenerPool<L> {
        /**
         * Used to cast the incoming packet to P at runtime, because the map hands back pools whose
         * packet type is not known statically.
         */
        private final Class<P> packetClass;

        /**
         * The constructor does not check that packetClass and listenerInterface belong together;
         * each constructor entry is what pairs them.
         */
        protected PacketListenerPool(Class<P> packetClass, Class<L> listenerInterface) {
            super(listenerInterface);
            this.packetClass = packetClass;
        }

        /**
         * Each anonymous pool in the ListenerManager constructor implements this with a single
         * call to the listener's matching callback method.
         */
        protected abstract void callInterfaceMethod(L listener, Device device, P packet);
        /**
         * Accepts any Packet so handlePacket can dispatch through a pool taken from the map
         * without knowing P. The cast below restores the specific type.
         */
        public void callListeners(Executor executor, final Device device, Packet packet){
            // The cast runs once, on the calling thread, before any task is created. A packet of
            // the wrong class therefore throws ClassCastException out of handlePacket and nothing
            // is scheduled for this pool. For the catch-all pool, the cast to Packet never fails.
            final P castPacket = packetClass.cast(packet);
            // Same snapshot iteration as the disconnect pool. The listener and castPacket are
            // final so the anonymous Runnable can capture them.
            for(final L listener: listeners){
                // With a multi-threaded executor, one listener can be running for several packets
                // at the same moment, so it must guard its own state.
                executor.execute(new Runnable() {
                    public void run() {
                        // Exceptions thrown by the listener are printed and dropped here, so one
                        // failing listener does not affect tasks scheduled for the others.
                        try{
                            callInterfaceMethod(listener, device, castPacket);
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
    /**
     * Shared list handling for all pools. A listener is accepted only if it implements
     * listenerInterface, which lets one add or remove call be offered to every pool, with each
     * pool filtering for itself.
     */
    private static abstract class BaseListenerPool<L extends BaseListener> {
        /**
         * CopyOnWriteArrayList lets add and remove run from any thread while dispatch loops
         * iterate, each loop seeing the list as it was when iteration began. Every change copies
         * the backing array, which suits lists that change rarely but are read for every packet.
         */
        protected final List<L> listeners = new CopyOnWriteArrayList<L>();
        /**
         * Doubles as the filter used by add and remove. A listener implementing several interfaces
         * therefore lands in several pools.
         */
        protected final Class<L> listenerInterface;

        protected BaseListenerPool(Class<L> listenerInterface) {
            this.listenerInterface = listenerInterface;
        }
        /**
         * isInstance returns false for null, so a null listener is never stored. Duplicates are
         * not checked, so adding a listener that is already present appends a second entry.
         */
        @SuppressWarnings("unchecked")
        public void add(BaseListener listener) {
            if(listenerInterface.isInstance(listener)){
                // The cast cannot fail, because isInstance has just confirmed the type.
                listeners.add(listenerInterface.cast(listener));
            }
        }
        /**
         * Removes only the first entry equal to the listener, following List.remove. It does
         * nothing if the listener was never added or does not implement this pool's interface.
         */
        @SuppressWarnings("unchecked")
        public void remove(BaseListener listener) {
            if(listenerInterface.isInstance(listener)){
                listeners.remove(listenerInterface.cast(listener));
            }
        }
    }
}
