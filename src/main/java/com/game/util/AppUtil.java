package com.game.util;

import android.content.Context;

import oaid.OaidService;

public class AppUtil {
	public interface OAIDListener {
		void onOAID(String oaid);
	}

	/** The OAID last got from the OAID service, "" until then. */
	public static String OAID = "";

	private static Context mContext;

	public static void initContext(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * 获取 OAID. A null context means the one given to initContext, a null listener means nobody
	 * is told. With useCache, a non-empty OAID already held is returned without asking again.
	 */
	public static void loadOAID(Context context, OAIDListener listener, boolean useCache) {
		if (!useCache || OAID == null || OAID.isEmpty()) {
			OAID = OaidService.getOAID(context != null ? context : mContext);
		}
		if (listener != null) {
			listener.onOAID(OAID);
		}
	}
}
