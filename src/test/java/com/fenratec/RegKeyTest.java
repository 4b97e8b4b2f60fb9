/*
 * Checks RegKey. seed recovers plaintext from a registration key built as in Example, with random
 * lowercase alphanumerics between characters. seed(int) gives that many random characters, and the
 * licensing-response getters read KEY=VALUE lines.
 */
package com.fenratec;

import static org.junit.jupiter.api.Assertions.*;

import com.dabarobjects.harmony.key.LINT;
import com.dabarobjects.spikeservice.connect.SpikeResponseMap;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class RegKeyTest {
	
	@Test
	void seedDecodesARegistrationKeyMixedWithSalt() {
		String keyHex = "00112233445566778899aabbccddeeff";
		KeyCipher encrypter = new KeyCipher(KeyCipher.hexToBytes(keyHex), KeyCipher.CipherMode.OT);
		encrypter.setCipherText("0123456789abcdef", KeyCipherTest.PASSWORD);
		String cipherHex = HexFormat.of().formatHex(encrypter.getCipherBytes());
		
		String seed = RegKey.seed(cipherHex.substring(0, 21) + keyHex + cipherHex.substring(21));
		// Only the first 12 of the 16 plaintext characters come back, each at an even index
		// followed by one filler character, so the seed is 24 long.
		assertEquals(24, seed.length());
		for (int i = 0; i < seed.length(); i += 2) {
			assertEquals("0123456789abcdef".charAt(i / 2), seed.charAt(i));
			assertTrue(String.valueOf(seed.charAt(i + 1)).matches("[a-z0-9]"));
		}
	}
	
	@Test
	void randomSeed() {
		assertTrue(RegKey.seed(40).matches("[a-z0-9]{40}"));
	}
	
	@Test
	void licensingResponseFields() {
		// The value k=1 holds an equals sign, and the expected result shows the line is split at
		// the first one only.
		LINT lint = () -> "API_KEY=k=1\nMAXP=250\nSERVER_TIME=1000\nCLUSTER_PATH=/c\nBOSSAPP_PATH=/b";
		assertEquals("k=1", RegKey.getAPIKey(lint));
		assertEquals("250", RegKey.getResponseProperty(lint, "MAXP"));
		assertEquals(250, RegKey.getMaxPoints(lint));
		assertEquals(1000, RegKey.getLatServerTime(lint).getTime());
		assertEquals(1000, RegKey.getLatServerTime(new SpikeResponseMap(lint.getLicensingResponse())).getTime());
		assertEquals("/c", RegKey.getServiceAPIClusterPath(lint));
		assertEquals("/b", RegKey.getOnlineWebDashboardUrl(lint));
		assertNull(RegKey.getResponseProperty(lint, "ABSENT"));
	}

}
