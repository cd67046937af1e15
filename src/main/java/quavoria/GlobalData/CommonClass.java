/*
 * Static helpers that convert second counts into hour and minute text, move date-time strings
 * between the local zone and UTC, and switch dates between day-first and year-first patterns. They
 * also shift dates and times by calendar units, add input rules to Swing text fields and JavaFX
 * date pickers, copy files, and run work on a SwingWorker. The conversions catch every exception,
 * print or log it, and return a default such as an empty string, an empty map or zero, so callers
 * must check the result rather than expect a throw. Shared state lives in CostantData: the stored
 * server time, the day offsets for cron dates and a shared time format.
 */
package quavoria.GlobalData;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.util.Callback;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import quavoria.services.LogCreation;

/**
 * Every member is static except getServerTime, which needs an instance but only touches static
 * CostantData state.
 */
public class CommonClass {

    /**
     * This method help to split a number of seconds into hour and minute
     *
     * @param time
     * @return
     */
    public static HashMap convertTimeinHourMinute(String time) {

        // An input that fails to parse throws before any put, so the map is returned empty rather
        // than holding zeros.
        HashMap<String, String> returnTime = new HashMap<String, String>();
        try {
            int seconds = Integer.parseInt(time);
            // Trace for "3725": minute 62, seconds 5, then hour 1, minute 2, giving hour "01" and
            // minute "02". Leftover seconds are dropped in every branch.
            if (seconds >= 60) {
                int minute = seconds / 60;
                seconds = seconds % 60;
                if (minute >= 60) {
                    int hour = minute / 60;
                    minute = minute % 60;

                    // Only single-digit values get a leading zero; an hour of 100 or more is
                    // stored as it stands.
                    String tempHour = (String.valueOf(hour).length() > 1) ? String.valueOf(hour) : "0" + hour;
                    String tempMin = (String.valueOf(minute).length() > 1) ? String.valueOf(minute) : "0" + minute;
                    returnTime.put("hour", tempHour);
                    returnTime.put("minute", tempMin);

                } else {
                    String tempMin = (String.valueOf(minute).length() > 1) ? String.valueOf(minute) : "0" + minute;
                    returnTime.put("hour", "00");
                    returnTime.put("minute", tempMin);
                }
            } else {
                // Any value under 60, including negative counts, reports "00" for both keys.
                returnTime.put("hour", "00");
                returnTime.put("minute", "00");
            }
        } catch (Exception ex) {
            System.out.println("Exception found at CommonClass in convertTimeinHourMinute  method " + ex);

        }

        return returnTime;
    }

    /**
     * This method help to change time in hour and minutes
     *
     * @param time
     * @return
     */
    public static String convertTotalTime(String time) {

        // This stays the result when the text does not parse as an int.
        String convertTime = "0 s";

        try {
            int seconds = Integer.parseInt(time);

            if (seconds >= 60) {
                int minute = seconds / 60;
                seconds = seconds % 60;
                if (minute >= 60) {
                    int hour = minute / 60;
                    minute = minute % 60;
                    // Example: "3725" gives "1 h 2m ". The seconds are not shown once an hour is
                    // reached.
                    convertTime = hour + " h " + minute + "m ";
                } else {
                    // Example: "125" gives "00 h 2m 5s ".
                    convertTime = "00 h " + minute + "m " + seconds + "s ";
                }
            } else {
                // Example: "45" gives "00 m 45 s". Negative counts also land here.
                convertTime = "00 m " + seconds + " s";
            }

        } catch (Exception ex) {
            System.out.println("Exception found at Common sub module in convert total time method " + ex);
        }

        return convertTime;
    }

    /**
     * This method help to convert time
     *
     * @param time
     * @return
     */
    public static String convertTime(String time) {

        String convertTime = "0 s";

        try {
            int seconds = Integer.parseInt(time);

            if (seconds >= 60) {
                int minute = seconds / 60;
                seconds = seconds % 60;
                if (minute >= 60) {
                    int hour = minute / 60;
                    minute = minute % 60;
                    convertTime = hour + " h " + minute + "m ";
                } else {
                    // Unlike convertTotalTime, seconds are left out here, so "125" gives "00 h 2m
                    // ".
                    convertTime = "00 h " + minute + "m ";
                }
            } else {
                convertTime = "00 m " + seconds + " s";
            }

        } catch (Exception ex) {
            System.out.println("Exception found at Common sub module in convert time method " + ex);
        }

        return convertTime;
    }

    /**
     * This method help to get Time in hh:mm Format
     *
     * @param time
     * @return
     */
    public static String getConvertTime(String time) {
        String converTime = null;
        // A null argument throws here, because nothing catches exceptions in this method.
        int timeDataLength = time.length();
        switch (timeDataLength) {
            case 1:
                // Example: "9" becomes "09:00" and "12" becomes "12:00". Any text of another
                // length, such as "09:30", is returned unchanged.
                converTime = "0" + time + ":00";
                break;
            case 2:
                converTime = time + ":00";
                break;
            default:
                converTime = time;
                break;
        }
        return converTime;
    }

    /**
     * This method help to change local time to utc time
     *
     * @param localTime
     * @param date
     * @return
     */
    public static String changeLocalTimetoUtcFormat(String localTime, String date) {
        String utcTime = "";
        try {
            if (localTime != null && localTime.trim().length() > 0) {
                SimpleDateFormat defaultFormat = null;
                // The check ignores case, so "am", "PM" and similar pick the 12-hour pattern,
                // which has no seconds. Without a marker the input must carry seconds, or the
                // parse fails and the result stays empty.
                if (localTime.toLowerCase().contains("am") || localTime.toLowerCase().contains("pm")) {
                    defaultFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                } else {
                    defaultFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                }
                defaultFormat.setTimeZone(TimeZone.getDefault());
                // The date must be day-first, so date and time together match the chosen pattern.
                String converDate = date + " " + localTime;
                Date parsedDate = defaultFormat.parse(converDate);

                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Switching the output format to UTC is the only step that shifts the clock value.
                // The parse used the default zone, so the difference between the two is the local
                // offset.
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                utcTime = utcFormat.format(parsedDate);
            }

        } catch (Exception ex) {
            System.out.println("Exception found at Common Class in changes local Time to utc format method " + ex);
        }

        return utcTime;
    }

    /**
     * This method convert UTC time to local format
     *
     * @param utcTime
     * @return
     */
    public static String changeUTCTimeToLocalFormat(String utcTime) {
        String localTime = "";
        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The input must be year-first with seconds, read as UTC. A null or malformed value
            // ends in the catch and returns an empty string.
            Date parsedDate = utcFormat.parse(utcTime);
            SimpleDateFormat defaultFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            defaultFormat.setTimeZone(TimeZone.getDefault());
            localTime = defaultFormat.format(parsedDate);

        } catch (Exception ex) {
            System.out.println("Exception found at Common Class in chnage UTC Time To Local Format Method " + ex);
        }
        return localTime;
    }

    /**
     * This method change date format
     *
     * @param date
     * @return
     */
    public static String changeLocalDateFormat(String date) {

        String changeDate = "";

        try {

            // A null date throws here and is caught, giving an empty string, as blank input does.
            if (date.trim().length() > 0) {
                DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
                DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date parsedDate = originalFormat.parse(date);
                changeDate = targetFormat.format(parsedDate);
            }

        } catch (Exception ex) {
            System.out.println("Exception found at Common Class in change local date format method " + ex);
        }
        return changeDate;
    }

    /**
     * This metho do change Date Format
     *
     * @param date
     * @return
     */
    public static String changeStandardDateFormat(String date) {
        String changeDate = "";
        try {
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date parsedDate = originalFormat.parse(date);
            changeDate = targetFormat.format(parsedDate);

        } catch (Exception ex) {
            System.out.println("Exception found at Common Class in change Standard date format method " + ex);
        }

        return changeDate;
    }

    /**
     * This method get Date from milli second
     *
     * @param millisecond
     * @param format
     * @return
     */
    public static String changeMilliSecondToDate(long millisecond, SimpleDateFormat format) {

        String date = "";
        try {
            // The argument is multiplied by 1000, so it is taken as seconds since the epoch; for
            // example, 90 becomes 90000 milliseconds.
            millisecond = millisecond * 1000;
            // This changes the caller's format object, and after the method it stays set to the
            // default zone.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date result = new Date(millisecond);
            date = format.format(result);
            // The text is parsed back in UTC, so only the fields the pattern keeps survive. With a
            // date-only pattern the instant becomes midnight UTC of that day before it is
            // formatted in the local zone.
            Date parsedDate = format.parse(date);
            format.setTimeZone(TimeZone.getDefault());
            date = format.format(parsedDate);

        } catch (Exception ex) {
            System.out.println("Exception found at " + ex);
        }
        return date;
    }

    /**
     * This method set allignment on text field
     *
     * @param textField
     */
    public static void setTextFieldMargin(JTextField textField) {

        // The existing border stays on the outside with 5 pixels of empty space inside it. Each
        // further call wraps another 5 pixels around the text.
        textField.setBorder(BorderFactory.createCompoundBorder(textField.getBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5)));

    }

    /**
     * This method help to set calender cell factory
     * @param datePicker 
     */
    public static void setDatePickerCellRendering(DatePicker datePicker) {
        Callback<DatePicker, DateCell> dayCellFactory = new Callback<DatePicker, DateCell>() {
            @Override
            public DateCell call(final DatePicker datePicker) {
                return new DateCell() {

                    @Override
                    public void updateItem(LocalDate item, boolean empty) {
                        super.updateItem(item, empty);

                        // The date is compared with today's on each cell update. Later days are
                        // disabled and greyed, while today and earlier days stay selectable.
                        if (item.isAfter(LocalDate.now())) {
                            setDisable(true);
                            setStyle("-fx-background-color: #EEEEEE;");
                        }
                    }
                };
            }
        };
        datePicker.setDayCellFactory(dayCellFactory);
    }

    /**
     * This method help to calculate differnece of two time
     *
     * @param startTime
     * @param endTime
     * @param timeFormat
     * @return
     */
    public static int differenceTwoTime(String startTime, String endTime, SimpleDateFormat timeFormat) {

        int second = 0;

        try {

            // The caller's format is kept for the end time, because timeFormat may be replaced for
            // the start time. Each side switches to "hh:mm a" on its own when it contains an am/pm
            // marker.
            SimpleDateFormat tempFormat = timeFormat;
            if (startTime != null && startTime.trim().length() > 0) {
                if (startTime.toLowerCase().contains("am") || startTime.toLowerCase().contains("pm")) {
                    timeFormat = new SimpleDateFormat("hh:mm a");
                }
                Date startDate = timeFormat.parse(startTime);

                // A null endTime throws here and the catch returns 0. A blank or null startTime
                // skips the block and also returns 0.
                if (endTime.toLowerCase().contains("am") || endTime.toLowerCase().contains("pm")) {
                    tempFormat = new SimpleDateFormat("hh:mm a");
                }
                Date endDate = tempFormat.parse(endTime);
                long difference = endDate.getTime() - startDate.getTime();
                // An end earlier than the start is clamped to zero, so no negative count is
                // returned.
                if (difference < 0) {
                    difference = 0;
                }
                // The cast binds before the division, so the millisecond difference is narrowed to
                // int first and then divided. Example: "09:00 AM" to "10:30 AM" is 5400000 ms,
                // giving 5400.
                second = (int) difference / 1000;

            }

        } catch (Exception ex) {
            System.out.println("Exception found at Common Class in difference Two time method " + ex);
            second = 0;
        }
        return second;
    }

    /**
     * This method advances the stored server time by one second and returns it
     *
     * @return
     */
    public String getServerTime() {
        String serverTime = "";

        Timestamp sqlDate = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The stored value must be a "yyyy-MM-dd HH:mm:ss" string. If it fails to parse, it is
            // left unchanged and an empty string is returned.
            Date d = df.parse(CostantData.webServerTime);

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            cal.add(Calendar.SECOND, +1);

            // The stored time is written back, so every call moves the shared value forward one
            // second, however much real time has passed.
            CostantData.webServerTime = df.format(cal.getTime());

            Date date = df.parse(CostantData.webServerTime);
            sqlDate = new Timestamp(date.getTime());

            // Timestamp.toString adds a fractional part, so the result carries a trailing ".0"
            // after the seconds.
            serverTime = sqlDate.toString();

        } catch (Exception ex) {
            System.out.println("Exception found at Common Class in get Server Time Method " + ex);
        }
        return serverTime;
    }

    /**
     * This method change local time to another format
     *
     * @param localTime
     * @param date
     * @return
     */
    public static String changeLocalTimetAnotherFormat(String localTime, String date) {

        String utcTime = "";
        try {
            if (localTime != null && localTime.trim().length() > 0) {

                SimpleDateFormat defaultFormat = null;
                if (localTime.toLowerCase().contains("am") || localTime.toLowerCase().contains("pm")) {
                    defaultFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                } else {
                    defaultFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                }
                // It parses the same inputs as changeLocalTimetoUtcFormat, but the output format
                // keeps the default zone. The clock value is reformatted to "yyyy-MM-dd HH:mm:ss"
                // without any shift.
                defaultFormat.setTimeZone(TimeZone.getDefault());
                String converDate = date + " " + localTime;
                Date parsedDate = defaultFormat.parse(converDate);
                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                utcTime = utcFormat.format(parsedDate);
            }
        } catch (Exception ex) {
            System.out.println("Exception found at Common Class in changes local Time to utc format method " + ex);
            LogCreation.writeLogFile1(String.valueOf(ex), "Exception found at Common Class in changes local Time to utc format method");
        }

        return utcTime;
    }

    /**
     * Returns the cron job time according to days
     *
     * @param currentDate
     * @return
     */
    public static String getCronJobTime(String currentDate) {
        String serverTime = "";

        try {
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Date d = df.parse(currentDate);

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // The date moves back by CostantData.cronJobDays; a value of 7 gives the date one week
            // before the input, across month and year boundaries.
            cal.add(Calendar.DATE, -CostantData.cronJobDays);

            serverTime = df.format(cal.getTime());

            Date date = df.parse(serverTime);
            // java.sql.Date.toString prints year-first, so the result has a different pattern from
            // the day-first input.
            date = new java.sql.Date(date.getTime());
            serverTime = date.toString();

        } catch (Exception ex) {
            System.out.println("Exception found at Common Class in get Server Time Method " + ex);
        }

        return serverTime;
    }

    /**
     * This method help to copy database into another database
     * @param inputFilePath
     * @param inputFile
     * @param outputFile 
     */
    public static void copyDatabase(String inputFilePath, String inputFile, String outputFile) {
        try {
            // The destination is opened before the source, so it is created or emptied even when
            // the source cannot be opened.
            OutputStream outputStream = new FileOutputStream(inputFilePath + File.separator + outputFile); // Destination Directory
            File sourceFile = new File(inputFilePath + File.separator + inputFile);
            FileInputStream fileInputStream = new FileInputStream(sourceFile);
            // Each read moves up to 16 MiB (16777216 bytes). The loop stops when read returns -1
            // at end of file.
            byte[] buffer = new byte[1024 * 1024 * 16];
            int length;

            while ((length = fileInputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            // The streams are closed only on the normal path; after an exception inside the loop
            // they are not closed here.
            fileInputStream.close();
            outputStream.close();
        } catch (Exception ex) {
            System.out.println("Exception found at copy chrome database method " + ex);
        }
    }

    /**
     * This method change UTC time to Simple Format
     * @param utcTime
     * @return 
     */
    public static String changeUTCTimeToSimpleFormat(String utcTime) {
        String localTime = "";
        try {
            // The input must include milliseconds after a dot. Only the local time of day is
            // returned, so the date part is dropped.
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = utcFormat.parse(utcTime);
            SimpleDateFormat defaultFormat = new SimpleDateFormat("HH:mm:ss");
            defaultFormat.setTimeZone(TimeZone.getDefault());
            localTime = defaultFormat.format(parsedDate);

        } catch (Exception ex) {
            LogCreation.writeLogFile1(String.valueOf(ex), "Exception found at Common Class in Change UTC Time to local format Method ");
            System.out.println("Exception found at Common Class in chnage UTC Time To Local Format Method " + ex);
        }
        return localTime;
    }
    
    /**
     * This method help to create numeric key listener on textfield
     * @param textField 
     */
    public static void onlyTypeNumericKeys(JTextField textField) {

        try {
            textField.addKeyListener(new KeyAdapter() {
                // Only typed characters reach this filter: digits, backspace and delete pass, and
                // any other character is consumed before it is inserted.
                public void keyTyped(KeyEvent e) {
                    char c = e.getKeyChar();
                    if (!((Character.isDigit(c)
                            || (c == KeyEvent.VK_BACK_SPACE)
                            || (c == KeyEvent.VK_DELETE)))) {
                        e.consume();
                    }
                }
            });

        } catch (Exception ex) {
            LogCreation.writeLogFile1(String.valueOf(ex), "Common Class in only Numeric Keys ");
        }
    }
     /**
      * this method help to added given unit into time value
      * @param startTime
      * @param totalTime
      * @param calenderField
      * @param dateFormat
      * @return 
      */
    public static String addedTimeUsingCalender(String startTime, int totalTime, int calenderField, SimpleDateFormat dateFormat) {

        String returnTime = "";

        try {

            // The same format both parses and prints, so fields the pattern lacks are lost.
            // Example: "23:00" with "HH:mm", plus 90 of Calendar.MINUTE, gives "00:30" because the
            // day rollover is not shown.
            Date d = dateFormat.parse(startTime);

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // A negative totalTime moves the time backward.
            cal.add(calenderField, totalTime);

            returnTime = dateFormat.format(cal.getTime());

        } catch (Exception ex) {
            LogCreation.writeLogFile1(String.valueOf(ex), "Exception found at Common Class in added Time Using Calender Method ");
            System.out.println("Exception found at Application Idle Time Module method " + ex);
        }

        return returnTime;
    }

    public static String changeTimeToLocalDateFormat(String time) {
        String localTime = "";
        SimpleDateFormat timeFormat;
        try {
            if (time != null && time.trim().length() > 0) {
                // The shared format from CostantData is used unless the text has an am/pm marker.
                // In that case "hh:mm a" is used.
                timeFormat = CostantData.timeForamt;
                if (time.toLowerCase().contains("am") || time.toLowerCase().contains("pm")) {
                    timeFormat = new SimpleDateFormat("hh:mm a");
                }

                Date parsedDate = timeFormat.parse(time);

                // The output is always 12-hour with a marker: a value parsed as 14:05 comes out as
                // 02:05 with the PM marker.
                SimpleDateFormat defaultFormat = new SimpleDateFormat("hh:mm a");
                localTime = defaultFormat.format(parsedDate);
            }

        } catch (Exception ex) {
            LogCreation.writeLogFile1(String.valueOf(ex), "Exception found at Common Class in changeTimeToLocalDateFormat Method ");
            System.out.println("Exception found at Common Class in changeTimeToLocalDateFormat Method " + ex);
        }
        return localTime;
    }

    /**
     * This method check any file is exist or not
     * @param filePath
     * @return 
     */
    public static boolean isFileExistorNot(String filePath) {

        boolean flag = false;
        try {
            File f = new File(filePath);

            // The result is true for an existing file or directory. A null path throws inside the
            // try and gives false.
            if (f.exists()) {
                flag = true;
            }

        } catch (Exception ex) {
            System.out.println("Exception found at Common Class in isFileExistorNot method " + ex);
        }
        return flag;
    }
    
    /**
     * This method help to get before date when cron job will be execute
     * @param currentDate
     * @return 
     */
    public static String getCronJobTimeForDetailedTable(String currentDate) {
        String serverTime = "";

        try {
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Date d = df.parse(currentDate);

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // The date is offset by cronJobDaysForDetailedTable, which is a separate setting from
            // the one getCronJob uses.
            cal.add(Calendar.DATE, -CostantData.cronJobDaysForDetailedTable);

            serverTime = df.format(cal.getTime());

            Date date = df.parse(serverTime);
            date = new java.sql.Date(date.getTime());
            serverTime = date.toString();
            // Converting back through changeStandardDateFormat makes this result day-first, unlike
            // getCronJobTime's year-first output.
            serverTime = changeStandardDateFormat(serverTime);

        } catch (Exception ex) {
            System.out.println("Exception found at Common Class in getCronJobTimeForDetailedTable  Method " + ex);
        }

        return serverTime;
    }

    /**
     * Runs the work off the event thread, then the done part when the worker is DONE
     */
    public static void runWorker(Runnable background, Runnable done) {
        SwingWorker<Void, Void> mySwingWorker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                background.run();
                return null;
            }
        };
        // SwingWorker delivers property changes on the event dispatch thread, so done runs there.
        // The state becomes DONE even if background throws, because the worker captures the
        // exception.
        mySwingWorker.addPropertyChangeListener(evt -> {
            if (evt.getPropertyName().equals("state") && evt.getNewValue() == SwingWorker.StateValue.DONE) {
                done.run();
            }
        });
        // The method returns at once; background runs on a worker thread and done runs later.
        mySwingWorker.execute();
    }
}
