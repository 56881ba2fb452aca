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

import android.text.TextUtils;
import java.util.Calendar;
import java.util.GregorianCalendar;
import android.net.Uri;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.IOException;
import android.os.Bundle;
import epc.EpcDatabase;
import epc.EpcRecord;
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
					driver.onReaderMessage(msg);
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
			setRegSetting2(33, Integer.toString(transport.getStartQValue()), Integer.toString(transport.getMinQValue()), Integer.toString(transport.getMaxQValue()), "0");
			// 20 ms pauses separate the consecutive register writes.
			ByteConverter.sleepQuietly(20);

			setRegSetting2(19, Integer.toString(transport.getDwellTime()), null, null, "0");
			ByteConverter.sleepQuietly(20);

			setRegSetting2(31, Integer.toString(transport.getPowerLevel()), null, null, "0");
			ByteConverter.sleepQuietly(20);

			setRegSetting2(40, Integer.toString(transport.getToggle()), null, null, "0");
			ByteConverter.sleepQuietly(20);

			String bt = getSettingString(25);
			setSetting(25, bt);
			ByteConverter.sleepQuietly(20);

			SelectionCriteriaList list = protocolHelper;
			// The selection list is sent only when it has at least one criterion.
			if((list != null)
					&& (list.getCriteria() != null)
					&& (protocolHelper.getCriteria().size() > 0))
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

					int region = BarcodeReader.this.transport.getGlobalBand();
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
						if (idx >= BarcodeReader.this.transport.getMaxChannel())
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
								if (BarcodeReader.this.transport.getChannelArrayValue(idx) < 10)
								{
									// Arithmetic binds tighter than '|', so the channel offset is
									// summed first and the divide ratio is OR'd into bits 16 and
									// up. Example with start 9173, spacing 6, channel 2 and ratio
									// 60: 9185 | 3932160 = 3941345.
									value = BarcodeReader.this.transport.getStartFreq() + BarcodeReader.this.transport.getChannelSpacing() * BarcodeReader.this.transport.getChannelArrayValue(idx) | BarcodeReader.this.transport.getPllDivideRatio() << 16;
								}
								else
								{
									// Region 5 channels from 10 up restart from 3661 rather than
									// continuing from the start frequency.
									value = BarcodeReader.this.transport.getChannelSpacing() * (BarcodeReader.this.transport.getChannelArrayValue(idx) - 10) + 3661 | BarcodeReader.this.transport.getPllDivideRatio() << 16;
								}
							}
							else if ((region == 13) || (region == 14))
							{
								// Regions 13 and 14 use fixed low words for channels 0 to 2 and a
								// 9204 base for channel 3 and up. This mapping must match the one
								// in setFrequencyHoppingTable.
								if (BarcodeReader.this.transport.getChannelArrayValue(idx) < 3)
								{
									if (BarcodeReader.this.transport.getChannelArrayValue(idx) == 0)
									{
										value = BarcodeReader.this.transport.getStartFreq() | BarcodeReader.this.transport.getPllDivideRatio() << 16;
									}
									else
									{
										value = BarcodeReader.this.transport.getChannelArrayValue(idx) == 1 ? BarcodeReader.this.transport.getPllDivideRatio() << 16 | 0x23dc : BarcodeReader.this.transport.getChannelArrayValue(idx) == 2 ? BarcodeReader.this.transport.getPllDivideRatio() << 16 | 0x23e8 : value;
									}
								}
								else
								{
									value = BarcodeReader.this.transport.getChannelSpacing() * (BarcodeReader.this.transport.getChannelArrayValue(idx) - 3) + 9204 | BarcodeReader.this.transport.getPllDivideRatio() << 16;
								}
							}
							else
							{
								value = BarcodeReader.this.transport.getStartFreq() + BarcodeReader.this.transport.getChannelSpacing() * BarcodeReader.this.transport.getChannelArrayValue(idx) | BarcodeReader.this.transport.getPllDivideRatio() << 16;
							}

							BarcodeReader.this.writeOemDataChecked((short) (189 + channelNumber), value);

							BarcodeReader.this.writeOemDataChecked((short) (channelNumber + 190), channelFlag);
						}
						++idx;
					}

					// Writes the band last, after the whole table is in place.
					BarcodeReader.this.writeOemDataChecked((short) 172, BarcodeReader.this.transport.getGlobalBand());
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
			// rand is 0..32767, so number1 lies in [0, 1), and (int) of the result stays below
			// value.
			double number1 = (double)rand / 32768.0D;
			double result = number1 * Math.abs(value);
			if (value < 0.0D)
			{
				// A negative value gives a result in (-|value|, |value|]. Example: value -10 with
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
			return writeOemDataChecked((short) 140, transport.getLinkProfile() << 8 | 1);
		}
		private int setPowerLimitation()
		{
			SledLogger.log(3, false, LOG_TAG, "indy_set_power_limitation");
			return writeOemDataChecked((short) 166, transport.getPowerLimitation());
		}
		private void setBusy(boolean busy)
		{
			this.running = busy;
		}
		private int setBaudRate()
		{
			SledLogger.log(3, false, LOG_TAG, "indy_set_baud_rate");
			return writeOemDataChecked((short) 164, transport.getBaudRate());
		}
		private synchronized void stopIndySettingThread()
		{
			SledLogger.log(3, false, LOG_TAG, "stopIndySettingResponseThread");
			if (configReader != null)
			{
				configReader.cancel();
				configReader = null;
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
			if (tagBuffer != null)
			{
				tagBuffer.cancel();
				tagBuffer = null;
			}
		}

		private synchronized void stopAccessCmdResponseThread()
		{
			setAccessCndRunningState(false);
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
			int nRegion = transport.getGlobalBand();
			// An unset band (-1) defaults to band 1 and is stored back in config.
			if (nRegion == -1)
			{
				transport.setGlobalBand(1);
				nRegion = transport.getGlobalBand();
			}

			switch (nRegion)
			{
				case 0:
					transport.setMaxChannel(6);
					transport.setStartFreq(9173);
					transport.setChannelSpacing(6);
					transport.setPllDivideRatio(60);
					break;
				case 1:
				case 31:
					transport.setMaxChannel(4);
					transport.setStartFreq(8657);
					transport.setChannelSpacing(6);
					transport.setPllDivideRatio(60);
					break;
				case 2:
				case 33:
				case 35:
					transport.setMaxChannel(50);
					transport.setStartFreq(3611);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 3:
					transport.setMaxChannel(12);
					transport.setStartFreq(3681);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 4:
					transport.setMaxChannel(4);
					transport.setStartFreq(3701);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 5:
					transport.setMaxChannel(35);
					transport.setStartFreq(3611);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 6:
					transport.setMaxChannel(4);
					transport.setStartFreq(3693);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 7:
					transport.setMaxChannel(16);
					transport.setStartFreq(7365);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(48);
					break;
				case 8:
				case 19:
				case 22:
				case 25:
					transport.setMaxChannel(10);
					transport.setStartFreq(3681);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 9:
					transport.setMaxChannel(4);
					transport.setStartFreq(8651);
					transport.setChannelSpacing(6);
					transport.setPllDivideRatio(60);
					break;
				case 10:
					transport.setMaxChannel(6);
					transport.setStartFreq(3681);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 11:
				case 15:
					transport.setMaxChannel(4);
					transport.setStartFreq(8657);
					transport.setChannelSpacing(6);
					transport.setPllDivideRatio(60);
					break;
				case 12:
					transport.setMaxChannel(1);
					transport.setStartFreq(3665);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 13:
					transport.setMaxChannel(6);
					transport.setStartFreq(9168);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(60);
					break;
				case 14:
					transport.setMaxChannel(19);
					transport.setStartFreq(9168);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(60);
					break;
				case 16:
					transport.setMaxChannel(8);
					transport.setStartFreq(3677);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 17:
					transport.setMaxChannel(2);
					transport.setStartFreq(8677);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(60);
					break;
				case 18:
					transport.setMaxChannel(11);
					transport.setStartFreq(3689);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 20:
					transport.setMaxChannel(25);
					transport.setStartFreq(3661);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 21:
					transport.setMaxChannel(4);
					transport.setStartFreq(3673);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 23:
					transport.setMaxChannel(17);
					transport.setStartFreq(9156);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(60);
					break;
				case 24:
				case 27:
					transport.setMaxChannel(12);
					transport.setStartFreq(3689);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 26:
					transport.setMaxChannel(22);
					transport.setStartFreq(3665);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 28:
					transport.setMaxChannel(10);
					transport.setStartFreq(3675);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 29:
				case 36:
					transport.setMaxChannel(3);
					transport.setStartFreq(8663);
					transport.setChannelSpacing(6);
					transport.setPllDivideRatio(60);
					break;
				case 30:
					transport.setMaxChannel(12);
					transport.setStartFreq(3661);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 32:
					transport.setMaxChannel(17);
					transport.setStartFreq(3653);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 34:
					transport.setMaxChannel(10);
					transport.setStartFreq(3681);
					transport.setChannelSpacing(2);
					transport.setPllDivideRatio(24);
					break;
				case 37:
					transport.setMaxChannel(4);
					transport.setStartFreq(8663);
					transport.setChannelSpacing(6);
					transport.setPllDivideRatio(60);
					break;
				default:
					// Unknown regions fail before the channel array is touched.
					return -1;
			}

			transport.clearChannelArray();
			// fill the channel table with a random permutation of the channel indices
			for (int i = 0; i < transport.getMaxChannel(); i++)
			{
				// The shuffled order decides the hop sequence written to the radio, so each call
				// may produce a different table.
				int randNum = (int)randomUpTo(transport.getMaxChannel());
				boolean isDuplication = false;

				for (int k = 0; k < i; k++)
				{
					if (transport.getChannelArrayValue(k) == randNum)
					{
						isDuplication = true;
						break;
					}
				}

				if (!isDuplication)
				{
					transport.setChannelArrayValue(i, randNum);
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
				nMaxCount = transport.getMaxChannel();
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

			if (transport.getHopping())
			{
				for (int j = 0; j < nMaxCount; j++)
				{
					writeRegister(3073, j);
					if (nRegion == 5)
					{
						if (transport.getChannelArrayValue(j) < 10)
						{
							writeRegister(3075, transport.getStartFreq() + transport.getChannelSpacing() * transport.getChannelArrayValue(j) | transport.getPllDivideRatio() << 16);
						}
						else
						{
							writeRegister(3075, transport.getChannelSpacing() * (transport.getChannelArrayValue(j) - 10) + 3661 | transport.getPllDivideRatio() << 16);
						}
					}
					else if ((nRegion == 13) || (nRegion == 14))
					{
						if (transport.getChannelArrayValue(j) < 3)
						{
							if (transport.getChannelArrayValue(j) == 0)
							{
								writeRegister(3075, transport.getStartFreq() | transport.getPllDivideRatio() << 16);
							}
							else if (transport.getChannelArrayValue(j) == 1)
							{
								writeRegister(3075, transport.getPllDivideRatio() << 16 | 0x23dc);
							}
							else if (transport.getChannelArrayValue(j) == 2)
							{
								writeRegister(3075, transport.getPllDivideRatio() << 16 | 0x23e8);
							}
						}
						else
						{
							writeRegister(3075, transport.getChannelSpacing() * (transport.getChannelArrayValue(j) - 3) + 9204 | transport.getPllDivideRatio() << 16);
						}
					}
					else
					{
						writeRegister(3075, transport.getStartFreq() + transport.getChannelSpacing() * transport.getChannelArrayValue(j) | transport.getPllDivideRatio() << 16);
					}
					writeRegister(3076, nFlag);
					// An entry is enabled only when hopFlag is set and it is one of the region's
					// real channels.
					nResult = writeRegister(3074, (hopFlag) && (j < transport.getMaxChannel()) ? 1 : 0);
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
							writeRegister(3075, transport.getStartFreq() + transport.getChannelSpacing() * i | transport.getPllDivideRatio() << 16);
						}
						else
						{
							writeRegister(3075, transport.getChannelSpacing() * (i - 10) + 3661 | transport.getPllDivideRatio() << 16);
						}
					}
					else if ((nRegion == 13) || (nRegion == 14))
					{
						if (i < 3)
						{
							if (i == 0)
							{
								writeRegister(3075, transport.getStartFreq() | transport.getPllDivideRatio() << 16);
							}
							else if (i == 1)
							{
								writeRegister(3075, transport.getPllDivideRatio() << 16 | 0x23dc);
							}
							else if (i == 2)
							{
								writeRegister(3075, transport.getPllDivideRatio() << 16 | 0x23e8);
							}
						}
						else
						{
							writeRegister(3075, transport.getChannelSpacing() * (i - 3) + 9204 | transport.getPllDivideRatio() << 16);
						}
					}
					else
					{
						writeRegister(3075, transport.getStartFreq() + transport.getChannelSpacing() * i | transport.getPllDivideRatio() << 16);
					}
					writeRegister(3076, nFlag);
					// Without hopping, only the entry equal to the configured channel number is
					// enabled.
					nResult = writeRegister(3074, i == transport.getChannelNumber() ? 1 : 0);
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

			List filters = new ArrayList();
			ScanFilter.Builder builder = new ScanFilter.Builder();
			filters.add(builder.setDeviceAddress(address).build());

			ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
			settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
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
			notifyProgress(0, getReaderState());
			notifyProgress(4096, 0);

			int ret = writeOemData(address, value);
			if (ret <= 0)
			{
				notifyProgress(0, getReaderState());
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
				catch (NegativeArraySizeException e)
				{
				}
				catch (NumberFormatException e)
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
				catch (NegativeArraySizeException e)
				{
				}
				catch (NumberFormatException e)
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
				catch (InterruptedException e)
				{
					e.printStackTrace();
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
				catch (NegativeArraySizeException e)
				{
				}
				catch (NumberFormatException e)
				{
				}
			}
			// Null for empty input, other connection modes or a length mismatch.
			return null;
		}

		private void makeSelectCondition(int bank, String mask, int bitPointer, int selEndBit)
		{
			SledLogger.log(3, false, LOG_TAG, "makeSelectCondition");
			this.responseParser.resetDefaults();
			if (mask != null)
			{
				this.responseParser.setMask(mask);
				this.responseParser.setBank(bank);
				// Each hex character is four bits: a mask "3000" gives 16 bits.
				this.responseParser.setBitCount((short)(mask.length() * 4));
				this.responseParser.setBitPointer((short)bitPointer);
				this.responseParser.setSelEndBit(selEndBit);
			}
			else
			{
				// Without a mask, bank, pointer and end bit keep the defaults just restored.
				this.responseParser.setMask(SelectParams.defaultMask);
				this.responseParser.setBitCount((short)(SelectParams.defaultMask.length() * 4));
			}
			SledLogger.log(3, false, LOG_TAG, "make mask = " + responseParser.getMask());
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
			this.transport = new ReaderSettings();
			this.responseParser = new SelectParams();
			this.commandSender = new BarcodeParser();
			this.barcodeBuilder = new BarcodePacketBuilder();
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
			this.statusMonitor = new BarcodeController(this.context, this);
			this.statusMonitor.registerReceiver();
			this.statusMonitor.openBarcode(null);
			this.connectedAddress = null;
			this.lastCommand = null;
		}

    // Assigned where the class is statically initialised.
    private static final String logTag = "BarcodeReader";

    /**
     * Matches the reply in buf against the state set when the command was sent and reports the
     * outcome as a string through onTagRead. The return value is 0 on every path, so callers must
     * take the outcome from the reported string.
     */
    protected int parseResponse2(byte[] buf) {
        int readerState = getReaderState();
        // Every call passes -1 first, so a frame shorter than six bytes or one whose byte 5 fails
        // isValidCommand leaves -1 as the last value given to onTagRead.
        onTagRead("-1");
        // The states from here through 66944 report their result without the isDeviceConnected
        // test; every later branch reports -5 in its place when that test fails.
        if (readerState == 66112) {
            // The length test must stay left of the || so buf[5] is never read from a frame
            // shorter than six bytes.
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getResult(buf));
        } else if (readerState == 66128) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getResult(buf));
        } else if (readerState == 66144) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getResult(buf));
        } else if (readerState == 65552) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead("0");
        } else if (readerState == 66640) {
            // This event is posted before the frame is checked, so for state 66640 it fires even
            // when the frame is then rejected.
            postEvent(4, 90, 0, null);
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getResult(buf));
        } else if (readerState == 65568) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead("0");
        } else if (readerState == 65584) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getPayload(buf));
        } else if (readerState == 66448) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getResult(buf));
        } else if (readerState == 66064) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getPayload(buf));
        } else if (readerState == 66944) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getPayload(buf));
        } else if (readerState == 66080) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            // isDeviceConnected is given the received frame, so the -5 outcome depends on the
            // contents of buf.
            if (isConnectedResponse(buf)) {
                onTagRead(parseVersion(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65616) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(parseVersion(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66416) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(parseVersion(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66832) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(parsePresetPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66864) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(parsePresetPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66896) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(parsePresetPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66928) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(parsePresetPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66400) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(parseVersion(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66560) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(parseVersion(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66704) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66672) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65632) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65648) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65664) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65680) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66384) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66048) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65792) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65808) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66688) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66656) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65824) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65888) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66576) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66592) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 67344) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 67360) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66432) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66816) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66848) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66880) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66912) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66336) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65904) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65920) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66368) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65936) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65872) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66352) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65840) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65856) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(parseRtcPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66160) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getResult(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66176) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getResult(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66192) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getResult(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66304) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getResult(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66320) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isConnectedResponse(buf)) {
                onTagRead(getResult(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
            return 0;
        } else {
            if (isConnectedResponse(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        }
        // Only reached when a result other than -1 was reported, because the early returns skip
        // it. getReaderState() is read again here rather than reusing readerState.
        notifyProgress(0, getReaderState());
        return 0;
    }

    protected int setRegSetting(int settingId, String value1, String value2, String value3, String value4) {
        int result;
        SledLogger.log(3, false, logTag, "indySetRegSettingE710");
        if (!isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        registers.resetDefaults();
        registers.setRFCommand(settingId);
        int value = ByteConverter.toInt322(value1, 0);
        notifyProgress(1024, 0);

        // Each case stores the setting in DeviceSettings before sending, so a failed send still
        // leaves the new value stored.
        switch (settingId) {
            case 19:
                transport.setDwellTime(value);
                // Frames are two header bytes, 0 and a register code, followed by the value bytes.
                // Case 19, for example, sends {0, 17, toBytes(value)...}, which is two bytes
                // longer than toBytes' output.
                byte[] dataToSend19 = ByteConverter.intToBytes(value);
                byte[] fullCommand19 = new byte[dataToSend19.length + 2];
                fullCommand19[0] = (byte) 0;
                fullCommand19[1] = (byte) 17;
                System.arraycopy(dataToSend19, 0, fullCommand19, 2, dataToSend19.length);
                result = sendFrame1(fullCommand19);
                break;
            case 25:
                transport.setScanProfile(value);
                // Sends what getSetting25 returns after the store, not value directly; the cases
                // for 38, 39, 51 and 52 do the same, while 19, 31, 40 and 62 send value itself.
                byte[] dataToSend25 = ByteConverter.intToBytes(transport.getScanProfile());
                byte[] fullCommand25 = new byte[dataToSend25.length + 2];
                fullCommand25[0] = (byte) 0;
                fullCommand25[1] = (byte) 9;
                System.arraycopy(dataToSend25, 0, fullCommand25, 2, dataToSend25.length);
                result = sendFrame1(fullCommand25);
                break;
            case 27:
                // value3 and value4 go through parseInt with no fallback, and the send count here comes
                // from removeSelection rather than sendFrame1.
                makeSelectCondition(value, value2, ByteConverter.parseIntOrMinusOne(value3), ByteConverter.parseIntOrMinusOne(value4));
                result = removeSelection();
                break;
            case 31:
                transport.setPowerLevel(value);
                byte[] dataToSend31 = ByteConverter.intToBytes(value);
                byte[] fullCommand31 = new byte[dataToSend31.length + 2];
                fullCommand31[0] = (byte) 0;
                fullCommand31[1] = (byte) 5;
                System.arraycopy(dataToSend31, 0, fullCommand31, 2, dataToSend31.length);
                result = sendFrame1(fullCommand31);
                break;
            case 33:
                // value2 and value3 are parsed once for storing and again for the frame; both use the same
                // fallback, so both yield the same number.
                transport.setMinQValue(ByteConverter.toInt322(value2, 0));
                transport.setStartQValue(value);
                transport.setMaxQValue(ByteConverter.toInt322(value3, 0));
                // This is a fixed six-byte frame: header 0 and 11, then value2, value and value3 each cut
                // to their low 8 bits, then a zero byte. For example, value2 = 300 goes out as 44.
                byte[] frame = new byte[6];
                frame[0] = (byte) 0;
                frame[1] = (byte) 11;
                frame[2] = (byte) (ByteConverter.toInt322(value2, 0) & 255);
                frame[3] = (byte) (value & 255);
                frame[4] = (byte) (ByteConverter.toInt322(value3, 0) & 255);
                frame[5] = (byte) 0;
                result = sendFrame1(frame);
                break;
            case 38:
                transport.setScanSession(value);
                byte[] dataToSend38 = ByteConverter.intToBytes(transport.getScanSession());
                byte[] fullCommand38 = new byte[dataToSend38.length + 2];
                fullCommand38[0] = (byte) 0;
                fullCommand38[1] = (byte) 21;
                System.arraycopy(dataToSend38, 0, fullCommand38, 2, dataToSend38.length);
                result = sendFrame1(fullCommand38);
                break;
            case 39:
                transport.setScanTransMode(value);
                byte[] dataToSend39 = ByteConverter.intToBytes(transport.getScanTransMode());
                byte[] fullCommand39 = new byte[dataToSend39.length + 2];
                fullCommand39[0] = (byte) 0;
                fullCommand39[1] = (byte) 23;
                System.arraycopy(dataToSend39, 0, fullCommand39, 2, dataToSend39.length);
                result = sendFrame1(fullCommand39);
                break;
            case 40:
                transport.setToggle(value);
                byte[] dataToSend40 = ByteConverter.intToBytes(value);
                byte[] fullCommand40 = new byte[dataToSend40.length + 2];
                fullCommand40[0] = (byte) 0;
                fullCommand40[1] = (byte) 13;
                System.arraycopy(dataToSend40, 0, fullCommand40, 2, dataToSend40.length);
                result = sendFrame1(fullCommand40);
                break;
            case 51:
                transport.setScanMode(value);
                byte[] dataToSend51 = ByteConverter.intToBytes(transport.getScanMode());
                byte[] fullCommand51 = new byte[dataToSend51.length + 2];
                fullCommand51[0] = (byte) 0;
                fullCommand51[1] = (byte) 19;
                System.arraycopy(dataToSend51, 0, fullCommand51, 2, dataToSend51.length);
                result = sendFrame1(fullCommand51);
                break;
            case 52:
                transport.setTxCodec(value);
                byte[] dataToSend52 = ByteConverter.intToBytes(transport.getTxCodec());
                byte[] fullCommand52 = new byte[dataToSend52.length + 2];
                fullCommand52[0] = (byte) 0;
                fullCommand52[1] = (byte) 15;
                System.arraycopy(dataToSend52, 0, fullCommand52, 2, dataToSend52.length);
                result = sendFrame1(fullCommand52);
                break;
            case 61:
                // value1.equals throws NullPointerException when value1 is null. Values other than "1" and
                // "0" leave the stored flag unchanged but are still sent.
                if (value1.equals("1")) {
                    transport.setHopping(true);
                } else if (value1.equals("0")) {
                    transport.setHopping(false);
                }
                // Integer.parseInt throws NumberFormatException for non-numeric value1, unlike the
                // parseIntOrDefault call above. The byte cast keeps only the low 8 bits, so "257"
                // is sent as 1.
                byte scanEnable = (byte) Integer.parseInt(value1);
                byte[] fullCommand61 = new byte[3];
                fullCommand61[0] = (byte) 0;
                fullCommand61[1] = (byte) 67;
                fullCommand61[2] = scanEnable;
                result = sendFrame1(fullCommand61);
                break;
            case 62:
                transport.setChannelNumber(value);
                byte[] dataToSend62 = ByteConverter.intToBytes(value);
                byte[] fullCommand62 = new byte[dataToSend62.length + 2];
                fullCommand62[0] = (byte) 0;
                fullCommand62[1] = (byte) 65;
                System.arraycopy(dataToSend62, 0, fullCommand62, 2, dataToSend62.length);
                result = sendFrame1(fullCommand62);
                break;
            default:
                // An unknown settingId sends nothing, and with result 0 the method returns -1 below.
                result = 0;
                break;
        }
        // A send count of zero or less clears the state and returns -1 without waiting for a
        // response.
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        // The response wait runs only after a successful send. Reaching here means result is
        // positive, so the method returns 0.
        startIndySettingResponse(0L);
        SledLogger.log(3, false, logTag, "end indySetRegSettingE710");
        return result > 0 ? 0 : -1;
    }

    /**
     * Sends the two-byte frame {command, value} and returns the parsed last result. It returns -1 if the
     * code is unknown, the send fails or no result was stored.
     */
    protected int processSdCommand(byte command, byte value) {
        SledLogger.log(3, false, logTag, "processSDCmd 2");
        if (!isAvailable()) {
            return -1;
        }
        registers.resetDefaults();
        registers.setRFCommand(command);
        switch (command) {
            // Each code selects the state under which parseResponse2 reads the reply, and each of
            // these states has its own branch there. Codes are signed bytes, so -122 goes out as
            // 0x86.
            case -122:
                notifyProgress(65840, 0);
                break;
            case -112:
                notifyProgress(65872, 0);
                break;
            case -108:
                notifyProgress(66352, 0);
                break;
            case -109:
                notifyProgress(66336, 0);
                break;
            case -74:
                notifyProgress(66688, 0);
                break;
            case -76:
                notifyProgress(66656, 0);
                break;
            case -106:
                notifyProgress(66576, 0);
                break;
            case -119:
                notifyProgress(65888, 0);
                break;
            case -117:
                notifyProgress(67344, 0);
                break;
            case -123:
                notifyProgress(65824, 0);
                break;
            // Unknown codes clear the state and return before anything is sent.
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }
        byte[] frame = new byte[2];
        frame[0] = command;
        frame[1] = value;
        int sentBytes = sendRawCommand2(frame);
        if (sentBytes <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        startSdResponseThread(0L);
        SledLogger.log(3, false, logTag, "end processSDCmd 2");
        // A null last result gives -1; otherwise the stored string is parsed into the return
        // value.
        if (getLastResult() == null) {
            return -1;
        }
        return ByteConverter.parseIntOrMinusOne(getLastResult());
    }

    protected void onHotswapChanged(int value) {
        SledLogger.log(3, false, logTag, "hotswapChanged value = " + value);
        if (value == 0 || value == 1) {
            // The flag is inverted: value 0 sets hotSwap to true and 1 sets it to false. Any other
            // value is ignored and posts no event.
            this.hotSwap = value == 0;
            postEvent(1, 69, value, null);
        }
    }

    /**
     * Writes the request through registers and returns 0 without waiting for a response. A data
     * length that is not a multiple of 4 returns -1 before any register is written.
     */
    protected int writeData(int memoryBank, int offset, String data, String accessPassword, int commandId) {
        SledLogger.log(3, false, logTag, "indyWrite");
        if (!isAvailable()) {
            return -1;
        }
        stats.resetDefaults();
        registers.resetDefaults();
        registers.setRFCommand(commandId);

        // The data is a string of 4-character words
        int dataLength = data.length();
        // An empty string passes with zero words, so only the bank, offset, password, count and
        // register 61440 writes are made.
        if (dataLength % 4 != 0) {
            return -1;
        }

        int wordCount = dataLength / 4;
        char[] chars = data.toCharArray();
        // The buffer is fixed at 100 words, so data may hold at most 400 characters.
        int[] dataWords = new int[100];
        ByteConverter.packHexChars(dataWords, chars);
        int accessPasswordValue = ByteConverter.encodeAccessPassword(accessPassword);

        notifyProgress(0, getReaderState());
        notifyProgress(8, 0);

        // The parameter registers are written before the data registers and before the register
        // 61440 write.
        writeRegister(2562, memoryBank);
        writeRegister(2563, offset);
        writeRegister(2566, accessPasswordValue);
        writeRegister(2564, wordCount);

        // Each data register holds the word index in its upper half and the word in its lower half
        for (int i = 0; i < wordCount; i++) {
            int regAddr = (short) (i + 2569);
            // For example, the third word (i = 2) with value 0x1234 goes to register 2571 as
            // 0x00021234. The OR assumes each word fits in 16 bits.
            int packedWord = i << 16;
            packedWord |= dataWords[i];
            writeRegister(regAddr, packedWord);
        }

        // This write comes after all parameter and data registers. No writeRegister result is
        // checked.
        writeRegister(61440, 17);
        return 0;
    }

    /**
     * Only settingId = 37 is handled: the entries of criteria are copied and sent as a selection list. Any
     * other settingId sends nothing and returns -1.
     */
    protected int setRegSelSetting2(int settingId, SelectionCriteriaList criteria) {
        int i;
        SledLogger.log(3, false, logTag, "indySetRegSelSetting 1");
        if (!isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        registers.resetDefaults();
        registers.setRFCommand(settingId);

        notifyProgress(1024, 0);
        switch (settingId) {
            case 37:
                this.copyEntries(criteria);
                i = this.sendSelectionList();
                break;
            default:
                i = 0;
        }
        // Runs on success and failure alike; unlike the SD and SB commands, no response is awaited
        // here.
        notifyProgress(0, 1024);
        return i > 0 ? 0 : -1;
    }

    /**
     * Sends only the command code and returns the parsed last result. It returns -1 for an
     * unknown code, a failed send or no stored result.
     */
    protected int processSbCommand(byte command) {
        SledLogger.log(3, false, logTag, "processSBCmd");
        if (!isAvailable()) {
            return -1;
        }
        registers.resetDefaults();
        registers.setRFCommand(command);

        // All listed codes except -45 and -43 share state 66624. Neither 66624 nor 66608 has its
        // own branch in parseResponse2, so their replies go to its final branch.
        switch (command) {
            case -40:
            case -28:
            case -27:
            case -23:
            case -22:
            case 16:
            case 17:
                notifyProgress(66624, 0);
                break;
            case -60:
            case -59:
            case -56:
                notifyProgress(66624, 0);
                break;
            case -48:
            case -47:
            case -46:
                notifyProgress(66624, 0);
                break;
            case -45:
            case -43:
                notifyProgress(66608, 0);
                break;

            // Unknown codes clear the state and return before anything is sent.
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        int result = sendModelCmd(command);
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        } else {
            // The response wait starts only after a positive send count.
            this.startSdResponseThread(0L);
        }

        SledLogger.log(3, false, logTag, "end processSBCmd");
        String lastResult = this.getLastResult();
        return lastResult != null ? ByteConverter.parseIntOrMinusOne(lastResult) : -1;
    }

    private String getPayload(byte[] data){
        byte[] r=null;
        try{
            SledLogger.log(3, false, logTag ,"getPayload");
            if(data!=null && data.length!=0){
                switch(getConnectionMode()){
                    // mode 1: length at bytes 3-4, payload from offset 7
                    case 1:
                        if(data.length < 5)
                            return null;
                        // Mode-1 replies carry a big-endian total length in bytes 3-4. The payload
                        // starts at byte 7 and is size - 9 bytes long, so it ends just before byte
                        // size - 2, and the check below makes the copy fit exactly. For example,
                        // size 13 gives a 4-byte payload in bytes 7-10. Size 9 (no payload) goes
                        // to getResult, size 8 yields "0", and any other size returns null.
                        int size = ((data[4] & 0xff) + ((data[3] & 0xff) * 256));
                        if(size > 9 ){
                            if(size - 2 > data.length)
                                return null;

                            r = new byte[size-9];
                            System.arraycopy(data, 7, r, 0, size-9);
                            if(r.length>1){
                                StringBuilder sb = new StringBuilder();
                                for(int i=0; i < r.length; i++){
                                    sb.append(String.format("%02X", r[i]));
                                }
                                SledLogger.log(3, false, logTag ,"rtc data = " + sb.toString());
                                // The payload bytes are read as one big-endian hex number and
                                // returned in decimal. More than 8 bytes, or 8 bytes with the top
                                // bit set, overflow a long, so parseLong throws and the method
                                // returns null.
                                return Long.toString(Long.parseLong(sb.toString() , 16));
                            }else{
                                return Long.toString(Long.parseLong(String.format("%02X", r[0]) , 16));
                            }

                        } else if (size == 9)
                            return getResult(data);
                        else if (size == 8)
                            return "0";
                        break;

                    // mode 2: length at bytes 4-5, payload from offset 8
                    case 2:
                        if(data.length < 6)
                            return null;
                        // Mode 2 puts the length one byte later (bytes 4-5) and the payload at
                        // byte 8, with size - 10 bytes, so the size - 2 check again matches the
                        // end of the copy.
                        size = ((data[5] & 0xff) + ((data[4] & 0xff) * 256));
                        if(size > 10 ){
                            if(size - 2 > data.length)
                                return null;
                            int num=size-10;
                            r = new byte[num];
                            System.arraycopy(data, 8, r, 0, num);
                            if(r.length>1){
                                StringBuilder sb = new StringBuilder();
                                for(int i=0; i < num; i++){
                                    sb.append(String.format("%02X", r[i]));
                                }
                                SledLogger.log(3, false, logTag ,"rtc data = " + sb.toString());
                                return Long.toString(Long.parseLong(sb.toString() , 16));
                            }else{
                                return Long.toString(Long.parseLong(String.format("%02X", r[0]) , 16));
                            }
                        } else if (size == 10)
                            return getResult(data);
                        else if (size == 9)
                            return "0";

                        break;
                    default:
                        break;
                }
            }else{
                return null;
            }

        }catch(NegativeArraySizeException e){
            e.getMessage();
            return null;
        }catch(NumberFormatException e){
            e.getMessage();
            return null;
        }

        return null;

    }

    /**
     * Replaces any running setting response thread. If the reader state is nonzero, it starts a
     * new one and blocks the caller for up to its timeout plus 100 ms. This object's monitor is
     * held during the wait, so other synchronized methods on this reader wait as well.
     */
    private synchronized void startIndySettingResponse(long timeout){
        SledLogger.log(3, false, logTag ,"startIndySettingResponseThread");
        stopIndySettingThread();
        if(getReaderState()!=0){
            configReader = new ResponseTimeoutThread(this, timeout);
            configReader.setName("IndySettingResponseThread");
            configReader.start();
            try {
                if (configReader.isAlive())
                    configReader.join(configReader.getTimeout() + 100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the criteria in protocolHelper with copies of those in output, creating
     * protocolHelper if needed. A null or empty output leaves protocolHelper as it was.
     */
    private void copyEntries(SelectionCriteriaList output){
        if(output != null &&
                output.getCriteria() != null &&
                output.getCriteria().size() > 0){
            if(protocolHelper == null){
                protocolHelper = new SelectionCriteriaList();
            }else{
                if(protocolHelper.getCriteria() != null &&
                        protocolHelper.getCriteria().size() > 0){
                    protocolHelper.getCriteria().clear();
                }
            }
            for(SelectionCriteriaList.SelectionCriterion item :
                    (ArrayList<SelectionCriteriaList.SelectionCriterion>) output.getCriteria()){
                protocolHelper.addCriterion(item.getMemTypeInt(), item.getMask(),
                        item.getStartPosWord(), item.getMaskLengthInt(),
                        item.getActionTypeInt());
            }
        }
    }

    /**
     * Returns the mode-dependent payload as one character per byte, or byte 6 in decimal for sizes
     * 7 and 8 (byte 7 for sizes 8 and 9 in mode 2). It returns an empty string for other sizes or
     * parse failures, and null for null or empty input.
     */
    private String parseVersion(byte[] data){
        byte[] r = null;
        SledLogger.log(3, false, logTag ,"getVersionPayload");
        if(data != null && data.length != 0){
            StringBuilder sb = new StringBuilder();
            try{
                switch(getConnectionMode()){
                    case 1:
                        if(data.length < 7)
                            break;
                        int size = ((data[4] & 0xff) + ((data[3] & 0xff) * 256));
                        if(size > 9 ){
                            if(size - 2 > data.length)
                                break;
                            r = new byte[size-9];
                            System.arraycopy(data, 7, r, 0, size-9);
                            for(int i=0; i < r.length; i++){
                                sb.append((char)ByteConverter.parseRadixInt(String.format("%02X", r[i]), 16));
                            }
                        } else if(size > 6 && size < 9){
                            sb.append(Integer.toString(data[6]&0xff));
                        }
                        break;

                    case 2:
                        if(data.length < 7)
                            break;
                        size = (data[5] & 0xff) + ((data[4] & 0xff) * 256);
                        if(size > 9 ){
                            if(size - 2 > data.length)
                                break;
                            r = new byte[size-10];
                            System.arraycopy(data, 8, r, 0, size-10);
                            for(int i=0; i < r.length; i++){
                                sb.append((char)ByteConverter.parseRadixInt(String.format("%02X", r[i]), 16));
                            }
                            SledLogger.log(3, false, logTag ,"getVersionPayload = "+sb.toString());
                        }else if(size > 7 && size < 10 && data.length > 7){
                            sb.append(Integer.toString(data[7]&0xff));
                        }

                        break;
                    default:
                        break;
                }
            }catch(NegativeArraySizeException e){
                e.printStackTrace();
                return "";
            }catch(NumberFormatException e){
                e.printStackTrace();
                return "";
            }
            return sb.toString();
        }else{
            return null;
        }
    }

    /**
     * Works like parseVersion, except that a reply with no payload whose status byte is 0xFF (byte
     * 6 in mode 1, byte 7 in mode 2) yields "NOT_SUPPORTED_API". Anything else without a payload
     * yields an empty string.
     */
    private String parsePresetPayload(byte[] data){
        byte[] r = null;
        SledLogger.log(3, false, logTag ,"getPresetPayload");
        if(data != null && data.length != 0){
            StringBuilder sb = new StringBuilder();
            try{
                switch(getConnectionMode()){
                    case 1:
                        if(data.length < 7)
                            break;
                        int size = ((data[4] & 0xff) + ((data[3] & 0xff) * 256));
                        if(size > 9 ){
                            if(size - 2 > data.length)
                                break;
                            r = new byte[size-9];
                            System.arraycopy(data, 7, r, 0, size-9);
                            for(int i=0; i < r.length; i++){
                                sb.append((char)ByteConverter.parseRadixInt(String.format("%02X", r[i]), 16));
                            }
                        } else if(size == 9){
                            if((data[6]&0xff) == 0xff){
                                sb.append("NOT_SUPPORTED_API");
                            }
                        }
                        break;

                    case 2:
                        if(data.length < 6)
                            break;
                        size = (data[5] & 0xff) + ((data[4] & 0xff) * 256);
                        if(size > 10 ){
                            if(size - 2 > data.length)
                                break;
                            r = new byte[size-10];
                            System.arraycopy(data, 8, r, 0, size-10);
                            for(int i=0; i < r.length; i++){
                                sb.append((char)ByteConverter.parseRadixInt(String.format("%02X", r[i]), 16));
                            }
                        }else if(size == 10 && data.length > 7){
                            if((data[7]&0xff) == 0xff){
                                sb.append("NOT_SUPPORTED_API");
                            }
                        }

                        break;
                    default:
                        break;
                }
            }catch(NegativeArraySizeException e){
                return "";
            }catch(NumberFormatException e){
                return "";
            }
            return sb.toString();
        }else{
            return null;
        }
    }

    /**
     * Follows the pattern of startIndySettingResponse for the inventory response thread. The old
     * thread is stopped first, then the caller waits up to timeout + 100 ms for the new one.
     */
    private synchronized void startInventoryResponse(long timeout){
        SledLogger.log(3, false, logTag ,"startINVResponseThread");
        stopInvResponseThread();
        if(getReaderState()!=0){
            tagBuffer = new ResponseTimeoutThread(this, timeout);
            tagBuffer.setName("InventoryStopResponseThread");
            tagBuffer.start();
            try {
                if (tagBuffer.isAlive())
                    tagBuffer.join(tagBuffer.getTimeout() + 100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes a mask of totalLen bits into consecutive registers starting at regAddress, four bytes
     * per register, with the first mask byte in the lowest bits. maskValue must decode to at least
     * (totalLen + 7) / 8 bytes or the index runs past the array. For example, totalLen 44 needs 6
     * bytes: the first register gets bytes 0-3 and the next gets bytes 4-5. totalLen 0 writes
     * nothing.
     */
    private void writeMaskRegister(short regAddress, int totalLen, String maskValue){
        SledLogger.log(3, false, logTag ,"RF_MacWriteMaskRegister");

        byte[] mask = ByteConverter.hexToBytes(maskValue);
        int wholeLen = (totalLen + 7)/8;
        int numSub=0;
        int index =0;

        while(wholeLen > 0){
            if(!(wholeLen <= 4))
                numSub=4;
            else
                numSub=wholeLen;
            wholeLen = wholeLen - numSub;
            int regVal = 0;
            int shiftSize =0;
            while(numSub>0){
                regVal |= ((mask[index++]&0xff) << shiftSize);
                shiftSize+=8;
                numSub--;
            }

            // clear the unused bits of the last partial byte
            if(wholeLen <= 0){
                int modValue = totalLen % 8;
                if(modValue > 0){
                    regVal &= ~((-1<<(32-(8-modValue))) >> (32-(shiftSize-modValue)));
                }
            }

            short nextAddress = (short) (regAddress + 1);
            writeRegister(regAddress,regVal);
            regAddress = nextAddress;

        }

    }

    /**
     * Wraps a command into a frame of data.length + 7 bytes. The frame holds 0xA3 0xA0, a sequence
     * byte, the command byte data[0], and a big-endian total length in bytes 4-5. It then holds
     * data[1..] from offset 6 and, in the last two bytes, a 16-bit big-endian sum of every earlier
     * byte. For 3 input bytes the frame is 10 bytes, the length field reads 0x000A and the sum
     * covers bytes 0-7. data must hold at least the command byte.
     */
    private final byte[] buildFrame(byte[] data) {
        int frameLength = data.length + 7;
        byte[] r = new byte[frameLength];
        r[0] = (byte) 0xA3;
        r[1] = (byte) 0xA0;
        // sequence number
        int seq = connectionState2;
        // connectionState2 counts up to 256. A value of 256 goes out as 0 and resets the counter,
        // so the sequence always fits in one byte.
        if (seq < 256) {
            connectionState2 = seq + 1;
            r[2] = (byte) (seq & 0xff);
        } else {
            connectionState2 = 0;
            r[2] = (byte) 0;
        }
        r[3] = data[0];
        r[4] = (byte) ((frameLength >> 8) & 0xff);
        r[5] = (byte) (frameLength & 0xff);
        System.arraycopy(data, 1, r, 6, data.length-1);

        int sum = 0;
        // The sum runs over data.length + 5 bytes, which is everything before the two checksum
        // bytes. A change to the header size must move this bound and the two checksum offsets
        // together.
        for (int i = 0; i < data.length+5; i++) {
            sum = sum + (r[i] & 0x00ff);
        }
        r[5 + data.length] = (byte) ((sum >> 8) & 0xff);
        r[5 + data.length + 1] = (byte) (sum & 0xff);
        return r;
    }

    /**
     * k is a command type and c the command byte of the reply, and each listed type accepts
     * exactly one byte. Types 66608, 66624 and 2097152 accept any byte, an unlisted type is always
     * rejected, and every rejection is logged.
     */
    private boolean isValidCommand(int k, byte c) {
        boolean result = true;

        switch(k){

            case 65552: 	if(c!=(byte)0x70)
                result=false;
                break;
            case 65568: 	if(c!=(byte)0x71)
                result=false;
                break;
            case 65584: 	if(c!=(byte)0x08)
                result = false;
                break;
            case 65616: 	if(c!=(byte)0x00)
                result = false;
                break;
            case 65632: 	if(c!=(byte)0x01)
                result = false;
                break;
            case 65648: 	if(c!=(byte)0x02)
                result = false;
                break;
            case 65664: 	if(c!=(byte)0x03)
                result = false;
                break;
            case 65680: 	if(c!=(byte)0x07)
                result = false;
                break;
            case 65792: 	if(c!=(byte)0x80)
                result = false;
                break;
            case 65808: 	if(c!=(byte)0x84)
                result = false;
                break;
            case 65824: 	if(c!=(byte)0x85)
                result = false;
                break;
            case 65840: 	if(c!=(byte)0x86)
                result = false;
                break;
            case 65856: 	if(c!=(byte)0x10)
                result = false;
                break;
            case 65872: 	if(c!=(byte)0x90)
                result = false;
                break;
            case 65888: 	if(c!=(byte)0x89)
                result = false;
                break;
            case 65904: 	if(c!=(byte)0x13)
                result = false;
                break;
            case 65920: 	if(c!=(byte)0x11)
                result = false;
                break;
            case 65936: 	if(c!=(byte)0x12)
                result = false;
                break;
            case 66048: 	if(c!=(byte)0x91)
                result = false;
                break;
            case 66064: 	if(c!=(byte)0x14)
                result = false;
                break;
            case 66080: 	if(c!=(byte)0x09)
                result = false;
                break;
            case 66112: 	if(c!=(byte)0xF1)
                result = false;
                break;
            case 66128: 	if(c!=(byte)0xF2)
                result = false;
                break;
            case 66144: 	if(c!=(byte)0xF3)
                result = false;
                break;
            case 66160: 	if(c!=(byte)0xE1)
                result = false;
                break;
            case 66176: 	if(c!=(byte)0xE2)
                result = false;
                break;
            case 66192: 	if(c!=(byte)0xE3)
                result = false;
                break;
            case 66304: 	if(c!=(byte)0xE4)
                result = false;
                break;
            case 66320: 	if(c!=(byte)0xE5)
                result = false;
                break;
            case 66336: 	if(c!=(byte)0x93)
                result = false;
                break;
            case 66352: 	if(c!=(byte)0x94)
                result = false;
                break;
            case 66368: 	if(c!=(byte)0x15)
                result = false;
                break;
            case 66384: 	if(c!=(byte)0x16)
                result = false;
                break;
            case 66400: 	if(c!=(byte)0x17)
                result = false;
                break;
            case 66416: 	if(c!=(byte)0x06)
                result = false;
                break;
            case 66432: 	if(c!=(byte)0x83)
                result = false;
                break;
            case 66448: 	if(c!=(byte)0xA0)
                result = false;
                break;
            case 66560: 	if(c!=(byte)0x18)
                result = false;
                break;
            case 66576: 	if(c!=(byte)0x96)
                result = false;
                break;
            case 66592: 	if(c!=(byte)0x1C)
                result = false;
                break;
            case 66608:
            case 66624:
            case 2097152:
                break;
            case 66640: 	if(c!=(byte)0xB3)
                result = false;
                break;
            case 66656: 	if(c!=(byte)0xB4)
                result = false;
                break;
            case 66672: 	if(c!=(byte)0xB5)
                result = false;
                break;
            case 66688: 	if(c!=(byte)0xB6)
                result = false;
                break;
            case 66704: 	if(c!=(byte)0xB7)
                result = false;
                break;
            case 66816: 	if(c!=(byte)0xB8)
                result = false;
                break;
            case 66832: 	if(c!=(byte)0xB9)
                result = false;
                break;
            case 66848: 	if(c!=(byte)0xBA)
                result = false;
                break;
            case 66864: 	if(c!=(byte)0xBB)
                result = false;
                break;
            case 66880: 	if(c!=(byte)0xBC)
                result = false;
                break;
            case 66896: 	if(c!=(byte)0xBD)
                result = false;
                break;
            case 66912: 	if(c!=(byte)0xBE)
                result = false;
                break;
            case 66928: 	if(c!=(byte)0xBF)
                result = false;
                break;
            case 66944: 	if(c!=(byte)0x19)
                result = false;
                break;
            case 67088: 	if(c!=(byte)0x40)
                result = false;
                break;
            case 67104: 	if(c!=(byte)0x41)
                result = false;
                break;
            case 67120: 	if(c!=(byte)0x42)
                result = false;
                break;
            case 67136: 	if(c!=(byte)0x43)
                result = false;
                break;
            case 67152: 	if(c!=(byte)0x44)
                result = false;
                break;
            case 67168: 	if(c!=(byte)0x45)
                result = false;
                break;
            case 67184: 	if(c!=(byte)0x46)
                result = false;
                break;
            case 67200: 	if(c!=(byte)0x47)
                result = false;
                break;
            case 67216: 	if(c!=(byte)0x48)
                result = false;
                break;
            case 67328: 	if(c!=(byte)0x4B)
                result = false;
                break;
            case 67344: 	if(c!=(byte)0x8B)
                result = false;
                break;
            case 67360: 	if(c!=(byte)0x1F)
                result = false;
                break;

            default:     result = false;
                break;

        }

        if(result==false)
            SledLogger.log(3, false, logTag ,"invalidCommnad result = " + result+" state = "+commandTypeName(k)+" ccmd = "+(int)c);

        return result;
    }

    /**
     * Returns the number of bytes written. It returns 0 when the frame is empty or a
     * NullPointerException occurs, for instance from a null data array.
     */
    private int sendFrame(byte[] data){
        try{
            byte[] r = buildFrame(data);
            if(r!=null && r.length>0){
                // The write is made under LOCK_STATE so frames sent from different threads do not
                // interleave on the link.
                synchronized(LOCK_STATE) {
                    reader.write(r);
                }
                // The frame is zeroed as soon as write returns, so write must be done with the
                // buffer by then.
                ByteConverter.clearBytes(r, r.length);
                return r.length;
            }
        }catch(NullPointerException e){
        }
        return 0;
    }

    private int writeRegister(int regAddress, int data){
        int res = 0;
        SledLogger.log(3, false, logTag ,"RF_MacWriteRegister");
        // Writes to register 61440 get extra handling. Value 15 starts the access timeout thread
        // only when no operation is running. Values 16-19, 30, 31 and 46 always start it before
        // the write. Value 1 is rewritten to 16 without starting it, and other values are written
        // unchanged.
        if(regAddress == 61440){
            if(data == 15){
                if(!crcEnabled)
                    startAccessCmdTimeout(0L);
            }else if(data != 16 && data != 17 && data != 18 && data != 19 && data != 30 && data != 31 && data != 46){
                if(data == 1){
                    SledLogger.log(3, false, logTag ,"RF_MacWriteRegister::do not start access timeout thread");
                    data = 16;
                }
            }else{
                startAccessCmdTimeout(0L);
            }
        }
        byte[] cmd = macCommands.getMacWriteRegisterData(regAddress, data);
        // Returns the result of sendRadioCmd, or 0 when the builder produces no bytes.
        return cmd != null && cmd.length > 0 ? sendRadioCmd(cmd) : res;
    }

    private boolean isConnectedResponse(byte[] data){
        SledLogger.log(3, false, logTag ,"isConnected");
        int mode = getConnectionMode();
        if(mode != 1){
            if(mode != 2){
                SledLogger.log(3, false, logTag ,"isConnected::Other Error");
                return false;
            }
            SledLogger.log(3, false, logTag ,"isConnected::RFR901");
            return true;
        }
        SledLogger.log(3, false, logTag ,"isConnected::RFR900");
        // In mode 1 a reply counts as not connected only when it starts with 83, 80, 4 and byte 6
        // is 5. Any other reply counts as connected, and the check may read up to byte 6. Mode 2
        // returns true without looking at data, and other modes return false.
        return data[0] != 83 || data[1] != 80 || data[2] != 4 || data[6] != 5;
    }

    /**
     * The running flag is cleared before cancelling. The caller then waits up to the thread's
     * timeout plus 100 ms and drops the reference whether or not the thread has ended.
     */
    private synchronized void stopAccessCmdResponseThread2(){
        setAccessCndRunningState(false);
        SledLogger.log(3, false, logTag ,"stopAccessCmdResponseThread");
        if(accessCmdResponseThread!=null){
            accessCmdResponseThread.cancel();
            if(accessCmdResponseThread.isAlive()){
                try {

                    accessCmdResponseThread.join(accessCmdResponseThread.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            accessCmdResponseThread = null;
        }
    }

    /**
     * Decodes a clock reading with mode-1 offsets whatever the connection mode. A size below 10 or
     * beyond the data returns null, a one-byte payload returns its decimal value, and two or three
     * bytes return null.
     */
    private String parseRtcPayload(byte[] data){
        byte[] r = null;
        SledLogger.log(3, false, logTag ,"getRtcPayload");
        if(data != null && data.length != 0){
            if(data.length < 5)
                return null;
            int size = ((data[4] & 0xff) + ((data[3] & 0xff) * 256));
            if(size < 10 || size - 2 > data.length)
                return null;
            r = new byte[size-9];
            System.arraycopy(data, 7, r, 0, size-9);
            int num = size - 10;
            if(r.length>1){
                if(r.length < 4)
                    return null;
                StringBuilder sb = new StringBuilder();
                // Bytes are taken last to first, each as 8 binary digits, so the first four read
                // (r[num] down to r[num - 3]) form the 32 bits parsed below. %8S pads with spaces,
                // which are turned into zeros next.
                for(int i=num; i >= 0; i--){
                    sb.append(String.format("%8S",Integer.toBinaryString(ByteConverter.parseRadixInt(String.format("%02X", r[i]), 16))));
                }
                // packed date/time bit fields: year(6) month(4) day(5) hour(5) minute(6) second(6)
                String inBinary = sb.toString().replaceAll(" ", "0");
                sb.delete(0, sb.length());
                // The result is yyyyMMddHHmmss, 14 digits. The 6-bit year counts from 2000, so a
                // year field of 011000 (24) gives 2024 and the range ends at 2063.
                sb.append(String.format("%4S", Integer.toString((ByteConverter.parseRadixInt(inBinary.substring(0, 6), 2)+2000))))
                        .append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(inBinary.substring(6, 10), 2))))
                        .append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(inBinary.substring(10, 15), 2))))
                        .append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(inBinary.substring(15, 20), 2))))
                        .append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(inBinary.substring(20, 26), 2))))
                        .append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(inBinary.substring(26, 32), 2))));

                return sb.toString().replaceAll(" ", "0");
            }else{
                return Long.toString(Long.parseLong(String.format("%02X", r[0]) , 16));
            }

        }else{
            return null;
        }
    }

    private int writeMode(int stateMode) {
        int res;
        // Writes 530 (0x212) to register 513 for mode 1 and 528 (0x210) otherwise; the two values
        // differ only in bit 1.
        if(stateMode == 1){
            res = writeRegister(513, 530);
        }else{
            res = writeRegister(513, 528);
        }
        return res;

    }


    /**
     * Cancels the timeout thread and waits up to its timeout plus 100 ms. The reference is cleared
     * even if the thread is still alive.
     */
    private synchronized void stopAccessCmdTimeoutResponseThread(){
        SledLogger.log(3, false, logTag ,"stopAccessCmdTimeoutResponseThread");
        if(accessCmdThread!=null){
            accessCmdThread.cancel();
            if(accessCmdThread.isAlive()){
                try {

                    accessCmdThread.join(accessCmdThread.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            accessCmdThread = null;
        }
    }

    /**
     * The running flag is set before the old thread is cancelled. The new thread starts only when
     * the reader state is nonzero and isConnected() holds, and unlike the other start methods the
     * caller does not wait for it.
     */
    private synchronized void startAccessCmdResponseThreadE710(long timeout){
        setAccessCndRunningState(true);
        SledLogger.log(3, false, logTag ,"startAccessCmdResponseThreadE710");

        if(accessCmdResponseThreadE710!=null){
            accessCmdResponseThreadE710.cancel();
            if(accessCmdResponseThreadE710.isAlive()){
                try {
                    accessCmdResponseThreadE710.join(accessCmdResponseThreadE710.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            accessCmdResponseThreadE710 = null;
        }

        if((getReaderState()!=0)&&isConnected()){
            accessCmdResponseThreadE710 = new AccessCmdResponseThreadE710(this, timeout);
            accessCmdResponseThreadE710.setName("AccessCmdResponseThreadE710");
            accessCmdResponseThreadE710.start();
        }
    }

    /**
     * Dispatches one incoming packet by the 16-bit type at offset 3. The 16-bit value at offset 5
     * is the length in 32-bit words. Returns the type, -1 for a flagged inventory packet, or -3
     * for an unknown type.
     */
    private int processCommandPackets(byte[] data) {
        SledLogger.log(3, false, logTag, "processCmdPackets");

        int loPtr = ByteConverter.readInt16(data, 3);
        int packetLength = ByteConverter.readInt16(data, 5);
        int subCmd;
        int rssi;
        int count;
        short phase;
        switch (loPtr) {
            case 0: {
                SledLogger.log(3, false, logTag, "COMMAND_BEGIN");
                // An access-response thread left from a previous command is stopped before the
                // next command's timeout is armed.
                if (accessCmdResponseThread != null) {
                    stopAccessCmdResponseThread2();
                }
                int commandType = getRfCommandMessage(registers.getRFCommand());
                if (commandType != 5) {
                    switch (commandType) {
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                            startAccessCmdTimeout(0L);
                            break;
                        default:
                            break;
                    }
                } else if (!crcEnabled) {
                    // Type 5 waits the configured timeout plus 5000 ms unless suppressed. Types 8
                    // to 16 start with 0.
                    startAccessCmdTimeout(transport.getDwellTime() + 5000);
                }
                onTagRead("0");
                break;
            }
            case 10:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_INVENTORY_CYCLE_BEGIN");
                break;
            case 3:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_ANTENNA_BEGIN");
                break;
            case 14:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_COMMAND_ACTIVE");
                break;
            case 64703:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_ABORT_OPERATION");
                break;
            case 2:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_ANTENNA_CYCLE_BEGIN");
                break;
            case 4:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_18K6C_INVENTORY_ROUND_BEGIN");
                break;
            case 5:
                // The length field counts 32-bit words, including three header words. A length of
                // 7 gives (7 - 3) * 4 = 16 payload bytes; zero or less skips the packet.
                rssi = (packetLength - 3) * 4;
                if (rssi > 0) {
                    // Bit 0 of data[1] rejects the packet with -1 before any state changes.
                    if ((data[1] & 1) != 0) {
                        return -1;
                    }

                    // If any of these state bits is set, the tag is not reported at all.
                    if ((getReaderState() & 0xc001fc) == 0) {
                        stats.resetDefaults();
                        // In inventory mode 0, a tag is reported only when Helper mode is 1, and
                        // then only after a progress notification.
                        if (transport.getSimpleMode() == 0) {
                            if (stats.getAccessState() != 1) {
                                break;
                            }
                            notifyProgress(0, 2);
                        }

                        // Payload bytes minus the pad count in the top two bits of data[1] and two
                        // more bytes. With 16 payload bytes and a pad of 1, 13 bytes are copied
                        // from offset 20. A negative result drops the packet.
                        int offset = rssi - (3 & data[1] >> 6) - 2;
                        if (offset < 0) {
                            break;
                        }
                        byte[] buff = new byte[offset];
                        try {
                            System.arraycopy(data, 20, buff, 0, offset);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        StringBuilder sb = new StringBuilder(getEpcPayload(buff, readingEnabled));

                        if (data.length > 18) {
                            phase = (short) (data[18] & 0xFF);
                            // Bytes 16 and 17 form a little-endian signed value in tenths. 0xFC2E
                            // becomes -978 and is reported as -97.8.
                            rssi = (data[17] & 0xFF) << 8 | (data[16] & 0xFF);
                            double arssi = (short) rssi / 10.0D;
                            if (!paused && !scanning) {
                                if (transport.getRssiTracking() > 0) {
                                    sb.append(";rssi:").append(arssi);
                                    if (errorFlag) {
                                        sb.append(":pha:").append(phase);
                                    }

                                    if (deviceFound && frequency != null) {
                                        sb.append(":freq:").append(frequency);
                                    }
                                }

                                if (warned) {
                                    // The lookup key is the whole string built so far, including
                                    // any rssi, phase and freq suffix.
                                    EpcRecord epcRecord = EpcDatabase.getInstance().find(sb.toString());
                                    if (epcRecord != null && !TextUtils.isEmpty(epcRecord.getDecoded())) {
                                        sb.append(";epcdc:").append(epcRecord.getDecoded());
                                    }
                                }

                                if ((getReaderState() & 1) > 0) {
                                    // With state bit 0 set, the tag string is held here instead of
                                    // posted. The next tag-access packet prefixes it to the read
                                    // data and clears it.
                                    deviceAddress = sb.toString();
                                } else if (getReaderState() != 0) {
                                    postEvent(0, 5, 0, sb.toString());
                                }
                            } else {
                                // When paused, a ";loc:" index is added and the string is always
                                // posted. When only scanning, just the clamped index goes out as
                                // message 17.
                                if (paused) {
                                    sb.append(";loc:").append(ByteConverter.clampedIndex(arssi));
                                    if (errorFlag) {
                                        sb.append(":pha:").append(phase);
                                    }

                                    if (deviceFound && frequency != null) {
                                        sb.append(":freq:").append(frequency);
                                    }

                                    postEvent(0, 5, 0, sb.toString());
                                } else {
                                    sendMessage(0, 17, 0, ByteConverter.clampedIndex(arssi));
                                }
                            }
                        }
                    }
                }
                break;
            case 6: {
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_18K6C_TAG_ACCESS");
                // Pad count from the top two bits of data[1]; it is subtracted from the read
                // length below.
                subCmd = data[1] >> 6 & 3;
                int command = data[12] & 255;
                stats.setTagIndex(data[13] & 255);
                stats.setTagOffset(ByteConverter.readInt16(data, 15));
                // Bit 1 moves the access state from 0 to 1, which lets a later read packet pass
                // the check below. Bit 0 instead stores a mapped access count. Only when neither
                // bit is set is read data copied.
                if ((data[1] & 2) > 0) {
                    if (stats.getAccessState() == 0) {
                        stats.setAccessState(1);
                    }
                } else if ((data[1] & 1) > 0) {
                    if (stats.getAccessState() == 0) {
                        count = stats.getTagOffset();
                        // Maps the access count to the stored tag offset: 2, 3 and 4 become 12 to
                        // 14, 65535 becomes 10, and any other count is kept as is. This replaces
                        // the offset read from bytes 15 and 16.
                        switch (count) {
                            case 2:
                            case 3:
                            case 4:
                                count += 10;
                                break;
                            case 65535:
                                count = 10;
                        }

                        stats.setTagOffset(count);
                    }
                } else {
                    stats.clearAccess();
                    // Read data is copied out only for these three command codes.
                    if (194 == command || 48 == command || 49 == command) {
                        // Read length is the word count times four, minus 12 header bytes, minus
                        // the pad count. A length of 6 with a pad of 2 gives 24 - 12 - 2 = 10
                        // bytes. The checks below keep the copy from offset 20 inside data.
                        rssi = packetLength * 4 - 12;
                        int contentLength = rssi - subCmd;
                        if (rssi > 0 && contentLength >= 0 && data.length >= 20 && contentLength <= data.length - 20
                                && (stats.getAccessState() == 1 || (getReaderState() & 1) > 0)) {
                            byte[] content = new byte[contentLength];
                            System.arraycopy(data, 20, content, 0, content.length);
                            SledLogger.log(3, false, logTag, "Message_read -> " + content);
                            String hex = getEpcPayload(content, false);
                            if (hex != null) {
                                if ((getReaderState() & 1) > 0) {
                                    // Joins the string held from the preceding inventory packet
                                    // with the read data. deviceAddress is cleared only when hex
                                    // is non-null.
                                    hex = deviceAddress + "^custom=" + hex;
                                    deviceAddress = null;
                                    postEvent(0, 18, 0, hex);
                                } else {
                                    getReaderState();
                                }
                            }

                            if (hex != null) {
                                stats.setTagData(hex);
                            }
                        }
                    }
                }
                break;
            }
            case 4080:
                SledLogger.log(3, false, logTag, "INVENTORY_START");
                break;
            case 4081:
                SledLogger.log(3, false, logTag, "STOP_OPERATION");
                break;
            case 9:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_18K6C_INVENTORY_ROUND_END");
                break;
            case 11:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_INVENTORY_CYCLE_END");
                break;
            case 2305:
                SledLogger.log(3, false, logTag, "HST_INV_CFG");
                break;
            case 12: {
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_CARRIER_INFO");
                rssi = (data[13] & 255) << 8 | (data[12] & 255);
                rssi |= (data[14] & 255) << 16;
                int power = (short) rssi;
                if (isValidState()) {
                    // The raw value is scaled by 250 only in a valid state.
                    power *= 250;
                    SledLogger.log(3, true, logTag, "processing freq = " + power);
                }

                SledLogger.log(3, true, logTag, "freq = " + power);
                double log = Math.log10(power);
                // count is the number of decimal digits in power, and it picks the divisor that
                // places the point. 915250 has 6 digits, is divided by 1000 and gives "915.250".
                // Four digits divide by 10 and five by 100. A power of zero or less makes log10
                // -Infinity or NaN, so count falls below 4 and frequency keeps its previous value.
                count = (int) (1.0D + log);
                subCmd = 10;
                switch (count) {
                    case 5:
                        subCmd = 100;
                        break;
                    case 6:
                        subCmd = 1000;
                }

                if (count >= 4) {
                    rssi = power / subCmd;
                    int fraction = power % subCmd;
                    String alpha = String.format("%d.%0" + (Integer.toString(subCmd).length() - 1) + "d", rssi, fraction);
                    frequency = new StringBuilder(alpha).toString();
                    SledLogger.log(3, true, logTag, "a = " + rssi + ", b = " + fraction + ", final freq = " + frequency);
                }
                break;
            }
            case 8:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_ANTENNA_END");
                break;
            case 7:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_ANTENNA_CYCLE_END");
                break;
            // default sits ahead of case 1 but returns, so nothing falls through into case 1.
            default:
                SledLogger.log(3, false, logTag, "default error pkt_type = " + loPtr);
                return -3;
            case 1:
                SledLogger.log(3, false, logTag, "COMMAND_END");
                stopAccessCmdTimeoutResponseThread();
                onTagRead("0");
                break;
        }

        return loPtr;
    }

    private void ackDummy() {
        SledLogger.log(3, false, logTag, "ackDummy");
        readStatus();
    }

    /**
     * Returns the number of bytes written. Returns 0 when the frame is empty or a
     * NullPointerException occurs, which covers reader being null. Writes are serialized on
     * LOCK_STATE.
     */
    private int sendPacket(byte[] data) {
        try {
            byte[] packet = buildFramedPacket(data);
            if (packet != null && packet.length > 0) {
                synchronized (LOCK_STATE) {
                    reader.write(packet);
                }

                ByteConverter.logBytes(packet, packet.length);
                return packet.length;
            }
        } catch (NullPointerException e) {
            // reader not available
        }

        return 0;
    }

    /**
     * Sends one frame per criterion, with the index from 0 in byte 2; the byte cast wraps past
     * 255. Returns 1 when there are no criteria, otherwise the result of the last send only.
     */
    private int setSelection() {
        if (protocolHelper == null || protocolHelper.getCriteria() == null || protocolHelper.getCriteria().size() <= 0) {
            return 1;
        }

        int i = 0;
        int ret = 1;
        for (SelectionCriteriaList.SelectionCriterion c : (ArrayList<SelectionCriteriaList.SelectionCriterion>) protocolHelper.getCriteria()) {
            SledLogger.log(3, true, logTag, "setSelection::idx = " + i + " ,action = " + c.getActionType() + " ,type = " + c.getMemType() + " ,startPos = " + c.getStartPos() + " ,length = " + (int) c.getMaskLength() + " ,bit cnt = " + (int) c.getMaskBitLength() + " ,mask = " + c.getMask());

            byte[] mask = ByteConverter.hexToBytes(c.getMask());
            // The header is twelve bytes: 0, 29, the index, 4, the action, the memory type, the
            // start position from byte 6, the mask length in byte 10 and zero in byte 11. The mask
            // bytes follow.
            int len = 12 + mask.length;
            byte[] data = new byte[len];
            data[0] = 0;
            data[1] = 29;
            data[2] = (byte) i;
            data[3] = 4;
            data[4] = (byte) c.getActionType();
            data[5] = (byte) c.getMemType();
            byte[] startPos = ByteConverter.intToBytes(c.getStartPos());
            System.arraycopy(startPos, 0, data, 6, startPos.length);
            data[10] = (byte) c.getMaskLengthInt();
            data[11] = 0;
            System.arraycopy(mask, 0, data, 12, mask.length);
            ret = sendFrame1(data);
            ++i;
        }

        return ret;
    }

    private int removeSelection() {
        SledLogger.log(3, false, logTag, "removeSelection");
        byte subCmd = 52;
        byte[] data = new byte[2];
        data[0] = 0;
        data[1] = subCmd;
        // Local criteria are cleared before the removal frame is sent, whatever the send returns.
        // The frame goes out even when protocolHelper is null.
        if (protocolHelper != null) {
            protocolHelper.getCriteria().clear();
        }

        return sendFrame1(data);
    }

    private int readMacRegister(int address) {
        SledLogger.log(3, false, logTag, "RF_MacReadRegister");
        byte[] data = macCommands.getMacReadRegisterData(address);
        // Returns 0 without sending when the builder yields no bytes.
        return data != null && data.length > 0 ? sendRadioCmd(data) : 0;
    }

    /**
     * Gives a name for logging only. Codes 66624 to 66704 keep the initial "RS_SB_SET_COMMAND".
     * Unlisted codes get "RS_SD_UNKNOWN = " followed by the code.
     */
    private String commandTypeName(int code) {
        String name = "RS_SB_SET_COMMAND";
        switch (code) {
            case 0:
                name = "RS_NONE";
                break;
            case 2:
                name = "RS_INVENTORY";
                break;
            case 4:
                name = "RS_READ";
                break;
            case 8:
                name = "RS_WRITE";
                break;
            case 16:
                name = "RS_LOCK";
                break;
            case 32:
                name = "RS_KILL";
                break;
            case 64:
                name = "RS_BLOCKWRITE";
                break;
            case 128:
                name = "RS_BLOCKERASE";
                break;
            case 256:
                name = "RS_BLCOKPERMALOCK";
                break;
            case 512:
                name = "RS_READ_REGISTER";
                break;
            case 1024:
                name = "RS_WRITE_REGISTER";
                break;
            case 2048:
                name = "RS_READ_OEMDATA";
                break;
            case 4096:
                name = "RS_WRITE_OEMDATA";
                break;
            case 8192:
                name = "RS_UPDATE_FW_BEGIN";
                break;
            case 16384:
                name = "RS_UPDATE_FW";
                break;
            case 32768:
                name = "RS_UPDATE_FW_END";
                break;
            case 65536:
                name = "RS_SD_TRIGGER_PRESSED";
                break;
            case 65552:
                name = "RS_SD_CONNECT";
                break;
            case 65568:
                name = "RS_SD_DISCONNECT";
                break;
            case 65584:
                name = "RS_SD_CONNECT_STATE";
                break;
            case 65616:
                name = "RS_SD_GET_VERSION";
                break;
            case 65632:
                name = "RS_SD_GET_BATTERY_STATUS";
                break;
            case 65648:
                name = "RS_SD_GET_BATCH_TOTAL_COUNT";
                break;
            case 65664:
                name = "RS_SD_GET_BATCH_RECORD";
                break;
            case 65680:
                name = "RS_SD_GET_TRIGGER_MODE";
                break;
            case 65792:
                name = "RS_SD_SET_RTC_TIME";
                break;
            case 65808:
                name = "RS_SD_REMOVE_ALL_BATCH";
                break;
            case 65824:
                name = "RS_SD_SET_BUZZER_LEVEL";
                break;
            case 65840:
                name = "RS_SD_SET_AUTO_SLEEP_TIMEOUT";
                break;
            case 65856:
                name = "RS_SD_GET_RTC_TIME";
                break;
            case 65872:
                name = "RS_SD_SET_TRIGGER_MODE";
                break;
            case 65888:
                name = "RS_SD_SET_BUZZER_MUTE";
                break;
            case 65904:
                name = "RS_SD_GET_BUZZER_MUTE";
                break;
            case 65920:
                name = "RS_SD_GET_BUZZER_LEVEL";
                break;
            case 65936:
                name = "RS_SD_GET_AUTO_SLEEP_TIMEOUT";
                break;
            case 66048:
                name = "RS_SD_RFID_REBOOT";
                break;
            case 66064:
                name = "RS_SD_GET_CHARGE_STATE";
                break;
            case 66080:
                name = "RS_SD_GET_SERIAL_NUMBER";
                break;
            case 66096:
                name = "RS_SD_UPDATE_SD_FIRMWARE";
                break;
            case 66112:
                name = "RS_SD_UPDATE_FW_BEGIN";
                break;
            case 66128:
                name = "RS_SD_UPDATE_FW";
                break;
            case 66144:
                name = "RS_SD_UPDATE_FW_END";
                break;
            case 66160:
                name = "RS_SD_TEST_LED_COMM";
                break;
            case 66176:
                name = "RS_SD_TEST_LED_BATT";
                break;
            case 66192:
                name = "RS_SD_TEST_LED_MODE";
                break;
            case 66304:
                name = "RS_SD_TEST_LED_POWER";
                break;
            case 66320:
                name = "RS_SD_TEST_LED_STATUS";
                break;
            case 66336:
                name = "RS_SD_SET_MODE_KEY_ENABLE";
                break;
            case 66352:
                name = "RS_SD_SET_TRIGGER_KEY_ENABLE";
                break;
            case 66368:
                name = "RS_SD_GET_MODE_KEY_ENABLE_STATE";
                break;
            case 66384:
                name = "RS_SD_GET_TRIGGER_KEY_ENABLE_STATE";
                break;
            case 66400:
                name = "RS_SD_GET_BT_VERSION";
                break;
            case 66416:
                name = "RS_SD_GET_BT_NAME";
                break;
            case 66432:
                name = "RS_SD_SET_BT_NAME";
                break;
            case 66448:
                name = "RS_SD_SLED_RESET_DEFAULT";
                break;
            case 66560:
                name = "RS_SD_GET_BOOTLOADER_VERSION";
                break;
            case 66576:
                name = "RS_SD_SET_TAG_BUZZER_ENABLE";
                break;
            case 66592:
                name = "RS_SD_GET_TAG_BUZZER_STATE";
                break;
            case 66608:
                name = "RS_SB_REQ_COMMAND";
                break;
            case 66624:
            case 66640:
            case 66656:
            case 66672:
            case 66688:
            case 66704:
                break;
            case 66816:
                name = "RS_SB_SET_PREFIX";
                break;
            case 66832:
                name = "RS_SB_GET_PREFIX";
                break;
            case 66848:
                name = "RS_SB_SET_SUFFIX";
                break;
            case 66864:
                name = "RS_SB_GET_SUFFIX";
                break;
            case 66880:
                name = "RS_SB_SET_PREAMBLE";
                break;
            case 66896:
                name = "RS_SB_GET_PREAMBLE";
                break;
            case 66912:
                name = "RS_SB_SET_POSTAMBLE";
                break;
            case 66928:
                name = "RS_SB_GET_POSTAMBLE";
                break;
            case 66944:
                name = "RS_SD_GET_SLED_BOARD_TYPE";
                break;
            case 67088:
                name = "RS_SD_GET_SMART_BATT_STATUS";
                break;
            case 67104:
                name = "RS_SD_GET_SMART_BATT_VOLTAGE";
                break;
            case 67120:
                name = "RS_SD_GET_SMART_BATT_PRESENT_STATUS";
                break;
            case 67136:
                name = "RS_SD_GET_SMART_BATT_LEVEL";
                break;
            case 67152:
                name = "RS_SD_GET_SMART_BATT_LIFE_TIME";
                break;
            case 67168:
                name = "RS_SD_GET_SMART_BATT_HEALTH";
                break;
            case 67184:
                name = "RS_SD_GET_SMART_BATT_TEMPERATURE";
                break;
            case 67200:
                name = "RS_SD_GET_SMART_BATT_CYCLE_COUNT";
                break;
            case 67216:
                name = "RS_SD_GET_SMART_BATT_CAPACITY";
                break;
            case 67328:
                name = "RS_SD_GET_SMART_BATT_SERIAL";
                break;
            case 67344:
                name = "RS_SD_SET_LED_ENABLE";
                break;
            case 67360:
                name = "RS_SD_GET_LED_ENABLE_STATE";
                break;
            case 131072:
                name = "RS_SD_TRIGGER_RELEASED";
                break;
            case 262144:
                name = "RS_SD_TRIGGER_LOW_BAT";
                break;
            case 524288:
                name = "RS_STOP";
                break;
            case 1048576:
                name = "RS_SD_COMMAND";
                break;
            case 2097152:
                name = "RS_CARRIER_ON";
                break;
            case 13172735:
                name = "RS_ALL";
                break;
            case 1073741824:
                name = "RS_EXIT";
                break;
            default:
                name = "RS_SD_UNKNOWN = " + code;
        }

        return name;
    }

    /**
     * Sends power, session and target first, then the timeout, Q value, antenna and setting 25,
     * with a 20 ms pause after each. The selection list goes last and only when criteria exist.
     */
    private void loadSettingsE710() {
        SledLogger.log(3, false, logTag, "loadSettingsE710");
        setRegSetting(33, Integer.toString(transport.getStartQValue()), Integer
                .toString(transport.getMinQValue()), Integer.toString(transport.getMaxQValue()), "0");
        ByteConverter.sleepQuietly(20L);
        setRegSetting(19, Integer.toString(transport.getDwellTime()), (String) null, (String) null, "0");
        ByteConverter.sleepQuietly(20L);
        setRegSetting(31, Integer.toString(transport.getPowerLevel()), (String) null, (String) null, "0");
        ByteConverter.sleepQuietly(20L);
        setRegSetting(40, Integer.toString(transport.getToggle()), (String) null, (String) null, "0");
        ByteConverter.sleepQuietly(20L);
        setSetting(25, getSettingString(25));
        ByteConverter.sleepQuietly(20L);
        if (protocolHelper != null && protocolHelper.getCriteria() != null && protocolHelper.getCriteria().size() > 0) {
            sendSelectionList();
        }

    }

    /**
     * Synchronized so that two callers cannot each leave a thread running. The access command is
     * marked running even when no thread starts because the state is 0 or the link is down.
     */
    private synchronized void startAccessResponseThread(long timeout) {
        setAccessCndRunningState(true);
        SledLogger.log(3, false, logTag, "startAccessCmdResponseThread");
        if (accessCmdResponseThread != null) {
            accessCmdResponseThread.cancel();
            if (accessCmdResponseThread.isAlive()) {
                try {
                    // Waits at most the old thread's timeout plus 100 ms. The reference is dropped
                    // even if the thread is still alive.
                    accessCmdResponseThread.join(accessCmdResponseThread.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            accessCmdResponseThread = null;
        }

        if (getReaderState() != 0 && isConnected()) {
            accessCmdResponseThread = new AccessCmdResponseThread(this, timeout);
            accessCmdResponseThread.setName("AccessCmdResponseThread");
            accessCmdResponseThread.start();
        }

    }

    /**
     * Packs the local time into 32 bits, most significant first: year minus 2000 in 6 bits, month
     * in 4, day in 5, hour in 5, minute in 6 and second in 6.
     */
    private final byte[] getCurrentTimeBytes() {
        SledLogger.log(3, false, logTag, "getCurrentTime");
        String sec = null;
        String min = null;
        String hour = null;
        String day = null;
        String mon = null;
        String year = null;
        // Uses the default time zone.
        Calendar cal = new GregorianCalendar();
        sec = Integer.toBinaryString(cal.get(13));
        min = Integer.toBinaryString(cal.get(12));
        hour = Integer.toBinaryString(cal.get(11));
        day = Integer.toBinaryString(cal.get(5));
        mon = Integer.toBinaryString(cal.get(2) + 1);
        year = Integer.toBinaryString(cal.get(1) - 2000);
        String timeStr = "sec = " + sec + " min = " + min + " hour = " + hour + " day = " + day + " mon = " + mon + " year = " + year;
        SledLogger.log(3, false, logTag, timeStr);
        // Each field is right-aligned to its width and the padding spaces become zeros, so month 3
        // becomes "0011". A year offset outside 0 to 63 does not fit its 6 bits and shifts every
        // later field.
        timeStr = (new StringBuilder()).append(String.format("%6S", year)).append(String.format("%4S", mon)).append(String.format("%5S", day)).append(String.format("%5S", hour)).append(String.format("%6S", min)).append(String.format("%6S", sec)).toString();
        timeStr = timeStr.replaceAll(" ", "0");
        SledLogger.log(3, false, logTag, "time string = " + timeStr);
        byte[] hex = new byte[4];

        for (int i = 0; i < hex.length; ++i) {
            // Cuts the 32-character string into four 8-bit groups, first group first.
            long num = Long.parseLong(timeStr.substring(i * 8, 8 + i * 8), 2);
            hex[i] = ByteConverter.toHexByte((int) num);
            SledLogger.log(3, false, logTag, String.format("%02X", Byte.valueOf(hex[i])));
        }

        return hex;
    }

    // Wraps data in an 'S','P' frame with a 16-bit length and a trailing 16-bit byte-sum checksum.
    private final byte[] buildFramedPacket(byte[] data) {
        // The frame is 'S', 'P', data[0], two length bytes, the rest of data and two checksum
        // bytes, which makes n + 6 bytes.
        int len = data.length + 6;
        byte[] buff = new byte[len];
        buff[0] = 'S';
        buff[1] = 'P';
        // data must hold at least one byte. An empty array throws ArrayIndexOutOfBoundsException
        // here, which sendPacket does not catch.
        buff[2] = data[0];
        buff[3] = (byte) (len >> 8 & 255);
        buff[4] = (byte) (len & 255);
        System.arraycopy(data, 1, buff, 5, data.length - 1);
        // pos is the index of the first checksum byte, and the sum covers every byte before it.
        // With data {0x01, 0xAA} the length is 8 and the bytes are 53 50 01 00 08 AA. They sum to
        // 0x0156, which is sent as 01 56. Sums above 0xFFFF keep only their low 16 bits.
        int pos = 4 + data.length;
        int crc = 0;

        for (int kb = 0; kb < pos; ++kb) {
            crc += buff[kb] & 255;
        }

        buff[pos] = (byte) (crc >> 8 & 255);
        ++pos;
        buff[pos] = (byte) (crc & 255);
        return buff;
    }
    private String lastResult;

    private boolean isValidState() {
        // Only the listed command types count as valid. All others, such as 1, 7 and 9, return
        // false.
        switch (transport.getCommandType()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 10:
            case 12:
            case 16:
            case 18:
            case 20:
            case 21:
            case 22:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 30:
            case 32:
            case 33:
            case 34:
            case 35:
                return true;
        }

        return false;
    }

    /**
     * The result is the sum of both register writes. The option bit in 0x905 is set only when the
     * extra flag is nonzero.
     */
    private int buildSettingsFlags() {
        return writeRegister(0x902, 1)
                + writeRegister(0x905, (transport.getExtraFlag() != 0 ? Bits.optionBit() : 0) | Bits.modeField(0));
    }

    private int buildDefaultFlags() {
        // Unlike buildSettingsFlags, this always sets the option bit.
        return writeRegister(0x902, 1)
                + writeRegister(0x905, Bits.optionBit() | Bits.modeField(0));
    }

    private int buildRadioStatus() {
        return writeRegister(0x705, transport.getDwellTime());
    }

    private int sendSelectionList() {
        int nResult = 0;
        // A null or empty selection writes no registers and returns 0.
        if (protocolHelper != null && protocolHelper.getCriteria() != null && protocolHelper.getCriteria().size() > 0) {
            int nIndex = 0;
            // Each entry selects its slot through 0x800, writes 0x801 to 0x805, then writes 0x800
            // again. Mask writes are not added to the returned total.
            for (SelectionCriteriaList.SelectionCriterion nListItem : (ArrayList<SelectionCriteriaList.SelectionCriterion>) protocolHelper.getCriteria()) {
                nResult += writeRegister(0x800, nIndex);
                int nFlag1 = Bits.enableBit() | Bits.targetField(4) | Bits.actionField(nListItem.getActionType()) | Bits.truncateField(0);
                nResult += writeRegister(0x801, nFlag1);
                nFlag1 = Bits.memBankField(nListItem.getMemType()) | Bits.bankReservedField(0);
                nResult += writeRegister(0x802, nFlag1);
                nResult += writeRegister(0x803, nListItem.getStartPos());
                nFlag1 = Bits.maskLengthField(nListItem.getMaskLength()) | Bits.lengthReservedField(0);
                nResult += writeRegister(0x804, nFlag1);
                writeMaskRegister((short) 0x805, nListItem.getMaskBitLength(), nListItem.getMask());
                nResult += writeRegister(0x800, nIndex);
                nIndex++;
            }

            // clear the remaining selection slots
            while (nIndex < 8) {
                writeRegister(0x800, nIndex);
                writeRegister(0x801, 0);
                nIndex++;
            }

        }

        return nResult;
    }

    private synchronized void startAccessCmdTimeout(final long lStartDelay) {
        SledLogger.log(3, false, logTag, "startAccessCmdTimeoutResponseThread");
        // The previous timeout thread is stopped first, so at most one runs. A new one starts only
        // when the reader state is nonzero and the link is connected.
        stopAccessCmdTimeoutResponseThread();
        if (getReaderState() != 0 && isConnected()) {
            this.accessCmdThread = new AccessCmdTimeoutThread(this, lStartDelay);
            this.accessCmdThread.setName("AccessCmdTimeoutResponseThread");
            this.accessCmdThread.start();
        }
    }

    private int clearSelection() {
        SledLogger.log(3, false, logTag, "removeSelection");
        if (protocolHelper != null) {
            // The in-memory criteria are emptied before the hardware slots are rewritten.
            protocolHelper.getCriteria().clear();
        }

        int nResult = 0;

        int nIndex;
        // Slots are cleared from 7 down to 0. Each slot is fully written and then disabled with
        // 0x801 = 0. Only the 0x801 to 0x804 writes are counted.
        for (nIndex = 7; nIndex >= 0; nIndex--) {
            writeRegister(0x800, nIndex);
            int nValue = Bits.enableBit() | Bits.targetField(4) | Bits.actionField(0) | Bits.truncateField(0);
            nResult += writeRegister(0x801, nValue);
            nValue = Bits.memBankField(responseParser.getBank()) | Bits.bankReservedField(0);
            nResult += writeRegister(0x802, nValue);
            nResult += writeRegister(0x803, responseParser.getBitPointer());
            nValue = Bits.maskLengthField(responseParser.getBitCount()) | Bits.lengthReservedField(0);
            nResult += writeRegister(0x804, nValue);
            writeMaskRegister((short) 0x805, responseParser.getBitCount(), responseParser.getMask());
            writeRegister(0x800, nIndex);
            writeRegister(0x801, 0);
        }
        return nResult;
    }

    private void setCmdFlag(boolean bFlag) {
        if (bFlag) {
            // Byte 2 of the default command is 1 for true and 2 for false.
            defaultCommand[2] = 1;
        } else {
            defaultCommand[2] = 2;
        }
    }

    private int rebootRadio() {
        SledLogger.log(3, false, logTag, "RF_RadioReboot");
        byte[] cmd = macCommands.getRadioRebootData();
        // When the codec supplies no reboot command, nothing is sent and 0 is returned.
        if (cmd != null && cmd.length > 0) {
            return sendRadioCmd(cmd);
        } else {
            return 0;
        }
    }

    protected int sendRadioCmd(byte[] command) {
        if (!isAvailable()) {
            return -1;
        } else if (command != null && command.length > 0) {
            // One prefix byte of value 1 is added, so {0x0A, 0x0B} becomes {1, 0x0A, 0x0B}. An
            // unavailable reader gives -1. A null or empty command gives -2.
            byte[] realCommand = new byte[command.length + 1];
            realCommand[0] = 1;
            System.arraycopy(command, 0, realCommand, 1, command.length);
            return sendPacket(realCommand);
        } else {
            return -2;
        }
    }

    protected void disconnectBluetooth() {
        SledLogger.log(3, false, logTag,"disconnectBT");
        // With no adapter, nothing is stopped or disconnected.
        if (bluetoothAdapter == null) return;

        // Scanning is stopped before the link is closed. Type 2 takes the BLE path, and any other
        // value takes the classic path.
        stopScan();

        if (getBtType() == 2) {
            SledLogger.log(2, false, logTag,"disconnect BLE");
            reader.disconnectBle();
        } else {
            SledLogger.log(2, false, logTag,"disconnect Classic");
            reader.disconnect();
        }
    }

    protected void notifyBatteryChanged(int nValue) {
        SledLogger.log(3, false, logTag,"batteryChanged value = " + nValue);
        postEvent(1, 0x2B, nValue, null);
    }

    protected int sendSingleByteCmd(byte cmd) {
        if (!isAvailable()) {
            return -1;
        }
        return sendFrame(new byte[]{0, cmd});
    }

    protected int processSdCmd(byte nFlag, byte value) {
        SledLogger.log(3, false, logTag,"processSDCmdE710 2");
        if (!isAvailable()) {
            return -1;
        } else {
            registers.resetDefaults();
            registers.setSdCommand(nFlag);
            // Only the listed command bytes are sent. As unsigned bytes they are 0x85, 0x86 and so
            // on. Any other value resets progress and returns -1 without sending.
            switch(nFlag) {
                case -123:
                    notifyProgress(65824, 0);
                    break;
                case -122:
                    notifyProgress(65840, 0);
                    break;
                case -119:
                    notifyProgress(65888, 0);
                    break;
                case -117:
                    notifyProgress(67344, 0);
                    break;
                case -112:
                    notifyProgress(65872, 0);
                    break;
                case -106:
                    notifyProgress(66576, 0);
                    break;
                case -76:
                    notifyProgress(66656, 0);
                    break;
                case -74:
                    notifyProgress(66688, 0);
                    break;
                case -109:
                    notifyProgress(66336, 0);
                    break;
                case -108:
                    notifyProgress(66352, 0);
                    break;
                default:
                    notifyProgress(0, getReaderState());
                    return -1;
            }

            byte[] command = {nFlag, value};
            int nret = sendPacket(command);
            if (nret <= 0) { notifyProgress(0, getReaderState()); return -1;}
            startSdResponseThread(0);
            SledLogger.log(3, false, logTag,"end processSDCmdE710 2");
            // The reply is read after the response thread starts. With no stored result, -1 is
            // returned.
            if (getLastResult() == null)
                return -1;
            else {
                return ByteConverter.parseIntOrMinusOne(getLastResult());
            }
        }
    }

    protected int getConnectState() {
        SledLogger.log(3, false, logTag, "getConnectState");
        return reader.getState();
    }

    protected int writeIndyData(int memType, int offset, String data, String accessPassword, int rfCommand) {
        SledLogger.log(3, false, logTag, "indyWriteE710");
        if (!isAvailable()) {
            return -1;
        } else {
            stats.resetDefaults();
            registers.resetDefaults();
            registers.setRFCommand(rfCommand);
            // The data string must be a multiple of 4 characters, or nothing is sent. If
            // hexToBytes yields n bytes, the frame is n + 11 bytes long. For "12345678" read as 4
            // bytes, the data sits at 7..10 and the access password at 11..14.
            if ((data.length() % 4) == 0) {
                int nAccessPwd = ByteConverter.encodeAccessPassword(accessPassword);
                notifyProgress(0, getReaderState());
                notifyProgress(8, 0);
                byte[] offsetBytes = ByteConverter.intToBytes(offset);
                byte[] dataBytes = ByteConverter.hexToBytes(data);
                byte[] accessPwd = ByteConverter.intToBytes(nAccessPwd);
                byte[] command = new byte[dataBytes.length + 11];
                command[0] = 0;
                command[1] = 0x26;
                // Only the low 8 bits are kept, so 0x1FF is sent as 0xFF.
                command[2] = (byte) (memType & 0x000000FF);
                System.arraycopy(offsetBytes, 0, command, 3, offsetBytes.length);
                System.arraycopy(dataBytes, 0, command, 7, dataBytes.length);
                System.arraycopy(accessPwd, 0, command, dataBytes.length + 7, 4);
                sendFrame1(command);
                // A return of 0 means the frame was handed off, not that the write finished. The
                // result of sendFrame1 is not checked.
                startAccessCmdResponseThreadE710(0);
                return 0;
            } else {
                return -1;
            }
        }
    }

    protected int sendModelCmd(byte commandCode) {
        if (!isAvailable()) {
            return -1;
        } else {
            byte[] command = barcodeBuilder.buildBarcodePacket(commandCode);
            // Mode 1 uses the framed packet and mode 2 the plain frame. Any other mode returns -1
            // without sending.
            if (getConnectionMode() == 1) {
                return sendPacket(command);
            } else if (getConnectionMode() == 2) {
                return sendFrame(command);
            } else {
                SledLogger.log(3, true, logTag,"ERROR OTHER MODEL 1");
                return -1;
            }
        }
    }

    protected int handleResponse(byte[] response) {
        onTagRead("-1");

        commandSender.parseBarcodeData(response);
        int responseCode = commandSender.getResult();
        if (responseCode != 0) {
            notifyProgress(0, getReaderState());
            return 0;
        }
        // Responses with flag bit 0 set are dropped before the type is read. They produce no tag
        // callback and no progress change.
        if ((commandSender.getStatus() & 0x01) == 1) {
            return 0;
        }
        int nType = commandSender.getType();
        if (nType == 0x05) {
            postEvent(4, 0x58, 0, commandSender.getBarcodeData());
            return 0;
        }
        // Types 6, 7 and 0x0B return without the closing progress notification that the other
        // types get.
        if (nType == 0x07 || nType == 0x0b || nType == 0x06) {
            return 0;
        }
        if (nType == 3) {
            onTagRead(Integer.toString(responseCode));
        } else if (nType == 4) {
            commandSender.getReasonOfNak();
            onTagRead(Integer.toString(responseCode));
        } else if (nType == 0x0c) {
            postEvent(4, 0x58, -32, null);
            onTagRead(Integer.toString(responseCode));
        } else if (nType == 0x09) {
            onTagRead(commandSender.getRevision());
        } else if (nType == 2) {
            onTagRead(Integer.toString(responseCode));
            commandSender.getSupportedBaudrate();
            commandSender.getSupportedParity();
            commandSender.getSupportedOption();
            commandSender.getSupportedCmds();
        } else if (nType == 0x08) {
            // Completion is marked only when no responses are still pending. The status code, not
            // the result code, is passed on.
            if (commandSender.getRequestParam() == 0) {
                registers.resetDefaults();
            }

            int nReaderState = commandSender.getRequestParamData();
            onTagRead(Integer.toString(nReaderState));
        } else if (nType == 0x0a) {
            onTagRead(Integer.toString(responseCode));
        } else if (nType == 0) {
            onTagRead(Integer.toString(responseCode));
        } else if (nType == 1) {
            onTagRead(Integer.toString(responseCode));
        } else {
            onTagRead(Integer.toString(responseCode));
        }

        // Bit 0 is always clear here, because flag values with bit 0 set returned earlier. So this
        // test reduces to "bit 1 is clear", and only then is idle progress reported.
        if ((commandSender.getStatus() & 0x03) != 0x02) {
            notifyProgress(0, getReaderState());
        }

        return 0;
    }

    protected int setRegSelSetting(int nType, SelectionCriteriaList selection) {
        SledLogger.log(3, false, logTag,"indySetRegSelSettingE710 1");
        if (!isAvailable()) {
            return -1;
        } else {
            notifyProgress(0, getReaderState());
            registers.resetDefaults();
            registers.setRFCommand(nType);
            notifyProgress(1024, 0);
            int nResult;
            switch(nType) {
                case 37:
                    this.copyEntries(selection);
                    nResult = setSelection();
                    break;
                default:
                    nResult = 0;
            }

            notifyProgress(0, 1024);

            // Any positive write total counts as success. A total of 0, which includes every type
            // other than 37, becomes -1.
            if (nResult > 0) {
                nResult = 0;
            } else {
                nResult = -1;
            }

            return nResult;
        }
    }

    protected void notifyModeChanged(int nMode) {
        SledLogger.log(3, false, logTag,"modeChanged value = " + nMode);
        // Only modes 0 and 1 are posted. Other values are logged and dropped.
        switch(nMode) {
            case 0:
            case 1:
                postEvent(1, 0x2D, nMode, null);
                break;
            default:
                break;
        }

    }

    protected int setOemSetting(int nSetting, String value) {
        SledLogger.log(3, false, logTag,"indySetOemSettingE710");
        if (!isAvailable()) {
            return -1;
        } else {
            registers.resetDefaults();
            registers.setRFCommand(nSetting);
            byte[] command;
            // The value string is parsed with a default of 0.
            int nValue = ByteConverter.toInt322(value, 0);
            int nResult;

            switch (nSetting) {
                case 75:
                    command =  new byte [] {0, 0x1b};
                    nResult = sendFrame1(command);
                    break;
                case 74:
                    command = ByteConverter.intToBytes(nValue);
                    byte [] temp = new byte [command.length +2];
                    temp[0] = 0;
                    temp[1] = 0x1a;
                    System.arraycopy(command,0,temp,2,command.length);
                    nResult = sendFrame1(temp);
                    break;
                case 11:
                    postEvent(0, 0x15, 0, null);
                    // The setting is stored locally before the frame is sent, so it stays stored
                    // even if sending fails.
                    transport.setGlobalBand(nValue);
                    SledLogger.log(3, false, logTag,"mSettings.nGlobalBand = " + nValue);
                    command = ByteConverter.intToBytes(nValue);
                    temp = new byte [command.length +2];
                    temp[0] = 0;
                    temp[1] = 0x24;
                    System.arraycopy(command,0,temp,2,command.length);
                    nResult = sendFrame1(temp);
                    SledLogger.log(3, false, logTag,"mSettings.nGlobalBand = " + nValue);
                    break;
                case 24:
                    transport.setLinkProfile(nValue);
                    SledLogger.log(3, false, logTag,"mSettings.setLinkProfile = " + nValue);
                    command = ByteConverter.intToBytes(nValue);
                    temp = new byte [command.length +2];
                    temp[0] = 0;
                    temp[1] = 0x07;
                    System.arraycopy(command,0,temp,2,command.length);
                    nResult = sendFrame1(temp);
                    break;
                case 43:
                    transport.setPowerLimitation(nValue);
                    SledLogger.log(3, false, logTag,"mSettings.setPowerLimitation = " + nValue);
                    command = ByteConverter.intToBytes(nValue);
                    // The buffer is a fixed 6 bytes: two header bytes plus four value bytes. The
                    // copy below therefore fits only if intToBytes returns at most 4 bytes.
                    temp = new byte [6];
                    temp[0] = 0;
                    temp[1] = 0x3d;
                    System.arraycopy(command,0,temp,2,command.length);
                    nResult = sendFrame1(temp);
                    break;
                case 68:
                    transport.setByteOption(nValue);
                    byte nOnOff = ByteConverter.toHexByte(nValue);
                    temp = new byte [3];
                    temp[0] = 0;
                    temp[1] = 0x45;
                    // This setting is sent as a single byte after the two header bytes.
                    temp[2] = nOnOff;
                    nResult = sendFrame1(temp);
                    break;
                default:
                    nResult = 0;
            }
            SledLogger.log(3, false, logTag,"indySetSettingE710::nResult = " + nResult);
            if (nResult < 0) {
                notifyProgress(0, getReaderState());
                return -1;
            } else {
                startIndySettingResponse(0);
                if (getLastResult() == null)
                    return -1;
                else {
                    if (nResult == 0) {
                        switch (nSetting) {
                            // These hex cases are the decimal settings handled above (0x18 = 24,
                            // 0x2B = 43, 0x44 = 68). Each reads back register 0x24, and only when
                            // nResult is exactly 0.
                            case 0x18:
                                getRegSetting(0x24);
                                break;
                            case 0x2b:
                                getRegSetting(0x24);
                                break;
                            case 0x44:
                                getRegSetting(0x24);
                                break;
                        }
                    }
                    return nResult < 0 ? nResult : 0;
                }
            }
        }
    }

    /**
     * This applies one register-backed setting chosen by mode. The cached setting is updated
     * before the write, so it changes even when the write fails. State 1024 is raised for the
     * duration and cleared after the switch.
     */
    protected int setRegSetting2(int mode, String val1, String val2, String val3, String val4)
    {
        SledLogger.log(3, false, logTag, "indySetRegSetting");
        if(!isAvailable())
        {
            return -1;
        }
        notifyProgress(0, getReaderState());
        registers.resetDefaults();
        registers.setRFCommand(mode);
        // val1 is parsed once here. Cases that need it in another base or form parse it again
        // themselves.
        int value = ByteConverter.toInt322(val1, 0);
        notifyProgress(1024, 0);
        int result = 0;

        switch (mode)
        {
            case 19:
                transport.setDwellTime(value);
                result = buildRadioStatus();
                break;
            case 27:
                makeSelectCondition(value, val2, ByteConverter.parseIntOrMinusOne(val3), ByteConverter.parseIntOrMinusOne(val4));
                result = clearSelection();
                break;
            case 31:
                transport.setPowerLevel(value);
                result = writeRegister(1798, value);
                break;
            case 33:
                transport.setStartQValue(value);
                transport.setMinQValue(ByteConverter.toInt322(val2, 0));
                transport.setMaxQValue(ByteConverter.toInt322(val3, 0));
                result = setQValue(val1, val2, val3);
                break;
            case 40:
                transport.setToggle(value);
                result = buildSettingsFlags();
                break;
            case 61:
                if(val1.equals("1"))
                {
                    transport.setHopping(true);
                    result = setFrequencyHoppingTable(2, true);
                }
                else if(val1.equals("0"))
                {
                    transport.setHopping(false);
                    result = setFrequencyHoppingTable(2, false);
                }
                // For hopping writes, a zero from setFrequencyHoppingTable is bumped to 1 so that
                // the check after the switch reports success.
                if(result == 0)
                {
                    result++;
                }
                break;
            case 62:
                transport.setChannelNumber(value);
                result = setFrequencyHoppingTable(2, true);
                if(result == 0)
                {
                    result++;
                }
                break;
            case 64:
                transport.setLinkMode(value);
                result = writeMode(value);
                break;
            case 69:
                transport.setDYNRFMode(value);
                // Settings keep the toInt322 value of val1, but the register receives val1 read as
                // hex. Cases 70-72 follow the same split, and handleResponse2 reverses it on
                // read-back.
                int mode_val = ByteConverter.parseRadixInt(val1, 16);
                SledLogger.log(3, false, logTag, "DYNRFMODE = " + mode_val);
                result = writeRegister(3097, mode_val);
                break;
            case 70:
                transport.setDYNStartQ(value);
                int sq_val = ByteConverter.parseRadixInt(val1, 16);
                SledLogger.log(3, false, logTag, "DYN_START_Q val = " + sq_val);
                result = writeRegister(3098, sq_val);
                break;
            case 71:
                transport.setDYNModeSequence(value);
                int ms_val = ByteConverter.parseRadixInt(val1, 16);
                SledLogger.log(3, false, logTag, "DYN_MODE_SEQUENCE val = " + ms_val);
                result = writeRegister(3099, ms_val);
                break;
            case 72:
                transport.setDYNModeQPerMode(value);
                int qp_val = ByteConverter.parseRadixInt(val1, 16);
                SledLogger.log(3, false, logTag, "DYN_MODE_MIN_MAX_Q_PER_MODE val = " + qp_val);
                result = writeRegister(3100, qp_val);
                break;
            case 73:
                // Both strings must carry a two-character prefix, which substring(2) drops before
                // the hex parse. For example, "0x10" gives 16. A string shorter than two
                // characters, or non-hex digits, throws, and nothing here catches it. The write
                // value is parsed as a long so that 32-bit values above 0x7FFFFFFF still parse.
                int mac = Integer.parseInt(val1.substring(2, val1.length()), 16);
                long write = Long.parseLong(val2.substring(2, val2.length()), 16);
                SledLogger.log(3, false, logTag, "mac = " + mac + " ,write = " + write);
                result = writeMacRegister(mac, write);
                break;
            default:
                break;
        }
        notifyProgress(0, 1024);
        // Any positive result from the register helpers maps to 0. A zero result maps to -1, and
        // so does an unmatched mode, because it leaves result at 0.
        if (result > 0)
        {
            return 0;
        }

        return -1;
    }

    /**
     * This dispatches one reader response by the current reader state. Register and OEM reads
     * update the cached settings and report through onTagRead. Other states go through
     * processCommandPackets, and that status is returned. The matching state bit is cleared in
     * each branch, even when the response is too short.
     */
    protected int handleResponse2(byte[] resp)
    {
        int status = 0;

        int current_state = getReaderState();
        // Every response first reports "-1". Branches that recognise the register report again
        // with the real value, so a response that is unmatched or too short ends as "-1".
        onTagRead("-1");
        if(current_state == 512)
        {
            if(resp.length >= 8)
            {
                // Address, value and a third field are taken from fixed offsets. Shorter responses
                // skip decoding, but state 512 is still cleared below.
                registers.setAllValues(ByteConverter.readInt16(resp, 3), ByteConverter.readInt32(resp, 7), 0);

                if (registers.getAddress() == 1798)
                {
                    int rf_mode = ByteConverter.readInt32(resp, 7);
                    // A value of -1 from the reader means no value: the cached setting is kept and
                    // reported instead.
                    if(rf_mode != -1)
                    {
                        transport.setPowerLevel(rf_mode);
                    }
                    // Power is reported in tenths using integer division. For example, 305 is
                    // reported as "30".
                    onTagRead(Integer.toString(transport.getPowerLevel() / 10));
                }
                else if(registers.getAddress() == 3097)
                {
                    int rf_mode = ByteConverter.readInt32(resp, 7);
                    if(rf_mode != -1)
                    {
                        // The raw value is spelled in hex and that text goes through toInt322, the
                        // same call setRegSetting2 applies to val1, while the write path sends
                        // val1 read as hex. A value written as "25" goes out as 37, and 37 reads
                        // back as "25", so the cached setting matches the write path's.
                        String s = Integer.toHexString(rf_mode);
                        int r = ByteConverter.toInt322(s, 0);
                        SledLogger.log(3, false, logTag, "DYN RF MODE = (int)" + rf_mode + " ,x = 0x" + s + " ,r = " + r);
                        transport.setDYNRFMode(r);
                    }
                    SledLogger.log(3, false, logTag, "DYN RF MODE = " + transport.getDYNRFMode());
                    onTagRead(Integer.toString(transport.getDYNRFMode()));
                }
                else if(registers.getAddress() == 3098)
                {
                    int start_q = ByteConverter.readInt32(resp, 7);
                    if(start_q != -1) {
                        String s = Integer.toHexString(start_q);
                        int r = ByteConverter.toInt322(s,0);
                        SledLogger.log(3, false, logTag, "DYN START Q = (int)" + start_q + " ,x = 0x" + s + " ,r = " + r);
                        transport.setDYNStartQ(r);
                    }
                    SledLogger.log(3, false, logTag, "DYN START Q = " + transport.getDYNStartQ());
                    onTagRead(Integer.toString(transport.getDYNStartQ()));
                }
                else if(registers.getAddress() == 3099)
                {
                    int mode_seq = ByteConverter.readInt32(resp, 7);
                    if (mode_seq != -1) {
                        String s = Integer.toHexString(mode_seq);
                        int r = ByteConverter.toInt322(s, 0);
                        SledLogger.log(3, false, logTag, "DYN MODE SQEUENCE = (int)" + mode_seq + " ,x = 0x" + s + " ,r = " + r);
                        transport.setDYNModeSequence(r);
                    }
                    SledLogger.log(3, false, logTag, "DYN MODE SQEUENCE = " + transport.getDYNModeSequence());
                    onTagRead(Integer.toString(transport.getDYNModeSequence()));
                }
                else if(registers.getAddress() == 3100)
                {
                    int q_per_mode = ByteConverter.readInt32(resp, 7);
                    if (q_per_mode != -1) {
                        String s = Integer.toHexString(q_per_mode);
                        int r = ByteConverter.toInt322(s, 0);
                        SledLogger.log(3, false, logTag, "DYN MIN_MAX_Q_PER_MODE = (int)" + q_per_mode + " ,x = 0x" + s + " ,r = " + r);
                        transport.setDYNModeQPerMode(r);
                    }
                    SledLogger.log(3, false, logTag, "DYN MIN_MAX_Q_PER_MODE = " + transport.getDYNModeQPerMode());
                    onTagRead(Integer.toString(transport.getDYNModeQPerMode()));
                }
                else if(registers.getAddress() == 513)
                {
                    int antenna = ByteConverter.readInt32(resp, 7);
                    if(antenna != -1)
                    {
                        transport.setLinkMode(antenna);
                    }
                    onTagRead(Integer.toString(transport.getLinkMode()));
                }
                else if(registers.getAddress() == 3075)
                {
                    int power = ByteConverter.readInt32(resp, 7);
                    if(power != -1)
                    {
                        // Link frequency is the low 16 bits times 6, divided by the high 16 bits,
                        // with the decimal point removed from the text. For example, 0x00030064
                        // gives 100 * 6.0 / 3 = 200.0, which is stored as "2000".
                        String t = Double.toString((0xffff & power) * 6.0 / (power >> 16)).replaceAll("\\.", "");
                        transport.setLinkFrequency(t);
                    }
                    onTagRead(transport.getLinkFrequency());
                }
                else if(registers.getAddress() == 3074)
                {
                    int cycle = ByteConverter.readInt32(resp, 7);
                    if(cycle != -1)
                    {
                        transport.setCycleTime(cycle);
                    }
                    onTagRead(Integer.toString(transport.getCycleTime()));
                }
                else if(registers.getAddress() == 2309)
                {
                    int read_delay = ByteConverter.readInt32(resp, 7);
                    if(read_delay != -1)
                    {
                        transport.setToggle(read_delay);
                    }
                    onTagRead(Integer.toString(transport.getToggle()));
                }
                else if(registers.getAddress() == 2307)
                {
                    int rssi_mode = ByteConverter.readInt32(resp, 7);
                    if(rssi_mode != -1)
                    {
                        // Register 2307 packs three 4-bit fields: Q in bits 0-3, max Q in bits 4-7
                        // and min Q in bits 8-11. For example, 0x2F4 gives Q=4, max=15 and min=2.
                        transport.setStartQValue(rssi_mode & 15);
                        transport.setMaxQValue(rssi_mode >> 4 & 15);
                        transport.setMinQValue(rssi_mode >> 8 & 15);
                    }
                    // Only command ids 33, 26 and 28 report a Q field. Any other id leaves the
                    // "-1" reported at the top.
                    if(registers.getRFCommand() == 33)
                    {
                        onTagRead(Integer.toString(transport.getStartQValue()));
                    }
                    else if(registers.getRFCommand() == 26)
                    {
                        onTagRead(Integer.toString(transport.getMinQValue()));
                    }
                    else if(registers.getRFCommand() == 28)
                    {
                        onTagRead(Integer.toString(transport.getMaxQValue()));
                    }
                }
                else if(registers.getAddress() == 1797)
                {
                    int rf_state = ByteConverter.readInt32(resp, 7);
                    if(rf_state != -1)
                    {
                        transport.setDwellTime(rf_state);
                    }
                    onTagRead(Integer.toString(transport.getDwellTime()));
                }
                else if(registers.getAddress() == 0)
                {
                    // Bytes 7, 6, 5 and 4 are joined in that order as decimal text with no
                    // separator. For example, bytes 1,2,3,4 at indexes 7..4 give "1234".
                    // Byte.toString is signed, so a byte above 0x7F starts out as negative text.
                    String hv = Integer.toString(ByteConverter.parseRadixInt(Byte.toString(resp[7]), 10));
                    hv = hv + Integer.toString(ByteConverter.parseRadixInt(Byte.toString(resp[6]), 10));
                    hv = hv + Integer.toString(ByteConverter.parseRadixInt(Byte.toString(resp[5]), 10));
                    hv = hv + Integer.toString(ByteConverter.parseRadixInt(Byte.toString(resp[4]), 10));
                    onTagRead(hv);
                }
                else if(registers.getAddress() == 2919)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp, 7)));
                }
                else if(registers.getAddress() == 2920)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp, 7)));
                }
                else if(registers.getAddress() == 2927)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp, 7)));
                }
                else if(registers.getAddress() == 64959)
                {
                    int select_state = ByteConverter.readInt16(resp, 7);
                    registers.setValue(select_state);
                    // The select state equals the register address when it succeeds and reports
                    // "0". 64958 reports "-1", and any other value leaves the initial "-1".
                    if(registers.getValue() == 64959)
                    {
                        onTagRead(Integer.toString(0));
                    }
                    else if(registers.getValue() == 64958)
                    {
                        onTagRead(Integer.toString(-1));
                    }
                }
                else if (registers.getAddress() == 2049)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp,7)));
                }
                else if (registers.getAddress() == 2050)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp,7)));
                }
                else if (registers.getAddress() == 2051)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp,7)));
                }
                else if (registers.getAddress() == 2052)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp,7)));
                }
                else if (registers.getAddress() == 2053 ||
                        registers.getAddress() == 2054 ||
                        registers.getAddress() == 2055 ||
                        registers.getAddress() == 2056 ||
                        registers.getAddress() == 2057 ||
                        registers.getAddress() == 2058 ||
                        registers.getAddress() == 2059 ||
                        registers.getAddress() == 2060)
                {
                    int i;
                    StringBuilder stringBuilder;
                    stringBuilder = new StringBuilder();
                    // This is a hex dump of everything from index 4 to the end, two uppercase
                    // digits per byte. For example, 0x0A,0xFF gives "0AFF". The mask keeps each
                    // byte to exactly two digits.
                    for (i = 4; i < resp.length; i++)
                    {
                        stringBuilder.append(String.format("%02X", resp[i] & 0xff));
                    }
                    onTagRead(stringBuilder.toString());
                }
            }

            notifyProgress(0, 512);
        }
        else if (current_state == 2048)
        {
            if(resp.length >= 48)
            {
                // The OEM response needs at least 48 bytes: address at offset 27, value at 31 and
                // the third field at 47.
                registers.setAllValues(ByteConverter.readInt32(resp,27), ByteConverter.readInt32(resp, 31), ByteConverter.readInt32(resp, 47));

                if (registers.getAddress() == 172)
                {
                    transport.setGlobalBand(registers.getValue());
                    onTagRead(Integer.toString(transport.getGlobalBand()));
                }
                else if (registers.getAddress() == 140)
                {
                    // Only the bits above the low byte are kept. For example, 0x1234 is stored as
                    // 0x12 = 18.
                    transport.setLinkProfile(registers.getValue() >> 8);
                    onTagRead(Integer.toString(transport.getLinkProfile()));
                }
                else if (registers.getAddress() == 164)
                {
                    transport.setBaudRate(registers.getValue());
                    onTagRead(Integer.toString(transport.getBaudRate()));
                }
                else if (registers.getAddress() == 166)
                {
                    transport.setPowerLimitation(registers.getValue());
                    // Stored as read but reported divided by 10, using integer division.
                    onTagRead(Integer.toString(transport.getPowerLimitation() / 10));
                }
                else if (registers.getAddress() == 963)
                {
                    transport.setOemRegister963(registers.getValue());
                    onTagRead(Integer.toString(transport.getOemRegister963()));
                }
                else if (registers.getAddress() == 55)
                {
                    transport.setOemRegister55(registers.getValue());
                    onTagRead(Integer.toString(transport.getOemRegister55()));
                }
            }

            notifyProgress(0, 2048);
        }
        else if(current_state == 4096)
        {
            if(resp.length >= 32)
            {
                registers.setStatus(ByteConverter.readInt32(resp,31));
                // Any response of 32 bytes or more reports "0", whatever the status at offset 31
                // holds.
                onTagRead(Integer.toString(0));
            }

            notifyProgress(0, 4096);
        }
        else if(current_state == 8192)
        {
            if(resp.length >= 64)
            {
                // Byte 60 is the status, and only 14 reports "0". Byte values are signed, which
                // makes no difference for these small codes.
                registers.setStatus(resp[60]);
                if(registers.getStatus() == 14)
                {
                    onTagRead(Integer.toString(0));
                }
            }

            notifyProgress(0, 8192);
        }
        else if(current_state == 16384)
        {
            if(resp.length >= 16)
            {
                registers.setStatus(resp[12]);
                if(registers.getStatus() == 0)
                {
                    onTagRead(Integer.toString(0));
                }
            }
            notifyProgress(0, 16384);
        }
        else if (current_state == 32768)
        {
            if (resp.length >= 16)
            {
                registers.setStatus(resp[12]);
                if (registers.getStatus() == 10 || registers.getStatus() == 9)
                {
                    onTagRead(Integer.toString(0));
                }
            }
            notifyProgress(0, 32768);
        }
        else
        {
            status = processCommandPackets(resp);
            if(status == 1)
            {
                // Bit 2 is tested before bit 1, so when both are set only message 5 is scheduled.
                if((current_state & 2) > 0)
                {
                    delayedHandler.sendEmptyMessageDelayed(5, transport.getIdleTime());
                }
                else if ((current_state & 1) > 0)
                {
                    delayedHandler.sendEmptyMessageDelayed(32, transport.getIdleTime());
                }
                else
                {
                    int resp_msg = getRfCommandMessage(registers.getRFCommand());

                    // Only the access-style messages (51, 52 and 7 through 16) go through the
                    // retry and result logic. Every other completed command just clears the
                    // current state.
                    if ((resp_msg == 51) || (resp_msg == 52) || (resp_msg >= 7 && resp_msg <= 16))
                    {
                        if (stats.isIdle())
                        {
                            // Once the retry limit is reached, the access fails with -32.
                            // Otherwise each single access state (4, 8, 16, 32, 64, 256, 128)
                            // schedules its own retry message after the access retry delay.
                            if (stats.isWatchTimedOut(transport.getAccessTimeout(), true))
                            {
                                notifyProgress(0, getReaderState());
                                postEvent(0, resp_msg, -32, null);
                            }
                            else if ((current_state == 4))
                            {
                                delayedHandler.sendEmptyMessageDelayed(6, transport.getAccessIdleTime());
                            }
                            else if ((current_state == 8))
                            {
                                delayedHandler.sendEmptyMessageDelayed(22, transport.getAccessIdleTime());
                            }
                            else if ((current_state == 16))
                            {
                                delayedHandler.sendEmptyMessageDelayed(23, transport.getAccessIdleTime());
                            }
                            else if ((current_state == 32))
                            {
                                delayedHandler.sendEmptyMessageDelayed(24, transport.getAccessIdleTime());
                            }
                            else if ((current_state == 64))
                            {
                                delayedHandler.sendEmptyMessageDelayed(25, transport.getAccessIdleTime());
                            }
                            else if ((current_state == 256))
                            {
                                delayedHandler.sendEmptyMessageDelayed(26, transport.getAccessIdleTime());
                            }
                            else if ((current_state == 128))
                            {
                                delayedHandler.sendEmptyMessageDelayed(27, transport.getAccessIdleTime());
                            }
                            else
                            {
                                notifyProgress(0, getReaderState());
                            }
                        }
                        else
                        {
                            notifyProgress(0, getReaderState());
                            // Any success wins and reports 0. Tag data is attached only for states
                            // 4, 4194304 and 8388608. Without a success, a nonzero error code is
                            // used, or -1 if the code is 0. With neither successes nor errors, the
                            // backscatter error is used, or -32 when it is 0.
                            if (stats.getSuccessfulAccessPackets() > 0)
                            {
                                if ((current_state == 4) ||
                                        (current_state == 4194304) ||
                                        (current_state == 8388608))
                                {
                                    postEvent(0, resp_msg, 0, stats.getTagData());
                                }
                                else
                                    postEvent(0, resp_msg, 0, null);
                            }
                            else if (stats.getTagErrorCode() > 0)
                                postEvent(0, resp_msg, (stats.getProErrorCode() != 0 ? stats.getProErrorCode() : -1), null);
                            else
                                postEvent(0, resp_msg, (stats.getBackScatteredError() == 0 ? -32 : stats.getBackScatteredError()), null);
                        }
                    }
                    else
                        notifyProgress(0, getReaderState());
                }
            }
            else if (status == 0xf10)
            {
                // Inventory is restarted only when bit 2 is clear.
                if ((current_state & 2) == 0)
                    indyInventory();
            }
            else if(status == 0xf11)
            {
                stop();
            }
            else if (status == 0xfcbf)
            {
                onTagRead(Integer.toString(0));
                notifyProgress(0, 0x02);
            }
            else if (status == -3)
            {
                // State 2 is left standing on -3. Any other state is cleared.
                if(getReaderState() != 2)
                {
                    notifyProgress(0, getReaderState());
                }
            }
        }
        return status;
    }

    /**
     * Six register writes run in a fixed order, and their results are summed. setRegSetting2
     * treats any positive sum as success.
     */
    protected int setQValue(String q_val, String min_q, String max_q)
    {
        int status = 0;
        int qparams;

        SledLogger.log(3, false, logTag, "setQvalue");

        qparams = writeRegister(2305, Bits.inventoryAlgorithm(1) | Bits.matchRepeats(0) | Bits.tagSelect(0));
        status = status + qparams;

        qparams = writeRegister(2306, 1);
        status = status + qparams;

        // Arguments arrive in the order q, min, max, matching case 33, where val2 is min and val3
        // is max.
        qparams = writeRegister(2307, Bits.startQ(ByteConverter.parseIntOrMinusOne(q_val)) | Bits.maxQ(ByteConverter.parseIntOrMinusOne(max_q)) | Bits.minQ(ByteConverter.parseIntOrMinusOne(min_q)) | Bits.thresholdMultiplier(4) | Bits.retryCount(0));
        status = status + qparams;

        qparams = writeRegister(2308, Bits.toggleTarget(0) | Bits.runTillZero(0));
        status = status + qparams;

        qparams = writeRegister(2310, 0);
        status = status + qparams;

        qparams = writeRegister(1799, 0);
        status = status + qparams;

        return status;
    }

    /**
     * Returns -1 when the reader is unavailable and -13 when the URI cannot be opened. Otherwise
     * it returns 0 as soon as the worker thread starts, and the outcome arrives only through
     * events: 66/68 when erFlash is set, 48/50 otherwise.
     */
    protected int updateFirmwareFromUri(final Uri uri, final boolean wrFlash, final boolean erFlash)
    {
        SledLogger.log(3, false, logTag, "sledUpdateFW 2");
        if(!isAvailable())
        {
            return -1;
        }
        String fw = null;
        InputStream iStream = null;

        try {
            iStream = context.getContentResolver().openInputStream(uri);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }

        if(iStream == null)
        {
            return -13;
        }
        try {
            iStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        switch(getConnectionMode())
        {
            case 1:
                fw = processSdCommandString((byte)0);
                break;
            case 2:
                fw = processSdCommandString2((byte)0);
                break;
        }
        // The firmware version string is read on the calling thread, before the upgrade thread
        // starts. Connection modes other than 1 and 2 pass null.
        final String fw_ver = fw;
        Thread thread = new Thread()
        {
            public void run()
            {
                ByteConverter.sleepQuietly(900L);
                FirmwareUpgrader fwUpg = new FirmwareUpgrader(BarcodeReader.this, fw_ver, wrFlash, erFlash);
                boolean start_upgrade = fwUpg.startUpgrade(context, uri);
                boolean write_fw = false;
                setBusy(true);
                if(start_upgrade)
                {
                    if(erFlash)
                    {
                        postEvent(1, 66, 0, null);
                    }
                    else
                    {
                        postEvent(1, 48, 0, null);
                    }
                    write_fw = fwUpg.writeFirmware(context, uri);
                }
                else
                {
                    if(erFlash)
                    {
                        postEvent(1, 66, -1, null);
                    }
                    else
                    {
                        postEvent(1, 48, -1, null);
                    }
                }
                // finishUpgrade runs even after a failed start. The busy flag is set only around
                // the write and is cleared right after finishUpgrade.
                boolean finish_upg = fwUpg.finishUpgrade();
                setBusy(false);
                if(start_upgrade && write_fw && finish_upg)
                {
                    if(erFlash)
                    {
                        // The success event is delayed 2000 ms, while failure events are posted at
                        // once.
                        sendMessage(1, 68, 0, null, 2000);
                    }
                    else
                    {
                        sendMessage(1, 50, 0, null, 2000);
                    }
                }
                else
                {
                    if(erFlash)
                    {
                        postEvent(1, 68, -1, null);
                    }
                    else
                    {
                        postEvent(1, 50, -1, null);
                    }
                }
            }
        };
        thread.setName("sledUpdateFW 2");
        thread.start();
        return 0;
    }

    protected void notifyInventoryStateChanged(int reason)
    {
        // Only idle (0) or inventory (2) states produce the event. Reason 20 is reported as -37.
        if (getReaderState() == 0x02 || getReaderState() == 0x00)
        {
            notifyProgress(0, getReaderState());
            if(reason == 20)
                reason = -37;
            SledLogger.log(0, true, logTag, "sledInventoryStateChanged reason = " + reason);
            postEvent(1, 46, reason, null);
        }
    }

    /**
     * Sets state 32 and command id 10, sends the kill frame and starts the access response wait.
     * The 0 return means only that the frame was sent. Retries use message 24, through the
     * state-32 path in handleResponse2.
     */
    protected int killTag(final String killPassword, final String accessPassword) {
        SledLogger.log(3, false, logTag, "indyKillE710");
        if(!isAvailable())
        {
            return -1;
        }
        notifyProgress(0, getReaderState());
        notifyProgress(32, 0);
        stats.resetDefaults();
        registers.resetDefaults();
        registers.setRFCommand(10);
        int encode_kill_pwd = ByteConverter.encodeKillPassword(killPassword);
        int encode_access_pwd = ByteConverter.encodeAccessPassword(accessPassword);
        byte[] kill_pwd_bytes =  ByteConverter.intToBytes(encode_kill_pwd);
        byte[] access_pwd_bytes = ByteConverter.intToBytes(encode_access_pwd);
        byte[] send_buf = new byte[2 + kill_pwd_bytes.length + access_pwd_bytes.length];
        send_buf[0] = 0x00;
        send_buf[1] = 0x28;
        System.arraycopy(kill_pwd_bytes, 0 ,send_buf, 2, kill_pwd_bytes.length);
        // The access password is copied at the fixed offset 6. This layout holds only when the
        // kill password encodes to four bytes, even though the buffer length is computed from both
        // arrays.
        System.arraycopy(access_pwd_bytes, 0 ,send_buf, 6, access_pwd_bytes.length);
        sendFrame1(send_buf);
        startAccessCmdResponseThreadE710(0L);
        return 0;
    }

    /**
     * Each accepted command raises its own progress state before sending. An unknown command
     * clears the current state and returns "-1", and so does a failed send.
     */
    protected String processSdCommandString(byte cmd)
    {
        SledLogger.log(3, false, logTag, "processSDCmdString 1");
        if(!isAvailable())
        {
            return Integer.toString(-1);
        }
        registers.resetDefaults();
        registers.setSdCommand((byte)cmd);

        switch (cmd)
        {
            case 24:
                notifyProgress(66560, 0);
                break;
            case 23:
                notifyProgress(66400, 0);
                break;
            case 9:
                notifyProgress(66080, 0);
                break;
            case 6:
                notifyProgress(66416, 0);
                break;
            case 16:
                notifyProgress(65856, 0);
                break;
            case 0:
                notifyProgress(65616, 0);
                break;
            case -71:
                notifyProgress(66832, 0);
                break;
            case -69:
                notifyProgress(66864, 0);
                break;
            case -67:
                notifyProgress(66896, 0);
                break;
            case -65:
                notifyProgress(66928, 0);
                break;
            default:
                notifyProgress(0, getReaderState());
                return Integer.toString(-1);
        }

        if(sendCommand(cmd) > 0)
        {
            startSdResponseThread(0);
            SledLogger.log(3, false, logTag, "end processSDCmdString 1");
            return getLastResult();
        }
        else{
            notifyProgress(0, getReaderState());
        }
        return Integer.toString(-1);
    }

    /**
     * Returns the parsed reply, or -1 when the command is unknown, the send fails or no reply text
     * arrives. Commands -128, -77 and 29 return early without the common send path.
     */
    protected int processSdCommand(byte cmd)
    {
        byte[] val;
        long timeout = 0;
        SledLogger.log(3, false, logTag, "processSDCmd 1");
        if (!isAvailable())
            return -1;
        registers.resetDefaults();
        registers.setSdCommand((byte) cmd);
        switch (cmd)
        {
            case -128:
                // the command is sent together with four bytes of the current time
                notifyProgress(65792, 0);
                // The command is sent together with four bytes of the current time.
                val = getCurrentTimeBytes();
                if (sendRawCommand2(new byte[]{cmd, val[0], val[1], val[2], val[3]}) <= 0)
                {
                    return -1;
                }
                startSdResponseThread(0);
                if (getLastResult() == null)
                {
                    return -1;
                }
                return ByteConverter.parseIntOrMinusOne(getLastResult());
            case -124:
                // Only this command waits with a 10000 ms timeout. All others pass 0.
                timeout = 10000;
                notifyProgress(65808, 0);
                break;
            case 31:
                notifyProgress(67360, 0);
                break;
            case 112:
                notifyProgress(65552, 0);
                break;
            case 113:
                notifyProgress(65568, 0);
                break;
            case -111:
                notifyProgress(66048, 0);
                break;
            case -96:
                notifyProgress(66448, 0);
                break;
            case 8:
                notifyProgress(65584, 0);
                break;
            case 2:
                notifyProgress(65648, 0);
                break;
            case 1:
                notifyProgress(65632, 0);
                break;
            case 7:
                notifyProgress(65680, 0);
                break;
            case 25:
                notifyProgress(66944, 0);
                break;
            case -77:
                // This command posts its event and sends, but never waits for a reply. It returns
                // 0 whether or not the send worked.
                postEvent(4, 89, 0, null);
                notifyProgress(66640, 0);
                sendCommand((byte) -77);
                return 0;
            case 28:
                notifyProgress(66592, 0);
                break;
            case 29:
                // The state is cleared before sending, and success returns 0 without waiting for a
                // reply.
                notifyProgress(0, getReaderState());
                if (sendCommand(cmd) <= 0)
                {
                    return -1;
                }
                return 0;
            case -75:
                notifyProgress(66672, 0);
                break;
            case -73:
                notifyProgress(66704, 0);
                break;
            case -31:
                notifyProgress(66160, 0);
                break;
            case -30:
                notifyProgress(66176, 0);
                break;
            case -29:
                notifyProgress(66192, 0);
                break;
            case -28:
                notifyProgress(66304, 0);
                break;
            case -27:
                notifyProgress(66320, 0);
                break;
            case 17:
                notifyProgress(65920, 0);
                break;
            case 18:
                notifyProgress(65936, 0);
                break;
            case 20:
                notifyProgress(66064, 0);
                break;
            case 19:
                notifyProgress(65904, 0);
                break;
            case 21:
                notifyProgress(66368, 0);
                break;
            case 22:
                notifyProgress(66384, 0);
                break;
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        if(sendCommand(cmd) > 0)
        {
            startSdResponseThread(timeout);
            SledLogger.log(3, false, logTag, "end processSDCmd 1");
            if (getLastResult() == null)
            {
                return -1;
            }
            int resp = ByteConverter.parseIntOrMinusOne(getLastResult());
            // After command 112 replies 0, settings are reloaded once a 200 ms pause has passed.
            if (cmd == 112 && resp == 0)
            {
                ByteConverter.sleepQuietly(200);
                loadSettings();
            }
            return resp;
        }
        else
        {
            notifyProgress(0, getReaderState());
        }
        return -1;
    }

    protected int startInventory(boolean targetSL, boolean readTag, boolean readBarcode, boolean hasRfid, boolean hasBarcode, boolean inventoryEnabled)
    {
        SledLogger.log(3, false, logTag, "indyInventoryE710 2");
        if(!isAvailable())
        {
            return -1;
        }
        notifyProgress(0, getReaderState());
        // The ignore-abort flag is reset before state 2 is raised for the new inventory.
        reader.resetIgnoreAbort();
        notifyProgress(2, 0);
        registers.resetDefaults();
        registers.setRFCommand(18);
        this.inventoryRunning = targetSL;
        this.readingEnabled = readTag;
        this.scanning = readBarcode;
        this.paused = hasRfid;
        this.errorFlag = hasBarcode;
        this.deviceFound = inventoryEnabled;
        ready = false;
        stats.resetDefaults();
        // Only targetSL reaches the frame, as 1 or 0 in its third byte. The method returns 0
        // without waiting for tags.
        sendFrame1(new byte[]{0x00, 0x01, targetSL ? (byte)0x01 : (byte)0x00});

        return 0;
    }

    protected int setSelectFlag(boolean targetA)
    {
        // The flag is recorded before the frame is sent. The third byte is 1 for targetA and 2
        // otherwise.
        setCmdFlag(targetA);
        byte[] val;
        if (targetA)
        {
            val =  new byte[]{0x00, 0x20, 0x01};
        }
        else
        {
            val =  new byte[]{0x00, 0x20, 0x02};
        }
        return sendPacket(val);
    }
    // Arguments kept for the request that is run when message 32 arrives
    int pendingRequestId;
    int pendingRequestArg1;
    int pendingRequestArg2;
    String pendingRequestData;
    private String deviceName;

    int getConnectionMode() {
        return classicType;
    }

    // Sends the payload as a frame of type 0
    protected int sendFrame0(byte[] payload) {
        if (!isAvailable()) {
            return -1;
        }
        if (payload != null && payload.length > 0) {
            int length = payload.length;
            byte[] frame = new byte[length + 1];
            frame[0] = 0;
            System.arraycopy(payload, 0, frame, 1, length);
            return sendFrame(frame);
        }
        return -2;
    }

    protected int startIndyInventory(boolean active, boolean reading, boolean scan, boolean paused, boolean errorFlag, boolean deviceFound) {
        SledLogger.log(3,false, logTag,"indyInventory 2");
        if (! isAvailable()) {
            return -1;
        }

        notifyProgress(0, getReaderState());

        // The stop command is sent and the controller buffer cleared before any new state is set
        // up, so older data is not mixed with the new run.
        byte[] command = {0x21, 1};
        sendRawCommand2(command);
        reader.communicationThread.clearCollections();

        notifyProgress(2, 0);
        registers.resetDefaults();
        registers.setRFCommand(18);

        this.inventoryRunning        = active;
        this.readingEnabled         = reading;
        this.scanning        = scan;
        this.paused          = paused;
        this.errorFlag               = errorFlag;
        this.deviceFound                = deviceFound;

        // With active set, 0xFFFF goes to 0x700; otherwise 1.
        if (active) {
            writeRegister(0x700, 0xFFFF);
        } else {
            writeRegister(0x700, 1);
        }

        if (deviceFound) {
            writeRegister(0x201, 0x212);
        } else {
            writeRegister(0x201, 0x210);
        }

        stats.resetDefaults();
        // This write comes last, after the flags and registers above are in place. The method
        // returns 0 whatever the writes report.
        writeRegister(61440, 15);
        return 0;
    }

    int getReaderMode() {
        return readerMode;
    }

    // Sends the payload as a frame of type 1
    protected int sendFrame1(byte[] payload) {
        if (!isAvailable()) {
            return -1;
        }
        if (payload != null && payload.length > 0) {
            int length = payload.length;
            byte[] frame = new byte[length + 1];
            frame[0] = 1;
            System.arraycopy(payload, 0, frame, 1, length);
            return sendFrame(frame);
        }
        return -2;
    }

    /**
     * Returns null when unavailable and "" for an unknown id; numbers are formatted as decimal
     * text.
     */
    protected String getSettingString(int id) {
        SledLogger.log(3,false, logTag,"indyGetSetting");
        if (! isAvailable()) {
            return null;
        }
        String result;

        switch (id) {
            case 5:
                result = String.format("%d", transport.getApiLevel());
                break;
            case 17:
                result = String.format("%d", transport.getSoftwareVersion());
                break;
            case 21:
                result = "5.80.27.14";
                break;
            case 25:
                result = String.format("%d", transport.getScanProfile());
                break;
            case 38:
                result = String.format("%d", transport.getScanSession());
                break;
            case 39:
                result = String.format("%d", transport.getScanTransMode());
                break;
            case 45:
                byte[] laserAimerBytes = new byte[4];
                for (int i = 0; i < 4; i++)
                    laserAimerBytes[i] = (byte) (transport.getLaserAimer() >> 24 - i * 8 & 0xFF);
                // Values of 0 or below are reported as "0" instead of the byte form.
                result = String.format("%s", transport.getLaserAimer() > 0 ? ByteConverter.bytesToHex(laserAimerBytes) : "0");
                break;
            case 50:
                result = String.format("%d", transport.getRxCodec());
                break;
            case 51:
                result = String.format("%d", transport.getScanMode());
                break;
            case 52:
                result = String.format("%d", transport.getTxCodec());
                break;
            case 61:
                result = String.format("%d", transport.isCountryCodeEnabled() ? 1 : 0);
                break;
            case 62:
                result = String.format("%d", transport.getScanHaptic());
                break;
            case 63:
                result = String.format("%d", transport.getSimpleMode());
                break;
            default:
                result = "";
                break;
        }
        return result;

    }

    protected int getOemSetting(int id) {
        int retValue;
        SledLogger.log(3,false, logTag,"indyGetOemSetting");
        if (! isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        // Progress is reset to the current state before flag 2048 is set; unknown ids undo this
        // and return -1.
        notifyProgress(2048, 0);

        registers.resetDefaults();
        registers.setRFCommand(id);
        switch (id) {
            case 11:
                retValue = readOemData((short) 172);
                break;
            case 24:
                retValue = readOemData((short) 140);
                break;
            case 35:
                retValue = readOemData((short) 164);
                break;
            case 44:
                retValue = readOemData((short) 166);
                break;
            case 68:
                retValue = readOemData((short) 963);
                break;
            case 77:
                retValue = readOemData((short) 55);
                break;
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        if (retValue > 0) {
            startIndySettingResponse(0);
            SledLogger.log(3,false, logTag,"end indyGetOemSetting");
            // Returns -1 when no result arrived or it doesn't parse.
            return getLastResult() == null ? -1 : ByteConverter.parseIntOrMinusOne(getLastResult());

        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }
    }

    void setBtType(int btType) {
        SledLogger.log(3,false, logTag,"setBtType => " + btType);
        readerMode = btType;
    }

    protected void startAckDummyTimer() {
        SledLogger.log(3,true, logTag,"startAckDummyTimer");
        // Any running timer is cancelled first, so only one timer ever calls ackDummy.
        stopAckDummyTimer();
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                ackDummy();
            }
        };
        timer = new Timer();
        // First call after 1000 ms, then every 1000 ms until stopAckDummyTimer.
        timer.schedule(timeoutTask, 1000L, 1000L);
    }

    void setConnectionMode(int classicType) {
        this.classicType = classicType;
    }

    protected void stopAckDummyTimer() {
        // Reads the field once so the null check and cancel act on the same timer.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
    }

    protected void postObjectEvent(int what, int arg1, int arg2, Object obj) {
        try {
            Handler target = handler;
            // Events with a null object are dropped without logging.
            if (target != null && obj != null) {
                target.obtainMessage(what, arg1, arg2, obj).sendToTarget();
            }
        } catch (NullPointerException e) {
            SledLogger.log(0, true, logTag, "mHandler is null");
        }
    }

    public void onBluetoothMessage(Message msg) {
        switch (msg.what) {
            case 1:
                SledLogger.log(3,false, logTag, "MESSAGE_STATE_CHANGE");
                postEvent(3, 58, msg.arg1, null);
                SledLogger.log(2,true, logTag,"CONNECTION STATE CHANGED : " + msg.arg2 + " -> " + msg.arg1);
                // A new state of 0 forgets the connected name and address.
                if(msg.arg1 == 0){
                    deviceName = null;
                    connectedAddress = null;
                }
                return;
            case 4:
                SledLogger.log(2,true, logTag,"CONNECTION_ESTABLISHED");
                // Name and address are taken from the message bundle; they stay null again after
                // states 5 and 7 or a state change to 0.
                deviceName = msg.getData().getString("device_name");
                connectedAddress = msg.getData().getString("device_addr");
                postEvent(3, 60, msg.arg1, null);
                SledLogger.log(3,false, logTag, "Name = " + deviceName + " ,Addr = " + connectedAddress);
                return;
            case 5:
                notifyProgress(0, getReaderState());
                SledLogger.log(2,true, logTag,"LOST_CONNECTION");
                postEvent(3, 62, msg.arg1, null);
                deviceName = null;
                connectedAddress = null;
                return;
            case 7:
                notifyProgress(0, getReaderState());
                SledLogger.log(2,true, logTag,"MESSAGE_DISCONNECTED");
                postEvent(3, 61, msg.arg1, null);
                deviceName = null;
                connectedAddress = null;
                return;
            default:
                return;
        }
    }

    protected int getRegSetting(int id) {
        SledLogger.log(3,false, logTag,"indyGetRegSetting");
        if (! isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());

        registers.resetDefaults();
        registers.setRFCommand(id);
        notifyProgress(512, 0);

        int retValue;

        switch (id) {
            case 19:
                retValue = readMacRegister(1797);
                break;
            case 22:
                retValue = readMacRegister(0);
                break;
            case 26:
                // Ids 26, 28, 33 and 40 write 1 to 0x902 before reading; the read goes to 0x903,
                // or 0x905 for id 40.
                writeRegister(0x902, 1);
                retValue = readMacRegister(0x903);
                break;
            case 28:
                writeRegister(0x902, 1);
                retValue = readMacRegister(0x903);
                break;
            case 31:
                retValue = readMacRegister(1798);
                break;
            case 33:
                writeRegister(0x902, 1);
                retValue = readMacRegister(0x903);
                break;
            case 36:
                retValue = rebootRadio();
                break;
            case 40:
                writeRegister(0x902, 1);
                retValue = readMacRegister(0x905);
                break;
            case 64:
                retValue = readMacRegister(513);
                break;
            case 69:
                retValue = readMacRegister(3097);
                break;
            case 70:
                retValue = readMacRegister(3098);
                break;
            case 71:
                retValue = readMacRegister(3099);
                break;
            case 72:
                retValue = readMacRegister(3100);
                break;
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        if (retValue > 0) {
            startIndySettingResponse(0);

            SledLogger.log(3,false, logTag,"end indyGetRegSetting");

            if (getLastResult() == null) {
                return -1;
            }
            int value = ByteConverter.parseIntOrMinusOne(getLastResult());
            // Only for id 36 does a parsed result of 0 trigger a 500 ms wait and then
            // reinitializeRadio; any other value is returned unchanged.
            if (id == 36 && value == 0) {
                ByteConverter.sleepQuietly(500L);
                loadSettings();
            }
            return value;

        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }

    }

    protected void sendMessage(int what, int arg1, int arg2, Object obj, long delayMillis) {
        SledLogger.log(3, false, logTag, "sendMessage");
        try {
            // An empty string object is sent as null.
            if (obj != null && "".equals(obj)) {
                obj = null;
            }
            Handler target = handler;
            if (target != null) {
                target.sendMessageDelayed(target.obtainMessage(what, arg1, arg2, obj), delayMillis);
            }
        } catch (NullPointerException e) {
            SledLogger.log(0, true, logTag, "mHandler is null");
        }
    }

    protected boolean enableBluetooth() {
        SledLogger.log(3,false, logTag,"enableBT");
        BluetoothAdapter adapter = bluetoothAdapter;
        if (adapter == null)
            return false;
        return adapter.enable();
    }

    protected int getRegSettingE710(int id) {
        SledLogger.log(3,false, logTag,"indyGetRegSetting");
        if (! isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());

        registers.resetDefaults();
        registers.setRFCommand(id);
        notifyProgress(512, 0);

        int retValue;

        switch (id) {
            case 19:
                retValue = sendFrame1(new byte[]{0, 16});
                break;
            case 22:
                retValue = sendFrame1(new byte[]{0, 0});
                break;
            case 25:
                retValue = sendFrame1(new byte[]{0, 8});
                break;
            case 31:
                retValue = sendFrame1(new byte[]{0, 4});
                break;
            case 33:
                retValue = sendFrame1(new byte[]{0, 10});
                break;
            case 36:
                retValue = sendFrame1(new byte[]{0, 30});
                break;
            case 38:
                retValue = sendFrame1(new byte[]{0, 20});
                break;
            case 39:
                retValue = sendFrame1(new byte[]{0, 22});
                break;
            case 40:
                retValue = sendFrame1(new byte[]{0, 12});
                break;
            case 51:
                retValue = sendFrame1(new byte[]{0, 18});
                break;
            case 52:
                retValue = sendFrame1(new byte[]{0, 14});
                break;
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        if (retValue > 0) {
            // Only id 36 passes 700 to startIndySettingResponse; every other id passes 0.
            startIndySettingResponse(id == 36 ? 700 : 0);

            SledLogger.log(3,false, logTag,"end indyGetRegSetting");

            return getLastResult() == null ? -1 : ByteConverter.parseIntOrMinusOne(getLastResult());

        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }
    }

    protected int setSetting(int id, String val) {
        SledLogger.log(3,false, logTag,"indySetSetting");
        if (!isAvailable()) {
            return -1;
        }
        // Values that don't parse become 0.
        int ivalue = ByteConverter.toInt322(val, 0);

        switch (id) {
            case 5:
                transport.setApiLevel(ivalue);
                break;
            case 17:
                transport.setSoftwareVersion(ivalue);
                break;
            case 25:
                transport.setScanProfile(ivalue);
                break;
            case 38:
                transport.setScanSession(ivalue);
                break;
            case 39:
                transport.setScanTransMode(ivalue);
                break;
            case 45:
                byte[] bytes;
                // The aimer is cleared first, so a value that is not exactly 8 characters leaves
                // it at 0.
                transport.setLaserAimer(0);
                if (val.length() == 8) {
                    bytes = ByteConverter.hexToBytes(val);
                    // Rebuilds the int from four bytes, first byte highest. Example: "12345678"
                    // gives 0x12345678, the inverse of the packing in getSetting.
                    ivalue = ((bytes[0] & 0xFF) << 24) + ((bytes[1] & 0xFF) << 16)
                            + ((bytes[2] & 0xFF) << 8) + (bytes[3] & 0xFF);
                    transport.setLaserAimer(ivalue);
                }
                break;
            case 50:
                transport.setRxCodec(ivalue);
                break;
            case 51:
                transport.setScanMode(ivalue);
                break;
            case 52:
                transport.setTxCodec(ivalue);
                break;
            case 63:
                transport.setSimpleMode(ivalue);
                // Id 63 is both stored and applied straight away through setSimpleInventory.
                setSimpleInventory(ivalue);
                break;
            default:
                break;
        }
        // Always returns 0 once available, including for ids that store nothing.
        return 0;
    }

    protected void sendZeroByte() {
        if (!isAvailable()) {
            return;
        }
        byte[] data = {0};
        // Held under LOCK_SEND so this byte is not interleaved with other writes to the reader.
        synchronized (AbstractReader.LOCK_DATA) {
            reader.write(data);
        }
    }

    @Override
    protected int getReaderState() {
        // Read under LOCK_MAIN so callers see the state that other threads set under the same
        // lock.
        synchronized (AbstractReader.LOCK_MAIN) {
            return retryCount;
        }
    }

    public void onReaderMessage(Message msg) {
        switch (msg.what) {
            case 1:
                handleResponse((byte[]) msg.obj);
                break;
            // Inventory is stopped before the error is posted. Type 1 uses stop and type 2 uses
            // stopInventory; any other type stops nothing.
            case 2: {
                if (getConnectionMode() == 1) {
                    stop();
                } else if (getConnectionMode() == 2) {
                    stopInventory();
                }
                int arg1 = msg.arg1;
                // Maps the cause in arg1 to the posted code: 2 gives -12, 9 gives -16, anything
                // else gives -32.
                postEvent(1, 46, arg1 == 2 ? -12 : arg1 == 9 ? -16 : -32, null);
                break;
            }
            case 3:
                postEvent(0, 24, msg.arg1, null);
                break;
            case 4:
                postEvent(1, 49, msg.arg1, null);
                break;
            case 5:
                // Each of these messages writes its value to 61440 only when the reader is in the
                // matching state; in any other state the message is dropped.
                if (getReaderState() == 2) {
                    writeRegister(61440, 15);
                }
                break;
            case 6:
                if (getReaderState() == 4) {
                    writeRegister(61440, 16);
                }
                break;
            case 9:
                notifyProgress(0, getReaderState());
                inventoryRunning = false;
                postEvent(1, 51, 0, null);
                break;
            case 10:
                postObjectEvent(3, 52, 0, msg.obj);
                break;
            case 11:
                SledLogger.log(2,true, logTag,"BOND_STATE_CHANGED");
                postObjectEvent(3, 53, 0, msg.obj);
                SledLogger.log(2,false, logTag,"getState = " + reader.getState());
                break;
            case 12:
                SledLogger.log(2,true, logTag,"PAIRING_REQUEST");
                postEvent(3, 54, 0, null);
                break;
            case 13:
                SledLogger.log(2,true, logTag,"DISCOVERY_STARTED");
                postEvent(3, 55, 0, null);
                break;
            case 14:
                SledLogger.log(2,true, logTag,"DISCOVERY_FINISHED");
                postEvent(3, 56, 0, null);
                break;
            case 15:
                SledLogger.log(2,true, logTag,"STATE_CHANGED");
                // Only a switch to adapter state OFF while the reader state is nonzero forces
                // lostConnection; other adapter changes are only forwarded as event 57.
                if (((Bundle) msg.obj).getInt("new_state") == BluetoothAdapter.STATE_OFF && reader.getState() != 0) {
                    reader.lostConnection();
                }
                postObjectEvent(3, 57, 0, msg.obj);
                break;
            case 16:
                SledLogger.log(2,true, logTag,"CONNECTION_STATE_CHANGED");
                postObjectEvent(3, 59, 0, msg.obj);
                break;
            case 20:
                postEvent(2, 81, 0, null);
                break;
            case 21:
                postEvent(2, 82, 0, null);
                break;
            case 22:
                if (getReaderState() == 8) {
                    writeRegister(61440, 17);
                }
                break;
            case 23:
                if (getReaderState() == 16) {
                    writeRegister(61440, 18);
                }
                break;
            case 24:
                if (getReaderState() == 32) {
                    writeRegister(61440, 19);
                }
                break;
            case 25:
                if (getReaderState() == 64) {
                    writeRegister(61440, 31);
                }
                break;
            case 26:
                if (getReaderState() == 256) {
                    writeRegister(61440, 46);
                }
                break;
            case 27:
                if (getReaderState() == 128) {
                    writeRegister(61440, 30);
                }
                break;
            case 28: {
                SledLogger.log(2,true, logTag,"ACL_CONNECTED");
                Bundle bundle = (Bundle) msg.obj;
                SledLogger.log(2,true, logTag,"ACL_CONNECTED::Name=" + bundle.getString("name") + ", addr=" + bundle.getString("addr"));
                postObjectEvent(3, 63, 0, msg.obj);
                break;
            }
            case 29:
                SledLogger.log(2,true, logTag,"ACL_DISCONNECT_REQUESTED");
                postObjectEvent(3, 64, 0, msg.obj);
                break;
            case 30: {
                SledLogger.log(2,true, logTag,"ACL_DISCONNECTED");
                Bundle bundle = (Bundle) msg.obj;
                String name = bundle.getString("name");
                String addr = bundle.getString("addr");
                String currentDeviceAddr = transport.getConnectedBTInfo();
                SledLogger.log(2,true, logTag,"ACL_DISCONNECTED::disconnect Name=" + name + ", addr=" + addr + ", connected addr=" + currentDeviceAddr);

                // Only a disconnect of the address held in settings drops the link and posts event
                // 65; disconnects of any other device are logged and ignored.
                if (currentDeviceAddr.equals(addr)) {
                    if (reader.getState() != 0) {
                        reader.lostConnection();
                    }
                    postObjectEvent(3, 65, 0, msg.obj);
                }
                break;
            }
            case 31:
                postEvent(1, 67, msg.arg1, null);
                break;
            case 32:
                // Runs the request from the pendingRequest fields, so they must be filled in
                // before message 32 is posted.
                indyInventoryCustomRead(pendingRequestId, pendingRequestArg1, pendingRequestArg2, pendingRequestData);
                break;
            case 33:
                postEvent(0, 54, msg.arg1, null);
                break;
            case 34:
                if (getConnectionMode() == 1) {
                    stop();
                } else if (getConnectionMode() == 2) {
                    stopInventory();
                }
                SledLogger.log(3,false, logTag, "GetDataForBBNotificationE710::SEND#2 MSG_SMARTBATT_CRITICAL_TEMPERATURE");
                // Inventory is stopped first, then event 43 is posted with -50.
                postEvent(1, 43, -50, null);
                break;
            case 35: {
                SledLogger.log(2,true, logTag,"MSG_PAIRING_WITH_UNKNOWN_DEVICE");
                Bundle bundle = (Bundle) msg.obj;
                String name = bundle.getString("name");
                String addr = bundle.getString("addr");
                SledLogger.log(4,false, logTag,"MSG_PAIRING_DONE::Name=" + name + ", addr=" + addr);
                int bondResult = msg.arg1;
                SledLogger.log(3,false, logTag,"bondResult = " + bondResult);
                // Pairing results are acted on only while the reader state is 0. Result 0 connects
                // by address; result -1 connects over BLE and sets the mode to 2; any other result
                // does nothing.
                if (reader.getState() == 0) {
                    if (bondResult == 0) {
                        SledLogger.log(1,false, logTag,"bond SUCCESS -> connectBT");
                        connectByAddress(addr);
                        break;
                    }
                    if (bondResult == -1) {
                        SledLogger.log(1,false, logTag,"bond NONE -> connectBLE");
                        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(addr);
                        reader.connectBle(remoteDevice, false);
                        setBtType(2);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    protected int killTag2(String killPwd, String accessPwd) {
        SledLogger.log(3,false, logTag,"indyKill");
        if (! isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        notifyProgress(32, 0);
        stats.resetDefaults();
        registers.resetDefaults();
        registers.setRFCommand(10);
        // Both passwords are encoded and written to 2567 and 2566 before 19 is written to 61440,
        // so the registers hold them when that write lands.
        int kpw = ByteConverter.encodeKillPassword(killPwd);
        int apw = ByteConverter.encodeAccessPassword(accessPwd);
        writeRegister(2567, kpw);
        writeRegister(2566, apw);
        writeRegister(61440, 19);
        return 0;
    }

    protected int stopInventory() {
        SledLogger.log(3,false, logTag,"indyStopE710::state = " + getReaderState());
        if (! isAvailable()) {
            return -1;
        }

        // Stopping is only accepted in reader states 0, 1 and 2; any other state returns -11 and
        // sends nothing.
        if (getReaderState() != 2 && getReaderState() != 0 && getReaderState() != 1) {
            return -11;
        }

        registers.resetDefaults();
        registers.setRFCommand(1);
        notifyProgress(0, 13172735);

        // The communication thread is reset before the stop frame goes out; the frame sent is {1,
        // 0, 2}. The return is 0 whatever sendFrame1 reports.
        reader.communicationThread.resetIgnoreAbort();

        sendFrame1(new byte[]{0, 2});
        return 0;
    }

    @Override
    protected void connect() {
        BarcodeReader notifier = this;
        if (notifier != null) {
            notifier.setListener(null);
        }
    }

    public int applyPostMatchFilter(boolean isApply) {
        SledLogger.log(4, false, logTag, "postMatch = " + isApply);

        // The filter is enabled only for exactly one criterion on memory type 1 with isApply true;
        // every other path falls through and writes 0 to 2321.
        SelectionCriteriaList criteria = protocolHelper;
        if (criteria != null) {
            ArrayList<SelectionCriteriaList.SelectionCriterion> criterionList = criteria.getCriteria();
            if (criterionList != null && criterionList.size() == 1) {
                if (criterionList.get(0).getMemTypeInt() == 1) {
                    if (isApply) {
                        // The offset is given in bits from the start word: start word 2 gives 8.
                        final int registerValue = Bits.epcMatchCfgMatch(0) | 1
                                | Bits.epcMatchCfgLen(criterionList.get(0).getMaskBitLength())
                                | Bits.epcMatchCfgOff(criterionList.get(0).getStartPosWord() * 4)
                                | Bits.epcMatchCfgRfu1(0);

                        // The result minus 1 is only logged; the enable path returns 0 regardless.
                        final int rtn = writeRegister(2321, registerValue) - 1;
                        // The mask goes to 2322 after the config register is written.
                        writeMaskRegister((short) 2322, criterionList.get(0).getMaskBitLength(), criterionList.get(0).getMaskString());

                        SledLogger.log(3, true, logTag, "postmatch::filter enable, mask = " + criterionList.get(0).getMaskString()
                                + " ,start pos = " + criterionList.get(0).getStartPosWord() * 4
                                + " ,bit cnt = " + (int) criterionList.get(0).getMaskBitLength()
                                + " ,SelEndbit = " + (int) criterionList.get(0).getMaskLength()
                                + " ,postmatch::HST_INV_EPC_MATCH_CFG_MATCH = " + Bits.epcMatchCfgMatch(0)
                                + " ,postmatch::HST_INV_EPC_MATCH_CFG_LEN = " + Bits.epcMatchCfgLen(criterionList.get(0).getMaskLength())
                                + " ,postmatch::HST_INV_EPC_MATCH_CFG_OFF = " + Bits.epcMatchCfgOff(criterionList.get(0).getStartPosWord() * 4)
                                + " ,postmatch::HST_INV_EPC_MATCH_CFG_RFU1 = " + Bits.epcMatchCfgRfu1(0)
                                + " ,postmatch::registerValue = " + registerValue
                                + " ,postmatch::return = " + rtn);
                        return 0;
                    }
                } else {
                    SledLogger.log(3, true, logTag, "postmatch::support only EPC");
                }
            } else {
                SledLogger.log(3, true, logTag, "postmatch::no criteria item");
            }
        } else {
            SledLogger.log(3, true, logTag, "postmatch::Criterias instance is null");
        }

        final int rtn = writeRegister(2321, 0);
        SledLogger.log(3, true, logTag, "postmatch::filter disable, return = " + rtn);
        return rtn;
    }

    protected int setSimpleInventory(int mode) {
        SledLogger.log(3,false, logTag,"indySetSimpleInventory");
        if (!isAvailable()) {
            return -1;
        }
        // Mode 1 zeroes the Q values and sets register setting 40 to 1 before entering simple
        // inventory. Any other mode restores Q from the stored population, retry and enable
        // values, then exits.
        if (mode == 1) {
            notifyProgress(0, getReaderState());
            // Each step is bracketed by setting and clearing progress flag 1024.
            notifyProgress(1024, 0);
            setQValue("0", "0", "0");
            notifyProgress(0, 1024);
            setRegSetting(40, Integer.toString(1), null, null, "0");
            notifyProgress(0, getReaderState());
            notifyProgress(1024, 0);
            buildDefaultFlags();
            notifyProgress(0, 1024);
        } else {
            notifyProgress(0, getReaderState());
            notifyProgress(1024, 0);
            setQValue(Integer.toString(transport.getStartQValue()), Integer.toString(transport.getMinQValue()), Integer.toString(transport.getMaxQValue()));
            notifyProgress(0, 1024);
            notifyProgress(0, getReaderState());
            notifyProgress(1024, 0);
            buildSettingsFlags();
            notifyProgress(0, 1024);
        }
        return 0;
    }

    @Override
    protected void disconnect() {
        SledLogger.log(0, true, logTag, "indyAccessCmdFailed " + getReaderState());

        // The access-command flag is cleared before the state is checked, so it is reset even when
        // nothing is posted.
        setAccessCndRunningState(false);

        // State 0 posts nothing and state 1 is logged only; other states reset progress and post
        // the error.
        if (getReaderState() != 0) {
            if (getReaderState() == 1) {
                SledLogger.log(0, true, logTag, "indyAccessCmdFailed::Ignore failed when cosutom inventory");
            } else {
                notifyProgress(0, getReaderState());
                int errCode = getRfCommandMessage(registers.getRFCommand());
                // Error 5 is reported as 17 while the result filter flag is set.
                postEvent(0, errCode == 5 && scanning ? 17 : errCode, -32, null);
            }
        }
    }

  protected int analyzeResponse(byte[] response) {
    SledLogger.log( 3, false, logTag, "analyzeRFE710");

    int code;
    int msgType;

    int len = response.length;
    byte[] cmd;


    byte[] epc;
    byte[] tidData;
    int epcLen;
    int rssi;
    msgType = (response[0] & 0xFF);
    code = (response[1] & 0xFF);

    SledLogger.log( 3, false, logTag, "analyzeRFE710::msgType = " + msgType + " ,code = " + code);
    switch (msgType) {
      case 1:
        switch (code) {
          case 5:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP", " CODE_E710_SET_RF_POWER SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_RF_POWER FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 4:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                transport.setPowerLevel(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_RF_POWER SUCCESS::v = " + v);
              onTagRead(Integer.toString(transport.getPowerLevel() / 100));
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_RF_POWER FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 7:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_RF_MODE SUCCESS");
            } else {
              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_RF_MODE FAIL::v = " + v);
            }
            onTagRead(Integer.toString(response[2] & 0xFF));
            notifyProgress(0, getReaderState());
            break;

          case 6:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                transport.setLinkProfile(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_RF_MODE SUCCESS::v = " + v);
              onTagRead(Integer.toString(transport.getLinkProfile()));
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_RF_MODE FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 9:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_TARGET SUCCESS");
            } else {
              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_TARGET FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 8:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                transport.setInventorySessionTarget(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_TARGET SUCCESS::v = " + v);
              onTagRead(Integer.toString(transport.getInventorySessionTarget()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_TARGET FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 11:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SINGULATION SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SINGULATION FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 10:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            int minQ = (response[3] & 0xFF);
            int startQ = (response[4] & 0xFF);
            int maxQ = (response[5] & 0xFF);
            if ((response[2] & 0xFF) == 0) {
              transport.setStartQValue(startQ);
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SINGULATION SUCCESS::minQ = " + minQ + " ,startQ = " + startQ + " ,maxQ = " + maxQ);
              onTagRead(Integer.toString(transport.getStartQValue()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SINGULATION FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 15:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_DUTY SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_DUTY FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 14:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                transport.setDutyCycle(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DUTY::v = " + v);
              onTagRead(Integer.toString(transport.getDutyCycle()));
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DUTY");
            }
            notifyProgress(0, getReaderState());
            break;

          case 13:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_TOGGLE SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_TOGGLE FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 12:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                transport.setToggle(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_TOGGLE SUCCESS::v = " + v);
              onTagRead(Integer.toString(transport.getToggle()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_TOGGLE FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 17:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_DWELL SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_DWELL FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 16:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                transport.setDwellTime(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DWELL SUCCESS::v = " + v);
              onTagRead(Integer.toString(transport.getDwellTime()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DWELL FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 19:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_ACCESSTIMEOUT SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_ACCESSTIMEOUT FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 18:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                transport.setAccessTimeout(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ACCESSTIMEOUT SUCCESS::v = " + v);
              onTagRead(Integer.toString(transport.getAccessTimeout()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ACCESSTIMEOUT FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 21:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SESSION SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SESSION FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 20:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                transport.setSession(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SESSION SUCCESS::v = " + v);
              onTagRead(Integer.toString(transport.getSession()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SESSION FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 23:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SELECT_FLAG SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SELECT_FLAG FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 22:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                transport.setSelectionFlag(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SELECT_FLAG SUCCESS::v = " + v);
              onTagRead(Integer.toString(transport.getSelectionFlag()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SELECT_FLAG FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 36:
            if ((response[2] & 0xFF) == 0) {

              int v = 0;
              postEvent(0, 22, v, null);

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_REGION SUCCESS");
            } else {

              int v = 0;
              postEvent(0, 22, -1, null);

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_REGION FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 35: {
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);

            int v = ByteConverter.bytesToInt32(cmd, len - 4);
            if (v != -1) {
              transport.setGlobalBand(v);
            }
            SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_REGION::v = " + v);
            onTagRead(Integer.toString(transport.getGlobalBand()));
            notifyProgress(0, getReaderState());
            break;
          }

          case 60:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                transport.setPowerLimitation(v / 100);
              }
              SledLogger.log(3, false, "PCP", " CODE_E710_GET_RF_POWER_LIMIT SUCCESS::v = " + transport.getPowerLimitation());

              onTagRead(Integer.toString(transport.getPowerLimitation()));

            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_RF_POWER_LIMIT FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 61:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_RF_POWER_LIMIT SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_RF_POWER_LIMIT FAIL");
            }
            onTagRead(Integer.toString(response[2] & 0xFF));
            notifyProgress(0, getReaderState());
            break;

          case 78:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_INVENTORY_CUSTOM SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_INVENTORY_CUSTOM FAIL");
            }
            break;

          case 68:
            // on success the value follows the status byte, otherwise the status itself is reported
            if ((response[2] & 0xFF) == 0) {
              onTagRead(Integer.toString(response[3] & 0xFF));
            } else {
              onTagRead(Integer.toString(response[2] & 0xFF));
            }
            notifyProgress(0, getReaderState());
            break;

          case 69:
            onTagRead(Integer.toString(response[2] & 0xFF));
            notifyProgress(0, getReaderState());
            break;

          case 1:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_START_INVENTORY SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_START_INVENTORY FAIL");
            }
            break;

          case 2:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_STOP_INVENTORY SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_STOP_INVENTORY FAIL");
            }
            break;

          case 37:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_READ SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_READ FAIL");
            }
            break;

          case 38:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_WRITE SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_WRITE FAIL");
            }
            break;

          case 39:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_LOCK SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_LOCK FAIL");
            }
            break;

          case 40:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_KILL SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_KILL FAIL");
            }
            break;


          case 56:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_BLOCK_WRITE SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_BLOCK_WRITE FAIL");
            }
            break;

          case 58:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_BLOCK_ERASE SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_BLOCK_ERASE FAIL");
            }
            break;

          case 32:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_START SUCCESS");
              onTagRead(Integer.toString(response[2] & 0xFF));

            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_START FAIL");
              onTagRead(null);
            }
            notifyProgress(0, getReaderState());
            break;

          case 33:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_RECEIVE_FILE SUCCESS");

              onTagRead(Integer.toString(response[2] & 0xFF));

            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_RECEIVE_FILE FAIL");

              onTagRead(null);
            }
            notifyProgress(0, getReaderState());
            break;

          case 34:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_END SUCCESS");
              onTagRead(Integer.toString(response[2] & 0xFF));

            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_END FAIL");
              onTagRead(null);
            }
            notifyProgress(0, getReaderState());
            break;

          case 0:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);

            if ((response[2] & 0xFF) == 0) {

              StringBuilder version = new StringBuilder(cmd.length);
              for (int i = 0; i < cmd.length; i++) {
                if ((char) (cmd[i] & 0xFF) != 46 &&
                  (char) (cmd[i] & 0xFF) != 0 &&
                  (char) (cmd[i] & 0xFF) != 10)
                  version.append(Character.toString((char) (cmd[i] & 0xFF)));
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_VERSION SUCCESS::RFID fw version = " + version.toString());
              onTagRead(version.toString().replaceAll("[a-zA-Z-_.\\s]", ""));
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_VERSION FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 46:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " E710_GET_FAST_ID SUCCESS");
            } else {

              SledLogger.log( 3, false, "PCP",  " E710_GET_FAST_ID FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 47:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_FAST_ID SUCCESS");
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_FAST_ID FAIL");
            }
            break;

          case 52:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_REMOVE_SELECT SUCCESS");
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_REMOVE_SELECT FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 53: {
            int state = getReaderState();
            if ((response[2] & 0xFF) == 0) {
              if (state == 512) {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DEFAULT_CHANNELS SUCCESS");
                int channelCount = response[3] & 0xFF;
                if (channelCount * 4 > len - 4) {
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DEFAULT_CHANNELS::INVALID LENGTH = " + channelCount);
                  channelCount = 0;
                }
                byte[] channelData = new byte[channelCount * 4];
                System.arraycopy(response, 4, channelData, 0, channelData.length);
                // each channel is a 4-byte value
                byte[] channelBytes = new byte[4];
                int pos = 0;
                for (int i = 0; i < channelCount; i++) {
                  for (int k = 0; k < 4; k++) {
                    channelBytes[k] = channelData[pos];
                    pos++;
                  }
                  String channel = Integer.toString(ByteConverter.bytesToInt32(channelBytes, 3));
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DEFAULT_CHANNELS::channel = " + channel);
                  channels.add(channel);
                }
              } else {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DEFAULT_CHANNELS::STATE CHANGED");
              }
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DEFAULT_CHANNELS FAIL");
            }
            notifyProgress(0, getReaderState());
            break;
          }

          case 54: {
            int state = getReaderState();
            if ((response[2] & 0xFF) == 0) {
              if (state == 512) {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ENABLE_CHANNELS SUCCESS");
                int channelCount = response[3] & 0xFF;
                if (channelCount * 4 > len - 4) {
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ENABLE_CHANNELS::INVALID LENGTH = " + channelCount);
                  channelCount = 0;
                }
                byte[] channelData = new byte[channelCount * 4];
                System.arraycopy(response, 4, channelData, 0, channelData.length);
                // each channel is a 4-byte value
                byte[] channelBytes = new byte[4];
                int pos = 0;
                for (int i = 0; i < channelCount; i++) {
                  for (int k = 0; k < 4; k++) {
                    channelBytes[k] = channelData[pos];
                    pos++;
                  }
                  String channel = Integer.toString(ByteConverter.bytesToInt32(channelBytes, 3));
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ENABLE_CHANNELS::channel = " + channel);
                  channels.add(channel);
                }
              } else {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ENABLE_CHANNELS::STATE CHANGED");
              }
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ENABLE_CHANNELS FAIL");
            }
            notifyProgress(0, getReaderState());
            break;
          }

          case 55:
            if ((response[2] & 0xFF) == 0) {
              postEvent(0, 22, 0, null);
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_ENABLE_CHANNELS SUCCESS");
            } else {
              postEvent(0, 22, -1, null);
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_ENABLE_CHANNELS FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 28:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              byte index = cmd[0];
              byte target = cmd[1];
              byte action = cmd[2];
              byte bank = cmd[3];
              int startPos = ByteConverter.bytesToInt32(cmd, 7);
              if (startPos > 0 && bank == 1) {
                startPos -= 16;
              }
              startPos /= 4;

              byte count = cmd[8];
              byte res = cmd[9];
              byte[] EPCdata = new byte[len - 13];
              System.arraycopy(cmd, 10, EPCdata, 0, EPCdata.length);

              String maskEPC = ByteConverter.bytesToHex(EPCdata);
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SEL_PARM::index= " + index + " ,target=" + target + " ,action=" + action + " ,bank=" + bank +
                " ,startPos=" + startPos + " ,cnt=" + count + " ,mask=" + (maskEPC == null ? "NO CRITERIA" : maskEPC) + "");

              if (count != 0) {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SEL_PARM::ADD CRITERIA::INDEX =" + index);
                setListener(new SledCallback(bank, maskEPC, startPos, count, action));
                onTagRead("1");
              } else {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SEL_PARM::NO CRITERIA::INDEX =" + index);
                onTagRead("0");
              }

            } else {
              onTagRead(null);
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SEL_PARM FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 29:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SEL_PARM SUCCESS");
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SEL_PARM FAIL");
            }
            break;

          case 25:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SELECT SUCCESS");
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SELECT FAIL");
            }
            break;

          case 26:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_CW_TEST_START SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_CW_TEST_START FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 27:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_CW_TEST_STOP SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_CW_TEST_STOP FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 62:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775 SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775 FAIL = " + (response[2] & 0xFF));
            }
            notifyProgress(0, getReaderState());
            break;

          case 30:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_REBOOT SUCCESS");

              onTagRead(Integer.toString(response[2] & 0xFF));


            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_REBOOT FAIL");
            }

            notifyProgress(0, getReaderState());
            break;

          default:
            SledLogger.log( 3, false, "PCP",  " CODE DEFAULT");
            notifyProgress(0, getReaderState());
            break;
        }
        break;

      case 2:
        switch (code) {
          case 3: {
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            epcLen = (response[2] & 0xFF);
            if (response.length < epcLen + 15) {
              SledLogger.log( 3, false, logTag,  " CODE_E710_INVEN_DATA::INVALID LENGTH = " + response.length);
              break;
            }
            epc = new byte[2 + epcLen];
            System.arraycopy(response, 3, epc, 0, epc.length);
            StringBuilder tag =  new StringBuilder(getEpcPayload(epc, readingEnabled));
            // signed little-endian value in tenths
            rssi = (short) (((response[epcLen + 5] & 0xFF) | (response[epcLen + 6] & 0xFF) << 8));
            double readerRssi = rssi / 10.0;
            if (!ready || !(minRssi > readerRssi)) {
              if (transport.getRssiTracking() > 0) {
                tag.append(";rssi:");
                tag.append(readerRssi);
              }
              int tidLength = (response[epcLen + 14] & 0xFF); // tid data
              if (tidLength != 0 && tidLength <= response.length - epcLen - 15) {
                tidData = new byte[tidLength];
                System.arraycopy(response, epcLen + 15, tidData, 0, tidData.length);
                tag.append("^custom=");
                tag.append(getTidPayload(tidData, 0, tidData.length));
                SledLogger.log( 3, false, "PCP",  " TIDData::tidLength = " + tidLength + " ,tag = " + tag.toString());
              }
              if (warned) {
                EpcRecord record = EpcDatabase.getInstance().find(tag.toString());
                if (record != null && !TextUtils.isEmpty(record.getDecoded())) {
                  tag.append(";epcdc:");
                  tag.append(record.getDecoded());
                }
              }
              if (scanning) {
                sendMessage(0, 17, 0, ByteConverter.clampedIndex(readerRssi));
              } else if (paused) {
                postEvent(0, 5, 0, tag.append(";loc:").append(ByteConverter.clampedIndex(readerRssi)).toString());
              } else {
                if (errorFlag) {
                  short value = (short) (byte) (0xFF & response[epcLen + 9]);
                  tag.append(":pha:");
                  tag.append(value);
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_INVEN_DATA::errorFlag");
                }

                if (deviceFound) {
                  byte[] freq = new byte[4];
                  System.arraycopy(response, epcLen + 10, freq, 0, 4);

                  int intFreq = ((freq[0] & 0xFF) + ((freq[1] & 0xFF) << 8) + ((freq[2] & 0xFF) << 16) + ((freq[3] & 0xFF) << 24));
                  int length = (int) (Math.log10(intFreq) + 1);

                  // the decimal point position depends on the number of digits
                  int divider = 10;
                  switch (length) {
                    case 5:
                      divider = 100;
                      break;
                    case 6:
                      divider = 1000;
                      break;
                  }

                  if (length >= 4) {
                    tag.append(":freq:");
                    int out = intFreq / divider;
                    int fac = intFreq % divider;
                    frequency = new StringBuilder(String.format("%d.%0" + (Integer.toString(divider).length() - 1) + "d", out, fac)).toString();
                    tag.append(frequency);
                  }
                }

                postEvent(0, 5, 0, tag.toString());
              }
            }
            break;
          }

          case 78:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            epcLen = (response[2] & 0xFF);
            if (response.length < epcLen + 15) {
              SledLogger.log( 3, false, logTag,  " INVENTORY_CUSTOM_READ::INVALID LENGTH = " + response.length);
              break;
            }
            len = 2 + epcLen;
            epc = new byte[len];
            System.arraycopy(response, 3, epc, 0, len);
            StringBuilder tag =  new StringBuilder(getEpcPayload(epc, readingEnabled));
            rssi = (short) (((response[epcLen + 5] & 0xFF) | (response[epcLen + 6] & 0xFF) << 8));
            double readerRssi = rssi / 10.0;
            if (ready && (minRssi > readerRssi)) {
              SledLogger.log( 3, false, logTag,  "RssiLimitation = " + minRssi + " ,rssi = " + readerRssi);
            } else {
              if (transport.getRssiTracking() > 0) {
                tag.append(";rssi:");
                tag.append(readerRssi);
              }
              int tidLength = (response[epcLen + 14] & 0xFF); // tid data
              if (tidLength != 0 && tidLength <= response.length - epcLen - 15) {
                tidData = new byte[tidLength];
                System.arraycopy(response, epcLen + 15, tidData, 0, tidData.length);
                tag.append("^custom=");
                tag.append(getTidPayload(tidData, 0, tidData.length));
                SledLogger.log( 3, false, "PCP",  " tidData::tidLength = " + tidLength + " ,tag = " + tag.toString());
              }
              if (warned) {
                EpcRecord record = EpcDatabase.getInstance().find(tag.toString());
                if (record != null && !TextUtils.isEmpty(record.getDecoded())) {
                  tag.append(";epcdc:");
                  tag.append(record.getDecoded());
                }
              }
              if (scanning) {
                sendMessage(0, 17, 0, ByteConverter.clampedIndex(readerRssi));
              } else if (paused) {
                tag.append(";loc:");
                tag.append(ByteConverter.clampedIndex(readerRssi));
                postEvent(0, 5, 0, tag.toString());
              } else {
                if (errorFlag) {
                  byte value = (byte) (0xFF & response[epcLen + 9]);
                  tag.append(":pha:");
                  tag.append(value);
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_INVEN_DATA::errorFlag");
                }

                if (deviceFound) {
                  byte[] freq = new byte[4];
                  System.arraycopy(response, epcLen + 10, freq, 0, 4);

                  int intFreq = ((freq[0] & 0xFF) + ((freq[1] & 0xFF) << 8) + ((freq[2] & 0xFF) << 16) + ((freq[3] & 0xFF) << 24));
                  int length = (int) (Math.log10(intFreq) + 1);

                  int divider = 10;
                  switch (length) {
                    case 5:
                      divider = 100;
                      break;
                    case 6:
                      divider = 1000;
                      break;
                  }

                  if (length >= 4) {
                    tag.append(":freq:");
                    int out = intFreq / divider;
                    int fac = intFreq % divider;
                    frequency = new StringBuilder(String.format("%d.%0" + (Integer.toString(divider).length() - 1) + "d", out, fac)).toString();
                    tag.append(frequency);
                  }
                }

                postEvent(0, 18, 0, tag.toString());
              }
              SledLogger.log( 3, false, "PCP",  " INVENTORY_CUSTOM_READ::TAG = " + tag.toString());
            }

            break;

          case 41:
            rssi = getReaderState();
            int message = getRfCommandMessage(registers.getRFCommand());
            SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_REPORT::state = " + rssi);

            if (rssi == 4) {

              stopAccessCmdResponseThread();
              cmd = new byte[len - 3];
              System.arraycopy(response, 3, cmd, 0, cmd.length);
              epcLen = (response[2] & 0xFF);
              if (epcLen == 16) {
                SledLogger.log( 3, false, logTag,  " CODE_E710_ACCESS_READ_REPORT SUCCESS");
                StringBuilder buf = new StringBuilder();
                for (int i = 0; i != cmd.length; i += 1)
                  buf.append(String.format("%02X", 0xFF & cmd[i]));
                postEvent(0, 7, 0, buf.toString());
              } else {

                SledLogger.log( 3, false, logTag,  " CODE_E710_ACCESS_READ_REPORT FAIL::result = " + epcLen);
                postEvent(0, 7, epcLen, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 8) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_WRITE_REPORT SUCCESS");
                postEvent(0, message, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_WRITE_REPORT FAIL");
                postEvent(0, message, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 16) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_LOCK_REPORT SUCCESS");
                postEvent(0, 15, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_LOCK_REPORT FAIL");
                postEvent(0, 15, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 32) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_KILL_REPORT SUCCESS");
                postEvent(0, 16, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_KILL_REPORT FAIL");
                postEvent(0, 16, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 64) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCKWRITE_REPORT SUCCESS");
                postEvent(0, 12, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCKWRITE_REPORT FAIL");
                postEvent(0, 12, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 128) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCKERASE_REPORT SUCCESS");
                postEvent(0, 14, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCKERASE_REPORT FAIL");
                postEvent(0, 14, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 256) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCK_PERMALOCK_REPORT SUCCESS");
                postEvent(0, 13, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCK_PERMALOCK_REPORT FAIL");
                postEvent(0, 13, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            }
            break;

          case 240:

            SledLogger.log( 3, false, logTag,   " CODE_E710_ALIVE_REPORT");

            break;

          case 63:
            SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT error code = " + (response[2] & 0xFF));
            int epcLength = response[3] & 0xFF;
            if (response.length < epcLength + 26) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT::INVALID LENGTH = " + response.length);
              break;
            }
            byte[] epc15693 = new byte[epcLength];
            System.arraycopy(response, 4, epc15693, 0, epcLength);
            StringBuilder data = new StringBuilder("epc:" + getEpcPayload(epc15693, false));
            SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT::EPC = " + data);

            byte[] tid = new byte[8];
            System.arraycopy(response, epcLength + 4, tid, 0, 8);
            data.append(";tid:").append(ByteConverter.bytesToHex(tid));
            SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT::TID = " + data);
            byte[] challenge = new byte[6];
            System.arraycopy(response, epcLength + 12, challenge, 0, 6);
            data.append(";challenge:").append(ByteConverter.bytesToHex(challenge));
            SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT::AUTH = " + data);
            byte[] response_m775 = new byte[8];
            System.arraycopy(response, epcLength + 18, response_m775, 0, 8);
            data.append(";response:").append(ByteConverter.bytesToHex(response_m775));
            SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT::RESPONSE = " + data);
            postEvent(0, 56, 0, data.toString());
            break;

          default:
            break;
        }
        break;

      default:
        break;
    }
    return 0;
  }
    int btType = 2;

    /**
     * Set by the reader before an inventory with the EPC decoder: whether the single selection
     * criterion also filters the reported tags (see applyPostMatchFilter).
     */
    boolean postMatch;

    int getBtType() {
        return btType;
    }

    @Override
    protected void startInventory()
    {
        SledLogger.log(0, true, logTag, "indyAccessCmdTimeout " + getReaderState());

        this.notifyProgress(0, getReaderState());
        int cmd = this.getRfCommandMessage(this.registers.getRFCommand());
        // RF command 0x12 maps to message 5 in getRfCommandMessage. While scanning, that message
        // is posted as 17 instead. Every other message is posted unchanged.
        postEvent(0, cmd == 5 && this.scanning ? 17 : cmd, 10, null);
    }

    protected void setListener(SledCallback callback)
    {
        // The callback is stored only while the reader state is nonzero.
        if (getReaderState() != 0)
            this.connectionState = callback;
    }

    protected String processSdCommandString2(byte sdCommand)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "processSDCmdStringE710 1");

        String rnString = Integer.toString(-1);
        if(!isAvailable())
            return rnString;

            this.registers.resetDefaults();
            this.registers.setSdCommand(sdCommand);
            // Each known command sets its progress flag before sending. Unknown commands clear the
            // state and return "-1" without sending anything.
            switch (sdCommand) {
                case (byte)-71:
                    this.notifyProgress(66832, 0);
                    break;
                case (byte)-69:
                    this.notifyProgress(66864, 0);
                    break;
                case (byte)-67:
                    this.notifyProgress(66896, 0);
                    break;
                case (byte)-65:
                    this.notifyProgress(66928, 0);
                    break;
                case 0:
                    this.notifyProgress(65616, 0);
                    break;
                case 6:
                    this.notifyProgress(66416, 0);
                    break;
                case 9:
                    this.notifyProgress(66080, 0);
                    break;
                case 23:
                    this.notifyProgress(66400, 0);
                    break;
                case 24:
                    this.notifyProgress(66560, 0);
                    break;
                case 16:
                    this.notifyProgress(65856, 0);
                    break;
                case 75:
                    this.notifyProgress(67328, 0);
                    break;
                default:
                    this.notifyProgress(0, getReaderState());
                    return rnString;
            }

            int i = this.sendSingleByteCmd(sdCommand);
            if (i <= 0) {
                this.notifyProgress(0, getReaderState());
                return rnString;
            }
            this.startSdResponseThread(0L);
            SledLogger.log(3, false, tag, "end processSDCmdStringE710 1");
            // On success the raw reply text is returned instead of the "-1" failure marker.
            rnString = getLastResult();

            return rnString;

    }

    /**
     * Selection ids that are not listed map to 0. Several ids share result 1.
     */
    protected int mapSelectionFlag(int i) {
        switch (i) {
            case 1:
            case 9:
            case 11:
            case 15:
            case 29:
            case 36:
            case 37:
                return 1;
            case 7: return 4;
            case 12: return 9;
            case 13: return 2;
            case 14: return 3;
            case 17: return 7;
            case 30: return 6;
            case 31: return 5;
            case 32: return 8;
            default:
                return 0;

        }
    }

    @Override
    protected boolean isConnected()
    {
        // Read under LOCK_DATA so it sees writes made under the same lock.
        synchronized (LOCK_DATA)
        {
            return crcEnabled;
        }
    }

    protected void connectByAddress(String deviceAddress)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "connectBT");

        // The address is recorded before the adapter check. It is stored even when no adapter is
        // present and nothing is connected.
        transport.setConnectedBTInfo(null, deviceAddress);

        if(bluetoothAdapter == null)
            return;

        // Scanning is stopped before the connect attempt starts.
        stopScan();

        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        if(device == null)
            SledLogger.log(0, false, tag, "device is null");

        SledLogger.log(3, false, tag, "BT device name = " + device.getName());
        SledLogger.log(0, false, tag, "BT device type = " + device.getType());

        // LE devices use connectBle with BT type 2. Classic and dual devices use connect with BT
        // type 1. Any other type falls back to connectBluetoothInternal.
        if(device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
            SledLogger.log(2, false, tag, "connect BLE");
            reader.connectBle(device, false);// connectLE
            setBtType(2);
        } else if(device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
            SledLogger.log(2, false, tag, "connect Classic");
            reader.connect(device, false);// connectBT
            setBtType(1);
        }
        else {
            SledLogger.log(1, false, tag, "device unknown");
            connectBluetoothInternal(deviceAddress);
        }

    }

    protected void sendMessage(int what, int arg1, int arg2, Object obj)
    {
        try
        {
            // Sends nothing when no handler is set.
            if(handler != null)
            {
                Message m = handler.obtainMessage(what, arg1, arg2, obj);
                m.sendToTarget();
            }
        }
        catch(NullPointerException ex)
        {
            SledLogger.log(0, true, logTag, "mHandler is null");
        }
    }

    @Override
    protected void notifyProgress(int setNum, int clearNum)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "SetState " + commandTypeName(clearNum) + " -> " + commandTypeName(setNum));
        synchronized (LOCK_MAIN) {
            if (setNum > 0) {
                // Bits are set before they are cleared. A bit passed in both arguments therefore
                // ends up cleared. For example, with retryCount 0x30, setNum 0x40 and clearNum
                // 0x10, the result is 0x60.
                retryCount |= setNum;
            }
            if (clearNum > 0) {
                retryCount &= ~clearNum;
            }
        }
        SledLogger.log(3, false, tag, "SetState = " + retryCount);
    }

    protected void connectByAddressAndTag(String deviceAddress, String type)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "connectBT");

        transport.setConnectedBTInfo(null, deviceAddress);

        if(bluetoothAdapter == null)
            return;

        stopScan();

        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        if(device == null)
            SledLogger.log(0, false, tag, "device is null");

        SledLogger.log(3, false, tag, "BT device name = " + device.getName());
        SledLogger.log(4, false, tag, "BT device type = " + device.getType());
        SledLogger.log(3, false, tag, "### type from tag = " + type);

        // The device's own LE type wins first. A tag of "03" forces BLE even for a classic or dual
        // device. "01" or "02" forces classic only when the device is not LE. The type argument
        // must not be null.
        if(device.getType() == BluetoothDevice.DEVICE_TYPE_LE || type.equals("03")) {
            SledLogger.log(2, false, tag, "connect BLE");
            reader.connectBle(device, false);// connectLE
            setBtType(2);
        } else if((device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL)
            || (type.equals("01") || type.equals("02"))) {
            SledLogger.log(2, false, tag, "connect Classic");
            reader.connect(device, false);// connectBT
            setBtType(1);
        }
        else {
            SledLogger.log(1, false, tag, "device unknown");
            // The address is kept only for devices that neither their type nor the tag could
            // classify.
            deviceAddress2 = deviceAddress;
            connectBluetoothInternal(deviceAddress);
        }
    }

    /**
     * Gives the same mapping as mapSelectionFlag.
     */
    protected int mapSelectionFlagAlt(int i) {

        switch(i) {
            case 1:
            case 9:
            case 11:
            case 15:
            case 29:
            case 36:
            case 37:
                return 1;
            case 7:
                return 4;
            case 12:
                return 9;
            case 13:
                return 2;
            case 14:
                return 3;
            case 17:
                return 7;
            case 30:
                return 6;
            case 31:
                return 5;
            case 32:
                return 8;
            default:
                return 0;
        }
    }

    @Override
    protected void postEvent(int messageId, int arg1, int arg2, Object obj)
    {
        try
        {
            // obj must be null or a String, because the cast throws ClassCastException for
            // anything else and only NullPointerException is caught. An empty string is posted as
            // null.
            if(obj != null && ((String)obj).isEmpty())
                obj = null;

            if(handler != null)
            {
                Message m = handler.obtainMessage(messageId, arg1, arg2, obj);
                m.sendToTarget();
            }
        }
        catch(NullPointerException ex)
        {
            SledLogger.log(0, true, logTag, "mHandler is null");
        }
    }

    protected boolean markStarted()
    {
        connected = true;
        return true;
    }

    @Override
    protected void handleMessage2(Message msg)
    {
        // dispatchMessage runs the handler on the caller's thread rather than queuing the message.
        delayedHandler.dispatchMessage(msg);
    }

    protected boolean isAdapterEnabled()
    {
        if(bluetoothAdapter == null)
            return false;

        return bluetoothAdapter.isEnabled();
    }

    protected boolean enableSelectionForInventory(boolean enable, int rfCmd)
    {
        final String tag = logTag;

        SledLogger.log(3, false, tag, "enableSelectionForINV");

        int writeRegSelect = 0;
        int registerValue = 0;
        if(enable) {

            int sessionTarget = transport.getInventorySessionTarget();
            int session = transport.getSession();
            int selectiontype = transport.getSelectionFlag();
            int autoToggle = 0;
            // Register 0x900 takes mode 0, the session target, the session, the selection type and
            // auto-toggle off. Disabling forces selection type 1.
            registerValue = Bits.modeBits(0) | Bits.sessionTargetBits(sessionTarget) |
                    Bits.sessionBits(session) | Bits.selectionBits(selectiontype) | Bits.autoToggleBits(
                    autoToggle);
            writeRegSelect = writeRegister(0x900, registerValue);

            registerValue = 16385;

            Bits.setSelectionInvCfg(registerValue);

        } else {

            int sessionTarget = transport.getInventorySessionTarget();
            int session = transport.getSession();
            int selectiontype = 1;
            int autoToggle = 0;
            registerValue = Bits.modeBits(0) | Bits.sessionTargetBits(sessionTarget) |
                    Bits.sessionBits(session) | Bits.selectionBits(selectiontype) | Bits.autoToggleBits(
                    autoToggle);
            writeRegSelect = writeRegister(0x900, registerValue);


            registerValue = 1;


            Bits.setSelectionInvCfg(registerValue);
        }

        // bit 0x40 is cleared for inventory commands and set for all others
        if(rfCmd == 18
                || rfCmd == 47) {
            System.out.println("selection inventory");
            registerValue = registerValue & ~0x40;
        } else {
            System.out.println("selection else cmd");
            registerValue = registerValue | 0x40;
        }
        SledLogger.log(3, true, tag, "registerValue = " + registerValue);
        int writeReg = writeRegister(0x901, registerValue);

        // Returns true when the two write results add up to more than zero.
        return (writeRegSelect + writeReg) > 0;
    }

    @Override
    protected void onTagRead(String firmwareVersion)
    {
        // The version is stored only while the reader state is nonzero.
        if(getReaderState() != 0)
            this.firmwareVersion = firmwareVersion;
    }

    protected int processSdCommand2(byte sdCommand)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "processSDCmdE710 1");

        if(!isAvailable())
            return  -1;

            long firstWaitTime = 0L;
            this.registers.resetDefaults();
            this.registers.setSdCommand(sdCommand);
            // Each known command sets its own progress flag before the byte is sent. The shared
            // tail then sends it, waits for the reply and parses it.
            switch (sdCommand) {
                // 0x80 is sent as a 5-byte frame: the command followed by the first four bytes of
                // getCurrentTimeBytes(), which must return at least four bytes. It returns here
                // with its own parsed answer.
                case -128: // 0x80
                    this.notifyProgress(65792, 0);
                    byte[] timeBytes = this.getCurrentTimeBytes();
                    byte[] rawDataSent = new byte[]{sdCommand, timeBytes[0], timeBytes[1], timeBytes[2], timeBytes[3]};
                    int selCmd = this.sendFrame1(rawDataSent);
                    if (selCmd <= 0)
                        return -1;
                    this.startSdResponseThread(0L);
                    if(getLastResult()==null)
                        return -1;
                    return ByteConverter.parseIntOrMinusOne(this.getLastResult());
                case -124: // 0x84
                    this.notifyProgress(65808, 0);
                    // 0x84 waits 10000 ms for its first response instead of 0.
                    firstWaitTime = 10000L;
                    break;
                case -111: // 0x91
                    this.notifyProgress(66048, 0);
                    break;
                case -96: // 0xA0
                    this.notifyProgress(66448, 0);
                    break;
                case -77: // 0xB3
                    // 0xB3 posts event 4/89, sends the byte and returns 0 without checking the
                    // send or waiting for a reply.
                    postEvent(  4,89,0, null);
                    this.notifyProgress(66640, 0);
                    sendSingleByteCmd(sdCommand);
                    return  0;
                case -75: // 0xB5
                    this.notifyProgress(66672, 0);
                    break;
                case -73: // 0xB7
                    this.notifyProgress(66704, 0);
                    break;
                case 25: //0x19
                    this.notifyProgress(66944, 0);
                    break;
                case 31: //0x1F
                    this.notifyProgress(67360, 0);
                    break;
                case 1: // 0x01
                    this.notifyProgress(65632, 0);
                    break;
                case 2: // 0x02
                    this.notifyProgress(65648, 0);
                    break;
                case 7: // 0x07
                    this.notifyProgress(65680, 0);
                    break;
                case 8: // 0x08
                    this.notifyProgress(65584, 0);
                    break;
                case 28: //0x1C
                    this.notifyProgress(66592, 0);
                    break;
                case 29: //0x1D
                    // 0x1D clears the state, goes through sendCommand instead of
                    // sendSingleByteCmd, and returns 0 or -1 without reading a response.
                    this.notifyProgress(0, getReaderState());
                    int sdcmdValue = sendCommand(sdCommand);
                    if (sdcmdValue <= 0)
                        return -1;
                    return 0;
                case 112: //0x70
                    this.notifyProgress(65552, 0);
                    break;
                case 113: //0x71
                    this.notifyProgress(65568, 0);
                    break;
                case -31: //0xE1
                    this.notifyProgress(66160, 0);
                    break;
                case -30: //0xE2
                    this.notifyProgress(66176, 0);
                    break;
                case -29: //0xE3
                    this.notifyProgress(66192, 0);
                    break;
                case -28: //0xE4
                    this.notifyProgress(66304, 0);
                    break;
                case -27: //0xE5
                    this.notifyProgress(66320, 0);
                    break;
                case 17: //0x11
                    this.notifyProgress(65920, 0);
                    break;
                case 18: //0x12
                    this.notifyProgress(65936, 0);
                    break;
                case 19: //0x13
                    this.notifyProgress(65904, 0);
                    break;
                case 20: //0x14
                    this.notifyProgress(66064, 0);
                    break;
                case 21: //0x15
                    this.notifyProgress(66368, 0);
                    break;
                case 22: //0x16
                    this.notifyProgress(66384, 0);
                    break;
                case 64: // 0x40
                    this.notifyProgress(67088, 0);
                    break;
                case 65: // 0x41
                    this.notifyProgress(67104, 0);
                    break;
                case 66: // 0x42
                    this.notifyProgress(67120, 0);
                    break;
                case 67: // 0x43
                    this.notifyProgress(67136, 0);
                    break;
                case 68: // 0x44
                    this.notifyProgress(67152, 0);
                    break;
                case 69: // 0x45
                    this.notifyProgress(67168, 0);
                    break;
                case 70: // 0x46
                    this.notifyProgress(67184, 0);
                    break;
                case 71: // 0x47
                    this.notifyProgress(67200, 0);
                    break;
                case 72: // 0x48
                    this.notifyProgress(67216, 0);
                    break;
                // Unknown commands clear the current state bits and return -1 without sending
                // anything.
                default:
                    this.notifyProgress(0, getReaderState());
                    return -1;
            }

            int sentBytes = this.sendSingleByteCmd(sdCommand);
            if (sentBytes <= 0) {
                this.notifyProgress(0, getReaderState());
                return -1;
            }
            this.startSdResponseThread(firstWaitTime);
            SledLogger.log(3, false, tag, "end processSDCmdE710 1");
            if (this.getLastResult() == null) {
                SledLogger.log(3, false, tag, "SLED_INTERFACE_ERROR");
                return -1;
            }
            int responseValue = ByteConverter.parseIntOrMinusOne(this.getLastResult());

            // a successful reset is followed by reloading the settings
            if (sdCommand == 112 && responseValue == 0) {
                ByteConverter.sleepQuietly(200L);
                this.loadSettingsE710();
            }
        return responseValue;
    }

    @Override
    protected int sendCommand(byte[] bytes)
    {
        this.notifyProgress(0, getReaderState());
        this.notifyProgress(66112, 0);

        int sentBytes = 0;
        // Connection mode 1 sends through sendRawCommand2 and mode 2 through sendRawFrame. Any
        // other mode clears the state and returns -1 before sending.
        int type = this.getConnectionMode();
        switch (type) {
            case 1:
                sentBytes = this.sendRawCommand2(bytes);
                break;
            case 2:
                sentBytes = this.sendFrame1(bytes);
                break;
            default:
                this.notifyProgress(0, getReaderState());
                return -1;
        }

        if(sentBytes <= 0)
        {
            this.notifyProgress(0, getReaderState());
            return -1;
        }

        // The start and data frames wait up to 2500 ms for an answer. The end frame in
        // parseResponse waits 4000 ms.
        this.startSdResponseThread(2500L);
        if(getLastResult() == null) {
            return -1;
        }

        int responseValue = ByteConverter.parseIntOrMinusOne(getLastResult());

        return responseValue;
    }

    protected boolean reinitialize(Context context, Handler handler) {
        final String tag = logTag;
        boolean retVal = true;
        SledLogger.log(3, false, tag, "reInit");

        if(context == null || handler == null) {
            SledLogger.log(0, true, tag, "SLED Open Error");
            this.connected = false;
            return false;
        }

        // This runs before retryCount is reset. onTagRead therefore sees the reader state left
        // from before, and stores "-1" only when that state is nonzero.
        this.onTagRead("-1");
        retryCount = 0;
        this.setBusy(false);
        // Helpers are created only when missing, so objects that survive a close keep their
        // contents across reinitialisation.
        if (this.listeners == null) {
            this.listeners = new CopyOnWriteArrayList();
        }

        if (this.channels == null) {
            this.channels = new ArrayList();
        }

        if(registers == null) {
            registers = new RegisterValues();
        }

        if(stats == null) {
            stats = new OperationStats();
        }

        if(macCommands == null) {
            macCommands = new MacCommandBuilder();
        }

        if(transport == null) {
            transport = new ReaderSettings();
        }

        if(responseParser == null) {
            responseParser = new SelectParams();
        }

        if(commandSender == null) {
            commandSender = new BarcodeParser();
        }
        if (barcodeBuilder == null) {

            barcodeBuilder = new BarcodePacketBuilder();
        }

        this.context = context;
        this.handler = handler;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        leScanner = bluetoothAdapter.getBluetoothLeScanner();

        if(reader == null) {
            reader = new BluetoothInterface(this.context, this, mainHandler);
        }

        if(bleScanner == null)
            bleScanner = new BluetoothEventReceiver(this.context, delayedHandler);
        else
            bleScanner.reset(this.context, delayedHandler);

        bleScanner.register();

        // In debug mode the status monitor is neither created nor registered. The method still
        // reports success.
        if(this.debugEnabled)
            return retVal;


        if(this.statusMonitor == null) {
            this.statusMonitor = new BarcodeController(this.context, this);
        } else {
            this.statusMonitor.reInit(this.context, this);
        }

        this.statusMonitor.registerReceiver();
        this.statusMonitor.openBarcode(null);
        retVal = true;

        return retVal;
    }

    protected int getOemSetting2(int byteSent)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "indyGetOemSettingE710");

        if(!isAvailable())
            return -1;

        this.notifyProgress(0, getReaderState());
        this.notifyProgress(2048, 0);
        this.registers.resetDefaults();
        this.registers.setRFCommand(byteSent);

        int sentBytes = 0;
            // Each supported setting id becomes a two-byte frame: 0 followed by a per-setting
            // code. Ids 11, 24, 44 and 68 become 35, 6, 60 and 68. Any other id returns -1 without
            // sending.
            switch (byteSent) {
                case 11:
                    sentBytes = this.sendFrame1(new byte[]{(byte)0, (byte)35});
                    break;
                case 24:
                    sentBytes = this.sendFrame1(new byte[]{(byte)0, (byte)6});
                    break;
                case 44:
                    sentBytes = this.sendFrame1(new byte[]{(byte)0, (byte)60});
                    break;
                case 68:
                    sentBytes = this.sendFrame1(new byte[] {(byte) 0, (byte) 68});
                    break;
                    default:
                    this.notifyProgress(0, getReaderState());
                    return -1;
            }

        if(sentBytes <= 0)
        {
            this.notifyProgress(0, getReaderState());
            return -1;
        }

        this.startIndySettingResponse(0L);
        SledLogger.log(3, false, tag, "end indyGetOemSettingE710");
        if(getLastResult() == null) {
            return -1;
        }

        int responseValue = ByteConverter.parseIntOrMinusOne(getLastResult());

        return responseValue;
    }

    protected boolean closeSled()
    {
        SledLogger.log(3, false, logTag, "closeSled");

        // Response threads are stopped before the status monitor and channels are released.
        this.stopIndySettingThread();
        this.stopSdResponseThread();
        this.stopInvResponseThread();
        this.stopAccessCmdResponseThread2();
        this.stopAccessCmdTimeoutResponseThread();
        if (this.statusMonitor != null) {
            this.statusMonitor.closeBarcode();
            this.statusMonitor.unregisterReceiver();
            this.statusMonitor = null;
        }

        if (this.channels != null) {
            this.channels.clear();
            this.channels = null;
        }

        this.stopAckDummyTimer();

        if(bleScanner != null)
            bleScanner.unregister();

        this.connected = false;
        this.debugEnabled = false;
        // With the handler cleared, later sendMessage and postEvent calls do nothing until
        // reinitialize sets a new one.
        this.handler = null;
        return true;
    }

    @Override
    protected int sendAndReceive(byte[] bytes)
    {
        // A 3 ms pause comes before every data frame, so back-to-back calls are spaced by at least
        // that much.
        ByteConverter.sleepQuietly(3L);
        this.notifyProgress(0, getReaderState());
        this.notifyProgress(66128, 0);

        int sentBytes = 0;
        int type = this.getConnectionMode();
        switch (type) {
            case 1:
                sentBytes = this.sendRawCommand2(bytes);
                break;
            case 2:
                sentBytes = this.sendFrame1(bytes);
                break;
            default:
                this.notifyProgress(0, getReaderState());
                return -1;
        }

        if(sentBytes <= 0)
        {
            this.notifyProgress(0, getReaderState());
            return -1;
        }

        this.startSdResponseThread(2500L);
        if(getLastResult() == null) {
            return -1;
        }

        int responseValue = ByteConverter.parseIntOrMinusOne(getLastResult());

        return responseValue;
    }

    protected boolean enableFastIde(boolean enable)
    {
        SledLogger.log(3, false, logTag, "enableFastIDE710");

        // The frame is 0, 47, then the flag bytes from intToBytes starting at offset 2. intToBytes
        // must return at most four bytes to fit.
        byte[] payload = new byte[6];
        payload[0] = (byte)0;
        payload[1] = (byte)47;


        int fastIde = (enable) ? 1 : 0;

        byte[] param = ByteConverter.intToBytes(fastIde);
        System.arraycopy(param, 0, payload, 2, param.length);

        int retVal = sendFrame1(payload);

        if(retVal > 0)
            return true;

        return false;
    }

    protected int getRfCommandMessage(int byteValue)
    {
        int responseValue = 0;
        SledLogger.log(3, false, logTag,"getRFCmdMsgFromRFCmd");
        // Translates an RF command into the message code posted by startInventory. For example,
        // 0x12 becomes 0x05. Unlisted commands give 0x32.
        switch (byteValue) {
            case 0x01:
                responseValue = 0x06;
                break;
            case 0x02:
                responseValue = 0x0c;
                break;
            case 0x07:
                responseValue = 0x0d;
                break;
            case 0x09:
                responseValue = 0x0e;
                break;
            case 0x0a:
                responseValue = 0x10;
                break;
            case 0x0b:
                responseValue = 0x15;
                break;
            case 0x0c:
                responseValue = 0x0f;
                break;
            case 0x0d:
                responseValue = 0x07;
                break;
            case 0x0e:
                responseValue = 0x08;
                break;
            case 0x0f:
                responseValue = 0x09;
                break;

            case 0x10:
                responseValue = 0x0a;
                break;

            case 0x12:
                responseValue = 0x05;
                break;
            case 0x14:
                responseValue = 0x0b;
                break;
            case 0x30:
                responseValue = 0x33;//51
				break;
			case 0x31:
                responseValue = 0x34;
				break;
            default:
                responseValue = 0x32;//50

        }

        return responseValue;
    }

    @Override
    protected int parseResponse(byte[] bytes)
    {
        SledLogger.log(3, false, logTag, "sledFWUpdateEndCmdProcess");
        this.notifyProgress(0, getReaderState());
        this.notifyProgress(66144, 0);

        int sentBytes = 0;
        int type = this.getConnectionMode();
        switch (type) {
            case 1:
                sentBytes = this.sendRawCommand2(bytes);
                break;
            case 2:
                sentBytes = this.sendFrame1(bytes);
                break;
            default:
                this.notifyProgress(0, getReaderState());
                return -1;
        }

        if(sentBytes <= 0)
        {
            this.notifyProgress(0, getReaderState());
            return -1;
        }

        this.startSdResponseThread(4000L);
        if(getLastResult() == null) {
            return -1;
        }

        int responseValue = ByteConverter.parseIntOrMinusOne(getLastResult());

        return responseValue;
    }

    protected boolean enableSelection(boolean enable, int bankNumber)
    {
        SledLogger.log(3, false, logTag, "enableSelectionE710");

        // The same 6-byte layout as enableFastIde, with code 25. Only enable affects the payload.
        byte[] payload = new byte[6];
        payload[0] = (byte)0;
        payload[1] = (byte)25;

        int boundDC = (enable) ? 1 : 0;
        byte[] param = ByteConverter.intToBytes(boundDC);

        System.arraycopy(param, 0, payload, 2, param.length);

        int retVal = sendFrame1(payload);
        if(retVal > 0)
            return true;

        return false;
    }

    protected int setOemSetting2(int byteOemSetting, String nOemSetting)
    {
        final String tag = logTag;
        int sentBytes = 0;
        SledLogger.log(3, false, tag, "indySetOemSetting");

        if(!isAvailable())
            return -1;

        this.registers.resetDefaults();
        this.registers.setRFCommand(byteOemSetting);
        // The setting is stored in transport before it is sent, so the local copy changes even if
        // the send fails.
        int rByteOemSetting = ByteConverter.toInt322(nOemSetting, 0);

            switch (byteOemSetting) {
                case 68:
                    transport.setLBTMode(rByteOemSetting);
                    SledLogger.log(3, false, tag, "SET LBT = " + rByteOemSetting);
                    sentBytes = writeOemDataChecked((short)963, rByteOemSetting);
                    break;
                case 24:
                    transport.setLinkProfile(rByteOemSetting);
                    SledLogger.log(3, false, tag, "mSettings.setLinkProfile = " + rByteOemSetting);
                    sentBytes = setLinkProfile();
                    break;
                case 11:
                    transport.setGlobalBand(rByteOemSetting);
                    SledLogger.log(3, false, tag, "mSettings.nGlobalBand = " + rByteOemSetting);
                    sentBytes = saveFrequencyHoppingTable();
                    break;
                case 35:
                    transport.setBaudRate(rByteOemSetting);
                    SledLogger.log(3, false, tag, "mSettings.setBaudRate = " + rByteOemSetting);
                    sentBytes = setBaudRate();
                    break;
                case 43:
                    transport.setPowerLimitation(rByteOemSetting);
                    SledLogger.log(3, false, tag, "mSettings.setPowerLimitation = "
                            + rByteOemSetting);

                    sentBytes = setPowerLimitation();
                    break;

                // Unknown settings send nothing and return 0.
                default:
                    break;
            }
            // For the link profile (24) and power limitation (43), a zero send result triggers a
            // read of register setting 36.
            if((byteOemSetting == 24 || byteOemSetting == 43) && sentBytes == 0)
                getRegSetting(36);
            return sentBytes;
    }


    @Override
    protected boolean isBusy() {
        // Closes and drops an open status monitor and switches debug mode on either way. Returns
        // true only when a monitor was open.
        if (this.statusMonitor != null) {
            this.statusMonitor.closeBarcode();
            this.statusMonitor.unregisterReceiver();
            this.statusMonitor = null;
            this.debugEnabled = true;
            return true;
        } else {
            this.debugEnabled = true;
            return false;
        }
    }
    private static final String TAG = logTag;

    /**
     * Parses one reply through commandSender and reports the outcome through onTagRead. Always
     * returns 0. notifyProgress(0, ...) is called only for a nonzero result code or for a final
     * packet; every other path leaves the caller waiting.
     */
    protected int analyzeSbe710Packet(byte[] buffer) {
        int index = 0;
        // Report -1 first; a packet that returns early below without reporting again leaves -1 as
        // the last value.
        onTagRead("-1");
        commandSender.parseBarcodeDataE710(buffer);
        // index is the result code, and the branches below run only when it is 0. Every branch
        // that converts index therefore reports "0".
        index = commandSender.getResult();
        if (index == 0) {
            int sbByte1 = commandSender.getStatus();
            boolean endPacket = false;
            // Status bit 0 set: the packet is dropped with no result and no progress notification.
            if ((sbByte1 & 0b1) == 1) {
                return 0;
            }
            int command = commandSender.getType();
            // Commands 5, 7, 11 and 6 return before the end-packet check, so they never call
            // notifyProgress. Command 5 forwards its event data as a battery event first.
            if (command == 5) {
                Object battery = commandSender.getBarcodeData();
                postEvent(4, 88, 0, battery);
                return 0;
            } else if (command == 7) {
                return 0;
            } else if (command == 11) {
                return 0;
            } else if (command == 6) {
                return 0;
            } else if (command == 3) {
                String result = Integer.toString(index);
                onTagRead(result);
            } else if (command == 4) {
                commandSender.getReasonOfNak();
                String result = Integer.toString(index);
                onTagRead(result);
            } else if (command == 12) {
                postEvent(4, 88, -32, null);
                String result = Integer.toString(index);
                onTagRead(result);
            } else if (command == 9) {
                String payload = commandSender.getRevision();
                onTagRead(payload);
            } else if (command == 2) {
                String result = Integer.toString(index);
                onTagRead(result);
                commandSender.getSupportedBaudrate();
                commandSender.getSupportedParity();
                commandSender.getSupportedOption();
                commandSender.getSupportedCmds();
            } else if (command == 8) {
                // A tone of 0 resets the register config before the value is reported.
                int tone = commandSender.getRequestParam();
                if (tone == 0) {
                    registers.resetDefaults();
                }
                String result = Integer.toString(commandSender.getRequestParamData());
                onTagRead(result);
            } else if (command == 10) {
                String result = Integer.toString(index);
                onTagRead(result);
            } else if (command == 0) {
                String result = Integer.toString(index);
                onTagRead(result);
            } else if (command == 1) {
                String result = Integer.toString(index);
                onTagRead(result);
            } else {
                String result = Integer.toString(index);
                onTagRead(result);
            }
            // Status is read again after the command handlers. Only the low two bits count: 0x02
            // or 0x06 both give 2, meaning more packets follow; 0x00 gives 0, meaning this is the
            // last one.
            sbByte1 = commandSender.getStatus();
            sbByte1 = sbByte1 & 0b11;
            // status 2 marks a packet that is not the last one
            if (sbByte1 == 2)
                endPacket = false;
            else
                endPacket = true;

            SledLogger.log(3, false, TAG, "analyzeSBE710::isEndPacket = " + endPacket + " ,SB STATUS = " + (commandSender.getStatus() & 0x03));

            // Only the final packet of a reply releases the waiter.
            if (endPacket)
                notifyProgress(0, getReaderState());
        } else {
            // A nonzero result code releases the waiter at once, with -1 still the reported value.
            notifyProgress(0, getReaderState());
        }
        return 0;
    }

    /**
     * True only while connected; the public actions below return -1 when this is false.
     */
    protected boolean isAvailable() {
        boolean ret;

        if (connected)
            ret = true;
        else
            ret = false;

        if(!ret)
            SledLogger.log(3, false, TAG, "Sled is not available");

        return ret;
    }

    /**
     * Checks barcode liveness first, then forwards the release to statusMonitor. Returns false and
     * logs an error when there is no monitor.
     */
    protected boolean barcodeReleased(boolean release) {
        SledLogger.log(3, false, TAG, "barcodeReleased");

        checkBarcodeAlive();

        boolean ret = false;

        // statusMonitor is read once so the null check and the call use the same reference.
        BarcodeController controller = statusMonitor;
        if(controller != null) {
            controller.triggerRelease(release);
            ret = true;
        } else {
            ret = false;
            SledLogger.log(2, true, TAG, "Barcode is not active state");
        }

        return ret;
    }

    /**
     * Returns the firmwareVersion field; processSbCommandE710 parses this as its integer result.
     */
    protected String getLastResult() {
        return firmwareVersion;
    }

    /**
     * Writes selection register 0x900 and then 0x901. Returns false when the register writes fail
     * or, for the first model, when its firmware version cannot be read. Otherwise returns true,
     * including for models with no postMatch handling.
     */
    protected boolean enableSelection2(boolean enable, int option) {
        boolean result = true;

        SledLogger.log(3, false, TAG, "enableSelection");

        int writeResult = 0;
        int val = 0;
        if(enable) {
            val = Bits.modeBits(0) | Bits.sessionBits(transport.getSession()) | Bits.sessionTargetBits(transport.getInventorySessionTarget()) | Bits.selectionBits(transport.getSelectionFlag()) | Bits.autoToggleBits(0);
            writeResult = writeRegister(0x900, val);
            // val is replaced here, so register 0x901 gets 0x4001 or 0x1 plus bit 0x40, not the
            // 0x900 value.
            val = 0x4001;
            Bits.setSelectionInvCfg(val);
        } else {
            // Disabling keeps session and target but fixes the action field at 0b1.
            val = Bits.modeBits(0) | Bits.sessionBits(transport.getSession()) | Bits.sessionTargetBits(transport.getInventorySessionTarget()) | Bits.selectionBits(0b1) | Bits.autoToggleBits(0);
            writeResult = writeRegister(0x900, val);
            val = 0x1;
            Bits.setSelectionInvCfg(val);
        }

        // Options 0x12 and 0x2f are the operation codes set by indyInventory and
        // indyInventoryCustomRead. For them bit 0x40 is cleared; every other option sets it. For
        // example, enable with option 0x12 writes 0x4001, enable with any other option writes
        // 0x4041, and disable with any other option writes 0x41.
        if(option == 0x12 || option == 0x2f)
        {
            System.out.println("selection inventory");
            val &= ~(0x40);
        }
        else
        {
            System.out.println("selection else cmd");
            val |= 0x40;
        }

        SledLogger.log(3, true, TAG, "registerValue = " + val);

        // The two write results are summed, so this fails only when the total is zero or negative.
        writeResult += writeRegister(0x901, val);

        if (writeResult <= 0){
            result = false;
            return result;
        }

        // The OEM setting picks the model-specific postMatch rule; any other model skips postMatch
        // entirely.
        int OEMModel = getOemSetting(0x4D);

        String FWVersion = null;

// for BURM900
        if(OEMModel == 0x420310)
        {
            int curMCUFWVer = 0;

            try {
                FWVersion = processSdCommandString((byte) 0x00);
                // Drops the first 7 characters and the last one; a 16-character reply keeps the 8
                // characters at indices 7 to 14. A null, short or non-numeric reply throws and
                // returns false, after both registers have already been written.
                FWVersion = FWVersion.substring(7, FWVersion.length() - 1);

                curMCUFWVer = Integer.parseInt(FWVersion);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            SledLogger.log(3, true, TAG, "BURM900 curMCUFWVer = " + curMCUFWVer);

            // Below this version postMatch is forced off whatever enable says.
            if (curMCUFWVer >= 20211110) {
                SledLogger.log(3, true, TAG, "BURM900 postMatch " + (enable ? "enable" : "disable"));
                applyPostMatchFilter(enable);
            } else {
                SledLogger.log(3, true, TAG, "BURM900 this MCU FW version is not support postMatch");
                applyPostMatchFilter(false);

            }
        }
        else  if(OEMModel == 0x52030C)
        {
            int curModuleFWVer = 0;

            // The register value is taken in decimal and cut to its first 6 digits. For example,
            // 17121305 becomes "171213", i.e. 171213, which is at least 171212, so postMatch
            // follows enable.
            FWVersion = Integer.toString(getRegSetting(22));
            FWVersion = FWVersion.length() > 6 ? FWVersion.substring(0, 6) : FWVersion;
            curModuleFWVer = Integer.parseInt(FWVersion);

            SledLogger.log(3, true, TAG, "curModuleFWVer = " + curModuleFWVer);

            if (curModuleFWVer >= 171212) {
                SledLogger.log(3, true, TAG, "postMatch " + (enable ? "enable" : "disable"));
                applyPostMatchFilter(enable);
            } else {
                SledLogger.log(3, true, TAG, "this fw version is not support postMatch");
                applyPostMatchFilter(false);

            }
        }


        return result;
    }

    protected void clearHotSwap() {
        hotSwap = false;
    }

    /**
     * Sends the stored status request through the same framing as raw commands and returns its
     * send result.
     */
    protected int readStatus() {
        return sendPacket(defaultCommand);
    }

    /**
     * Dispatches one reply on the current reader state. Each branch first checks the command byte
     * at index 6 against the state; a reply that fails the check returns 0 without notifyProgress,
     * so it is ignored and the caller keeps waiting. A reply that passes always reports a result
     * and ends with notifyProgress. Always returns 0.
     */
    protected int analyzeSde710Packet(byte[] buffer) {

        int state = getReaderState();
        String res = null;
        // Report -1 before anything else; a reply that is then rejected leaves -1 as the last
        // value reported.
        onTagRead("-1");

        SledLogger.log(3, false, TAG, "analyzeSDE710::state = " + state);

        if (state == 0x10240) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getResult(buffer);
            onTagRead(res);
        } else if (state == 0x10250) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getResult(buffer);
            onTagRead(res);
        } else if (state == 0x10260) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getResult(buffer);
            onTagRead(res);
        } else if (state == 0x10450) {
            // The event is posted before the command byte is checked, so it fires for every reply
            // in this state, including ones that are then ignored.
            postEvent(4, 0x5a, 0, null);
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getResult(buffer);
            onTagRead(res);
        } else if (state == 0x10010) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = "0";
            onTagRead(res);
        } else if (state == 0x10020) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = "0";
            onTagRead(res);
        } else if (state == 0x10030) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getPayload(buffer);
            onTagRead(res);
        } else if (state == 0x10390) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getResult(buffer);
            onTagRead(res);
        } else if (state == 0x10210) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getPayload(buffer);
            onTagRead(res);
        } else if (state == 0x10580) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getPayload(buffer);
            onTagRead(res);
        } else if (state == 0x10220) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            // From here on, states that check isDeviceConnected report -5 when it is false, so the
            // caller gets -5 instead of a parsed value. The states above this one skip that check.
            if(isConnectedResponse(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10050) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10370) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10510) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = parsePresetPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10530) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = parsePresetPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10550) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = parsePresetPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10570) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = parsePresetPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10360) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10400) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10490) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10470) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10610) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10620) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10630) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10640) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10650) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10660) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10670) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10680) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10690) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10700) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10060) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10070) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10080) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10090) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10350) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10200) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10100) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10110) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10480) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10460) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10120) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10160) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10410) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10420) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10710) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10720) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10500) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10520) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10540) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10560) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10320) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10170) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10180) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10340) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10190) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10150) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10330) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10130) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10140) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = parseRtcPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10270) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getResult(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10280) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getResult(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10290) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getResult(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10300) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getResult(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10310) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getResult(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isConnectedResponse(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        }

        // Reached only after a result has been reported for an accepted reply.
        notifyProgress(0, getReaderState());

        return(0);
    }

    protected boolean isHotSwap() {
        if(hotSwap)
            SledLogger.log(3, false, TAG, "Sled is Hotswap State");

        return hotSwap;
    }

    protected boolean isActive() {
        return this.running;
    }

    /**
     * Despite the name, this sets crcEnabled, under LOCK_DATA so the write is synchronized with
     * other users of that lock.
     */
    protected void setAccessCndRunningState(boolean val) {
        SledLogger.log(3, false, TAG, "setAccessCndRunningState " + val);

        synchronized (LOCK_DATA) {
            this.crcEnabled = val;
        }
    }

    /**
     * Posts event 1/0x29; indyRelease posts the matching 0x2a.
     */
    protected int indyPress() {
        SledLogger.log(3, false, TAG, "indyPress");

        if (!isAvailable())
            return -1;

        postEvent(1, 0x29, 0, null);

        return 0;
    }

    /**
     * Sends one single-byte command. Returns -1 when unavailable, when the byte is not in the
     * switch below, when the send returns 0 or less, or when the last result is null or cannot be
     * parsed. Registers are cleared and the command stored before anything is sent.
     */
    protected int processSbCommandE710(byte comment) {
        SledLogger.log(3, false, TAG, "processSBCmdE710");
        if(!isAvailable()) {
            return -1;
        }

        registers.resetDefaults();

        registers.setRFCommand(comment);

        // Progress is set before sending. A byte not listed here resets progress to the reader
        // state and never reaches sendModelCmd.
        switch(comment) {
            case (byte) 0xD0:
            case (byte) 0xD1:
            case (byte) 0xD2:
            case (byte) 0xC4:
            case (byte) 0xC5:
            case (byte) 0xC8:
                notifyProgress(0x10440, 0);
                break;
            case (byte) 0xD5:
            case (byte) 0xD3:
                notifyProgress(0x10430, 0);
                break;
            case (byte) 0xD8:
            case (byte) 0xE4:
            case (byte) 0xE5:
            case (byte) 0xE9:
            case (byte) 0xEA:
            case (byte) 0x10:
            case (byte) 0x11:
                notifyProgress(0x10440, 0);
                break;
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        int ret = sendModelCmd(comment);

        if (ret <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }

        // The return value is parsed from getLastResult right after the response thread is
        // started.
        startSdResponseThread(0);

        SledLogger.log(3, false, TAG, "end processSBCmdE710");

        if(getLastResult() == null)
            return -1;
        else
            return ByteConverter.parseIntOrMinusOne(getLastResult());
    }

    protected int indyRelease() {
        SledLogger.log(3, false, TAG, "indyRelease");

        if(!isAvailable()) {
            return -1;
        } else {
            postEvent(1, 0x2a, 0, null);
        }

        return 0;
    }

    /**
     * Writes bank, address, length and encoded password into 0xa02 to 0xa06 under operation 0x2F.
     * Always returns 0; the write results and availability are not checked.
     */
    protected int indyInventoryCustomRead(int bank, int address, int length, String password) {
        SledLogger.log(3, false, TAG, "indyInventoryCustomRead");

        stats.resetDefaults();
        registers.resetDefaults();

        registers.setRFCommand(0x2F);

        stats.resetDefaults();

        int passwordhex = ByteConverter.encodeAccessPassword(password);
        writeRegister(0xa02, bank);
        writeRegister(0xa03, address);
        writeRegister(0xa04, length);

        writeRegister(0xa06, passwordhex);

        // 0xf000 is written last so the parameter registers are already set when it is written.
        writeRegister(0xf000, 0x1);

        return 0;
    }

    /**
     * Posts event 4/0x56; newTriggerRelease posts the matching 0x57.
     */
    protected int newTriggerPress() {
        SledLogger.log(3, false, TAG, "newTriggerPress");

        if (!isAvailable())
            return -1;

        postEvent(4, 0x56, 0, null);

        return 0;
    }

    /**
     * Returns -1 when unavailable and -2 for a null or empty command. Otherwise a zero byte is put
     * in front; {0x21, 0x01} goes out as {0x00, 0x21, 0x01}.
     */
    protected int sendRawCommand2(byte[] cmd) {
        if (!isAvailable())
            return -1;

        if (cmd == null || cmd.length <= 0) {
            return -2;
        }

        byte[] packet = new byte[cmd.length + 1];
        packet[0] = 0;
        System.arraycopy(cmd, 0, packet, 1, cmd.length);

        return sendPacket(packet);
    }

    protected int newTriggerRelease() {
        SledLogger.log(3, false, TAG, "newTriggerRelease");

        if (!isAvailable()) {
            return -1;
        } else {
            postEvent(4, 0x57, 0, null);
        }

        return 0;
    }

    /**
     * Does nothing without an adapter; discovery is cancelled only while it is running.
     */
    protected void stopScan() {
        SledLogger.log(3, false, TAG, "stopScan");

        if(bluetoothAdapter == null)
            return;

        if (bluetoothAdapter.isDiscovering())
        {
            bluetoothAdapter.cancelDiscovery();
        }

    }

    /**
     * Returns -1 when unavailable, otherwise 0. Progress is reset, a raw reset command is sent and
     * the reader is reset before the inventory registers are set up. The result of the raw send is
     * not checked.
     */
    protected int indyInventory() {
        SledLogger.log(3, false, TAG, "indyInventory");

        if (!isAvailable())
            return -1;
        notifyProgress(0, getReaderState());

        byte[] reset = {0x21, 0x01};
        // Goes out framed as {0x00, 0x21, 0x01}, because sendRawCommand2 adds the leading zero
        // byte.
        sendRawCommand2(reset);
        reader.reset();

        notifyProgress(2, 0);

        registers.resetDefaults();
        registers.setRFCommand(0x12);
        stats.resetDefaults();

        // Written after operation 0x12 is set and stats are reset, so both are in place when this
        // register changes.
        writeRegister(0xf000, 0x0f);

        return 0;
    }
   int hoppingStatus;

   protected int stop() {
      String logTag = BarcodeReader.logTag;
      SledLogger.log(3, false, logTag, "indyStop::state = " + this.getReaderState());
      if (!this.isAvailable()) {
         return -1;
      }
      SledLogger.log(3, true, logTag, "BT STOP INV_RSSI_FILTERING = " + this.writeRegister(2311, 0));
      SledLogger.log(3, true, logTag, "BT STOP INV_RSSI_FILTERING_THRESHOLD = " + this.writeRegister(2312, 0));
      if (this.getReaderState() == 2) {
         registers.resetDefaults();
         registers.setStatus(1);
         // if inv running
         if (inventoryRunning) {
            // Abort command; on success send an empty command
            if (abortRadioOperation() == 0) {
               sendRawCommand2(new byte[]{});
               return 0;
            }
            return -17;
         }
         // Otherwise report the state and send an empty command
         this.notifyProgress(0, this.getReaderState());
         sendRawCommand2(new byte[]{});
         ByteConverter.sleepQuietly(300L);
         return 0;
      }
      if (this.getReaderState() == 1) {
         registers.resetDefaults();
         registers.setStatus(1);
         this.notifyProgress(0, 13172735);
         ByteConverter.sleepQuietly(300L);
         this.reader.communicationThread.cancel();
         return 0;
      }
      return -11;
   }

   protected boolean checkBarcodeAlive() {
      if (this.statusMonitor == null) {
         SledLogger.log(3, true, logTag, "checkBCBarcodeAlive");
         this.statusMonitor = new BarcodeController(this.context, this);
         this.statusMonitor.registerReceiver();
         this.statusMonitor.openBarcode(null);
         this.debugEnabled = false;
         return true;
      } else {
         return false;
      }
   }

   protected int sendCommand(byte cmd) {
      if (!this.isAvailable()) {
         return -1;
      }
      return sendPacket(new byte[] {0, cmd});
   }
}
