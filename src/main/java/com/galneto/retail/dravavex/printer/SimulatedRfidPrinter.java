package com.galneto.retail.dravavex.printer;

import Rn.f_2;
import Rn.m_2;

import go.a_2;
import go.c_2;

import ho.e_2;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Printer without hardware. connectionState changes only in startPolling and stopPolling, which
 * connect and disconnect hook in.
 */
public class SimulatedRfidPrinter implements RfidPrinter {

    private final c_2<Boolean> connectionState = c_2.Q0(1);
    /**
     * Reports NOT_READY until the first polled status replaces it.
     */
    private final a_2<PrinterStatus> statusSubject = a_2.R0(PrinterStatus.NOT_READY);

    private m_2 statusDisposable = e_2.c();

    @Override
    public String toString() {
        return "SimulatedRfidPrinter{}";
    }

    @Override
    public boolean equals(Object anObject) {
        // All SimulatedRfidPrinter instances are equal. hashCode uses the fixed name to match.
        return (anObject == this)
                || ((anObject != null) && (anObject instanceof SimulatedRfidPrinter));
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public String getName() {
        return "Simulated";
    }

    @Override
    public String getAddress() {
        return "0.0.0.0";
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getDpi() {
        // A fixed nonzero resolution, unlike the 0 returned by NoRfidPrinter.
        return 203;
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.SIMULATED;
    }

    @Override
    public f_2<Boolean> connect() {
        return f_2.N(true).r(2L, TimeUnit.SECONDS)
                .z(this::startPolling);
    }

    @Override
    public f_2<PrinterStatus> getStatus() {
        return statusSubject.a();
    }

    @Override
    public f_2<Boolean> disconnect() {
        return f_2.N(true).r(2L, TimeUnit.SECONDS)
                .z(this::stopPolling);
    }

    @Override
    public f_2<Boolean> isConnected() {
        return connectionState.a();
    }

    @Override
    public f_2<Boolean> sendCommand(String payload) {
        try {
            // Blocks the calling thread for one second per command. If interrupted, the stack
            // trace is printed and the command still reports true.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return f_2.N(true);
    }

    private void startPolling(Boolean connected) {
        connectionState.d(true);

        // Replaces the previous handle. After two connects without a disconnect, stopPolling only
        // disposes the newest one.
        statusDisposable = createStatusTimer()
                .r0(statusSubject::d, SimulatedRfidPrinter::logStatusError);
    }

    private void stopPolling(Boolean disconnected) {
        connectionState.d(false);

        // statusDisposable is never null because it starts from e_2.c(), so this call also works
        // before any connect.
        statusDisposable.l();
    }

    private f_2<PrinterStatus> createStatusTimer() {
        return f_2.F0(5L, TimeUnit.SECONDS)
                .Q(this::pickStatus)
                .f0();
    }

    private PrinterStatus pickStatus(Long tick) {
        // Roughly one time in three a random status is picked, otherwise READY. For example, at
        // 1000 ms 1000 % 3 = 1 gives a random status, and at 1001 ms the remainder 2 gives READY.
        if (System.currentTimeMillis() % 3 == 1) {
            return randomStatus();
        }

        return PrinterStatus.READY;
    }

    private PrinterStatus randomStatus() {
        // Any status can be drawn, including READY and NOT_READY.
        int index = new Random().nextInt(PrinterStatus.values().length);
        return RfidPrinter.PrinterStatus.values()[index];
    }

    private static void logStatusError(Throwable error) {
        io.a_2.g(error, "failed to emit printer status");
    }
}
