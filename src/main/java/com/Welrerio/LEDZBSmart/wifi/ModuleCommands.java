/*
 * Runs AT-command exchanges with a Wi-Fi module at a given host. Each public method opens a
 * CommandSession and does the handshake in enterCommandMode. It then issues its commands and, on
 * every path, leaves command mode and closes the session. Failures come back inside the
 * OperationResult instead of being thrown.
 */
package com.Welrerio.LEDZBSmart.wifi;

import com.Welrerio.LEDZBSmart.COMM.OperationResult;

import java.io.IOException;

public final class ModuleCommands {
	public static OperationResult queryConfig(String host) {
		OperationResult result = new OperationResult();

		CommandSession session = new CommandSession(host);
		try {
			DeviceInfo info = new DeviceInfo();

			if (!session.open()) {
				result.setError("open udp error!");
				return result;
			}

			enterCommandMode(session);

			String wMode = session.request("AT+WMODE\r");
			if (wMode.equalsIgnoreCase("+ok=STA")) {
				info.staMode = true;
				String wSlk = session.request("AT+WSLK\r");
				// The link state is 1 for "Disconnected", 3 for "RF Off", and 2 when a "(" appears
				// after the first character; any other reply leaves it at its default.
				if (wSlk.equalsIgnoreCase("Disconnected"))
					info.linkState = 1;
				else if (wSlk.equalsIgnoreCase("RF Off"))
					info.linkState = 3;
				else if (wSlk.indexOf("(") > 0)
					info.linkState = 2;
			} else {
				info.staMode = false;
			}

			String wsSSID = session.request("AT+WSSSID\r");
			if (wsSSID.startsWith("+ok=")) {
				info.ssid = wsSSID.substring(wsSSID.indexOf("+ok=") + 4);
			}
			String wsKey = session.request("AT+WSKEY\r");
			if (wsKey.startsWith("+ok=")) {
				// For example, "+ok=WPA2PSK,AES,secret" gives auth WPA2PSK, encryption AES and
				// password secret, while two fields leave the password unset and fewer leave all
				// three unset.
				String[] keys = wsKey.substring(wsKey.indexOf("+ok=") + 4).split(",");
				if (keys.length >= 3) {
					info.auth = keys[0];
					info.encryption = keys[1];
					info.password = keys[2];
				} else if (keys.length >= 2) {
					info.auth = keys[0];
					info.encryption = keys[1];
				}
			}

			String wap = session.request("AT+WAP\r");
			if (wap.startsWith("+ok=")) {
				String[] keys = wap.substring(wap.indexOf("+ok=") + 4).split(",");
				// This matches the layout written by configureAp, so "+ok=11BGN,name,Auto" gives
				// apSsid "name".
				if (keys.length >= 3)
					info.apSsid = keys[1];
			}
			String wakey = session.request("AT+WAKEY\r");
			if (wakey.startsWith("+ok=")) {
				String[] keys = wakey.substring(wakey.indexOf("+ok=") + 4).split(",");
				if (keys.length >= 3) {
					info.apAuth = keys[0];
					info.apEncryption = keys[1];
					info.apPassword = keys[2];
				} else if (keys.length >= 2) {
					info.apAuth = keys[0];
					info.apEncryption = keys[1];
				}
			}

			result.setData(info);
			return result;
		} catch (Exception e) {
			// Any failure, including a request timeout, is reported in the result.
			result.setError(e.getMessage());
			return result;
		} finally {
			// Errors while exiting or closing are swallowed so they cannot replace the result
			// already returned.
			try {
				try {
					exitCommandMode(session);
				} finally {
					// Closed even when leaving command mode fails, so the port is free again.
					session.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public static OperationResult configureAp(String host, String ssid, boolean secured, String password) {
		OperationResult result = new OperationResult();
		CommandSession session = new CommandSession(host);
		try {
			if (!session.open()) {
				result.setError("open udp error!");
				return result;
			}

			enterCommandMode(session);

			// Replies are not inspected, and only a missing reply within 5000 ms fails, through
			// the timeout exception. The SSID is sent with a fixed prefix.
			session.request("AT+WAP=11BGN,LEDnet" + ssid + ",Auto\r", 5000);
			if (secured) {
				session.request("AT+WAKEY=WPA2PSK,AES," + password + "\r", 5000);
			} else {
				session.request("AT+WAKEY=OPEN,NONE\r", 5000);
			}

			result.setData(true);
			return result;
		} catch (Exception e) {
			result.setErrorMessage(e.getMessage());
			return result;
		} finally {
			try {
				try {
					exitCommandMode(session);
				} finally {
					session.close();
				}
			} catch (Exception e) {
			}
		}
	}

	private static void enterCommandMode(CommandSession session) {
		try {
			// The handshake uses the default 6-second timeout, an empty reply fails, and the "+ok"
			// acknowledgement is sent without waiting for an answer.
			String response = session.request("HF-A11ASSISTHREAD");
			if (response == null || response.equalsIgnoreCase(""))
				throw new Exception("Response empty");
			else
				session.send("+ok");
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static OperationResult reboot(String host) {
		OperationResult result = new OperationResult();
		CommandSession session = new CommandSession(host);
		try {
			if (!session.open()) {
				result.setError("open udp error!");
				return result;
			}

			enterCommandMode(session);
			// send is used rather than request, so no reply is awaited.
			session.send("AT+Z\r");
			result.setData(true);
			return result;
		} catch (Exception e) {
			result.setErrorMessage(e.getMessage());
			return result;
		} finally {
			try {
				try {
					exitCommandMode(session);
				} finally {
					session.close();
				}
			} catch (Exception e) {
			}
		}
	}

	private static void exitCommandMode(CommandSession session) throws IOException {
		// The quit command goes out twice and neither copy waits for a reply.
		for (int i = 0; i < 2; ++i) {
			session.send("AT+Q\r");
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
