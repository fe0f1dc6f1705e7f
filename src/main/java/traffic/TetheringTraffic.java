/*
 * Tracks traffic over the device's tethering interface and writes one CSV row of byte counts per
 * logging update. Each update call finds the interface and maps it to a category code: 1 WiFi, 2
 * USB, 3 Bluetooth, 4 an unlisted interface, 0 none. Below SDK 24 the interface comes from a
 * getTetheredIfaces method found by reflection; otherwise, or if that finds nothing, known names
 * are probed under /sys/class/net. Deltas are measured against a baseline taken when logging
 * starts, and the baseline is dropped when the interface or category changes. Names found by
 * reflection are persisted as a '#'-joined preference and reloaded on construction.
 */
package traffic;

import com.tm.utilities.NpLogger;
import com.tm.utilities.ReflectionHelper;
import com.tm.utilities.time.TimeUtils;

import app.core.device.Clock;
import app.core.interfaces.InterfaceStats;
import app.core.settings.prefs.Preferences;
import app.core.system.Connectivity;
import app.core.system.tethering.ConnectionState;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class TetheringTraffic {

	private final String tag = "RO.TetheringTraffic";
	private ReflectionHelper reflector;
	/**
	 * Baseline counters: key 1 holds the Rx baseline, key 2 the Tx baseline, and an empty map
	 * means no baseline yet.
	 */
	private HashMap<Integer, Long> tetheringCounters;
	private HashSet<String> interfaceNames;
	/**
	 * Category code to its known interface names; update relies on the keys being 1 to 3 so that 4
	 * can mean a name matching none of them.
	 */
	private HashMap<Integer, List<String>> interfacePrefixes;
	private ConnectionState connectionState;
	private int currentUID = 0;
	private int lastCurrentUID = 0;
	/**
	 * Bytes moved since the baseline, not since the previous update; both go back to 0 whenever
	 * the baseline is dropped.
	 */
	private long deltaRxTethering = 0;
	private long deltaTxTethering = 0;
	private String lastCurrentInterface = "unknown";
	
	public TetheringTraffic(){
		reflector = Connectivity.getReflection().createHelper();
		tetheringCounters = new HashMap<Integer, Long>(2);
		interfaceNames = new HashSet<String>();
		loadInterfaceNames();
		connectionState =Connectivity.getTetheringState();
		
		interfacePrefixes = new HashMap<Integer, List<String>>(3);
		List<String> wifiPrefixes = new ArrayList<String>();
		wifiPrefixes.add("wlan0");
		wifiPrefixes.add("wl0.1");
		wifiPrefixes.add("swlan0");
		interfacePrefixes.put(1, wifiPrefixes);
		List<String> usbPrefixes = new ArrayList<String>();
		usbPrefixes.add("rndis0");
		usbPrefixes.add("usb0");
		interfacePrefixes.put(2, usbPrefixes);
		List<String> bluetoothPrefixes = new ArrayList<String>();
		bluetoothPrefixes.add("bt-pan");
		bluetoothPrefixes.add("bnep0");
		interfacePrefixes.put(3, bluetoothPrefixes);

	}

	public Integer getUid(){
		return this.currentUID;
	}
	
	public long getDeltaRx(){
		return this.deltaRxTethering;
	}
	
	public long getDeltaTx(){
		return this.deltaTxTethering;
	}

	private String findTetheredInterface(ReflectionHelper reflector) {

		// Reflection is only tried below SDK 24; on newer levels this returns null and update
		// falls back to probing names.
		if (reflector != null && Connectivity.getSdkInt() < 24) {
			Method method = reflector.findMethod("getTetheredIfaces", new Class[0]);

			if (method != null) {
				NpLogger.logDebug(tag, " Method available by reflection.");
				try {
					String[] interfaces = (String[]) method
							.invoke(reflector.getTarget());
					if (interfaces != null) {
						for (String name : interfaces) {
							NpLogger.logDebug(tag,
									" Interface name found by reflection: "
											+ name);
							// The first reported name that also exists under /sys/class/net wins;
							// the other names are skipped.
							if (interfaceExists(name)) {
								return name;
							}
						}
						NpLogger.logDebug(tag,
								" No interface name found by reflection.");
					}
				} catch (java.lang.IllegalAccessException e) {
					NpLogger.logDebug(tag, e.toString());
				} catch (java.lang.reflect.InvocationTargetException e) {
					NpLogger.logDebug(tag, e.toString());
					NpLogger.logDebug(tag, e.getCause().toString());
				}
			}
		}
		return null;
	}

	/**
	 * Returns a name only when exactly one candidate exists under /sys/class/net, so an ambiguous
	 * category is never picked. Example: with both wlan0 and swlan0 present, the WiFi list yields
	 * null.
	 */
	private String gambleInterface(List<String> prefixes){
		if(prefixes == null) {
			return null;
		}
		
		List<String> interfaceNames = new ArrayList<String>();

		for(String prefix : prefixes){
			if(interfaceExists(prefix)){
				interfaceNames.add(prefix);
			}
		}

		if(interfaceNames.size() == 0){
			NpLogger.logDebug(tag, "Gambling unsuccessful. No interface found.");
		}else if(interfaceNames.size() == 1){
			NpLogger.logDebug("RO.DataTrace", "Gambling successful with the interface name: "+interfaceNames.get(0));
			NpLogger.logDebug(tag, "Gambling successful with the interface name: "+interfaceNames.get(0));
			return interfaceNames.get(0);
		}else{
			NpLogger.logDebug(tag, "Gambling find more than one interface name. No interface name will be used!");
		}
		
		return null;
	}

	private void addInterface(String interfaceName){
		if(this.interfaceNames == null){
			this.interfaceNames = new HashSet<String>(1);
		}
		// The preference is rewritten only when a new name is added, so repeated updates on the
		// same interface cause no writes.
		if(!this.interfaceNames.contains(interfaceName)){
			NpLogger.logDebug(tag, "Add occured interface name: "+interfaceName);
			this.interfaceNames.add(interfaceName);
			Preferences.setInterfaceNames(joinInterfaceNames());
		}
	}

	/**
	 * Joins with '#', the separator loadInterfaceNames splits on; order follows the set's
	 * iteration, and a null set yields an empty string.
	 */
	public String joinInterfaceNames() {
		if(interfaceNames == null) {
			return "";
		} else{
			StringBuilder stringBuilder = new StringBuilder();
			for (String interfaceName : interfaceNames) {
				if (stringBuilder.length() == 0) {
					stringBuilder.append(interfaceName);
				} else {
					stringBuilder.append("#");
					stringBuilder.append(interfaceName);
				}
			}
			return stringBuilder.toString();
		}
	}

	public void update(){
		String currentInterface = findTetheredInterface (this.reflector);

		if(currentInterface != null){	
			currentUID = 4;
			for (Integer key : interfacePrefixes.keySet()){
				if(interfacePrefixes.get(key).contains(currentInterface)){
					NpLogger.logDebug(tag, "Reflection: Interface_UID: "+ key +" Interface_Name: "+ currentInterface);
					currentUID = key;
					break;
				}
			}
			// A name that matches no list is reclassified as WiFi when isWifiTethering agrees.
			if(currentUID == 4){
				NpLogger.logDebug(tag, "A new Tethering interface occurs with name: "+ currentInterface);
				if(isWifiTethering()){
					NpLogger.logDebug(tag, "New Tethering interface is for WiFi.");
					currentUID = 1;
				}	
			}
			addInterface(currentInterface);
		} else {
			currentUID = 0;
			// Probing path: categories are tried in the map's iteration order, and the first one
			// that yields a single existing interface is taken.
			for (Integer key : interfacePrefixes.keySet()){
				currentInterface = gambleInterface(interfacePrefixes.get(key));
				if(currentInterface != null){
					NpLogger.logDebug(tag, "Gambling: Interface_UID: "+ key +" Interface_Name: "+ currentInterface);
					// A WiFi-list name is accepted only when isWifiTethering agrees; otherwise the
					// loop moves on to the next category.
					if(key == 1){
						if(isWifiTethering()){
							NpLogger.logDebug(tag, "Gambling (WiFi): Interface_UID: "+ key +" Interface_Name: "+ currentInterface);
							currentUID = key;
						}else{
							NpLogger.logDebug(tag, "WiFi tethering is inactive!");
							continue;
						}
					}else{
						currentUID = key;
					}
					break;
				}	
			}
		}
		
		if(currentInterface != null){
			NpLogger.logDebug(tag, "current UID: "+ currentUID);
			// Logs when the interface and category are unchanged, or when both deltas are zero.
			// Otherwise the baseline is dropped and nothing is logged this round; since the deltas
			// are then zero, the next update logs again from a fresh baseline.
			if( (currentInterface.equals(lastCurrentInterface) && currentUID == lastCurrentUID) || (deltaRxTethering == 0 && deltaTxTethering == 0) ){
				logTetheringTraffic(currentInterface, "TetheringTraffic_Uid_"+ currentUID);
			} else {
				resetCounters();
			}
			lastCurrentInterface = currentInterface;
		} else {
			currentUID = 0;
			this.lastCurrentInterface = "unknown";
			resetCounters();
		}
		lastCurrentUID = currentUID;
	}
	
	private void logTetheringTraffic(String interfaceName, String fileName) {

		NpLogger.logDebug(tag,"Tethering is active and interface name is valid. Interface name: " + interfaceName);

		long mRxTethering = InterfaceStats.getRxBytes(interfaceName);
		long mTxTethering = InterfaceStats.getTxBytes(interfaceName);

		if(this.tetheringCounters == null){
			this.tetheringCounters = new HashMap<Integer, Long> (2);
		}

		// With no baseline yet, the current counters become the baseline, so this call logs deltas
		// of 0. Example: with an Rx baseline of 1000, later reads of 1500 and then 1800 give
		// deltas of 500 and then 800.
		if(this.tetheringCounters.isEmpty()){
			this.tetheringCounters.put(1, mRxTethering);
			this.tetheringCounters.put(2, mTxTethering);

			NpLogger.logDebug(tag, "mRxTetheringCounter = "+ this.tetheringCounters.get(1));
			NpLogger.logDebug(tag, "mTxTetheringCounter = "+ this.tetheringCounters.get(2));
		}

		this.deltaRxTethering = 0;
		this.deltaTxTethering = 0;

		if(this.tetheringCounters != null){
			if(this.tetheringCounters.containsKey(1)){
				NpLogger.logDebug(tag, "TETHERING_Rx_UID is available.");
				this.deltaRxTethering = mRxTethering - this.tetheringCounters.get(1);
			}
		}

		if(this.tetheringCounters != null){
			if(this.tetheringCounters.containsKey(2)){
				NpLogger.logDebug(tag, "TETHERING_Tx_UID is available.");
				this.deltaTxTethering = mTxTethering - this.tetheringCounters.get(2);
			}
		}

		NpLogger.logDebug(tag, "deltaRxTethering = "+ deltaRxTethering);
		NpLogger.logDebug(tag, "deltaTxTethering = "+ deltaTxTethering);

		// The columns match the header below, and the file name carries the category, e.g.
		// TetheringTraffic_Uid_2 for USB.
		String[] content = new String[6];

		content[0] = TimeUtils.formatTime(Clock.now());
		content[1] = interfaceName;
		content[2] = Long.toString(mRxTethering);
		content[3] = Long.toString(mTxTethering);
		content[4] = Long.toString(deltaRxTethering);
		content[5] = Long.toString(deltaTxTethering);

		List<String[]> contents = new ArrayList<String[]>(1);
		contents.add(content);
		
		String header = "Time,Interface,RxBytes,TxBytes,Rx_Bytes_delta,Tx_Bytes_delta";
		
		NpLogger.sendRadioOptLog(fileName, header, contents);
	}

	private boolean interfaceExists(String interfaceName){
		boolean interfaceExists = new File("/sys/class/net/" + interfaceName).exists();
		NpLogger.logDebug(tag, "doesFileExist - file: " + interfaceName + " exists: " + interfaceExists);
		return interfaceExists;
	}

	private void resetCounters(){
		this.deltaRxTethering = 0;
		this.deltaTxTethering = 0;
		if(this.tetheringCounters == null){
			this.tetheringCounters  = new HashMap<Integer, Long>(2);
		}
		this.tetheringCounters.clear();
	}
	
	/**
	 * True only when the state captured at construction is not active (a null one counts as
	 * inactive) and a fresh tethering state reports WiFi enabled.
	 */
	private boolean isWifiTethering() {
		  boolean isActive = false;
		  boolean wifiEnabled = false;	

		  if(this.connectionState != null){
			  isActive = this.connectionState.isActive();
		  }

		  wifiEnabled = Connectivity.getTetheringState().isWifiEnabled();

		  return !isActive && wifiEnabled;		    
		  }

	/**
	 * Seeds interfaceNames by splitting the stored preference on '#', skipping duplicates; with no
	 * stored preference the set stays as it is.
	 */
	private void loadInterfaceNames(){
		String interfaceNames = Preferences.getInterfaceNames();

		if(interfaceNames != null){
			NpLogger.logDebug(tag, "There are interface names: "+ interfaceNames);
			String[] presavedInterfaces = interfaceNames.split("#");
			if(this.interfaceNames == null){
				this.interfaceNames = new HashSet<String>(presavedInterfaces.length);
			}
			for(String presavedInterface : presavedInterfaces){
				NpLogger.logDebug(tag, "Interface name to add: "+ presavedInterface);
				if(!this.interfaceNames.contains(presavedInterface)){
					this.interfaceNames.add(presavedInterface);
				}
			}
		}else{
			NpLogger.logDebug(tag, "There are no interface names.");
		}
	}
}
