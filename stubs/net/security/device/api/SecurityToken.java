// Stand-in for the device-fingerprint SDK's token: the init result code that App checks.
package net.security.device.api;

public class SecurityToken {
	public int code;
}
