package app.rfid5;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

class BarcodeReader extends AbstractReader
{
		// ---- Static / constants ----
		private static final String LOG_TAG = "d";

		protected static class CommandHandler extends Handler
		{
			private final WeakReference ownerRef;
			public CommandHandler(BarcodeReader owner)
			{
				// Held weakly so queued messages do not keep the reader alive. Once it is
				// collected, messages are dropped.
				this.ownerRef = new WeakReference(owner);
			}
			public void handleMessage(Message msg)
			{
				BarcodeReader host = (BarcodeReader)ownerRef.get();
				if (null != host)
				{
					host.onBluetoothMessage(msg);
				}
			}
		}

		protected static class EventHandler extends Handler
		{
			private final WeakReference driverRef;
			public EventHandler(BarcodeReader driver)
			{
				this.driverRef = new WeakReference(driver);
			}
			public void handleMessage(Message msg)
			{
				BarcodeReader driver = (BarcodeReader)driverRef.get();
				if (null != driver)
				{
					driver.onMessage(msg);
				}
			}
		}

		// ---- State fields ----
		private String deviceAddress;
		private BluetoothInterface reader;
		protected final CommandHandler mainHandler = new CommandHandler(this);
		protected final EventHandler delayedHandler = new EventHandler(this);
		private CopyOnWriteArrayList listeners;
		private BluetoothAdapter bluetoothAdapter;
		int retryCount2;
		private BluetoothEventReceiver bleScanner;
		private BluetoothLeScanner leScanner;
		int connectionState2 = 0;
		int connectionState;
		int hoppingIndex;
		private ArrayList channels;
		private Timer timer;
		private TimerTask timeoutTask;
		private AccessCmdTimeoutThread accessCmdThread;
		private AccessCmdResponseThreadE710 accessCmdResponseThreadE710;
		int classicType = 1;
		int readerMode = 2;
		String deviceAddress2 = "00:00:00:00:00:00";
		private String connectedAddress;
		private String frequency = null;
		private boolean hotSwap;
		private String lastCommand;


		private ScanCallback scanCallback = new ScanCallback()
		{
			private void logFoundDevice(ScanResult result)
			{
				if (deviceAddress2.equals(result.getDevice().getAddress()))
				{
					SledLogger.log(4, false, LOG_TAG, "!! BLE DEVICE FOUND !!");
				}
			}

			public void onBatchScanResults(List<ScanResult> results)
			{
				for (ScanResult result : results)
				{
					logFoundDevice(result);
				}
			}

			public void onScanFailed(int errorCode)
			{
			}

			public void onScanResult(int callbackType, ScanResult result)
			{
				logFoundDevice(result);
			}
		};
		private AccessCmdResponseThread accessCmdResponseThread;
		private ResponseTimeoutThread connection;
		String lastResponse;

		private int abortRadioOperation()
		{
			SledLogger.log(3, false, LOG_TAG, "RF_RadioAbortOperation");
			byte[] data = macCommands.getRadioAbortData();
			if ((null != data) && (data.length > 0))
			{
				sendRadioCmd(data);
			}
			// Waits up to 5000 ms for the reply. The result is -1 when it is missing or does not
			// parse.
			startInventoryResponse(5000L);
			String res = getLastResult();
			return ByteConverter.parseIntOrMinusOne(res);
		}
		private void loadSettings()
		{
			SledLogger.log(3, false, LOG_TAG, "loadSettings");
			setRegSetting2(33, Integer.toString(config.getStartQValue()), Integer.toString(config.getMinQValue()), Integer.toString(config.getMaxQValue()), "0");
			// 20 ms pauses separate the consecutive register writes.
			ByteConverter.sleepQuietly(20);

			setRegSetting2(19, Integer.toString(config.getDwellTime()), null, null, "0");
			ByteConverter.sleepQuietly(20);

			setRegSetting2(31, Integer.toString(config.getPowerLevel()), null, null, "0");
			ByteConverter.sleepQuietly(20);

			setRegSetting2(40, Integer.toString(config.getToggle()), null, null, "0");
			ByteConverter.sleepQuietly(20);

			String bt = getSettingString(25);
			setSetting(25, bt);
			ByteConverter.sleepQuietly(20);

			SelectionCriteriaList list = selectionCriteria;
			// The selection list is sent only when it has at least one criterion.
			if((list != null)
					&& (list.getCriteria() != null)
					&& (selectionCriteria.getCriteria().size() > 0))
			{
				sendSelectionList();
			}
		}
		private int saveFrequencyHoppingTable()
		{
			SledLogger.log(3, false, LOG_TAG, "indy_save_frequency_hopping_table");
			// Runs on its own thread, so the 0 returned means started, not saved. Listeners see
			// event 21 at the start and event 22 at the end, with arg -1 on failure and 0 on
			// success.
			final Thread thread = new Thread(new Runnable()
			{
				public void run()
				{
					BarcodeReader.this.setBusy(true);
					BarcodeReader.this.postEvent(0, 21, 0, null);

					// Rebuilds the region values and channel order in config, which the OEM writes
					// below read from.
					int result = BarcodeReader.this.setFrequencyHoppingTable(2, true);
					if (result != 0)
					{
						SledLogger.log(0, false, LOG_TAG, "Region setting error nResult = " + result);
						BarcodeReader.this.setBusy(false);
						BarcodeReader.this.postEvent(0, 22, -1, null);
						return;
					}

					int region = BarcodeReader.this.config.getGlobalBand();
					int channelFlag;
					if (BarcodeReader.this.mapSelectionFlag(region) == 1)
					{
						channelFlag = 336003840;
					}
					else
					{
						channelFlag = 336003328;
					}

					BarcodeReader.this.writeOemDataChecked((short) 172, 250);
					int idx = 0;
					// Each of the 50 entries takes three consecutive OEM addresses from 188, so
					// entry 49 uses 335 to 337.
					while (idx < 50)
					{
						int channelNumber = idx * 3;
						if (idx >= BarcodeReader.this.config.getMaxChannel())
						{
							// Unused entries get only their first address written. Their frequency
							// and flag addresses keep whatever was there.
							BarcodeReader.this.writeOemDataChecked((short) (188 + channelNumber), 1);
						}
						else
						{
							int value = 3;
							BarcodeReader.this.writeOemDataChecked((short) (channelNumber + 188), 3);

							if (region == 5)
							{
								if (BarcodeReader.this.config.getChannelArrayValue(idx) < 10)
								{
									// Arithmetic binds tighter than '|', so the channel offset is
									// summed first and the divide ratio is OR'd into bits 16 and
									// up. Example with start 9173, spacing 6, channel 2 and ratio
									// 60: 9185 | 3932160 = 3941345.
									value = BarcodeReader.this.config.getStartFreq() + BarcodeReader.this.config.getChannelSpacing() * BarcodeReader.this.config.getChannelArrayValue(idx) | BarcodeReader.this.config.getPllDivideRatio() << 16;
								}
								else
								{
									// Region 5 channels from 10 up restart from 3661 rather than
									// continuing from the start frequency.
									value = BarcodeReader.this.config.getChannelSpacing() * (BarcodeReader.this.config.getChannelArrayValue(idx) - 10) + 3661 | BarcodeReader.this.config.getPllDivideRatio() << 16;
								}
							}
							else if ((region == 13) || (region == 14))
							{
								// Regions 13 and 14 use fixed low words for channels 0 to 2 and a
								// 9204 base for channel 3 and up. This mapping must match the one
								// in setFrequencyHoppingTable.
								if (BarcodeReader.this.config.getChannelArrayValue(idx) < 3)
								{
									if (BarcodeReader.this.config.getChannelArrayValue(idx) == 0)
									{
										value = BarcodeReader.this.config.getStartFreq() | BarcodeReader.this.config.getPllDivideRatio() << 16;
									}
									else
									{
										value = BarcodeReader.this.config.getChannelArrayValue(idx) == 1 ? BarcodeReader.this.config.getPllDivideRatio() << 16 | 0x23dc : BarcodeReader.this.config.getChannelArrayValue(idx) == 2 ? BarcodeReader.this.config.getPllDivideRatio() << 16 | 0x23e8 : value;
									}
								}
								else
								{
									value = BarcodeReader.this.config.getChannelSpacing() * (BarcodeReader.this.config.getChannelArrayValue(idx) - 3) + 9204 | BarcodeReader.this.config.getPllDivideRatio() << 16;
								}
							}
							else
							{
								value = BarcodeReader.this.config.getStartFreq() + BarcodeReader.this.config.getChannelSpacing() * BarcodeReader.this.config.getChannelArrayValue(idx) | BarcodeReader.this.config.getPllDivideRatio() << 16;
							}

							BarcodeReader.this.writeOemDataChecked((short) (189 + channelNumber), value);

							BarcodeReader.this.writeOemDataChecked((short) (channelNumber + 190), channelFlag);
						}
						++idx;
					}

					// Writes the band last, after the whole table is in place.
					BarcodeReader.this.writeOemDataChecked((short) 172, BarcodeReader.this.config.getGlobalBand());
					BarcodeReader.this.getOemSetting(11);
					BarcodeReader.this.setBusy(false);
					BarcodeReader.this.postEvent(0, 22, 0, null);
				}
			});
			thread.setName("save_hopping");
			thread.start();
			return 0;
		}
		private double randomUpTo(double value)
		{
			SledLogger.log(3, false, LOG_TAG, "uniform");
			Random random = new Random();
			int rand = random.nextInt() & 0x7FFF;
			// rand is 0..32767, so number1 lies in [0, 1] with both ends reachable, and (int) of
			// the result can equal value itself.
			double number1 = (double)rand / 32767.0D;
			double result = number1 * Math.abs(value);
			if (value < 0.0D)
			{
				// A negative value gives a result in [-|value|, |value|]. Example: value -10 with
				// number1 0.5 gives 10 - 10 = 0.
				result = Math.abs(value) - result * 2.0D;
			}
			return result;
		}
		private int setLinkProfile()
		{
			SledLogger.log(3, false, LOG_TAG, "indy_set_link_profile");
			writeOemDataChecked((short) 159, 17895696);
			// Profile goes in bits 8 and up with bit 0 set. Example: profile 2 gives 513. Only
			// this second write's result is returned.
			int result = writeOemDataChecked((short) 140, config.getLinkProfile() << 8 | 1);
			return result;
		}
		private int setPowerLimitation()
		{
			SledLogger.log(3, false, LOG_TAG, "indy_set_power_limitation");
			int result = writeOemDataChecked((short) 166, config.getPowerLimitation());
			return result;
		}
		private void setBusy(boolean busy)
		{
			this.busy = busy;
		}
		private int setBaudRate()
		{
			SledLogger.log(3, false, LOG_TAG, "indy_set_baud_rate");
			int result = writeOemDataChecked((short) 164, config.getBaudRate());
			return result;
		}
		private synchronized void stopIndySettingThread()
		{
			SledLogger.log(3, false, LOG_TAG, "stopIndySettingResponseThread");
			if (indySettingThread != null)
			{
				indySettingThread.cancel();
				indySettingThread = null;
			}
		}
		private int writeMacRegister(int address, long value)
		{
			int ret = 0;
			SledLogger.log(3, false, LOG_TAG, "RF_MacWriteRegister");
			// For these command values the access response thread is started before the command
			// goes out, so the reply is not missed. For value 15 this happens only while no
			// inventory is running.
			if (address == 0xF000)
			{
				if (value == 15L)
				{
					if (!inventoryRunning)
					{
						startAccessResponseThread(0L);
					}
				}
				else if ((value == 16L)
						|| (value == 17L)
						|| (value == 18L)
						|| (value == 19L)
						|| (value == 30L)
						|| (value == 31L)
						|| (value == 46L))
				{
					startAccessResponseThread(0L);
				}
			}

			byte[] data = macCommands.getMacWriteRegisterWideData(address, value);

			// When the builder yields no bytes, nothing is sent and 0 is returned.
			if((data != null)
					&& (data.length > 0))
			{
				ret = sendRadioCmd(data);
			}
			return ret;

		}

		private synchronized void stopSdResponseThread()
		{
			SledLogger.log(3, false, LOG_TAG, "stopSDResponseThread");
			if (connection != null)
			{
				connection.cancel();
				connection = null;
			}
		}
		private synchronized void stopInvResponseThread()
		{
			SledLogger.log(3, false, LOG_TAG, "stopINVResponseThread");
			if (invResponseThread != null)
			{
				invResponseThread.cancel();
				invResponseThread = null;
			}
		}

		private synchronized void stopAccessCmdResponseThread()
		{
			setAccessCmdRunningState(false);
			SledLogger.log(3, false, LOG_TAG, "stopAccessCmdResponseThreadE710");
			if (accessCmdResponseThreadE710 != null)
			{
				this.accessCmdResponseThreadE710.cancel();
				if (accessCmdResponseThreadE710.isAlive())
				{
					try
					{
						// Waits at most the thread's timeout plus 100 ms. On interrupt the trace
						// is printed and the reference is still cleared.
						accessCmdResponseThreadE710.join(accessCmdResponseThreadE710.getTimeout() + 100L);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				accessCmdResponseThreadE710 = null;
			}
		}
		private int setFrequencyHoppingTable(int channelFlag, boolean hopFlag)
		{
			SledLogger.log(3, false, LOG_TAG, "indy_set_frequency_hopping_table");
			int nRegion = config.getGlobalBand();
			// An unset band (-1) defaults to band 1 and is stored back in config.
			if (nRegion == -1)
			{
				config.setGlobalBand(1);
				nRegion = config.getGlobalBand();
			}

			switch (nRegion)
			{
				case 0:
					config.setMaxChannel(6);
					config.setStartFreq(9173);
					config.setChannelSpacing(6);
					config.setPllDivideRatio(60);
					break;
				case 1:
				case 31:
					config.setMaxChannel(4);
					config.setStartFreq(8657);
					config.setChannelSpacing(6);
					config.setPllDivideRatio(60);
					break;
				case 2:
				case 33:
				case 35:
					config.setMaxChannel(50);
					config.setStartFreq(3611);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 3:
					config.setMaxChannel(12);
					config.setStartFreq(3681);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 4:
					config.setMaxChannel(4);
					config.setStartFreq(3701);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 5:
					config.setMaxChannel(35);
					config.setStartFreq(3611);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 6:
					config.setMaxChannel(4);
					config.setStartFreq(3693);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 7:
					config.setMaxChannel(16);
					config.setStartFreq(7365);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(48);
					break;
				case 8:
				case 19:
				case 22:
				case 25:
					config.setMaxChannel(10);
					config.setStartFreq(3681);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 9:
					config.setMaxChannel(4);
					config.setStartFreq(8651);
					config.setChannelSpacing(6);
					config.setPllDivideRatio(60);
					break;
				case 10:
					config.setMaxChannel(6);
					config.setStartFreq(3681);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 11:
				case 15:
					config.setMaxChannel(4);
					config.setStartFreq(8657);
					config.setChannelSpacing(6);
					config.setPllDivideRatio(60);
					break;
				case 12:
					config.setMaxChannel(1);
					config.setStartFreq(3665);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 13:
					config.setMaxChannel(6);
					config.setStartFreq(9168);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(60);
					break;
				case 14:
					config.setMaxChannel(19);
					config.setStartFreq(9168);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(60);
					break;
				case 16:
					config.setMaxChannel(8);
					config.setStartFreq(3677);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 17:
					config.setMaxChannel(2);
					config.setStartFreq(8677);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(60);
					break;
				case 18:
					config.setMaxChannel(11);
					config.setStartFreq(3689);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 20:
					config.setMaxChannel(25);
					config.setStartFreq(3661);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 21:
					config.setMaxChannel(4);
					config.setStartFreq(3673);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 23:
					config.setMaxChannel(17);
					config.setStartFreq(9156);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(60);
					break;
				case 24:
				case 27:
					config.setMaxChannel(12);
					config.setStartFreq(3689);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 26:
					config.setMaxChannel(22);
					config.setStartFreq(3665);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 28:
					config.setMaxChannel(10);
					config.setStartFreq(3675);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 29:
				case 36:
					config.setMaxChannel(3);
					config.setStartFreq(8663);
					config.setChannelSpacing(6);
					config.setPllDivideRatio(60);
					break;
				case 30:
					config.setMaxChannel(12);
					config.setStartFreq(3661);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 32:
					config.setMaxChannel(17);
					config.setStartFreq(3653);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 34:
					config.setMaxChannel(10);
					config.setStartFreq(3681);
					config.setChannelSpacing(2);
					config.setPllDivideRatio(24);
					break;
				case 37:
					config.setMaxChannel(4);
					config.setStartFreq(8663);
					config.setChannelSpacing(6);
					config.setPllDivideRatio(60);
					break;
				default:
					// Unknown regions fail before the channel array is touched.
					return -1;
			}

			config.clearChannelArray();
			// fill the channel table with a random permutation of the channel indices
			for (int i = 0; i < config.getMaxChannel(); i++)
			{
				// The shuffled order decides the hop sequence written to the radio, so each call
				// may produce a different table.
				int randNum = (int)randomUpTo(config.getMaxChannel());
				boolean isDuplication = false;

				for (int k = 0; k < i; k++)
				{
					if (config.getChannelArrayValue(k) == randNum)
					{
						isDuplication = true;
						break;
					}
				}

				if (!isDuplication)
				{
					config.setChannelArrayValue(i, randNum);
				}
				else
				{
					// A duplicate draw repeats the same slot, so the loop runs until every slot
					// holds a value not used by any earlier slot.
					i--;
				}
			}

			// Checked after the region setup and shuffle, so the config keeps the new region
			// values even when this returns -1.
			if (channelFlag == 0)
			{
				SledLogger.log(0, true, LOG_TAG, "FS_NONE error");
				return -1;
			}

			int nMaxCount;
			// Flag 2 writes all 50 table entries whatever the region's channel count. Entries past
			// getMaxChannel() are written but left disabled below.
			if (channelFlag == 2)
			{
				nMaxCount = 50;
			}
			else
			{
				nMaxCount = config.getMaxChannel();
			}

			int nFlag;

			if (mapSelectionFlag(nRegion) == 1)
			{
				nFlag = 336003840;
			}
			else
			{
				nFlag = 336003328;
			}

			int nResult = 0;

			if (config.getHopping())
			{
				for (int j = 0; j < nMaxCount; j++)
				{
					writeRegister(3073, j);
					if (nRegion == 5)
					{
						if (config.getChannelArrayValue(j) < 10)
						{
							writeRegister(3075, config.getStartFreq() + config.getChannelSpacing() * config.getChannelArrayValue(j) | config.getPllDivideRatio() << 16);
						}
						else
						{
							writeRegister(3075, config.getChannelSpacing() * (config.getChannelArrayValue(j) - 10) + 3661 | config.getPllDivideRatio() << 16);
						}
					}
					else if ((nRegion == 13) || (nRegion == 14))
					{
						if (config.getChannelArrayValue(j) < 3)
						{
							if (config.getChannelArrayValue(j) == 0)
							{
								writeRegister(3075, config.getStartFreq() | config.getPllDivideRatio() << 16);
							}
							else if (config.getChannelArrayValue(j) == 1)
							{
								writeRegister(3075, config.getPllDivideRatio() << 16 | 0x23dc);
							}
							else if (config.getChannelArrayValue(j) == 2)
							{
								writeRegister(3075, config.getPllDivideRatio() << 16 | 0x23e8);
							}
						}
						else
						{
							writeRegister(3075, config.getChannelSpacing() * (config.getChannelArrayValue(j) - 3) + 9204 | config.getPllDivideRatio() << 16);
						}
					}
					else
					{
						writeRegister(3075, config.getStartFreq() + config.getChannelSpacing() * config.getChannelArrayValue(j) | config.getPllDivideRatio() << 16);
					}
					writeRegister(3076, nFlag);
					// An entry is enabled only when hopFlag is set and it is one of the region's
					// real channels.
					nResult = writeRegister(3074, (hopFlag) && (j < config.getMaxChannel()) ? 1 : 0);
				}
			}
			else
			{
				for (int i = 0; i < nMaxCount; i++)
				{
					writeRegister(3073, i);
					if (nRegion == 5)
					{
						if (i < 10)
						{
							writeRegister(3075, config.getStartFreq() + config.getChannelSpacing() * i | config.getPllDivideRatio() << 16);
						}
						else
						{
							writeRegister(3075, config.getChannelSpacing() * (i - 10) + 3661 | config.getPllDivideRatio() << 16);
						}
					}
					else if ((nRegion == 13) || (nRegion == 14))
					{
						if (i < 3)
						{
							if (i == 0)
							{
								writeRegister(3075, config.getStartFreq() | config.getPllDivideRatio() << 16);
							}
							else if (i == 1)
							{
								writeRegister(3075, config.getPllDivideRatio() << 16 | 0x23dc);
							}
							else if (i == 2)
							{
								writeRegister(3075, config.getPllDivideRatio() << 16 | 0x23e8);
							}
						}
						else
						{
							writeRegister(3075, config.getChannelSpacing() * (i - 3) + 9204 | config.getPllDivideRatio() << 16);
						}
					}
					else
					{
						writeRegister(3075, config.getStartFreq() + config.getChannelSpacing() * i | config.getPllDivideRatio() << 16);
					}
					writeRegister(3076, nFlag);
					// Without hopping, only the entry equal to the configured channel number is
					// enabled.
					nResult = writeRegister(3074, i == config.getChannelNumber() ? 1 : 0);
				}
			}

			// Only the last enable write is checked. Earlier register writes in the loop can fail
			// without being reported.
			if (nResult <= 0)
			{
				SledLogger.log(0, true, LOG_TAG, "Region data write error = " + nResult);
				return -1;
			}
			return 0;
		}

		private void connectBluetoothInternal(String address)
		{
			SledLogger.log(3, false, LOG_TAG, "connectBTInternal");

			final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);

			if (device == null)
			{
				SledLogger.log(0, false, LOG_TAG, "device is null");
			}
			SledLogger.log(3, false, LOG_TAG, "BT device name = " + device.getName());
			SledLogger.log(0, false, LOG_TAG, "BT device type = " + device.getType());

			List localFilters = new ArrayList();
			List filters = localFilters;
			ScanFilter.Builder builder = new ScanFilter.Builder();
			localFilters.add(builder.setDeviceAddress(address).build());

			ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
			// 2 is ScanSettings.SCAN_MODE_LOW_LATENCY.
			settingsBuilder.setScanMode(2);
			ScanSettings scanSettings = settingsBuilder.build();

			if (leScanner == null)
			{
				leScanner = bluetoothAdapter.getBluetoothLeScanner();
			}

			SledLogger.log(4, false, LOG_TAG, "+BLE startScan");
			// The scan is filtered to this one address and only logs matches.
			leScanner.startScan(filters, scanSettings, scanCallback);

			// The Handler binds to the calling thread's Looper. After 2000 ms the scan is stopped
			// and bonding is requested.
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					BarcodeReader.this.leScanner.stopScan(BarcodeReader.this.scanCallback);
					SledLogger.log(4, false, LOG_TAG, "BLE stopScan+");

					boolean result = device.createBond();
					SledLogger.log(3, false, LOG_TAG, "createBond result = " + result);
				}
			}, 2000L);
		}

		private int readOemData(short flag1)
		{
			SledLogger.log(3, false, LOG_TAG, "RF_MacReadOemData");
			return this.writeRegister(0x500, flag1) + this.writeRegister(0xF000, 3);
		}
		private int writeOemData(short address, int value)
		{
			int ret = 0;
			SledLogger.log(3, false, LOG_TAG, "RF_MacWriteOemData");
			// ret sums the three write results, so the caller's ret <= 0 test fails only when the
			// sum is not positive.
			ret += writeRegister(0x500, address);
			ret += writeRegister(0x501, value);

			// The address and value registers must be loaded before this command register write,
			// which triggers the OEM write. The 30 ms pause gives the radio time before the next
			// write.
			ret += writeRegister(0xF000, 2);

			ByteConverter.sleepQuietly(30);
			return ret;
		}
		private int writeOemDataChecked(short address, int value)
		{
			// The selection is switched before every OEM write. On a failed write it is switched
			// back to the reader state before returning -1.
			setSelection(0, getReaderState());
			setSelection(4096, 0);

			int ret = writeOemData(address, value);
			if (ret <= 0)
			{
				setSelection(0, getReaderState());
				return -1;
			}
			// Blocks until the settings response arrives or times out. Then the parsed last result
			// is returned, or -1 when there is none or it does not parse.
			startIndySettingResponse(0L);

			if (getLastResult() == null)
			{
				return -1;
			}
			return ByteConverter.parseIntOrMinusOne(getLastResult());
		}

		private String getTidPayload(byte[] payload, int a, int b)
		{
			String value = null;
			SledLogger.log(3, false, LOG_TAG, "getTIDPayload");
			if ((payload != null) && (payload.length != 0))
			{
				StringBuilder nTidLength = new StringBuilder();
				try
				{
					// Hex of bytes a up to b, excluding b. a and b must lie within payload, and a
					// >= b gives "".
					for (int i = a; i < b; i++)
					{
						nTidLength.append(String.format("%02X", new Object[]{Integer.valueOf(payload[i] & 0xFF)}));
					}
				}
				catch (NegativeArraySizeException localNegativeArraySizeException)
				{
				}
				catch (NumberFormatException localNumberFormatException)
				{
				}
				return nTidLength.toString();
			}
			return value;
		}

		private String getEpcPayload(byte[] payload, boolean includePC)
		{
			String value = null;
			if ((payload != null) && (payload.length != 0))
			{
				StringBuilder strEPC = new StringBuilder();
				String strPC = null;
				try
				{
					strPC = String.format("%02X", new Object[]{Integer.valueOf(payload[0] & 0xFF)});
					int pc = ByteConverter.parseRadixInt(strPC, 16);
					// Only the first PC byte is used: the high five bits plus one give the length
					// in words. Example: 0x30 gives 6 + 1 = 7 words, so 14 bytes are expected. A
					// mismatch is only logged.
					int nPCLength = pc >> 3;
					nPCLength++;
					if (nPCLength * 2 != payload.length)
					{
						SledLogger.log(1, false, LOG_TAG, "If this value is PC + EPC, PC length Error");
					}
					int i;
					if (includePC)
					{
						// Skips the two PC bytes so only the EPC is returned.
						i = 2;
					}
					else
					{
						i = 0;
					}
					while (i < payload.length)
					{
						strEPC.append(String.format("%02X", new Object[]{Integer.valueOf(payload[i] & 0xFF)}));
						i++;
					}
				}
				catch (NegativeArraySizeException localNegativeArraySizeException)
				{
				}
				catch (NumberFormatException localNumberFormatException)
				{
				}
				return strEPC.toString();
			}
			return value;
		}

		private synchronized void startSdResponseThread(long timeoutMillis)
		{
			SledLogger.log(3, false, LOG_TAG, "startSDResponseThread");
			// Stops any earlier response thread, so at most one runs at a time.
			stopSdResponseThread();
			// Does nothing while the reader state is 0. Otherwise the caller blocks for up to the
			// timeout plus 100 ms.
			if (getReaderState() != 0)
			{
				connection = new ResponseTimeoutThread(this, timeoutMillis);
				connection.setName("SDResponseThread");
				connection.start();
				try
				{
					if (connection.isAlive())
					{
						connection.join(connection.getTimeout() + 100L);
					}
				}
				catch (InterruptedException localInterruptedException)
				{
					localInterruptedException.printStackTrace();
				}
			}
		}

		private String getResult(byte[] resultData)
		{
			SledLogger.log(3, false, LOG_TAG, "getResult");
			if ((resultData != null) && (resultData.length != 0))
			{
				try
				{
					int nCurrentConnectMode = getConnectionMode();
					switch (nCurrentConnectMode)
					{
						case 1:
							// In mode 1 the frame length is big-endian in bytes 3 and 4 and the
							// value is byte 6. Mode 2 shifts both by one byte. Example: bytes 3
							// and 4 = 0x00, 0x08 match an 8-byte frame, and byte 6 = 0x1F returns
							// "31".
							if (((resultData[4] & 0xFF) + (resultData[3] & 0xFF) * 256) == resultData.length)
							{
								String strResult = String.format("%02X", new Object[]{Byte.valueOf(resultData[6])});
								return Long.toString(Long.parseLong(strResult, 16));
							}
							break;
						case 2:
							if (((resultData[5] & 0xFF) + (resultData[4] & 0xFF) * 256) == resultData.length)
							{
								String strResult = String.format("%02X", new Object[]{Byte.valueOf(resultData[7])});
								return Long.toString(Long.parseLong(strResult, 16));
							}
							break;
					}
				}
				catch (NegativeArraySizeException localNegativeArraySizeException)
				{
				}
				catch (NumberFormatException localNumberFormatException)
				{
				}
			}
			// Null for empty input, other connection modes or a length mismatch.
			return null;
		}

		private void makeSelectCondition(int bank, String mask, int bitPointer, int selEndBit)
		{
			SledLogger.log(3, false, LOG_TAG, "makeSelectCondition");
			this.selectParams.resetDefaults();
			if (mask != null)
			{
				this.selectParams.setMask(mask);
				this.selectParams.setBank(bank);
				// Each hex character is four bits: a mask "3000" gives 16 bits.
				this.selectParams.setBitCount((short)(mask.length() * 4));
				this.selectParams.setBitPointer((short)bitPointer);
				this.selectParams.setSelEndBit(selEndBit);
			}
			else
			{
				// Without a mask, bank, pointer and end bit keep the defaults just restored.
				this.selectParams.setMask(SelectParams.defaultMask);
				this.selectParams.setBitCount((short)(SelectParams.defaultMask.length() * 4));
			}
			SledLogger.log(3, false, LOG_TAG, "make mask = " + selectParams.getMask());
		}

		protected BarcodeReader(Context appContext, Handler eventHandler)
		{
			SledLogger.log(3, false, LOG_TAG, "BTProtocol");
			this.retryCount = 0;
			setBusy(false);
			this.connectionState2 = 0;
			this.listeners = new CopyOnWriteArrayList();
			this.channels = new ArrayList();
			this.registers = new RegisterValues();
			this.stats = new OperationStats();
			this.macCommands = new MacCommandBuilder();
			this.config = new ReaderSettings();
			this.selectParams = new SelectParams();
			this.parser = new BarcodeParser();
			this.packetBuilder = new BarcodePacketBuilder();
			onTagRead("-1");
			this.context = appContext;
			this.handler = eventHandler;
			this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			this.leScanner = this.bluetoothAdapter.getBluetoothLeScanner();
			// Radio traffic is delivered through mainHandler to onBluetoothMessage. Scanner events
			// go through delayedHandler to onMessage.
			this.reader = new BluetoothInterface(this.context, this, this.mainHandler);
			this.reader.reset();
			this.bleScanner = new BluetoothEventReceiver(this.context, this.delayedHandler);
			// Receivers are registered here, so constructing a reader has side effects on the
			// Context.
			this.bleScanner.register();
			this.debugEnabled = false;
			this.barcodeController = new BarcodeController(this.context, this);
			this.barcodeController.registerReceiver();
			this.barcodeController.openBarcode(null);
			this.connectedAddress = null;
			this.lastCommand = null;
		}
}
