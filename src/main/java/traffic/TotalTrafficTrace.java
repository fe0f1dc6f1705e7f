/*
 * Records device-wide traffic totals from TrafficStats, with a flag for a mobile connection, and
 * saves them to the Monitor as TotalTrafficTrace content. A trace is attempted at construction,
 * from the event scheduler after a five-minute delay, and when WiFi becomes enabled or disabled.
 * It is also attempted on mobile data connect or disconnect, and whenever buildContent is called.
 * The last logged time and byte totals are state that shouldLog reads and buildTrace updates, and
 * they throttle only data-connection events.
 */
package traffic;

import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.tm.monitoring.Header;
import com.tm.monitoring.Monitor;

import app.scheduler.Schedulers;
import app.core.device.Clock;
import app.core.device.ConnectionStatus;
import app.core.logging.LogEntry;
import app.core.listeners.DataConnectionListener;
import app.core.listeners.WifiListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TotalTrafficTrace implements DataConnectionListener, WifiListener, Header, Header.Handler {

	/**
	 * label is the text written into the trigger field of each trace.
	 */
	public static enum Trigger {
		onInitialized		(0, "init"),
		onScheduled			(1, "scheduler"),
		onDataConnectionStateChanged(2, "onDataConnectionStateChanged"),
		onWifiStateChanged	(3, "onWifiStateChanged"),
		onMessagePackAndSend(4, "onMessagePackAndSend");
		
		private final int code;
		private final String label;
		
		Trigger(int code, String label){
			this.code = code;
			this.label = label;
		}
	}
	
	private long lastTime = 0;
	private long lastRx = 0;
	private long lastTx = 0;
	
	public TotalTrafficTrace(){
		Monitor.getInstance().getTelephony().addDataListener(this);
		Monitor.getInstance().getTelephony().addWifiListener(this);
		Monitor.getInstance().register(this);
	
		Schedulers.event().schedule(new onSchedule(), 5, TimeUnit.MINUTES);
		
		buildTrace(TotalTrafficTrace.Trigger.onInitialized);
	}
	
	/**
	 * Every trigger except a data-connection change is always logged. A data-connection change is
	 * logged only if more than 10 s have passed since the last log, or more than 100000 bytes have
	 * moved in either direction. Example: 4 s after the last log, with 60000 Rx and 20000 Tx bytes
	 * moved, it is skipped.
	 */
	private boolean shouldLog(Trigger trigger, long nowMs, long totalRxBytes, long totalTxBytes){
		
		boolean trigger1ok = (trigger != Trigger.onDataConnectionStateChanged);
		boolean trigger2ok = (Math.abs(nowMs - this.lastTime) > 10000L);
		boolean trigger3ok = (Math.abs(totalRxBytes - this.lastRx) > 100000L);
		boolean trigger4ok = (Math.abs(totalTxBytes - this.lastTx) > 100000L);
		
		boolean log = trigger1ok || trigger2ok || trigger3ok || trigger4ok;

		return log;
	}
	
	private class onSchedule implements Runnable{
		public onSchedule() {
		}

		public void run() {
			buildTrace(Trigger.onScheduled);		
		}
	}

	@Override
	public void onWifiApStateChanged(int ap_state) {
	}

	@Override
	public void onWifiStateChanged(int wifi_state) {
		// Only the enabled and disabled states cause a trace; any other reported value is ignored.
		if(wifi_state == WifiManager.WIFI_STATE_ENABLED
			 ||
		   wifi_state == WifiManager.WIFI_STATE_DISABLED
			 ){	
		buildTrace(Trigger.onWifiStateChanged);
	  }

	}

	@Override
	public void onNetworkInfoChanged(NetworkInfo networkInfo) {
	}

	@Override
	public void onScanResults(List<ScanResult> scanResults) {
	}

	@Override
	public void onDataConnectionStateChanged(int state, int networkType, int networkSubType) {
		if(	state == TelephonyManager.DATA_DISCONNECTED
			||
			state == TelephonyManager.DATA_CONNECTED
			){
			buildTrace(Trigger.onDataConnectionStateChanged);
		}
		
	}

	@Override
	public StringBuilder buildContent() {
		return new StringBuilder(buildTrace(Trigger.onMessagePackAndSend));
	}

	@Override
	public String getVersion() {
		return "v{1}";
	}

	/**
	 * When shouldLog declines, nothing is saved and the string of an empty LogEntry is returned.
	 * The last-logged values change only when a trace is saved, so skipped events don't restart
	 * the throttle window.
	 */
	private String buildTrace(Trigger trigger){
		LogEntry logEntry = new LogEntry();
		long nowMs = Clock.now();
		
		long totalRxBytes = TrafficStats.getTotalRxBytes();
		long totalTxBytes = TrafficStats.getTotalTxBytes();
		
		boolean log = shouldLog(trigger, nowMs, totalRxBytes, totalTxBytes);
		
		if(log){
			LogEntry entry = new LogEntry()
				.putTimestamp("ts", nowMs)
				.putText("trigger", trigger.label)
				.putFlag("isMobile", ConnectionStatus.isMobileConnected())
				.putCount("totalRx", totalRxBytes)
				.putCount("totalTx", totalTxBytes)
				.putCount("mobileRx", TrafficStats.getMobileRxBytes())
				.putCount("mobileTx", TrafficStats.getMobileTxBytes());
			
			logEntry.putNested("entry", entry);
			Monitor.getInstance().saveContent(getName(), logEntry.toString());
			
			this.lastTime = nowMs;
			this.lastRx = totalRxBytes;
			this.lastTx = totalTxBytes;
		}
		
		return logEntry.toString();
	}
	
	@Override
	public String getName() {
		return "TotalTrafficTrace";
	}

	@Override
	public Handler getHandler() {
		return this;
	}

}
