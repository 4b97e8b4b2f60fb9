/*
 * Checks that KeyCipher round-trips text between its OT and IT modes, and that hexToBytes converts
 * hex or rejects bad input.
 */
package com.fenratec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class KeyCipherTest {
	
	static final char[] PASSWORD = "Blowfish".toCharArray();
	static final byte[] KEY = KeyCipher.hexToBytes("00112233445566778899aabbccddeeff");
	
	@Test
	void encryptThenDecryptGivesTheTextBackSalted() {
		KeyCipher encrypter = new KeyCipher(KEY, KeyCipher.CipherMode.OT);
		encrypter.setCipherText("secret", PASSWORD);
		// The six-character text yields eight cipher bytes.
		assertEquals(8, encrypter.getCipherBytes().length);
		
		KeyCipher decrypter = new KeyCipher(KEY, KeyCipher.CipherMode.IT);
		decrypter.setCipherBytes(encrypter.getCipherBytes(), PASSWORD);
		// A salt character follows each plaintext character: s,1,e,2,c,3.
		assertEquals("s1e2c3", decrypter.getCipherText("123456"));
	}
	
	@Test
	void hexToBytes() {
		assertArrayEquals(new byte[] {0x0a, (byte) 0xff}, KeyCipher.hexToBytes("0aFF"));
		// Odd-length input gives an empty array, while empty, null and non-hex input give null.
		assertArrayEquals(new byte[0], KeyCipher.hexToBytes("abc"));
		assertNull(KeyCipher.hexToBytes(""));
		assertNull(KeyCipher.hexToBytes(null));
		assertNull(KeyCipher.hexToBytes("0g"));
	}

}
