/*
 * Supplies the date logic for a chart's time axis: it picks a label pattern for a time span, snaps
 * a tick step to calendar units, truncates and advances dates to those units, and measures the
 * widest label a pattern can produce. The constructor or setLocale builds one shared Calendar and
 * two SimpleDateFormat instances, and both formats are bound to that calendar. roll, measure and
 * truncate borrow the calendar and reset it to the current time when done. Field letters localized
 * at setup let stepFor find which time fields a pattern shows in any locale, and results are
 * clamped to a lazily built static min/max range.
 */
package com.klg.jclass.chart;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class JCChartDateFormat
{
	/**
	 * Locale-specific forms of the field letter sets below, produced by localize and matched
	 * against patterns in stepFor.
	 */
	private String secondPattern = null;
	private String minutePattern = null;
	private String hourPattern = null;
	private String dayPattern = null;
	private String monthPattern = null;
	private String yearPattern = null;
	private Calendar calendar = null;
	private TimeZone timeZone = null;
	private SimpleDateFormat localizedFormat = null;
	private SimpleDateFormat defaultFormat = null;
	/**
	 * Widest sample text for lastPattern, computed by measure.
	 */
	private String longestText = null;
	/**
	 * Starts empty so the first measure call always runs; setLocale clears it again so the new
	 * locale is measured.
	 */
	private String lastPattern = "";
	/**
	 * Shared by all instances and built on first use by minDate and maxDate.
	 */
	private static Date minDate = null;
	private static Date maxDate = null;
	private static final String ERA_FIELD = "G";
	private static final String YEAR_FIELD = "y";
	private static final String MONTH_FIELD = "M";
	/**
	 * A pattern that contains any one of these letters counts as showing a day-level field.
	 */
	private static final String DAY_FIELD = "dEDFwW";
	/**
	 * Am/pm and time zone letters count as hour-level fields.
	 */
	private static final String HOUR_FIELD = "ahHkKz";
	private static final String MINUTE_FIELD = "m";
	private static final String SECOND_FIELD = "s";
	private static final String MILLI_FIELD = "S";

	/**
	 * Both formats must exist and share the calendar before defaultPattern and localize run,
	 * because those calls use them.
	 */
	JCChartDateFormat()
	{
		calendar = Calendar.getInstance();
		localizedFormat = (SimpleDateFormat) java.text.DateFormat.getDateTimeInstance();
		timeZone = TimeZone.getDefault();
		calendar.setTimeZone(timeZone);
		localizedFormat.setCalendar(calendar);
		localizedFormat.setTimeZone(timeZone);
		defaultFormat = (SimpleDateFormat)
			java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.FULL,java.text.DateFormat.FULL);
		defaultFormat.setCalendar(calendar);
		defaultFormat.setTimeZone(timeZone);

		longestText = defaultPattern();
		secondPattern = localize(SECOND_FIELD);
		minutePattern = localize(MINUTE_FIELD);
		hourPattern = localize(HOUR_FIELD);
		dayPattern = localize(DAY_FIELD);
		monthPattern = localize(MONTH_FIELD);
		yearPattern = localize(YEAR_FIELD);
	}

	/**
	 * Advances dt by times units, and step only selects the unit: a step of 90000 ms falls in the
	 * minute band, so times 2 adds two minutes. The result is clamped to minDate..maxDate and
	 * written back into dt.
	 */
	void roll(Date dt, long step, int times)
	{
		calendar.setTime(dt);
		long rHour=3600000L;

		if(step < 1000L)
		{
			calendar.add(Calendar.MILLISECOND, times);
		}
		else if(step < 60000L)
		{
			calendar.add(Calendar.SECOND, times);
		}
		else if(step < rHour)
		{
			calendar.add(Calendar.MINUTE, times);
		}
		else if(step < 24L * rHour)
		{
			calendar.add(Calendar.HOUR_OF_DAY, times);
		}
		else if(step < 31L * 24L * rHour)
		{
			calendar.add(Calendar.DAY_OF_MONTH, times);
		}
		else if(step < 365L * 24L * rHour)
		{
			calendar.add(Calendar.MONTH, times);
		}
		else
		{
			calendar.add(Calendar.YEAR, times);
		}
		if(calendar.getTime().getTime() < JCChartDateFormat.minDate().getTime()) 
		{
			calendar.setTime(JCChartDateFormat.minDate());
		}
		if(calendar.getTime().getTime() > JCChartDateFormat.maxDate().getTime()) 
		{
			calendar.setTime(JCChartDateFormat.maxDate());
		}
		dt.setTime(calendar.getTime().getTime());
		// Resets the shared calendar so later users do not start from this date.
		calendar.setTime(new Date());
	}

	// Formats a date with the longest month and weekday names to measure the widest text for the pattern
	void measure(String pattern)
	{
		// Repeating the same pattern reuses longestText and skips the work.
		if (pattern.compareTo(lastPattern) == 0) return;
		lastPattern = pattern;
		String[] names = defaultFormat.getDateFormatSymbols().getMonths();
		int longest = 0, index = 0;
		// Only the first 12 month names are checked; on a tie the earliest month wins.
		for(int i = 0; i < 12; i++)
		{
			if(index < names[i].length())
			{
    			index = names[i].length();
    			longest = i;
			}
		}
		names = defaultFormat.getDateFormatSymbols().getWeekdays();
		index = 0;
		int day = 0;
		// Weekday names use indices 1 to 7, which match Calendar.DAY_OF_WEEK values.
		for(int i = 1; i <= 7; i++)
		{
			if(index < names[i].length())
			{
				index = names[i].length();
				day = i;
			}
		}
		calendar.set(Calendar.MONTH, longest);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// roll keeps the month fixed, so this walks within the chosen month to the first date with
		// the longest weekday name.
		while (calendar.get(Calendar.DAY_OF_WEEK) != day)
		{
			calendar.roll(Calendar.DAY_OF_MONTH, true);
		}
		localizedFormat.applyLocalizedPattern(localize(pattern));
		longestText = localizedFormat.format(calendar.getTime());
		calendar.setTime(new Date());
	}

	/**
	 * Picks a coarser label as the span grows: a 10-day span (864,000,000 ms) is over 2 days but
	 * not over 14 days, so it gets "EE dd".
	 */
	static String patternForSpan(double msec)
	{
		if (msec > 365d * 24d * 3600d * 2d * 1000d) return "yyyy";
		if (msec > 365d * 24d * 3600d * 1000d) return "MMM yy";
		if (msec > 3d * 31d * 24d * 3600d * 1000d) return "MMM";
		if (msec > 14d * 24d * 3600d * 1000d) return "MMM dd";
		if (msec > 2d * 24d * 3600d * 1000d) return "EE dd";
		if (msec > 24d * 3600d * 1000d) return "EE HH:mm";
		if (msec > 3600d * 1000d) return "HH:mm";
		return "HH:mm:ss";
	}

	String defaultPattern()
	{
		return longestFor(defaultFormat.toPattern());
	}

	String longestFor(String pattern)
	{
		measure(pattern);
		return longestText;
	}

	private String localize(String str)
	{
		// Side effect: this replaces localizedFormat's pattern, so any caller that formats
		// afterwards must apply its own pattern.
		localizedFormat.applyPattern(str);
		return localizedFormat.toLocalizedPattern();
	}

	static Date maxDate()
	{
		if (maxDate == null)
		{
			Calendar c = Calendar.getInstance();
			// The year is one below the maximum, and every other field is at its maximum.
			c.set(c.getMaximum(Calendar.YEAR) - 1, c.getMaximum(Calendar.MONTH),
				c.getMaximum(Calendar.DAY_OF_MONTH), c.getMaximum(Calendar.HOUR_OF_DAY),
				c.getMaximum(Calendar.MINUTE), c.getMaximum(Calendar.SECOND));
			maxDate = c.getTime();
		}
		return maxDate;
	}

	static Date minDate()
	{
		if (minDate == null)
		{
			Calendar c = Calendar.getInstance();
			c.set(c.getMinimum(Calendar.YEAR), c.getMinimum(Calendar.MONTH),
				c.getMinimum(Calendar.DAY_OF_MONTH), c.getMinimum(Calendar.HOUR_OF_DAY),
				c.getMinimum(Calendar.MINUTE), c.getMinimum(Calendar.SECOND));
			minDate = c.getTime();
		}
		return minDate;
	}

	// True if any character of s2 occurs in s1
	private boolean containsAllChars(String s1, String s2)
	{
		boolean result = false;
		int	index = 0;
		// An empty s2 gives false.
		for (int i = 0; i < s2.length(); i++)
		{
			index = s1.indexOf(s2.charAt(i));
			if(index >= 0)
			{
				result = true;
				break;
			}
		}
		return result;
	}


	/**
	 * The finest time field found in the pattern sets the base unit, then step is rounded up to a
	 * fixed multiple of it. For "HH:mm" and a step of 400,000 ms, the minute field gives 60,000;
	 * 400,000 exceeds 5 minutes, so 10 minutes (600,000) is returned.
	 */
	long stepFor(long step, String pattern)
	{
		long time = 1000L;
		long minute = 60000L;
		long hour = minute * 60;
		long day = hour * 24;
		long month = day * 31;
		long year = day * 365;
		// Sentinel value meaning that no field has matched yet.
		long tStep = maxDate().getTime();
		pattern = localize(pattern);

		if (containsAllChars(pattern,secondPattern)) tStep = time;
		if (containsAllChars(pattern,minutePattern)) 
			tStep = Math.min(tStep, minute);
		if (containsAllChars(pattern,hourPattern)) 
			tStep = Math.min(tStep, hour);
		if (containsAllChars(pattern,dayPattern)) 
			tStep = Math.min(tStep, day);
		if (containsAllChars(pattern,monthPattern)) 
			tStep = Math.min(tStep, month);
		if (containsAllChars(pattern,yearPattern)) 
			tStep = Math.min(tStep, year);

		// A pattern with no recognized field gets a unit of 1 ms, which sends it into the seconds
		// ladder.
		if (tStep == maxDate().getTime()) tStep = 1;
		if (tStep < minute)
		{
			if (step <= time) return time;
			if (step <= time * 5) return time * 5;
			if (step <= time * 10) return time * 10;
			if (step <= time * 15) return time * 15;
			if (step <= time * 30) return time * 30;
			// If step is over 30 seconds, the search moves on to the next unit up, and each later
			// block does the same.
			tStep = minute;
		}
		if (tStep < hour)
		{
			if (step <= tStep) return tStep;
			if (step <= tStep * 5) return tStep * 5;
			if (step <= tStep * 10) return tStep * 10;
			if (step <= tStep * 15) return tStep * 15;
			if (step <= tStep * 30) return tStep * 30;
			tStep = hour;
		}
		if (tStep < day)
		{
			if (step <= tStep) return tStep;
			if (step <= tStep * 3) return tStep * 3;
			if (step <= tStep * 6) return tStep * 6;
			if (step <= tStep * 12) return tStep * 12;
			tStep = day;
		}
		if (tStep < month)
		{
			if (step <= tStep) return tStep;
			if (step <= tStep * 2) return tStep * 2;
			if (step <= tStep * 7) return tStep * 7;
			if (step <= tStep * 14) return tStep * 14;
			tStep = month;
		}
		if (tStep < year)
		{
			if (step <= tStep) return tStep;
			if (step <= tStep * 2) return tStep * 2;
			if (step <= tStep * 3) return tStep * 3;
			if (step <= tStep * 4) return tStep * 4;
			if (step <= tStep * 6) return tStep * 6;
			tStep = year;
		}
		if (step <= tStep) return tStep;
		if (step <= tStep * 2) return tStep * 2;
		if (step <= tStep * 5) return tStep * 5;
		if (step <= tStep * 10) return tStep * 10;
		return tStep * 20;
	}

	/**
	 * Clears every field below the step's unit and snaps that unit down to a multiple of the step,
	 * or with follow up to the next multiple. With a step of 900,000 ms (15 minutes), 10:37:20
	 * becomes 10:30:00, or 10:45:00 with follow.
	 */
	void truncate(java.util.Date dt, long step, boolean follow)
	{
		long rHour=3600000L;
		calendar.setTime(dt);
		if(step < 1000L)
		{
			// The millisecond value divided by 1000 is always 0 here, so the field becomes 0, or
			// 1000 with follow, which a lenient calendar carries into the next second.
			calendar.set(Calendar.MILLISECOND,
				(calendar.get(Calendar.MILLISECOND) / 1000 + (follow ? 1 : 0)) * 1000);
		}
		else
		{
			calendar.set(Calendar.MILLISECOND,0);
			if(step < 60000L)
			{
				calendar.set(Calendar.SECOND, (int) ((calendar.get(Calendar.SECOND) / (step / 1000) +
					(follow ? 1 : 0)) * (step / 1000)));
			}
			else
			{
				calendar.set(Calendar.SECOND,0);
				if(step<rHour)
				{
					calendar.set(Calendar.MINUTE,(int)(
						(calendar.get(Calendar.MINUTE) / (step / 60000) + (follow ? 1 : 0)) *
							(step / 60000)));
				}
				else
				{
					calendar.set(Calendar.MINUTE,0);
					if(step<24L * rHour)
					{
						calendar.set(Calendar.HOUR_OF_DAY,(int)(
							(calendar.get(Calendar.HOUR_OF_DAY) / (step / rHour)+(follow?1:0))*(step/rHour)));
					}
					else
					{
						calendar.set(Calendar.HOUR_OF_DAY,0);
						// Day steps are not snapped to a multiple; follow just adds step/day whole
						// days, so a 2-day step moves the date ahead by 2.
						if(step<31L * 24L * rHour)
						{
							if(follow)
							{
								calendar.set(Calendar.DAY_OF_MONTH,(int)
									(calendar.get(Calendar.DAY_OF_MONTH)+step/(24L*rHour)));
							}
						}
						else
						{
							calendar.set(Calendar.DAY_OF_MONTH,1);
							if(step<365L*24L*rHour)
							{
								// Month steps count 31 days per month, so a step of 62 days with
								// follow adds 2 months.
								if(follow)
								{
									calendar.set(Calendar.MONTH,(int)(
										calendar.get(Calendar.MONTH)+step/(31L*24L*rHour)));
								}
							}
							else
							{
								calendar.set(Calendar.MONTH,0);
								if(follow)
								{
									calendar.set(Calendar.YEAR,(int)(
										calendar.get(Calendar.YEAR)+step/(365L*24L*rHour)));
								}
							}
						}
					}
				}
			}
		}
		dt.setTime(calendar.getTime().getTime());
		calendar.setTime(new Date());
	}

	void setLocale(Locale newLocale)
	{
		// The time zone stays the JVM default, and only the locale changes. Unlike the
		// constructor, localizedFormat uses SHORT styles here.
		calendar = Calendar.getInstance(newLocale);
		localizedFormat = (SimpleDateFormat)
			java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT,
			java.text.DateFormat.SHORT, newLocale);
		timeZone = TimeZone.getDefault();
		calendar.setTimeZone(timeZone);
		localizedFormat.setCalendar(calendar);
		localizedFormat.setTimeZone(timeZone);
		defaultFormat = (SimpleDateFormat)
			java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.FULL,
			java.text.DateFormat.FULL, newLocale);
		defaultFormat.setCalendar(calendar);
		defaultFormat.setTimeZone(timeZone);
		// This must be cleared before defaultPattern, or measure could skip a pattern that was
		// measured under the old locale.
		lastPattern = "";
		longestText = defaultPattern();
		secondPattern = localize(SECOND_FIELD);
		minutePattern = localize(MINUTE_FIELD);
		hourPattern = localize(HOUR_FIELD);
		dayPattern = localize(DAY_FIELD);
		monthPattern = localize(MONTH_FIELD);
		yearPattern = localize(YEAR_FIELD);
	}

	/**
	 * Floors the step to a single unit: 5,400,000 ms (1.5 hours) gives 3,600,000.
	 */
	static long roundStep(long step)
	{
		if(step < 60000L)
		{
			return 1000L;
		}
		if(step < 3600000L)
		{
			return 60000L;
		}
		if(step < 24L*3600000L)
		{
			return 3600000L;
		}
		if(step < 31L * 24L * 3600000L)
		{
			return 24L*3600000L;
		}
		if(step < 365L * 24L * 3600000L)
		{
			return 31L * 24L * 3600000L;
		}
		return 365L * 24L * 3600000L;
	}

	static String formatDate(int style, Date date, Locale locale)
	{
		Calendar locCal = Calendar.getInstance(locale);
		DateFormat dFormat = null;
		switch (style)
		{
			case DateFormat.FULL:
			case DateFormat.LONG:
			case DateFormat.MEDIUM:
			case DateFormat.SHORT:
				dFormat = DateFormat.getDateTimeInstance(style, style, locale);
				dFormat.setCalendar(locCal);
				return(dFormat.format(date));
			// Any style value other than the four DateFormat constants falls back to
			// Date.toString.
			default:
				return(date.toString());
		}
	}

	String format(String pattern, Date date)
	{
		String retDate = null;
		try
		{
			localizedFormat.applyLocalizedPattern(localize(pattern));
			retDate = localizedFormat.format(date);
		}
		catch (Exception e)
		{
			// On failure the message is printed and null is returned.
			System.out.println("Formatting date exception:" + e); //@NOI18N
		}
		return(retDate);
	}

	/**
	 * Uses whatever pattern was last applied to localizedFormat, and any call to localize,
	 * measure, stepFor or format(pattern, date) replaces that pattern.
	 */
	String format(Date dt)
	{
		return(localizedFormat.format(dt));
	}

}			// class	JCChartDateFormat
