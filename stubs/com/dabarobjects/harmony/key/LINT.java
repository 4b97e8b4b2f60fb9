// Stand-in for an outside library that no registry serves: only the member RegKey calls.
package com.dabarobjects.harmony.key;

public interface LINT {
	
	// The licensing response as text, one KEY=VALUE pair a line
	String getLicensingResponse();

}
