/*
 * Static helpers that turn epoch milliseconds into display strings and compute the time left until
 * an end time. Every SimpleDateFormat is built per call with the default locale and time zone. The
 * remaining-time methods take endTime in seconds and multiply it by 1000, while the formatting
 * methods take milliseconds.
 */
package com.rennevan.supertreasure.utils;

import com.rennevan.supertreasure.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil
{

    /**
     * Uses the default-zone Calendar. MONTH is 0-based, which matches getMonthEnglish; for
     * example, 15 August gives day 15, month 7 and the string "15th Aug".
     */
    public static String getTimeForMatchTime(long millis){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        return String.format("%sth %s",day,getMonthEnglish(month));
    }
    public static String getTime(long millis, String pattern)
    {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static String getTime(long millis)
    {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return format.format(date);
    }

    public static String getTime1(long millis)
    {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public static String getDate(long millis)
    {
        Date date = new Date(millis);
        // The pattern ends with a space, so every result carries a trailing space, such as
        // "05.03.2021 ".
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy ");
        return format.format(date);
    }

    /**
     * Returns the whole hours left, truncated toward zero, and a negative value once endTime has
     * passed. For example, 5,400,000 ms remaining gives 1.
     */
    public static int countTime(long endTime)
    {
        long currentTime = System.currentTimeMillis();
        long timeLeft = endTime * 1000 - currentTime;
        return (int) (timeLeft / (60 * 60 * 1000));
    }


    public static long countTimeToMillis(long endTime)
    {
        long currentTime = System.currentTimeMillis();

        return endTime * 1000 - currentTime;
    }


    /**
     * Unlike the two methods above, this one measures against BaseApplication.getCurrentTime()
     * rather than the system clock. The seconds left are truncated toward zero.
     */
    public static int countTimeToSecond(long endTime)
    {
        long currentTime = BaseApplication.getCurrentTime();
        long timeLeft = endTime * 1000 - currentTime;
        return (int) (timeLeft / 1000);
    }
    
    /**
     * Splits the milliseconds into days, hours, minutes and seconds by taking successive
     * remainders. When day is false, days and hours are left out entirely and minutes do not roll
     * up into them. For example, 90,061,000 ms gives "1d:01:01:01" with day set and "01:01"
     * without it.
     */
    public static String countdownTime(long millisecond, boolean day) {
        long daysValue = millisecond / (1000 * 60 * 60 * 24);
        long leftDay = millisecond - daysValue * (1000 * 60 * 60 * 24);
        long hourValue = leftDay / (1000 * 60 * 60);
        long leftHour = leftDay - hourValue * (1000 * 60 * 60);
        long minValue = leftHour / (1000 * 60);
        long leftMin = leftHour - minValue * (1000 * 60);
        long secondValue = leftMin / 1000;
        long leftSecond = leftMin - secondValue * 1000;
        String timeStr = "";
        if (day) {
            if (daysValue > 0) {
                timeStr = String.format("%s%sd:", timeStr, daysValue);
            }
            if (hourValue < 10) {
                timeStr = String.format("%s0%s:", timeStr, hourValue);
            } else {
                timeStr = String.format("%s%s:", timeStr, hourValue);
            }
        }
        if (minValue < 10) {
            timeStr = String.format("%s0%s:", timeStr, minValue);
        } else {
            timeStr = String.format("%s%s:", timeStr, minValue);
        }
        if (secondValue < 10) {
            timeStr = String.format("%s0%s", timeStr, secondValue);
        } else {
            timeStr = String.format("%s%s", timeStr, secondValue);
        }
        return timeStr;
    }

    //获取英文缩写
    public static String getMonthEnglish(int n){
        // Maps Calendar months 0 to 11 to abbreviations, and any other value returns an empty
        // string.
        switch (n){
            case  0:return "Jan";
            case  1:return "Feb";
            case  2:return "Mar";
            case  3:return "Apr";
            case  4:return"May";
            case  5:return "Jun";
            case  6:return "Jul";
            case  7:return "Aug";
            case  8:return "Sept";
            case  9:return "Oct";
            case  10:return "Nov";
            case  11:return "Dec";
            default:break;
        }
        return "";
    }
}
