/*
 * Room type converters that turn Date values into "yyyy-MM-dd HH:mm:ss" text in the device's
 * default time zone, and turn that text back into Date values.
 */
package com.ys.lib_service.utils;

import androidx.room.TypeConverter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @desc: 将时间戳转成Date类型，或者反之
 */
public class TimestampConverter {
    /**
     * One formatter shared by both converters; SimpleDateFormat keeps internal state, which is why
     * the methods are synchronized.
     */
    public static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @TypeConverter
    public static synchronized Date fromTimestamp(String value) {
        Date date = null;
        if (value != null) {
            try {
                // The time zone is read again on each call so a change of the default zone takes
                // effect.
                df.setTimeZone(TimeZone.getDefault());
                date = df.parse(value);
            } catch (ParseException e) {
                e.printStackTrace();
                date = null;
            }
        }
        return date;
    }

    @TypeConverter
    public static synchronized String dateToTimestamp(Date date) {
        TimeZone tz = TimeZone.getDefault();
        df.setTimeZone(tz);
        return date == null ? null : df.format(date);
    }
}
