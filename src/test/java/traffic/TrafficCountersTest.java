/*
 * Checks that TrafficCounters adds, subtracts and copies all four counters, that results may go
 * negative, and that a null argument changes nothing.
 */
package traffic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrafficCountersTest {

    @Test
    public void countersAddSubtractAndAssignAndIgnoreNull() {
        TrafficCounters total = counters(5000, 700, 50, 7);
        total.add(counters(1000, 300, 10, 3));
        // 5000+1000, 700+300, 50+10 and 7+3 give 6000, 1000, 60 and 10.
        assertValues(total, 6000, 1000, 60, 10);
        total.subtract(counters(1200, 100, 5, 1));
        assertValues(total, 4800, 900, 55, 9);
        total.subtract(counters(9000, 0, 0, 0));
        // 4800 minus 9000 gives -4200, so the counter is not clamped at zero.
        assertEquals(-4200, total.rxBytes);

        TrafficCounters copy = new TrafficCounters();
        copy.assign(total);
        assertValues(copy, -4200, 900, 55, 9);

        copy.add(null);
        copy.subtract(null);
        copy.assign(null);
        // None of the three calls changes copy when given null, and none of them throws.
        assertValues(copy, -4200, 900, 55, 9);
    }

    static TrafficCounters counters(long rxBytes, long txBytes, long rxPackets, long txPackets) {
        TrafficCounters counters = new TrafficCounters();
        counters.rxBytes = rxBytes;
        counters.txBytes = txBytes;
        counters.rxPackets = rxPackets;
        counters.txPackets = txPackets;
        return counters;
    }

    static void assertValues(TrafficCounters counters, long rxBytes, long txBytes, long rxPackets, long txPackets) {
        assertEquals(rxBytes, counters.rxBytes);
        assertEquals(txBytes, counters.txBytes);
        assertEquals(rxPackets, counters.rxPackets);
        assertEquals(txPackets, counters.txPackets);
    }
}
