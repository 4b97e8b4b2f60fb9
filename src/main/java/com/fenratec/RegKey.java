/*
 * Reads fields from a licensing response and recovers a value from a registration key. Each LINT
 * getter wraps the licensing response in a new SpikeResponseMap and reads one named field.
 * seed(String) cuts a 32-char key hex out of the registration key, decrypts the remaining hex with
 * KeyCipher in IT mode, and returns that text mixed with a 32-char random salt from seed(int).
 */
package com.fenratec;

import com.dabarobjects.harmony.key.LINT;
import com.dabarobjects.spikeservice.connect.SpikeResponseMap;

import java.security.SecureRandom;
import java.util.Date;

public final class RegKey {
	

	/**
	 * A new map is built on each call; nothing is kept between calls.
	 */
	public final static String getResponseProperty(LINT l, String key) {

		SpikeResponseMap resp = new SpikeResponseMap(l.getLicensingResponse());
		return resp.get(key);

	}

	public final static Integer getMaxPoints(LINT l) {

		SpikeResponseMap resp = new SpikeResponseMap(l.getLicensingResponse());
		return resp.getAsInt("MAXP");

	}

	public final static Date getLatServerTime(LINT l) {

		SpikeResponseMap resp = new SpikeResponseMap(l.getLicensingResponse());
		return resp.getAsDate("SERVER_TIME");

	}

	public final static String getServiceAPIClusterPath(LINT l) {

		SpikeResponseMap resp = new SpikeResponseMap(l.getLicensingResponse());
		return resp.get("CLUSTER_PATH");

	}

	public final static String getOnlineWebDashboardUrl(LINT l) {

		SpikeResponseMap resp = new SpikeResponseMap(l.getLicensingResponse());
		return resp.get("BOSSAPP_PATH");

	}

	public final static Date getLatServerTime(SpikeResponseMap resp) {

		return resp.getAsDate("SERVER_TIME");

	}
	
	public final static String getAPIKey(LINT l) {

		SpikeResponseMap resp = new SpikeResponseMap(l.getLicensingResponse());
		return resp.get("API_KEY");

	}
	
	public final static String seed(String registrationKey) {
	    
		// This text goes on as the algorithm name for key spec and Cipher.
		final char[] password = {'B','l','o','w','f','i','s','h'};
		// Only the lengths of these arrays (32 and 21) are used below
	    int[] decodedA = {88, 88, 88, 88, 88, 88, 88, 88, 88, 88, 88,
	                      88, 88, 88, 88, 88, 88, 88, 88, 88, 88, 88, 88,
	                      88, 88, 88, 88, 88, 88, 88, 88, 88};
	
	    int[] decodedB = {88, 88, 88, 88, 88, 88, 88, 88, 88, 88, 88, 88,
	                      88, 88, 88, 88, 88, 88, 88, 88, 88};
	    
	    // Holds 53 chars: 32 from decodedA, then 21 from decodedB.
	    char[] concatenated = new char[decodedA.length + decodedB.length];

	    // Copy the first array into the buffer
	    for (int i = 0; i < decodedA.length; i++) {
	    	concatenated[i] = (char) decodedA[i];
	    }

	    // Copy the second array into the buffer
	    for (int i = 0; i < decodedB.length; i++) {
	    	concatenated[i + decodedA.length] = (char) decodedB[i];
	    }
	    
	    String salt = seed(decodedA.length);
	    String opString = String.valueOf(concatenated);
	    String saltCompare = opString.substring(decodedA.length);
	    String keyCompare = opString.substring(0,decodedA.length);
	    
	    // Skips 21 chars and takes the next 32, so the key must be at least 53 chars or substring
	    // throws.
	    String keyHex = registrationKey.substring(saltCompare.length(), saltCompare.length() +  keyCompare.length());
		// Removes every regex match of keyHex, joining the 21-char prefix with what follows.
		String cipherHex = registrationKey.replaceAll(keyHex, "");
	
		KeyCipher decrypter = new KeyCipher(KeyCipher.hexToBytes(keyHex),KeyCipher.CipherMode.IT);
		decrypter.setCipherBytes(KeyCipher.hexToBytes(cipherHex), password);
		// A decrypted text of length n mixes to n + 32 chars, and the first (n + 32) / 2 are
		// returned.
		return decrypter.getCipherText(salt);

	} 
	
	
	/**
	 * Each char is a lowercase letter or a digit, with even odds between the two groups.
	 */
	public static String seed(int length) {
        StringBuilder sb = new StringBuilder();
        SecureRandom random = new SecureRandom();

        for (int i = 0; i < length; i++) {
            char randomChar;

            int type = random.nextInt(2); // 0 for letter, 1 for number
            if (type == 0) {
                randomChar = (char) (random.nextInt(26) + 'a'); // Random lowercase letter
            } else {
                randomChar = (char) (random.nextInt(10) + '0'); // Random digit
            }

            sb.append(randomChar);
        }

        return sb.toString();
    }
	

}
