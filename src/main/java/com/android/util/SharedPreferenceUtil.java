/*
 * Reads and writes single string values in a named private SharedPreferences file, opening the
 * file again on each call.
 */
package com.android.util;

import android.content.Context;

public class SharedPreferenceUtil {
	/**
	 * 读取名为 name 的 SharedPreferences 中的字符串
	 */
	public static String get(Context context, String name, String key, String defValue) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
	}

	/**
	 * 保存字符串到名为 name 的 SharedPreferences
	 */
	public static void set(Context context, String name, String key, String value) {
		// apply writes to disk in the background, but a later get in the same process already sees
		// the new value.
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
