/*
 * Runs KeyCipher both ways. Text is encrypted in OT mode with a hex key and password, then
 * decrypted in IT mode and read back with salt mixed in. The cipher hex is spliced with the key
 * hex into a registration key for RegKey.seed. A KEY=VALUE licensing response, given through a
 * LINT lambda, is then read field by field.
 */
import com.dabarobjects.harmony.key.LINT;
import com.dabarobjects.spikeservice.connect.SpikeResponseMap;
import com.fenratec.KeyCipher;
import com.fenratec.RegKey;

import java.util.HexFormat;

public class Example {
	
	public static void main(String[] args) {
		char[] password = "Blowfish".toCharArray();
		String keyHex = "00112233445566778899aabbccddeeff";
		
		KeyCipher encrypter = new KeyCipher(KeyCipher.hexToBytes(keyHex), KeyCipher.CipherMode.OT);
		encrypter.setCipherText("A text to keep from readers", password);
		String cipherHex = HexFormat.of().formatHex(encrypter.getCipherBytes());
		System.out.println("encrypted: " + cipherHex);
		
		KeyCipher decrypter = new KeyCipher(KeyCipher.hexToBytes(keyHex), KeyCipher.CipherMode.IT);
		// The decrypter gets the same key bytes and password as the encrypter, and takes its raw
		// bytes rather than the hex string.
		decrypter.setCipherBytes(encrypter.getCipherBytes(), password);
		System.out.println("decrypted, salted: " + decrypter.getCipherText("salt"));
		
		// The key hex goes in after the first 21 hex characters of the ciphertext, the layout
		// RegKeyTest checks seed against.
		String regKey = cipherHex.substring(0, 21) + keyHex + cipherHex.substring(21);
		System.out.println("registration key seed: " + RegKey.seed(regKey));
		System.out.println("random seed: " + RegKey.seed(12));
		
		String response = "API_KEY=k-123\nMAXP=250\nSERVER_TIME=1798675200000\n"
				+ "CLUSTER_PATH=/cluster/eu\nBOSSAPP_PATH=https://dashboard.example/boss";
		LINT lint = () -> response;
		System.out.println("API_KEY property: " + RegKey.getResponseProperty(lint, "API_KEY"));
		System.out.println("API key: " + RegKey.getAPIKey(lint));
		System.out.println("cluster path: " + RegKey.getServiceAPIClusterPath(lint));
		System.out.println("dashboard: " + RegKey.getOnlineWebDashboardUrl(lint));
		System.out.println("max points: " + RegKey.getMaxPoints(lint));
		System.out.println("server time: " + RegKey.getLatServerTime(lint).getTime());
		// The same text parsed into a SpikeResponseMap is also accepted, and gives the same time
		// as the LINT form.
		System.out.println("server time from map: " + RegKey.getLatServerTime(new SpikeResponseMap(response)).getTime());
	}

}
