/*
 * Converts a Gregorian date to a lunar year, month and day using astronomical approximations.
 * fromGregorian turns the date into a day number with toJulianDay, finds the new moon that starts
 * its month, and places it between two month-11 starts from getNewYearMoon. getSolarLongitude
 * reduces the sun's position to one of twelve sectors, which the other methods compare. The
 * methods are static and share no state, and timeZone is an offset in hours applied as timeZone /
 * 24 days.
 */
package app.calendar.decor;

/**
 * Converts Gregorian dates to lunar dates.
 */
public class LunarCalendar {
    public static LunarDate fromGregorian(int yy, int mm, int dd, float timeZone) {

        long dayNumber = LunarCalendar.toJulianDay(yy, mm, dd);

        // index of the new moon that starts the lunar month containing the day

        long k = (long) Math.floor((dayNumber - 2415021.076998695) / 29.530588853);

        // Tries lunation k + 1 first and falls back to k when that new moon falls after the day.
        long monthStart = LunarCalendar.getNewMoonJulianDay(k + 1, timeZone);
        if (monthStart > dayNumber) {
            monthStart = LunarCalendar.getNewMoonJulianDay(k, timeZone);
        }

        // starts of the 11th lunar month before and after the day

        long a11 = LunarCalendar.getNewYearMoon(yy, timeZone);
        long b11 = a11;

        // If this year's month-11 start is not before monthStart, the span runs from last year's
        // start to this year's; otherwise it runs from this year's to next year's and yy advances,
        // so yy always names b11's year.
        if (b11 >= monthStart) {
            a11 = LunarCalendar.getNewYearMoon(yy - 1, timeZone);
        } else {
            yy++;
            b11 = LunarCalendar.getNewYearMoon(yy, timeZone);
        }

        // decide what month and day the date falls into

        int day = (int) (dayNumber - monthStart + 1);
        int diff = (int) Math.floor((monthStart - a11) / 29);

        // The month-11 start has diff 0, so it gets month 11, while diff 2 gives 13, which wraps
        // to 1 below.
        int month = diff + 11;

        // A span over 365 days holds 13 lunations, so from the offset that getMonthsInYear returns
        // onward, month numbers drop by one.
        if (b11 - a11 > 365 && diff >= LunarCalendar.getMonthsInYear(a11, timeZone)) {
            month = diff + 10;
        }

        if (month > 12) {
            month = month - 12;
        }

        // months 11 and 12 early in the span belong to the previous lunar year

        int year = (month >= 11 && diff < 4) ? yy - 1 : yy;

        return new LunarDate(year, month, day);
    }

    public static int getMonthsInYear(long newYearMoon, float timeZone) {

        long k = (long) Math.floor(0.5 + (newYearMoon - 2415021.076998695) / 29.530588853);

        long signOfLongitude = LunarCalendar.getSolarLongitude(
                LunarCalendar.getNewMoonJulianDay(1 + k, timeZone), timeZone);
        long arg = signOfLongitude;
        signOfLongitude = LunarCalendar.getSolarLongitude(
                LunarCalendar.getNewMoonJulianDay(k + 2, timeZone), timeZone);
        int i = 2;

        // Walks the new moons at k + 2, k + 3 and so on until two neighbours fall in the same
        // sector, stopping at i = 14; i - 1 is the offset of the first of that pair, so matching
        // sectors at k + 1 and k + 2 give 1, and no match gives 13.
        while (signOfLongitude != arg && i < 14) {
            arg = signOfLongitude;
            i++;
            signOfLongitude = LunarCalendar.getSolarLongitude(
                    LunarCalendar.getNewMoonJulianDay(k + i, timeZone),
                    timeZone);
        }
        return i - 1;
    }

    public static long getNewYearMoon(int year, float timeZone) {
        // Takes the lunation near December 31 and steps back one new moon when the sun is already
        // in sector 9 or higher.
        long newYearMoon = (long) Math.floor((LunarCalendar.toJulianDay(year, 12, 31) - 2415021) / 29.530588853);

        long lng = LunarCalendar.getNewMoonJulianDay(newYearMoon, timeZone);

        if (LunarCalendar.getSolarLongitude(lng, timeZone) >= 9) {
            lng = LunarCalendar.getNewMoonJulianDay(newYearMoon - 1, timeZone);
        }
        return lng;
    }

    public static long getNewMoonJulianDay(long k, float timeZone) {

        double t = k / 1236.85; // Time in Julian centuries from 1900 January 0.5
        double t2 = t * t;
        double t3 = t2 * t;

        double dr = Math.PI / 180;

        double jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * t2 - 0.000000155 * t3;

        jd1 = jd1 + 0.00033 * Math.sin((166.56 + 132.87 * t - 0.009173 * t2) * dr); // Mean new moon

        double m = 359.2242 + 29.10535608 * k - 0.0000333 * t2 - 0.00000347 * t3; // Sun's mean anomaly

        double mPrime = 306.0253 + 385.81691806 * k + 0.0107306 * t2 + 0.00001236 * t3; // Moon's mean anomaly

        double f = 21.2964 + 390.67050646 * k - 0.0016528 * t2 - 0.00000239 * t3; // Moon's argument of latitude

        double c1 = (0.1734 - 0.000393 * t) * Math.sin(m * dr) + 0.0021 * Math.sin(2 * dr * m);
        c1 = c1 - 0.4068 * Math.sin(mPrime * dr) + 0.0161 * Math.sin(dr * 2 * mPrime);
        c1 = c1 - 0.0004 * Math.sin(dr * 3 * mPrime);
        c1 = c1 + 0.0104 * Math.sin(dr * 2 * f) - 0.0051 * Math.sin(dr * (m + mPrime));
        c1 = c1 - 0.0074 * Math.sin(dr * (m - mPrime)) + 0.0004 * Math.sin(dr * (2 * f + m));
        c1 = c1 - 0.0004 * Math.sin(dr * (2 * f - m)) - 0.0006 * Math.sin(dr * (2 * f + mPrime));
        c1 = c1 + 0.0010 * Math.sin(dr * (2 * f - mPrime))
                + 0.0005 * Math.sin(dr * (2 * mPrime + m));

        double deltaT;

        if (t < -11) {
            deltaT = 0.001 + 0.000839 * t + 0.0002261 * t2 - 0.00000845 * t3 - 0.000000081
                    * t * t3;
        } else {
            deltaT = -0.000278 + 0.000265 * t + 0.000262 * t2;
        }

        // Adding 0.5 moves from noon-based Julian days to a day that starts at midnight, and
        // timeZone / 24 shifts to local time before flooring.
        return (long) Math.floor(jd1 + c1 - deltaT + 0.5 + timeZone / 24);

    }

    public static long getSolarLongitude(long jdn, float timeZone) {

        double t = (jdn - 2451545.5 - timeZone / 24) / 36525; // Time in Julian centuries
        double t2 = t * t; // square for frequent use
        double dr = Math.PI / 180; // degree to radian
        double m = 357.52910 + 35999.05030 * t - 0.0001559 * t2 - 0.00000048 * t * t2;
        double mPrime = 280.46645 + 36000.76983 * t + 0.0003032 * t2;

        double mValue = 1.914600 - 0.004817 * t - 0.000014 * t2;
        double c2 = 0.019993 - 0.000101 * t;
        double c3 = 0.000290;
        double distFromAverage = mValue * Math.sin(dr * m) + c2 * Math.sin(dr * 2 * m) + c3
                * Math.sin(dr * 3 * m);

        double thetaTrue = mPrime + distFromAverage;
        double lambda = thetaTrue * dr;

        // reduce the angle to the range [0, 2π)
        double twoPi = 2 * Math.PI;
        lambda = lambda - twoPi * (Math.floor(lambda / twoPi));
        // Splits the circle into twelve 30° sectors: lambda / π * 6 lies in [0, 12), so the result
        // is 0 to 11, and 100° gives floor(3.33) = 3.
        return (long) Math.floor(lambda / Math.PI * 6);

    }

    public static long toJulianDay(int y, int m, int d) {
        // Integer division makes a equal to 1 for January and February and 0 otherwise, so m2 runs
        // from 0 for March to 11 for February.
        long a = (int) Math.floor((14 - m) / 12);
        long y2 = y + 4800 - a;
        long m2 = m + 12 * a - 3;
        // For 2000-01-01: a = 1, y2 = 6799, m2 = 10, and 1 + 306 + 2481635 + 1699 - 67 + 16 -
        // 32045 = 2451545.
        long julianDay = d + (int) Math.floor((153 * m2 + 2) / 5) + 365 * y2
                + (int) Math.floor(y2 / 4) - (int) Math.floor(y2 / 100)
                + (int) Math.floor(y2 / 400) - 32045;

        // Below 2299161 the day is recomputed without the y2 / 100 and y2 / 400 terms, which gives
        // a leap year every fourth year.
        if (julianDay < 2299161) {
            julianDay = d + (int) Math.floor((153 * m2 + 2) / 5) + 365 * y2
                    + (int) Math.floor(y2 / 4) - 32083;
        }

        return julianDay;
    }
}
