package app.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.reader.TslReader.DeviceIdentity;
import app.util.Observable;
import app.util.Observable.ChangeListener;
import app.util.TextUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Manage Readers found through USB and Bluetooth
 */
public class ReaderManager
{
    private static final String TAG = "ReaderManager";

    /**
     * Changing any of these three names orphans the identities and transports already stored under
     * the old names.
     */
    private static final String READER_ID_FILE = "com.uk.tsl.ascii2.sdk.tsl2ids";
    /**
     * This counter lives in the same preferences file as the per-reader entries, so loadReaders()
     * must skip its key when reading identities.
     */
    private static final String READER_NEXT_ID = "com.uk.tsl.ascii2.sdk.nextid";
    private static final String LAST_TRANSPORTS_FILE = "com.uk.tsl.ascii2.sdk.last_transports";
    
    private static ReaderManager mInstance;
    private static SharedPreferences mIdPrefs;
    private static SharedPreferences mLastTransportsPrefs;
    /**
     * Cache of stored identities keyed by source name. loadReaders() rebuilds it and saveReader()
     * adds to it. getReaderName() searches it.
     */
    private static Map mReaderIds = new HashMap<String, TslReader.DeviceIdentity>();

    private boolean mBtEnabled = true;
    private boolean mUsbEnabled = true;
    private boolean mNotifyEnabled = false;
    
    private Context mContext;

    private UsbTransportManager mUsbTransportManager;
    private BtTransportManager mBtTransportManager;

    /**
     * Runs for each USB transport announced by the USB manager. A transport that matches a known
     * Reader is attached to it; otherwise a new Reader is built, restored from storage and
     * watched.
     */
    private ChangeListener<UsbTransport> mUsbAddListener = new ChangeListener<UsbTransport>()
    {
        @Override
        public void onChanged(Observable<UsbTransport> sender,
                UsbTransport eventArgs)
        {
            TslReader reader = findReader(eventArgs);
            boolean isRediscovered = reader != null;
            if (reader == null)
            {
                // A previously unknown reader has been found
                reader = new TslReader();
                // The notify flag is read only once, here, so later changes do not reach Readers
                // that already exist.
                reader.setManualMode(isNotifyEnabled());
                reader.setCachedName(getReaderName(eventArgs));
                // Stored identity is merged in before the first save, so a returning Reader keeps
                // its old rank instead of getting a new one.
                restoreReader(reader);

                // Watchers are attached only to new Readers, so a rediscovered Reader does not
                // collect duplicate listeners.
                watchProperties(reader);
                watchTransport(reader);
            }
            // If adding the transport, saving or connecting throws, the failure is only logged. A
            // new Reader is then never added to the registry, although its watchers are already
            // attached.
            try
            {
                reader.addTransport(eventArgs);
                saveReader(reader);
                
                // Only the USB path auto-connects. The Bluetooth add listener never calls
                // connectSmart().
                if (isAutoConnect())
                {
                    Log.d(TAG, String.format(Locale.US, "Auto-connecting Reader: %s", reader.getDisplayName()));
                    boolean isDeviceConnecting = reader.connectSmart();
                    Log.d(TAG, String.format(Locale.US, "Connect did start: %s", isDeviceConnecting));
                }
                
                // A known Reader only re-fires its entry; a new one raises the registry's added
                // event.
                if (isRediscovered)
                {
                    mReaders.fireIfPresent(reader);
                }
                else
                {
                    Log.d(TAG, String.format(Locale.US, "Notify added Reader to (%d) observers", mReaders.getAddedEvents().countListeners()));
                    mReaders.addReader(reader);
                }
            }
            catch (Exception e)
            {
                Log.e(TAG, String.format(Locale.US, "Adding USB transport failed: %s", e.getMessage()));
            }
        }
    };

    /**
     * The transport is disconnected before it is detached. The Reader stays registered while it
     * still has any other transport.
     */
    private ChangeListener<UsbTransport> mUsbRemoveListener = new ChangeListener<UsbTransport>()
    {
        @Override
        public void onChanged(Observable<UsbTransport> sender, UsbTransport eventArgs)
        {
            // Find the device entry for the one that was just removed

            TslReader reader = findReaderForTransport(eventArgs);
            if (reader != null)
            {
                if ((eventArgs.getStatus().getState() != ConnectionState.DISCONNECTED))
                {
                    // Close the connection to clean up
                    eventArgs.disconnect();
                }
                reader.removeTransport(eventArgs);

                if (reader.hasAnyTransport())
                {
                    mReaders.fireIfPresent(reader);
                }
                else
                {
                    mReaders.removeReader(reader);
                }
            }
            else
            {
                Log.e(TAG, String.format(Locale.US, "USB transport for an unknown Reader was removed: %s", eventArgs.getId()));
            }
        }
    };

    /**
     * Same flow as the USB add listener, but without auto-connect.
     */
    private ChangeListener<BtTransport> mBtAddListener = new ChangeListener<BtTransport>()
    {
        @Override
        public void onChanged(Observable<BtTransport> sender, BtTransport eventArgs)
        {
            TslReader reader = findReader(eventArgs);
            boolean isRediscovered = reader != null;
            if (reader == null)
            {
                // A previously unknown reader has been found
                reader = new TslReader();
                reader.setManualMode(isNotifyEnabled());
                reader.setCachedName(getReaderName(eventArgs));
                restoreReader(reader);

                watchProperties(reader);
                watchTransport(reader);
            }
            try
            {
                reader.addTransport(eventArgs);
                saveReader(reader);
                if (isRediscovered)
                {
                    mReaders.fireIfPresent(reader);
                }
                else
                {
                    Log.d(TAG, String.format(Locale.US, "Notify added Reader to (%d) observers", mReaders.getAddedEvents().countListeners()));
                    mReaders.addReader(reader);
                }
            }
            catch (Exception e)
            {
                Log.e(TAG, String.format(Locale.US, "Adding BT transport failed: %s", e.getMessage()));
            }
        }
    };

    private ChangeListener<BtTransport> mBtRemoveListener = new ChangeListener<BtTransport>()
    {
        @Override
        public void onChanged(Observable<BtTransport> sender, BtTransport eventArgs)
        {
            // Find the device entry for the one that was just removed

            TslReader reader = findReaderForTransport(eventArgs);
            if (reader != null)
            {
                if ((eventArgs.getStatus().getState() != ConnectionState.DISCONNECTED))
                {
                    // Close the connection to clean up
                    eventArgs.disconnect();
                }
                reader.removeTransport(eventArgs);

                if (reader.hasAnyTransport())
                {
                    mReaders.fireIfPresent(reader);
                }
                else
                {
                    mReaders.removeReader(reader);
                }
            }
            else
            {
                Log.e(TAG, String.format(Locale.US, "BT transport for an unknown Reader was removed: %s", eventArgs.getId()));
            }
        }
    };

    private ReaderRegistry mReaders = new ReaderRegistry();
    
    private boolean mIsRunning = false;
    private boolean mAutoConnect = true;

    /**
     * Each manager is built in its own try block, so a failure in one leaves only that field null
     * and its listeners unregistered.
     */
    private ReaderManager(Context context)
    {
        mContext = context;

        try
        {
            mUsbTransportManager = new UsbTransportManager(context);
            setUsbEnabled(true);
        }
        catch (Exception ex)
        {
            Log.e(TAG, String.format(Locale.US, "Constructor failed: %s", ex.getMessage()));
        }

        try
        {
            mBtTransportManager = new BtTransportManager(mContext);
            setBtEnabled(true);
        }
        catch (Exception ex)
        {
            Log.e(TAG, String.format(Locale.US, "Constructor failed: %s", ex.getMessage()));
        }
    }

    /**
     * First match wins. A Reader matches when its source name equals the cached name for this
     * transport, or when its identity matches the transport. If no name is cached, only the
     * identity test can match.
     */
    private TslReader findReader(Transport eventArgs)
    {
        TslReader reader = null;
        String deviceName = getReaderName(eventArgs);
        
        Iterator<TslReader> readerEnum = mReaders.getItems().iterator();
        while (readerEnum.hasNext())
        {
            TslReader target = (TslReader)readerEnum.next();
            
            String sourceName = target.getSourceName();
            if ((sourceName != null && sourceName.equals(deviceName)) || target.matchesIdentity(eventArgs))
            {
                reader = target;
                break;
            }
        }

        return reader;
    }

    /**
     * Readers with no source name are ignored. Otherwise the Reader is merged into any other
     * Reader that isSameReader() accepts, or restored and saved as new.
     */
    private void watchProperties(TslReader reader)
    {
        reader.getReaderEvents().addListener(
                new ChangeListener<TslReader>()
                {
                    /**
                     * Deal with name changing
                     */
                    @Override
                    public void onChanged(Observable<TslReader> observable, TslReader changedReader)
                    {                        
                        Log.d(TAG, String.format(Locale.US, "DeviceProperties changed for : %s", changedReader.getDisplayName()));
                        if (changedReader.getSourceName() == null)
                        {
                            return;
                        }
                        
                        // Check if the name matches any others we know about
                        TslReader existingReader = findDuplicate(changedReader);
                        if (existingReader != null)
                        {
                            // The name matches so merge the properties
                            Log.d(TAG, String.format(Locale.US, "Same as known Reader: %s, %s", existingReader.getDisplayName(), existingReader.getTransportSummary()));
                            TslReader target = TslReader.merge(changedReader, existingReader);
                            // Whichever Reader merge() returns is kept, and the other one leaves
                            // the registry.
                            mReaders.removeReader(target == changedReader ? existingReader : changedReader);
                            saveReader(target);
                        }
                        else
                        {
                            Log.d(TAG, String.format(Locale.US, "New Reader: %s", changedReader.getDisplayName()));
                            restoreReader(changedReader);
                            saveReader(changedReader);
                        }
                    }
                });
    }

    /**
     * Matches on the transport itself, not on names, so it still finds a Reader whose name has
     * changed.
     */
    private TslReader findReaderForTransport(Transport transport)
    {
        TslReader reader = null;
        Iterator<TslReader> readerEnum = mReaders.getItems().iterator();
        while (readerEnum.hasNext())
        {
            TslReader target = (TslReader)readerEnum.next();
            
            if (target.matchesTransport(transport))
            {
                reader = target;
                break;
            }
        }
        return reader;
    }

    /**
     * Only logs the active transport type on each transport event; nothing else is changed or
     * stored.
     */
    private void watchTransport(final TslReader reader)
    {
        reader.getTransportEvents().addListener(
                new ChangeListener<Transport>()
                {
                    /**
                     * Deal with connection state changing
                     */
                    @Override
                    public void onChanged(Observable<Transport> observable, Transport eventArgs)
                    {                        
                        Transport transport = reader.getActiveTransport();
                        if (transport != null)
                        {
                            Log.d(TAG, "Last Transport modified: " + transport.type().name());
                        }
                    }
                });
    }

    /**
     * Rank 0 means no id has been allocated yet. Ranks come from a persisted counter that starts
     * at 1. For example, on a fresh store the first Reader gets rank 1 and the counter becomes 2.
     * The new rank and the counter are written in the same commit.
     */
    private void saveReader(TslReader reader)
    {
        // Without a source name there is no key to store under, so nothing is saved and no rank is
        // allocated.
        if (reader.getSourceName() == null)
        {
            return;
        }
        SharedPreferences.Editor ids = mIdPrefs.edit();
        if (reader.getIdentity().rank == 0)
        {
            // Need to allocate an id to the device
            int rank = mIdPrefs.getInt(READER_NEXT_ID, 1);
            reader.getIdentity().rank = rank;
            ids.putInt(READER_NEXT_ID, rank + 1);
        }
        ids.putString(reader.getSourceName(), reader.getIdentity().toIdString());
        ids.commit();
        mReaderIds.put(reader.getSourceName(), reader.getIdentity());
    }

    /**
     * Ensure that the ReaderManager is ready for use.
     * @note This must be called before any use of the ReaderManager.
     * @param context The context that owns the ReaderManager
     */
    public static void init(Context context)
    {
        // Only the first call does anything; the context passed to later calls is ignored. The
        // preferences are opened after construction, and the constructor does not read them.
        if (mInstance == null)
        {
            mInstance = new ReaderManager(context);
            
            mIdPrefs = context.getSharedPreferences(READER_ID_FILE, Context.MODE_PRIVATE);
            mLastTransportsPrefs = context.getSharedPreferences(LAST_TRANSPORTS_FILE, Context.MODE_PRIVATE);           
        }
    }

    /**
     * The Reader itself is excluded by reference, so only a different object can be returned.
     */
    private TslReader findDuplicate(TslReader changedReader)
    {
        TslReader existingReader = null;
        Iterator<TslReader> readerEnum = mReaders.getItems().iterator();
        while (readerEnum.hasNext())
        {
            TslReader target = (TslReader)readerEnum.next();
            if ((target != changedReader)
                    && (target.isSameReader(changedReader)))
            {
                existingReader = target;
                break;
            }
        }
        return existingReader;
    }

    /**
     * Get the active instance of the connection manager
     * 
     * @return A valid ReaderManager or null if init() has not been called
     */
    public static ReaderManager getInstance()
    {
        return mInstance;
    }

    /**
     * Drops identities more than 128 ranks older than the next id. For example, with the next id
     * at 300, entries ranked below 172 are kept out of the cache and deleted from storage.
     */
    void loadReaders()
    {
        mReaderIds.clear();
        // Load any remembered devices
        int currentRank = mIdPrefs.getInt(READER_NEXT_ID, 1);
        
        Map<String, ?> ids = mIdPrefs.getAll();
        // Keys are collected first and removed through a separate editor, because the map returned
        // by getAll() must not be modified.
        ArrayList<String> toRemove = new ArrayList<String>();
        Iterator<String> iter = ids.keySet().iterator();
        while (iter.hasNext())
        {
            String key = iter.next();
            if (!READER_NEXT_ID.equals(key))
            {
                // Every entry other than the counter is expected to be a String identity.
                String value = (String)ids.get(key);
                
                DeviceIdentity deviceId = new DeviceIdentity(value);
                
                // While the counter is 129 or less the threshold is at most 1, so no stored rank
                // expires.
                if (deviceId.rank  >= (currentRank - 128))
                {
                    mReaderIds.put(key, deviceId);
                }
                else
                {
                    // Remove it as it has expired
                    toRemove.add(key);
                }
            }
        }
        if (toRemove.size() > 0)
        {
            // Remove any identities that have expired
            SharedPreferences.Editor ids2 = mIdPrefs.edit();
            iter = toRemove.iterator();
            while (iter.hasNext())
            {
                ids2.remove((String)iter.next());
            }
            ids2.commit();
        }
    }

    /**
     * Check if new devices shall be notified
     */
    public boolean isNotifyEnabled()
    {
        return mNotifyEnabled; 
    }
    
    /**
     * Returns the first cached source name whose identity matches the transport, or null. HashMap
     * order is unspecified, so when several names match, which one wins is not defined.
     */
    String getReaderName(Transport transport)
    {
        // Find the match (if any)
        String readerName = null;
        Iterator<String> idEnum = mReaderIds.keySet().iterator();
        while (idEnum.hasNext())
        {
            String target = (String)idEnum.next();
            DeviceIdentity deviceId = (DeviceIdentity)mReaderIds.get(target);
            if (deviceId.matchesTransport(transport))
            {
                readerName = target;
                break;
            }
        }
        return readerName;
    }

    /**
     * Returns false only when there is no Reader or no source name. It returns true even when
     * nothing was stored under that name.
     */
    boolean restoreReader(TslReader reader)
    {
        if (reader == null)
        {
            return false;
        }
        if (TextUtils2.isEmpty(reader.getSourceName()))
        {
            return false;
        }
        String deviceId = mIdPrefs.getString(reader.getSourceName(), null);
        if (deviceId != null)
        {
            // The name matches so merge the properties
            DeviceIdentity props2 = new DeviceIdentity(deviceId);
            reader.getIdentity().mergeFrom(props2);
        }
        return true;
    }

    /**
     * Fetch the registry of all readers that can be accessed through this ReaderManager instance
     * 
     * @return an observable ReaderRegistry of Readers
     */
    public ReaderRegistry getReaders()
    {
        return mReaders;
    }

    /**
     * When resuming restart monitoring of the enabled transports.
     */
    public void resume()
    {
        if (mUsbEnabled)
        {
            // Listen for detach broadcasts
            mUsbTransportManager.listenForDetach();
        }
        if (mBtEnabled)
        {
            mBtTransportManager.enumerateTransports();
        }
    }

    /**
     * When pausing reset the USB broadcast receiver and stop the Bluetooth transport manager.
     */
    public void pause()
    {
        // Only transports that are enabled at the time of the call are touched.
        mIsRunning = false;

        if (mUsbEnabled)
        {
            // Reset the broadcast receiver
            mUsbTransportManager.resetReceiver();
        }
        if (mBtEnabled)
        {
            mBtTransportManager.stop();
        }
    }

    /**
     * Set the enabled state for Bluetooth
     * When enabled new Bluetooth Readers may be notified. Existing Bluetooth Readers will not be affected.
     * @note Defaults to enabled.
     * @param enabled If true (the default) then enable BTAscii Transport for Bluetooth.
     */
    public void setBtEnabled(boolean enabled)
    {
        // This only adds or removes this manager's listeners. Transports already attached to
        // Readers stay attached.
        mBtEnabled = enabled;
        if (enabled)
        {
            mBtTransportManager.getTransports().getAddedEvents().addListener(mBtAddListener);
            mBtTransportManager.getTransports().getRemovedEvents().addListener(mBtRemoveListener);
        }
        else
        {
            mBtTransportManager.getTransports().getAddedEvents().removeListener(mBtAddListener);
            mBtTransportManager.getTransports().getRemovedEvents().removeListener(mBtRemoveListener);
        }
    }

    /**
     * Set the enabled state for USB
     * When enabled new USB Readers may be notified. Existing USB Readers will not be affected.
     * @note Defaults to enabled.
     * @param enabled If true (the default) then enable the USB transports.
     */
    public void setUsbEnabled(boolean enabled)
    {
        mUsbEnabled = enabled;
        if (enabled)
        {
            mUsbTransportManager.getTransports().getAddedEvents().addListener(mUsbAddListener);
            mUsbTransportManager.getTransports().getRemovedEvents().addListener(mUsbRemoveListener);
        }
        else
        {
            mUsbTransportManager.getTransports().getAddedEvents().removeListener(mUsbAddListener);
            mUsbTransportManager.getTransports().getRemovedEvents().removeListener(mUsbRemoveListener);
        }
    }

    /**
     * Refresh the list of Readers
     * 
     * When Bluetooth is enabled any bonded Readers are checked. When USB is enabled attached USB Readers are located.
     * @note If a previously known Reader is discovered through another transport the new transport is added to it.
     */
    public void refresh()
    {
        // The identity cache is reloaded before scanning, so the add events raised by the scans
        // resolve names against current stored data.
        loadReaders();

        if (mUsbEnabled)
        {
            mUsbTransportManager.scanDevices();
        }
        if (mBtEnabled)
        {
            mBtTransportManager.enumerateTransports();
        }
    }

    /**
     * Is the ReaderManager set to automatically connect any discovered Readers
     * @return true if discovered Readers are automatically connected to
     */
    public boolean isAutoConnect()
    {
        return mAutoConnect;
    }

}
