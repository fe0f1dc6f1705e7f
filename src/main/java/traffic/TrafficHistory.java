/*
 * Keeps a list of traffic buckets, one per day, network type and mobile flag, loaded at
 * construction from the Monitor's network state and extended by each record call. The network type
 * and the last record time are stored in preferences, so the first interval after a restart
 * continues from the saved time. As a Trackable, it copies the entries into a snapshot for
 * onCheck. onCheck trims older entries when the network state's isOverLimit returns true for that
 * snapshot.
 */
package traffic;

import android.text.format.DateUtils;

import com.tm.monitoring.Monitor;
import com.tm.utilities.NetworkState;
import com.tm.utilities.Trackable;
import com.tm.utilities.time.TimeUtils;

import app.core.device.Clock;
import app.core.device.ConnectionStatus;
import app.core.network.NetworkTypes;
import app.core.settings.prefs.Preferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrafficHistory implements Trackable{
	
	/**
	 * Static, so record and trimOldEntries are serialized across all instances.
	 */
	private static final Object lock = new Object();
	private long lastTimeMillis = 0;
	List<TrafficEntry> entries = new ArrayList<TrafficEntry>();
	private List<TrafficEntry> snapshot = new ArrayList<TrafficEntry>();
	
	int networkType = 0;
	boolean mobile = false;
	
	public TrafficHistory(){
		lastTimeMillis = Preferences.getLastTimeMillis();
		networkType = Preferences.getNetworkType();
		mobile = Monitor.getInstance().getSettings().isEnabled();
		entries = loadEntries();
	}
	
	private int getNetworkType(){
		int networkType = NetworkTypes.NetworkType.UNKNOWN.getCode();
		
		if(ConnectionStatus.isMobileDataConnected(false)){
			networkType = ConnectionStatus.getSubscription().getNetworkType();
		}else if(ConnectionStatus.isWifiConnected()){
			networkType = NetworkTypes.NetworkType.WIFI.getCode();
		}
		
		return networkType;
	}

	/**
	 * A missing network state or any failure yields an empty list, so construction still succeeds.
	 */
	private List<TrafficEntry> loadEntries() {
		try {
			NetworkState state = Monitor.getNetworkState();
			if (state != null) {
				return state.getTrafficEntries(1);
			}
		} catch (Exception e) {
			Monitor.logError(e);
		}
		return new ArrayList<TrafficEntry>();
	}

	/**
	 * The new bucket is filed under the network type and mobile flag stored by the previous call,
	 * which is the state during the interval now ending. Only afterwards are both refreshed for
	 * the next interval. Buckets with the same day, type and flag are merged through
	 * TrafficEntry.equals.
	 */
	public void record(boolean isMobile){
		synchronized (lock) {
			long currentTimeMillis = Clock.now();
			long bytes = Math.abs(currentTimeMillis - lastTimeMillis);
			
			TrafficEntry latestTraffic = new TrafficEntry();
			latestTraffic.mobile = mobile;
			latestTraffic.networkType = networkType;
			latestTraffic.timestamp = TimeUtils.truncateToDay(currentTimeMillis);
			latestTraffic.bytes = bytes;
			
			int i = entries.indexOf(latestTraffic);
			
			if(entries.contains(latestTraffic)){
				TrafficEntry currentTraffic = entries.get(i);
				currentTraffic.add(latestTraffic);
			} else{
				entries.add(latestTraffic);
			}
			
			this.mobile = isMobile;
			networkType = getNetworkType();
			
			lastTimeMillis = currentTimeMillis;
			
			Preferences.setNetworkType(networkType);
			Preferences.setLastTimeMillis(currentTimeMillis);
		}
	}
	
	public void clear() {
		if(entries != null) {
			entries.clear();
		}
	}

	@Override
	public void onCheck(NetworkState state) throws Exception {
		if (state.isOverLimit(snapshot, 35)){
			trimOldEntries();
		}
	}
	

	@Override
	public boolean fillSnapshot() {
		snapshot.clear();
		return snapshot.addAll(entries);
	}
	
	@Override
	public void clearSnapshot(){
		snapshot.clear();
	}
	
	@Override
	public String toString(){
		StringBuilder s = new StringBuilder(1024);
		
		if(entries != null && !entries.isEmpty()){
			for( TrafficEntry traf : entries){
				s.append(traf.toString());
				s.append("\r\n");
			}
		}
		
		return s.toString();
	}

	/**
	 * remove entries dated before the start of the previous day
	 */
	void trimOldEntries() {
		synchronized (lock) {
			if (entries == null || entries.isEmpty()) {
				return;
			}
			long now = Clock.now();
			// The cutoff is midnight of the previous day, so entries from yesterday and today are
			// kept.
			long cleardate = TimeUtils.truncateToDay(now) - DateUtils.DAY_IN_MILLIS * 1;
			Iterator<TrafficEntry> iter = entries.iterator();
			while (iter.hasNext()) {
				if (iter.next().timestamp < cleardate) {
					iter.remove();
				}
			}
		}
	}

}
