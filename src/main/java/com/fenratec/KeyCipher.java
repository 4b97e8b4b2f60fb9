/*
 * Keeps a copied key and a text/bytes pair that a JCA cipher holds in step, plus static helpers
 * for hex parsing and string mixing. The mode sets the direction: in OT, setCipherText encrypts
 * and stores the bytes, and in IT, setCipherBytes decrypts and stores the text. Each setter calls
 * the other, but only the setter matching the mode converts, so the chain stops after one hop.
 * Mode must be non-null before either setter runs.
 */
package com.fenratec;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class KeyCipher { 
	
	private CipherMode mode;
	private String cipherText;
	private byte[] cipherBytes;
	private byte[] keyBytes;
	public enum CipherMode {OT,IT}
	
	
	
	public void setMode(CipherMode mode){
		this.mode = mode;
	}
	
	public CipherMode getMode(){
		return this.mode; 
	}
	
	public KeyCipher(byte[] raw, CipherMode mode) {
		setKeyBytes(raw);
		this.mode = mode;
	}
	
	/**
	 * With stored text "abc" and salt "xyz" the mix is "axbycz", so "axb" is returned.
	 */
	public String getCipherText(String salt) {
		
		String interleaved = interleave(cipherText,salt);
		return splitHalves(interleaved)[0];
		
	}

	/**
	 * The password chars are passed on as the cipher algorithm name, while the key itself comes
	 * from keyBytes; a failed encryption stores null bytes.
	 */
	public void setCipherText(String cipherText, char[] password) {
		
		this.cipherText = cipherText;
		if (this.getMode().equals(CipherMode.OT)){
			setCipherBytes(encrypt(cipherText, String.valueOf(password)), password);
		}
		
	}
		
	/**
	 * Alternates chars while both last, then appends the longer tail: "ab" and "wxyz" give
	 * "awbxyz".
	 */
	public static String interleave(String s1, String s2) {
		StringBuilder result = new StringBuilder();
		int maxLength = Math.max(s1.length(), s2.length());
		for (int i = 0; i < maxLength; i++) {
			if (i < s1.length()) {
				result.append(s1.charAt(i));
			}
			if (i < s2.length()) {
				result.append(s2.charAt(i));
			}
		}
		return result.toString();
	}
	
	
	/**
	 * On odd length the extra char goes to the second half: "abcde" gives "ab" and "cde".
	 */
	public static String[] splitHalves(String s) {
		int length = s.length();
		int midpoint = length / 2;
		String firstHalf = s.substring(0, midpoint);
		String secondHalf = s.substring(midpoint);
		return new String[] {firstHalf, secondHalf};
	}
	
	public byte[] getCipherBytes() {
		
		return cipherBytes;
	}
	
	public void setCipherBytes(byte[] cipherBytes, char[] password) {
		
		this.cipherBytes = cipherBytes;
		if (this.getMode().equals(CipherMode.IT)){
			setCipherText(decrypt(cipherBytes,String.valueOf(password)), password);
		}
	}
	
	/**
	 * Null or empty input gives null, odd length gives an empty array, and a non-hex pair makes
	 * parseInt throw, which returns null.
	 */
	public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }

        try {
            if (hex.length() % 2 != 0) {
                // Odd length
                return new byte[0];
            }

            byte[] output = new byte[hex.length() / 2];
            char[] ch = new char[2];
            int count = 0;

            // Runs to length inclusive so the last pair is parsed at i == length and returned
            // before charAt reads past the end; "0aff" yields 10 at i=2 and -1 at i=4.
            for (int i = 0; i <= hex.length(); i++) {
                if (i > 0 && (i % 2) == 0) {
                    byte data = (byte) Integer.parseInt(String.valueOf(ch), 16);
                    output[count++] = data;
                    ch = new char[2]; // Reset buffer
                    if (i == hex.length()) {
                        // finished
                        return output;
                    }
                }
                ch[i % 2] = hex.charAt(i);
            }

            return output;
        }
        catch (Exception ex) {
            return null;
        }
    }
	
	private void setKeyBytes(byte[] raw){
		keyBytes = Arrays.copyOf(raw, raw.length);
	}
	
	public byte[] getKeyBytes(){
		return keyBytes;
	}
	
	/**
	 * The same name serves for key spec and Cipher.getInstance, so provider defaults fix mode and
	 * padding; text uses the platform charset.
	 */
	private byte[] encrypt(String text, String algorithm) {
		try {
			// Generate a secret key using the byte array
		    SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, algorithm);
		    // Create a cipher instance and initialize it with the secret key
		    Cipher cipher = Cipher.getInstance(algorithm);
		    cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		    // Encrypt the string to be encoded
		    byte[] encryptedBytes = cipher.doFinal(text.getBytes());
		    return encryptedBytes;
		}
		catch(Exception e) {
			return null;
		}
	}
	
	/**
	 * Mirrors encrypt, decoding with the platform charset; any failure returns null.
	 */
	private String decrypt(byte[] cipherBytes, String algorithm) {
		try {
			// Generate a secret key using the same byte array
		    SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, algorithm);
		    // Create a cipher instance and initialize it with the secret key
		    Cipher cipher = Cipher.getInstance(algorithm);
		    cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		    // Decrypt the byte array
		    byte[] decryptedBytes = cipher.doFinal(cipherBytes);
		    // Convert the decrypted bytes back to a string
		    String decodedString = new String(decryptedBytes);
		    return decodedString;
		}
		catch(Exception e) {
			return null;
		}
	}


}
