/*
 * Wraps the Java crypto API for RSA: it makes a 2048-bit key pair from a caller's seed, exports it
 * as encoded bytes, rebuilds keys from those bytes, and encrypts or decrypts with whichever key is
 * passed in. The public half travels as X.509 bytes and the private half as PKCS#8 bytes, so
 * getRSAKeysBytes output feeds toPublicKey and toPrivateKey. All methods are static and keep no
 * state.
 */
package org.jallevan.crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSACipher {
	public static byte[] encrypt(Key key, byte[] cleanData)
			throws GeneralSecurityException, NoSuchPaddingException {
		// The bare "RSA" transformation leaves mode and padding to the provider's defaults, so
		// decrypt must run where the same defaults apply.
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(cleanData);
	}

	public static byte[] decrypt(Key key, byte[] encryptData)
			throws IllegalBlockSizeException, BadPaddingException,
			InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("RSA");
		// The caller must pass the key that matches the one used to encrypt; otherwise doFinal
		// typically throws BadPaddingException.
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(encryptData);
	}

	public static Key[] getRSAKeys(byte[] seed) throws NoSuchAlgorithmException {
		// Slot 0 holds the public key and slot 1 the private key, and getRSAKeysBytes depends on
		// this order.
		Key[] result = new Key[2];
		KeyPairGenerator keygen = KeyPairGenerator.getInstance("RSA");

		SecureRandom random = new SecureRandom();
		random.setSeed(seed);

		// Fixes the modulus at 2048 bits and makes the seeded generator the source of randomness.
		keygen.initialize(2048, random);

		KeyPair kp = keygen.generateKeyPair(); // 생성된 랜덤 공개, 개인키

		PublicKey publicKey = kp.getPublic();
		PrivateKey privateKey = kp.getPrivate();

		result[0] = publicKey;
		result[1] = privateKey;

		return result;
	}

	public static byte[][] getRSAKeysBytes(byte[] seed)
			throws NoSuchAlgorithmException {
		Key[] key = getRSAKeys(seed);
		byte[][] result = new byte[2][];
		// Public bytes come out as X.509 and private bytes as PKCS#8, the forms that toPublicKey
		// and toPrivateKey parse.
		result[0] = key[0].getEncoded();
		result[1] = key[1].getEncoded();
		return result;
	}
	
	public static PublicKey toPublicKey(byte[] keyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException
	{
		PublicKey publicKey = null;
		// Malformed bytes make generatePublic throw InvalidKeySpecException, not return null.
		KeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory factory = KeyFactory.getInstance("RSA");
		publicKey = factory.generatePublic(keySpec);
		return publicKey;
	}
	
	public static byte[] toPublicKeyBytes(byte[] keyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException
	{
		// Parses and re-encodes the bytes, so invalid input throws instead of passing through
		// unchanged.
		return toPublicKey(keyBytes).getEncoded();
	}
	
	public static PrivateKey toPrivateKey(byte[] keyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException
	{

		PrivateKey privateKey = null;
		// Needs PKCS#8 bytes, such as slot 1 of getRSAKeysBytes; X.509 public bytes are rejected
		// here.
		KeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory factory = KeyFactory.getInstance("RSA");
		privateKey = factory.generatePrivate(keySpec);
		return privateKey;
	}
	
	public static byte[] toPrivateKeyBytes(byte[] keyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException
	{
		return toPrivateKey(keyBytes).getEncoded();
	}
}
