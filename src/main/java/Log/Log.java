/*
 * Keeps one shared logger that writes messages to a text file at a fixed path, opened the first
 * time getInstance runs. Callers store a line with setMessage, print it with writeLog, and call
 * closeLog once at the end.
 */
package Log;

import java.io.FileNotFoundException;
import java.io.PrintWriter;

public class Log {

    private static Log _instance = null;
    private static PrintWriter writer;
    private String message = null;

    public static Log getInstance() {
        if (_instance == null) {
            _instance = new Log();
            try {
                writer = new PrintWriter("c:/Loggers/log.txt");
            } catch (FileNotFoundException e) {
                System.out.println("error creando el objeto PrintWriter....");
                e.printStackTrace();
            }

        }
        return _instance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void writeLog() {
        writer.println(this.message);
    }

    public void closeLog() {
        writer.close();
    }


}
