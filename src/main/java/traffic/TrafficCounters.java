/*
 * Holds Rx and Tx byte and packet counts and combines them field by field: assign copies, while
 * add and subtract accumulate. For example, assign followed by subtract gives the difference
 * between two readings. A null argument leaves the counters unchanged.
 */
package traffic;

/**
 * Container for network traffic values
 *
 */
public class TrafficCounters {

	public long rxBytes = 0;
	public long txBytes = 0;
	public long rxPackets = 0;
	public long txPackets = 0;
	
	public void assign(final TrafficCounters theOther) {
		if (theOther == null) {
			return;
		}
		
		this.rxBytes = theOther.rxBytes;
		this.rxPackets = theOther.rxPackets;
		this.txBytes = theOther.txBytes;
		this.txPackets = theOther.txPackets;
	}
	
	public void add(final TrafficCounters theOther) {
		if (theOther == null) {
			return;
		}
		
		this.rxBytes += theOther.rxBytes;
		this.rxPackets += theOther.rxPackets;
		this.txBytes += theOther.txBytes;
		this.txPackets += theOther.txPackets;
	}
	
	public void subtract(final TrafficCounters other) {
		if (other == null) {
			return;
		}
		
		this.rxBytes -= other.rxBytes;
		this.txBytes -= other.txBytes;
		this.rxPackets -= other.rxPackets;
		this.txPackets -= other.txPackets;
	}
}
