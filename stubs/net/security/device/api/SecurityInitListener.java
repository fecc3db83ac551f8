// Stand-in for the device-fingerprint SDK's init listener: told the init result code.
package net.security.device.api;

public interface SecurityInitListener {
	void onInitFinish(int code);
}
