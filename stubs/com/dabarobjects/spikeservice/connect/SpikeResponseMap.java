// Stand-in for an outside library that no registry serves: only the members RegKey calls.
package com.dabarobjects.spikeservice.connect;

import java.util.Date;
import java.util.HashMap;

public class SpikeResponseMap extends HashMap<String, String> {
	
	public SpikeResponseMap(String response) {
		for (String line : response.split("\\R")) {
			int eq = line.indexOf('=');
			if (eq > 0) {
				put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
	}
	
	public Integer getAsInt(String key) {
		String value = get(key);
		return value == null ? null : Integer.valueOf(value);
	}
	
	// Milliseconds since the epoch
	public Date getAsDate(String key) {
		String value = get(key);
		return value == null ? null : new Date(Long.parseLong(value));
	}

}
