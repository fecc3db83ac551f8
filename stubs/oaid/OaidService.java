// Stand-in for the device's OAID service: an OAID made at random once per install, kept in the
// app's private storage and the same on each ask.
package oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OaidService {
	public static String getOAID(Context context) {
		SharedPreferences store = context.getSharedPreferences("oaid-service", Context.MODE_PRIVATE);
		String oaid = store.getString("oaid", null);
		if (oaid == null) {
			oaid = UUID.randomUUID().toString();
			store.edit().putString("oaid", oaid).apply();
		}
		return oaid;
	}
}
