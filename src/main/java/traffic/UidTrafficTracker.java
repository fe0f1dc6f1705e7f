/*
 * Finds which apps moved data by reading per-UID Rx and Tx byte totals for the apps the Monitor
 * reports, and exposes them through getUidTraffic. A refresh runs at construction, and from API 22
 * on the event scheduler runs another after 20 minutes. On Android 6.0 it also notes whether the
 * UID from Clock.getUid and any other UID showed traffic. If only the former did, it asks the
 * Monitor lifecycle for a refresh.
 */
package traffic;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.SparseArray;

import com.tm.monitoring.Monitor;
import com.tm.monitoring.UidStats;

import app.scheduler.Schedulers;
import app.core.device.Clock;
import app.core.settings.prefs.Preferences;
import app.core.system.Connectivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UidTrafficTracker {
	private static final Object lock = new Object();
	
	/**
	 * UID to its last stored Rx plus Tx total; the whole map is replaced under lock rather than
	 * edited in place.
	 */
	private SparseArray<Long> uidBytes = new SparseArray<Long>();
	private List<AppTraffic.Apps.AppInfo> apps = new ArrayList<AppTraffic.Apps.AppInfo>();
	private boolean otherUidActive = false;
	private boolean targetUidActive = false;
	private int targetUid = Clock.getUid();
	
	public UidTrafficTracker(){
		refreshUidTraffic();
		
		scheduleRefresh();
	}

	@TargetApi(23)
	private void updateUidFlags(long uidBytes, int uid){
		//targetUidActive and otherUidActive are only tracked on Android 6.0
		if(Connectivity.getSdkInt() == Build.VERSION_CODES.M){
			if(targetUid > 0){
				if(uid != targetUid){
					// Sticky: once another UID shows bytes this stays true, while targetUidActive
					// follows the latest reading.
					otherUidActive |= (uidBytes > 0); //see if another UID than our was moving data
				}else{
					targetUidActive = (uidBytes > 0); //see if ourselves moved any data
				}
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	private void scheduleRefresh() {
		if (Connectivity.getSdkInt() < Build.VERSION_CODES.LOLLIPOP_MR1) {
			return;
		}

		Schedulers.event().schedule(new UidTrafficTracker.Status_TrafficStats(), 20L, TimeUnit.MINUTES);
	}
	
	private void refreshUidTraffic() {
		// Refilled under the lock that getUidTraffic iterates the list under.
		synchronized (lock) {
			apps.clear();
			apps.addAll(Monitor.getInstance().getAppInfos());
		}

		try {
			if (!apps.isEmpty()) {
				int sizeBefore = uidBytes.size();

				SparseArray<Long> uidBytes = new SparseArray<Long>();
				
				Boolean optout = Preferences.getRadioOptOut();
				
				// Opted in when no opt-out is stored or it is false; only opted-in refreshes
				// update the activity flags.
				boolean optin = optout == null || !Preferences.getRadioOptOut();
				
				int added = 0;
				
				for (AppTraffic.Apps.AppInfo appInfo : apps) {
					int uid = appInfo.getUid();
					long updatedUidBytes = UidStats.getRxBytes(uid) + UidStats.getTxBytes(uid);

					//see if another UID than our was moving data
					if(optin){
						updateUidFlags(updatedUidBytes, uid);
					}
					
					if (updatedUidBytes > 0) {
						
						// The first fill keeps at most 50 UIDs with traffic. Later fills keep a
						// UID only if its total grew since the stored value or it wasn't stored.
						// Example: a UID stuck at 2000 bytes is dropped, then comes back on the
						// following refresh if still above zero.
						if (sizeBefore == 0) {
							if (added < 50) {
								uidBytes.put(uid, updatedUidBytes);
								added++;
							}
						} else {
							if (this.uidBytes.indexOfKey(uid) >= 0) {
								if (updatedUidBytes - this.uidBytes.get(uid) > 0) {
									uidBytes.put(uid, updatedUidBytes);
								}
							} else {
								uidBytes.put(uid, updatedUidBytes);
							}
						}
					}
				}

				synchronized (lock) {
					this.uidBytes = uidBytes;
				}
			}
		} catch (Exception e) {
			Monitor.logError(e);
		}
		
		if(needsRefresh()){
			if(Monitor.lifecycle() != null){
				Monitor.lifecycle().requestRefresh(); //Android 6.0 and only our own UID showed traffic
			}
		}
	}

	@TargetApi(23)
	private boolean needsRefresh(){
		return Connectivity.getSdkInt() == Build.VERSION_CODES.M && 
				!otherUidActive && targetUidActive;
	}
	
	/**
	 * Returns the app infos whose UID is in the latest stored map, i.e. those kept by the last
	 * refresh; the result is empty if either the map or the app list is empty.
	 */
	public SparseArray<AppTraffic.Apps.AppInfo> getUidTraffic() {
		SparseArray<AppTraffic.Apps.AppInfo> uids = new SparseArray<AppTraffic.Apps.AppInfo>();
		
		synchronized (lock) {
			int size = uidBytes.size();
			if (size > 0 && !apps.isEmpty()) {				
				for (AppTraffic.Apps.AppInfo appInfo : apps) {
					int uid = appInfo.getUid();
					
					size = uidBytes.indexOfKey(uid);
					if (size > -1) {
						uids.put(uid, appInfo);
					}
				}
			}
		}
		
		return uids;
	}
	

	private class Status_TrafficStats implements Runnable{
		public Status_TrafficStats() {
		}

		public void run() {
			refreshUidTraffic();
		}
	}

}
