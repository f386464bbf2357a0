/*
 * Sends each given message at info level through a log4j Logger named after this class.
 */
package NorsaRix;

import org.apache.log4j.Logger;

public class Log{

    private Logger logger = Logger.getLogger(Log.class);

    public void writeLog(String men) {
        logger.info(men);
    }
}
