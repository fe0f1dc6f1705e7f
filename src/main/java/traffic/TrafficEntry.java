/*
 * One aggregated traffic bucket. equals and hashCode use the timestamp, network type and mobile
 * flag but not bytes, so a lookup finds the matching bucket and add merges the byte count into it.
 */
package traffic;

import app.core.network.NetworkTypes;

public class TrafficEntry{
	public long timestamp = 0;
	public int networkType = NetworkTypes.NetworkType.UNKNOWN.getCode();
	public boolean mobile = false;
	public long bytes = 0;
	
	public TrafficEntry(){
	}
	
	void add(TrafficEntry e){
		bytes += e.bytes;
	};
	
	@Override
	public boolean equals(Object o){
		boolean ret = false;
		
		if(o instanceof TrafficEntry){
			TrafficEntry trafficEntry = (TrafficEntry) o;
			if( (trafficEntry.timestamp == this.timestamp) &&
				(trafficEntry.networkType == this.networkType) &&
				(trafficEntry.mobile == this.mobile) ){
				ret = true;
			}
		}
		
		return ret;
	}
	
	@Override
	public int hashCode(){
		int hash = (int) (timestamp ^ (timestamp >>> 32));
		hash = (31 * hash) + networkType;
		hash = (31 * hash) + (mobile ? 1 : 0);
		return hash;
	}
}
