/*
 * Takes a snapshot of network interface byte counters and hands it to the Monitor as content named
 * NetworkInterfaces. The counters come from Android's TrafficStats totals and from the kernel's
 * /proc/net/dev table. A snapshot is built and saved when the object is constructed, right after
 * it registers itself, and again each time buildContent is called.
 */
package traffic;

import android.net.TrafficStats;

import com.tm.monitoring.Header;
import com.tm.monitoring.Monitor;

import com.tm.utilities.IoUtils;

import app.core.device.Clock;
import app.core.logging.LogEntry;

import java.io.BufferedReader;
import java.io.FileReader;

public class NetworkInterfaceTrace implements Header, Header.Handler {
	
	public NetworkInterfaceTrace(){
		Monitor.getInstance().register(this);
		
		buildReport();
	}

	private String buildReport(){
		// The stats are nested under the key tcproc, and the same string is saved and returned, so
		// buildContent hands back exactly what was stored.
		LogEntry entry = new LogEntry().putNested("tcproc", readInterfaceStats());
		String report = entry.toString();
		Monitor.getInstance().saveContent(getName(), report);
		return report;
	}
	
	private LogEntry readInterfaceStats(){
		LogEntry log = new LogEntry();

		BufferedReader rd = null;
		Exception ex = null;
		String line = null;
		
		log.putTimestamp("ts", Clock.now());
		
		try{
			log.putText("sdkt", TrafficStats.getTotalRxBytes() + "#" + TrafficStats.getTotalTxBytes());
			log.putText("sdkm", TrafficStats.getMobileRxBytes() + "#" + TrafficStats.getMobileTxBytes());
			
			int i = 0;
			
			rd = new BufferedReader(new FileReader("/proc/net/dev"));
			
			while( (line=rd.readLine()) != null){
				// The first two lines of /proc/net/dev are column headers and are kept verbatim as
				// lnp0 and lnp1.
				if(i<2){
					log.putText("lnp" + i, line);
				} else {
					int iSemi = line.indexOf(":");
					
					if(iSemi > 0){
						String key = line.substring(0, iSemi).trim();
						String data = line.substring(iSemi+1).trim();
						// Example: "wlan0: 1200  15 0" gives data "1200#15#0", stored as
						// "1200#15#0#wlan0", so the interface name comes last.
						data = data.replaceAll("\\s+", "#");
						log.putText("ln" + i, data + "#" + key);
					}else{ //no interface name separator found, keep the raw line
						log.putText("lne" + i, line);
					}
				}
				i++;
			}
		}catch(Exception e){
			ex = e;
			Monitor.logError(e);
		}finally{
			IoUtils.closeQuietly(rd);
		}
		
		if(ex != null){
			// line holds the most recently read line when the failure happened, or null if
			// TrafficStats threw before the file was read.
			if(line != null){
				log.putText("exl", line);
			}
			log.putText("exm", ex.toString());
		}
		
		return log;
	}

	@Override
	public StringBuilder buildContent() {
		return new StringBuilder(buildReport());
	}

	@Override
	public String getName() {
		return "NetworkInterfaces";
	}
	
	@Override
	public Handler getHandler() {
		return this;
	}

	@Override
	public String getVersion() {
		return "v{1}";
	}
}
