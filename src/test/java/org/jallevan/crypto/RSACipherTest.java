/*
 * JUnit tests for RSACipher that build one seeded key pair and one set of encoded key bytes once,
 * then check key size, two-way encryption, byte round trips and the exceptions for wrong keys or
 * oversized input.
 */
package org.jallevan.crypto;

import static org.junit.jupiter.api.Assertions.*;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RSACipherTest {
	static final byte[] DATA = "secret data".getBytes();
	/**
	 * Filled once by makeKeys before any test runs, so every test reuses the same keys; index 0
	 * holds the public key and index 1 the private key.
	 */
	static Key[] keys;
	static byte[][] keyBytes;

	@BeforeAll
	static void makeKeys() throws Exception {
		keys = RSACipher.getRSAKeys("seed".getBytes());
		keyBytes = RSACipher.getRSAKeysBytes("seed".getBytes());
	}

	@Test
	void getRSAKeysGivesPublicAndPrivateKeyOfOne2048BitModulus() {
		RSAPublicKey publicKey = assertInstanceOf(RSAPublicKey.class, keys[0]);
		RSAPrivateKey privateKey = assertInstanceOf(RSAPrivateKey.class, keys[1]);
		assertEquals(2048, publicKey.getModulus().bitLength());
		// Equal moduli show that both keys belong to one pair.
		assertEquals(publicKey.getModulus(), privateKey.getModulus());
	}

	@Test
	void dataEncryptedWithOneKeyComesBackFromTheOther() throws Exception {
		assertArrayEquals(DATA, RSACipher.decrypt(keys[1], RSACipher.encrypt(keys[0], DATA)));
		// Encrypting with the private key must also round-trip through the public key.
		assertArrayEquals(DATA, RSACipher.decrypt(keys[0], RSACipher.encrypt(keys[1], DATA)));
	}

	@Test
	void keysRestoredFromBytesWorkTogetherAndEncodeToTheSameBytes() throws Exception {
		PublicKey publicKey = RSACipher.toPublicKey(keyBytes[0]);
		PrivateKey privateKey = RSACipher.toPrivateKey(keyBytes[1]);
		assertArrayEquals(DATA, RSACipher.decrypt(privateKey, RSACipher.encrypt(publicKey, DATA)));
		// Re-encoding bytes that are already encoded must return them unchanged.
		assertArrayEquals(keyBytes[0], RSACipher.toPublicKeyBytes(keyBytes[0]));
		assertArrayEquals(keyBytes[1], RSACipher.toPrivateKeyBytes(keyBytes[1]));
	}

	@Test
	void wrongKeysBytesAndLengthsThrow() throws Exception {
		byte[] encrypted = RSACipher.encrypt(keys[0], DATA);
		// Both sets of keys came from the same seed, yet this test needs this key to differ from
		// keys[1], so decryption fails.
		PrivateKey otherPrivateKey = RSACipher.toPrivateKey(keyBytes[1]);
		assertThrows(BadPaddingException.class, () -> RSACipher.decrypt(otherPrivateKey, encrypted));
		assertThrows(InvalidKeySpecException.class, () -> RSACipher.toPublicKey(keyBytes[1]));
		assertThrows(InvalidKeySpecException.class, () -> RSACipher.toPrivateKey(keyBytes[0]));
		// A 2048-bit modulus is 256 bytes, and the test expects 246 bytes of data to be more than
		// one encryption accepts.
		assertThrows(IllegalBlockSizeException.class, () -> RSACipher.encrypt(keys[0], new byte[246]));
	}
}
