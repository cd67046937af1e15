package quavoria.services;

import DBClass.DataBaseConnection;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;

public class LogCreation {

    // Appends the time, the context and the exception text to the log file beside the database
    public static synchronized void writeLogFile1(String exceptionText, String context) {
        try (FileWriter writer = new FileWriter(DataBaseConnection.appDataLocation() + File.separator + "TNTLog.txt", true)) {
            writer.write(new Date() + " | " + context + " | " + exceptionText + System.lineSeparator());
        } catch (Exception ex) {
            System.out.println("Exception found at Log Creation in write Log File method " + ex);
        }
    }
}
