/*
 * Turns a fixed seed into an RSA key pair, encrypts the first argument with the public key, and
 * prints the Base64 ciphertext and then the decrypted text.
 */
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;

import org.jallevan.crypto.RSACipher;

public class RSACipherExample {
	public static void main(String[] args) throws Exception {
		byte[][] keyBytes = RSACipher.getRSAKeysBytes("example seed".getBytes());
		PublicKey publicKey = RSACipher.toPublicKey(keyBytes[0]);
		PrivateKey privateKey = RSACipher.toPrivateKey(keyBytes[1]);

		// Needs at least one command-line argument, or reading args[0] throws.
		byte[] encrypted = RSACipher.encrypt(publicKey, args[0].getBytes("UTF-8"));
		System.out.println(Base64.getEncoder().encodeToString(encrypted));
		System.out.println(new String(RSACipher.decrypt(privateKey, encrypted), "UTF-8"));
	}
}
