/*
 * Keeps two separate stopwatch start times, one for single operations and one for a whole demo,
 * and writes messages through its log4j logger; each end method pairs with its own init method.
 */
package Profiler;

import org.apache.log4j.Logger;

public class Profiler {

    private Logger logger = Logger.getLogger(Profiler.class);
    private long time;
    private long timeDemo;

    public void writeProfiler(String men) {
        logger.info(men);
    }

    public void initTime() {
        time = System.currentTimeMillis();
    }

    /**
     * Milliseconds since the last initTime.
     */
    public long endTime() {
        // Without a prior initTime, time is still 0, so this returns the whole current epoch time
        // in milliseconds.
        return System.currentTimeMillis() - time;
    }

    public void initTimeDemo() {
        timeDemo = System.currentTimeMillis();
    }

    /**
     * Milliseconds since the last initTimeDemo.
     */
    public long endTimeDemo() {
        return System.currentTimeMillis() - timeDemo;
    }
}
