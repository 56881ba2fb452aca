/*
 * Maintains one Bluetooth serial link to a bonded device. connect() starts a ConnectThread that
 * opens an RFCOMM socket, and on success connected() hands the socket to a ReadThread. The
 * ReadThread splits incoming characters into lines and publishes each line to the observers of
 * getEvents(). Progress is reported through the shared ConnectionStatus: DISCONNECTED, then
 * CONNECTING, then CONNECTED, and LOST or DISCONNECTED on failure. setId() writes raw bytes
 * through the current ReadThread, and disconnect() closes both threads. The two thread fields are
 * swapped under the transport's lock.
 */
package app.reader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import app.util.Observable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

class BtTransport implements Transport
{
    // Well known SPP UUID
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    /**
     * Holds the same UUID as SPP_UUID. connect() always asks for an insecure socket, so this is
     * the constant ConnectThread actually uses.
     */
    private static final UUID INSECURE_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    
    /**
     * Sent by the keep-alive as a bare line terminator; getBytes() encodes with the platform
     * default charset.
     */
    private static final byte[] NEWLINE = "\n".getBytes();
    /**
     * Time in ms of the last successful write by any ReadThread. It starts at 0, so with keepAlive
     * on, the first completed incoming line finds the link idle and triggers a keep-alive.
     */
    private long lastActivity;
    
    private ConnectionStatus status = new ConnectionStatus();
    
    /**
     * Observable for the received lines
     */
    private Observable readerCollection = new Observable();

    private ConnectThread connectThread = null;
    private ReadThread readThread = null;
    private Context context = null;
    private BluetoothAdapter adapter = null;
    private BluetoothDevice device = null;
    private boolean keepAlive = true;
    /**
     * ESC. A character that follows it is kept as it is, so an escaped newline stays inside the
     * current line; a value of 0 turns escaping off.
     */
    private char escapeChar = 0x1B;
    
    public BtTransport(BluetoothAdapter adapter, BluetoothDevice device, Context context)
    {
        // A new transport reports DISCONNECTED, the only state from which connect() will start an
        // attempt.
        getStatus().setState(ConnectionState.DISCONNECTED);
        this.adapter = adapter;
        this.device = device;
        this.context = context;
    }

    @Override
    public String getId()
    {
        // Empty when no device is set; otherwise the device's MAC address, which
        // BtTransportManager uses to match transports to bonded devices.
        String id = "";
        if (this.device != null)
        {
            id = this.device.getAddress();
        }
        return id;
    }

    @Override
    public ConnectionStatus getStatus()
    {
        return status;
    }

    @Override
    public String getName()
    {
        String name = "Unknown BT Device";
        if (this.device != null)
        {
            name = this.device.getName();
        }
        return name;
    }

    @Override
    public synchronized boolean connect()
    {
        // Returns true only when an attempt was started; the outcome arrives later through
        // getStatus(). Because the method is synchronized, two concurrent calls cannot both pass
        // the checks and start two threads.
        boolean success = false;
        if (getStatus().getState() != ConnectionState.DISCONNECTED)
        {
            success = false;
        }
        else if (connectThread != null)
        {
            Log.e("BtAsciiTransport", String.format("Non-null: Thread = %s ", connectThread));
            success = false;
        }
        else
        {
            // The state is set before the thread starts. ConnectThread.run hands the socket over
            // only if it still sees CONNECTING when it finishes.
            getStatus().setState(ConnectionState.CONNECTING);
            // Start the thread to connect with the given device
            connectThread = new ConnectThread(device, false);
            connectThread.start();
            success = true;
        }
        return success;
    }

    @Override
    public void setId(String text)
    {
        // Sends the text's bytes to the device; outside CONNECTED it does nothing and reports
        // nothing.
        if (getStatus().getState() != ConnectionState.CONNECTED)
        {
            return;
        }
        try
        {
            ReadThread thread;
            // The field is read under the transport's lock, but the write runs outside it, so a
            // slow write does not hold up connect() or closeAll().
            synchronized (this)
            {
                thread = readThread;
            }
            // ReadThread.write handles I/O errors itself. The catch below sees other failures,
            // such as a null thread when readThread was cleared after the state check.
            thread.write(text.getBytes());
        }
        catch (Exception e)
        {
            Log.e("BtAsciiTransport", "Exception during writeLine", e);
            // The link is reported LOST and the read thread closed. close() marks the close as
            // requested, so the read loop then reports only DISCONNECTED, not a second LOST.
            getStatus().setState(ConnectionState.LOST);
            synchronized (this)
            {
                if (readThread != null)
                {
                    readThread.close();
                    readThread = null;
                }
            }
        }
    }

    @Override
    public void disconnect()
    {
        // Closes both worker threads and reports DISCONNECTED at once, without waiting for the
        // threads to exit.
        closeAll();
    }

    @Override
    public String getDescription()
    {
        String summary = "";
        summary += "MAC: " + getId();
        return summary;
    }

    @Override
    public Observable getEvents()
    {
        return readerCollection;
    }

    /**
     * Start the ReadThread to manage an established connection.
     * 
     * @param socket
     *          The connected BluetoothSocket
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice
            device, final String socketType)
    {
        // Cancel the thread that completed the connection
        if (connectThread != null)
        {
            // ConnectThread.run clears connectThread before calling here. On that path this branch
            // is skipped, so the socket being handed over is not closed.
            connectThread.close();
            connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (readThread != null)
        {
            // An older ReadThread is closed first, so only one thread reads the socket stream and
            // receives writes.
            readThread.close();
            readThread = null;
        }

        // Start the thread to manage the connection and perform transmissions
        readThread = new ReadThread(socket, socketType);
        readThread.start();

        // CONNECTED is set after the read thread is installed, so on this path setId() does not
        // see CONNECTED while readThread is still null.
        getStatus().setState(ConnectionState.CONNECTED);

    }

    /**
     * This thread runs while attempting to make an outgoing connection with a device. It runs straight through; the
     * connection either succeeds or fails.
     */
    private class ConnectThread extends Thread
    {
        private BluetoothSocket socket = null;
        private final BluetoothDevice device;
        private String modeName = "";

        public ConnectThread(BluetoothDevice device, boolean secure)
        {
            this.device = device;
            // Get a BluetoothSocket for a connection with the given BluetoothDevice
            modeName = secure ? "Secure" : "Insecure";
            try
            {
                if (secure)
                {
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                }
                else
                {
                    socket = device.createInsecureRfcommSocketToServiceRecord(INSECURE_UUID);
                }
            }
            catch (Exception e)
            {
                Log.e("BtAsciiTransport", "Socket Type: " + modeName + " create() failed", e);
            }
        }

        @Override
        public void run()
        {
            setName("ConnectThread" + modeName);

            // Cancel any discovery before connecting
            adapter.cancelDiscovery();

            // Make a connection to the BluetoothSocket
            if (socket == null)
            {
                // Returning here leaves connectThread set, so connect() returns false until
                // disconnect() clears it.
                getStatus().setState(ConnectionState.LOST);
                return;
            }
            try
            {
                // This is a blocking call and will only return on a
                // successful connection or an exception
                socket.connect();
            }
            catch (IOException e)
            {
                Log.e("BtAsciiTransport", e.toString());

                // The failed socket is closed, then a second socket is made by calling the
                // device's createRfcommSocket method through reflection on RFCOMM channel 1.
                try
                {
                    // Release the socket that failed before replacing it
                    try
                    {
                        socket.close();
                    }
                    catch (IOException e3)
                    {
                        Log.e("BtAsciiTransport", "unable to close() " + modeName + " socket after failed connect", e3);
                    }
                    // Unable to connect to the device so get a new BluetoothSocket for
                    // a connection with the given BluetoothDevice
                    socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", new Class[]
                    { int.class }).invoke(device, 1);
                    // If this second attempt also throws, the state becomes DISCONNECTED, and the
                    // state check below then skips connected().
                    socket.connect();
                }
                catch (Exception ee)
                {
                    try
                    {
                        synchronized (this)
                        {
                            socket.close();
                        }
                    }
                    catch (IOException e2)
                    {
                        Log.e("BtAsciiTransport", "unable to close() " + modeName + " socket during connection failure", e2);
                    }
                    getStatus().setState(ConnectionState.DISCONNECTED);
                }
            }

            // Reset the ConnectThread because we're done
            synchronized (BtTransport.this)
            {
                // Cleared under the transport's lock, the same lock connect() and closeAll() take,
                // so a new connect() can start once this attempt is done.
                connectThread = null;
            }

            // The connect succeeded so use it to talk to the Reader
            if (getStatus().getState() == ConnectionState.CONNECTING)
            {
                // Only a still-CONNECTING state goes on. Both a failed attempt and a disconnect()
                // during the attempt set DISCONNECTED, so the socket is not handed over in either
                // case.
                connected(socket, device, modeName);
            }
        }

        /**
         * Closing the socket from another thread makes the blocking socket.connect() in run()
         * throw, which ends the attempt.
         */
        public void close()
        {
            synchronized (this)
            {
                try
                {
                    synchronized (this)
                    {
                        socket.close();
                    }
                }
                catch (Exception e)
                {
                    Log.e("BtAsciiTransport", "close() of connect " + modeName + " socket failed", e);
                }
            }
        }
    }

    /**
     * This thread runs during a connection with a remote device. It handles all incoming and outgoing transmissions.
     */
    private class ReadThread extends Thread
    {
        private final BluetoothSocket socket;
        private final InputStream input;
        private final OutputStream output;
        /**
         * Set by close() before the socket is closed, so run() can tell a requested close from a
         * lost link when reading stops; volatile makes the flag visible to the reading thread.
         */
        private volatile boolean closing = false;
        

        public ReadThread(BluetoothSocket socket, final String socketType)
        {
            this.socket = socket;

            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try
            {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            }
            catch (IOException e)
            {
                Log.e("BtAsciiTransport", "temp sockets not created", e);
            }

            input = tmpIn;
            output = tmpOut;
        }
              
        /**
         * Send a new line with no content if the connection has been idle
         */
        private void sendKeepAliveIfIdle()
        {
            // Idle means more than 4500 ms since the last write. For example, with lastActivity at
            // 1000 and the clock at 5600 the gap is 4600, so a newline is sent.
            if ((System.currentTimeMillis() - lastActivity) > 4500)
            {
               write(NEWLINE);
               
            }
        }

        public void close()
        {
            synchronized(this)
            {
                try
                {
                    synchronized (this)
                    {
                        // closing is set before socket.close(). The read loop then ends with EOF
                        // or an exception and does not report LOST.
                        closing = true;
                        socket.close();
                    }
                }
                catch (Exception e)
                {
                    Log.e("BtAsciiTransport", "close() of connect socket failed", e);
                }
            }
        }

        /**
         * Synchronized on this thread object, so writes from setId() and from the keep-alive do
         * not interleave their bytes. A failed write reports DISCONNECTED and drops this thread
         * from the transport.
         */
        public synchronized void write(byte[] buffer)
        {
            try
            {
                output.write(buffer);
                lastActivity = System.currentTimeMillis();

            }
            catch (IOException e)
            {
                Log.e("BtAsciiTransport", "Exception during write", e);
                getStatus().setState(ConnectionState.DISCONNECTED);
                close();
                readThread = null;
                
            }
        }

        @Override
        public void run()
        {
            closing = false;
            // Read data from the BluetoothSocket as it arrives and pass it to
            // the  readerCollection for processing
            InputStreamReader isr = new InputStreamReader(input);
            BufferedReader br = new BufferedReader(isr);

            // The outer loop body runs once: the break after the try ends it whether reading
            // stopped at EOF or by an exception.
            do
            {
                try
                {
                    // prevChar is -1 when no earlier character affects the current one. It is
                    // reset after an escaped character and after each line end.
                    int prevChar = -1;
                    int chr = 0;
                    StringBuilder work = new StringBuilder();
                    ArrayList<String> lines = new ArrayList<String>();
                    do
                    {
                        // Characters are decoded with the platform default charset and handled one
                        // at a time.
                        chr = br.read();
                        if (chr == -1)
                        {
                            // EOF
                            if (closing == false)
                            {
                                // Not requested so connection has failed
                                Log.d("BtAsciiTransport", "Connection appears to be lost");
                                // An EOF that was not requested means the remote side ended the
                                // link. This reports DISCONNECTED, not LOST, and drops this thread
                                // from the transport.
                                getStatus().setState(ConnectionState.DISCONNECTED);
                                close();
                                readThread = null;
                            }
                            break;
                        }
                        // Take the input ESC, newline, A, newline. ESC is appended and the newline
                        // after it is appended as escaped, then A, so observers get one
                        // three-character line. A doubled ESC consumes itself and escapes nothing
                        // after it.
                        if(escapeChar > 0 && prevChar == escapeChar)
                        {
                            // if this char is escaped: consume and continue
                            work.append((char)chr);
                            prevChar = -1;
                            continue;
                        }
                        if (chr == '\n')
                        {
                            // end of line
                            String line;
                            // Only a CR directly before the newline is dropped: "AB\r\n" yields
                            // "AB", and "\n" alone yields "". An escaped CR resets prevChar, so it
                            // is kept.
                            if (prevChar == '\r')
                            {
                                // remove trailing CR
                                line = work.substring(0, work.length() - 1);
                            }
                            else
                            {
                                line = work.substring(0, work.length());
                            }
                            // Each line is delivered alone in a list. The list is cleared right
                            // after notifyObservers returns and is reused for the next line, so a
                            // kept reference does not keep its contents.
                            lines.add(line);
                            try
                            {
                                readerCollection.setChanged();
                                readerCollection.notifyObservers(lines);
                            }
                            catch (Exception e)
                            {
                                // Need to make sure all exceptions are handled
                                Log.e("BtAsciiTransport", "Unhandled Exception:\n" + e.getMessage());
                            }
                            lines.clear();
                            work = new StringBuilder();
                            // Keep-alives are checked only when a line arrives, so a device that
                            // sends nothing receives none.
                            if (isKeepAlive()) 
                            {
                                // Send an empty line if the connection is idle
                                sendKeepAliveIfIdle();
                            }
                            prevChar = -1;
                            continue;
                        }

                        // add the current character to the work buffer
                        work.append((char) chr);
                        prevChar = chr;
                    }
                    while (true);
                }
                catch (Exception e)
                {
                    // Unless the close was requested, observers see LOST and then DISCONNECTED.
                    Log.d("BtAsciiTransport", "Lost", e);
                    if (!closing)
                    {
                        getStatus().setState(ConnectionState.LOST);
                    }
                    Log.d("BtAsciiTransport", "Disconnected", e);
                    getStatus().setState(ConnectionState.DISCONNECTED);
                }
                break;
            }
            while (true);
            try
            {
                isr.close();
                br.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * Being synchronized, it does not interleave with connect() or connected(). DISCONNECTED is
     * reported even when no thread was open.
     */
    synchronized void closeAll()
    {
        if (connectThread != null)
        {
            connectThread.close();
            connectThread = null;
        }
        if (readThread != null)
        {
            readThread.close();
            readThread = null;
        }
        getStatus().setState(ConnectionState.DISCONNECTED);
    }

    public boolean isKeepAlive()
    {
        return keepAlive;
    }

    @Override
    public TransportType type()
    {
        return TransportType.BLUETOOTH;
    }

}
