/*
 * Static date and time helpers built on SimpleDateFormat and Calendar, all using the device's
 * default time zone. Day-level helpers take and return strings in the yyyy-MM-dd pattern. They
 * parse the string, shift or inspect it through a Calendar, and return a fixed fallback value
 * instead of throwing when parsing fails. Other helpers format epoch milliseconds into several
 * display patterns, turn durations into minute or day/hour/minute text, and read single fields of
 * the current time. getNowDate takes the date from a remote server's response header and falls
 * back to the device clock.
 */
package com.brinelia.mth.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	private TimeUtil() {
	}

	@SuppressLint("SimpleDateFormat")
	public static String getNowDate() {
		Date date = null;
		String webUrl = "http://www.ntsc.ac.cn";
		String sDate = null;
		try {
			URL url = new URL(webUrl);
			URLConnection uc = url.openConnection();
			uc.setReadTimeout(5000);
			uc.setConnectTimeout(5000);
			uc.connect();
			long correctTime = uc.getDate();// 网络时间
			date = new Date(correctTime);
		} catch (Exception e) {
			date = new Date();
		} finally {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			sDate = sdf.format(date);
			return sDate;
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static long getNowTime() {
		String webUrl = "http://www.ntsc.ac.cn";
		try {
			URL url = new URL(webUrl);
			URLConnection uc = url.openConnection();
			uc.setReadTimeout(5000);
			uc.setConnectTimeout(5000);
			uc.connect();
			uc.getDate();
		} catch (Throwable e) {
			// 连接失败时忽略，统一返回本地时间
		}
		return new Date().getTime();
	}

	/**
	 * Formats a millisecond length as minutes:seconds with zero-padded seconds. For example,
	 * 125000 is 125 s, giving 2:05. Minutes are not capped, so 3700000 gives 61:40. Zero or
	 * negative input gives 0:00.
	 */
	public static String getTimeFromInt(long length) {
		if (length <= 0) {
			return "0:00";
		} else {
			long secondnd = length / 1000 / 60;
			long million = length / 1000 % 60;

			String f = String.valueOf(secondnd);
			String m = million >= 10 ? String.valueOf(million) : "0"
					+ String.valueOf(million);

			return f + ":" + m;
		}
	}

	/**
	 * Splits milliseconds into days, hours and minutes and appends only the units that are
	 * non-zero. For example, 90061001 is 1 day, 1 hour, 1 minute, 1 second and 1 ms, giving
	 * 1天1小时1分. Anything under one minute gives an empty string. A null argument throws
	 * NullPointerException on unboxing.
	 */
	public static String formatTime(Long ms) {
		Integer ss = 1000;// 秒
		Integer mi = ss * 60;// 分
		Integer hh = mi * 60;// 小时
		Integer dd = hh * 24;// 天
		Long day = ms / dd;
		Long hour = (ms - day * dd) / hh;
		Long minute = (ms - day * dd - hour * hh) / mi;
		Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		Long milliSecond = ms - day * dd - hour * hh - minute * mi - second
				* ss;

		StringBuffer sb = new StringBuffer();
		if (day > 0) {
			sb.append(day + "天");
		}
		if (hour > 0) {
			sb.append(hour + "小时");
		}
		if (minute > 0) {
			sb.append(minute + "分");
		}
		return sb.toString();
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateToString(long milSecond) {
		Date date = new Date(milSecond);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateToYMD(long milSecond) {
		Date date = new Date(milSecond);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateToN(long milSecond) {
		Date date = new Date(milSecond);
		SimpleDateFormat format = new SimpleDateFormat("dd日HH时");
		return format.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateToY(long milSecond) {
		Date date = new Date(milSecond);
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时");
		return format.format(date);
	}

	public static String getMonthName(String date) {
		// Characters 5 and 6 of a yyyy-MM-dd string are the month digits; non-digits there make
		// parseInt throw NumberFormatException.
		int month = Integer.parseInt(TextUtils.substring(date, 5, 7));
		return getMonthNumberName(month);
	}

	/**
	 * Maps 1 to 12 to Chinese month names; any other value gives an empty string.
	 */
	public static String getMonthNumberName(int month) {
		switch (month) {
		case 1:
			return "一月";
		case 2:
			return "二月";
		case 3:
			return "三月";
		case 4:
			return "四月";
		case 5:
			return "五月";
		case 6:
			return "六月";
		case 7:
			return "七月";
		case 8:
			return "八月";
		case 9:
			return "九月";
		case 10:
			return "十月";
		case 11:
			return "十一月";
		case 12:
			return "十二月";
		default:
			return "";
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static int getWeekDay(String date) {
		int week_index = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date getDate = sdf.parse(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(getDate);
			// Calendar numbers Sunday as 1 through Saturday as 7, so subtracting one yields 0 for
			// Sunday through 6 for Saturday.
			week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
		} catch (ParseException e) {
			e.printStackTrace();
			// A date that cannot be parsed also yields 0, which cannot be told apart from Sunday.
			return 0;
		}
		if (week_index < 0) {
			week_index = 0;
		}
		return week_index;
	}

	@SuppressLint("SimpleDateFormat")
	public static int getBeforeDay(String date, int before) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date getDate = sdf.parse(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(getDate);
			if (before != 0) {
				// A negative offset moves back in time. For example, shifting the first of a month
				// by -1 returns the last day of the previous month, such as 30 or 31. Calendar.add
				// rolls the month and year over as needed.
				cal.add(Calendar.DATE, before);
			}
			return cal.get(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
			// Returns 0 on parse failure, a value no real day of the month has.
			return 0;
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static int getBeforeMonth(String date, int before) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date getDate = sdf.parse(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(getDate);
			if (before != 0) {
				cal.add(Calendar.DATE, before);
			}
			// Calendar months are 0-based, hence the + 1. The parse-failure path returns 1, the
			// same as January.
			return cal.get(Calendar.MONTH) + 1;
		} catch (ParseException e) {
			e.printStackTrace();
			return 1;
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String getAfterDay(String date, int after) {
		// A zero offset returns the input unchanged and unparsed. Any other offset on an
		// unparseable date yields an empty string.
		if (after == 0)
			return date;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date getDate = sdf.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(getDate);
			calendar.add(Calendar.DATE, after);
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			return sdf1.format(calendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

	}

	public static String getSystemTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy年MM月dd日 HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		return simpleDateFormat.format(date);

	}

	public static int getSystemTime(String content) {
		Calendar calendar = Calendar.getInstance();
		int time = -1;
		// Selects one field of the current local time by a unit character. Any other string leaves
		// -1, and a null string throws NullPointerException from the switch.
		switch (content) {
		case "年":
			time = calendar.get(Calendar.YEAR);
			break;
		case "月":
			time = calendar.get(Calendar.MONTH) + 1;
			break;
		case "日":
			time = calendar.get(Calendar.DATE);
			break;
		case "时":

			time = calendar.get(Calendar.HOUR_OF_DAY);
			break;
		case "分":
			time = calendar.get(Calendar.MINUTE);
			break;
		case "秒":
			time = calendar.get(Calendar.SECOND);
			break;
		}
		return time;
	}

	@SuppressLint("SimpleDateFormat")
	public static int compareDate(String DATE1, String DATE2) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// An empty first date compares as earlier, even when the second is also empty. An empty
		// second date alone compares the first as later. A parse failure of either date falls
		// through to 0, the same result as equal dates.
		if (TextUtils.isEmpty(DATE1)) {
			return -1;
		} else {
			if (TextUtils.isEmpty(DATE2)) {
				return 1;
			}
			try {
				Date dt1 = df.parse(DATE1);
				Date dt2 = df.parse(DATE2);
				if (dt1.getTime() > dt2.getTime()) {
					return 1;
				} else if (dt1.getTime() < dt2.getTime()) {
					return -1;
				} else {
					return 0;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return 0;
	}
}
