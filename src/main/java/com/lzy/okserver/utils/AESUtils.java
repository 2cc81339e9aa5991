/*
 * Encrypts and decrypts byte data with AES through the Bouncy Castle provider, taking input as an
 * array, a file path or an open stream. Every public operation first calls init, which zero-pads
 * the key to a multiple of 16 bytes and builds a fresh key and cipher in the shared fields. The
 * operation then initializes that cipher for one direction and runs all the data through it.
 * Because key and cipher are instance fields replaced on each call, overlapping calls on one
 * instance from several threads would share them. Failures are printed and reported as a null
 * return rather than thrown.
 */
package com.lzy.okserver.utils;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密算法：AES密钥加密
 */
public class AESUtils {
	final String KEY_ALGORITHM = "AES";// 加密算法
	/**
	 * Transformation string for AES in ECB mode with PKCS7 padding, which init requests from the
	 * "BC" provider.
	 */
	final String algorithmStr = "AES/ECB/PKCS7Padding";// 加密解密算法/反馈模式/填充方式

	/**
	 * Set by init on every call and read by the operation methods right after, so init must run
	 * before cipher.init.
	 */
	private Key key = null;
	private Cipher cipher = null;
	boolean isInited = false;

	byte[] iv = { 0x30, 0x31, 0x30, 0x32, 0x30, 0x33, 0x30, 0x34, 0x30, 0x35,  
            0x30, 0x36, 0x30, 0x37, 0x30, 0x38 } ;

	/**
	 * AES decrypt
	 * @return 解密数据
	 */

	public byte[] decrypt(byte[] encryData, byte[] SecretKeyBytes) {
		byte[] decryData = null;
		init(SecretKeyBytes);

		try {
			cipher.init(Cipher.DECRYPT_MODE, key);
			decryData = cipher.doFinal(encryData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return decryData;
	}



	/**
	 * Decrypts an array by writing it through a CipherOutputStream into an in-memory buffer,
	 * giving the same plaintext as decrypt.
	 */
	public byte[] decryptWithByte(byte[] encryptedData, byte[] key1) {
		 init(key1);
		ByteArrayInputStream cipherInputStream = null;
		CipherOutputStream decrypOutputStream = null;
		ByteArrayOutputStream byteOutputStream = null;
		byte[] bufer = null;
		try {
			cipher.init(Cipher.DECRYPT_MODE, key);
			int bufsize;
			cipherInputStream = new ByteArrayInputStream(encryptedData);
			// For a ByteArrayInputStream, available() is the whole remaining length, so the single
			// read below copies all of encryptedData.
			bufsize = cipherInputStream.available();
			bufer = new byte[bufsize];
			byteOutputStream = new ByteArrayOutputStream(bufsize);
			decrypOutputStream = new CipherOutputStream(byteOutputStream, cipher);

			cipherInputStream.read(bufer, 0, bufsize);
			decrypOutputStream.write(bufer, 0, bufsize);
			// Closing the cipher stream runs the final cipher step, which writes the last block
			// with its padding removed; toByteArray must come after it or the tail would be
			// missing.
			decrypOutputStream.close();
			bufer = byteOutputStream.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing a stream a second time has no further effect, and closing a
			// ByteArrayOutputStream does not clear its bytes.
			try {
				if (cipherInputStream != null) {
					cipherInputStream.close();
				}
				if (decrypOutputStream != null) {
					decrypOutputStream.close();
				}
				if (byteOutputStream != null) {
					byteOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return bufer;
	}


	/**
	 * 解密指定路径的文件
	 */
	public byte[] decryptWithPath(String filepath, byte[] SecretKeyBytes) {
		init(SecretKeyBytes);
		FileInputStream bufferedInputStreamCipher = null;
		CipherOutputStream cipherOutputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			cipher.init(Cipher.DECRYPT_MODE, key);

			bufferedInputStreamCipher = new FileInputStream(filepath);
			byte[] bufer;
			int bufsize;

			// The buffer is sized from available(), and one read fills it before the whole buffer
			// is written to the cipher stream.
			bufsize = bufferedInputStreamCipher.available();
			bufer = new byte[bufsize];
			byteArrayOutputStream = new ByteArrayOutputStream(bufsize);
			cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, cipher);

			bufferedInputStreamCipher.read(bufer, 0, bufsize);
			cipherOutputStream.write(bufer, 0, bufsize);
			// Close comes before toByteArray so that the final padded block is decrypted and
			// appended.
			cipherOutputStream.close();

			bufer = byteArrayOutputStream.toByteArray();
			return bufer;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedInputStreamCipher != null) {
					bufferedInputStreamCipher.close();
				}
				if (cipherOutputStream != null) {
					cipherOutputStream.close();
				}
				if (byteArrayOutputStream != null) {
					byteArrayOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * AES encrypt
	 * @return 加密数据
	 */
	public byte[] encrypt(byte[] rawData, byte[] SecretKeyBytes) {
		byte[] encryData = null;
		init(SecretKeyBytes);

		System.out.println("IV：" + new String(iv));
		try {
            // 初始化向量
		    AlgorithmParameterSpec paramSpec=new IvParameterSpec(iv);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			encryData = cipher.doFinal(rawData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryData;
	}

	/**
	 * 加密、解密算法初始化，密钥长度不是16的倍数时用0补齐 * @param SecretKeyBytes 加密密钥
	 */
	public void init(byte[] SecretKeyBytes) {

		// Example: a 10-byte key gives len 0 + 1 = 1, so byteBuf holds 16 bytes, the key followed
		// by six zeros. A 20-byte or 24-byte key gives len 2 and a 32-byte buffer. Keys whose
		// length is already a multiple of 16 are used as given, and a null key throws here.
		if (SecretKeyBytes.length % 16 != 0) {
			int len = SecretKeyBytes.length / 16;
			len += SecretKeyBytes.length % 16 != 0 ? 1 : 0;

			byte[] byteBuf = new byte[16 * len];
			Arrays.fill(byteBuf, (byte) 0);
			System.arraycopy(SecretKeyBytes, 0, byteBuf, 0,
					SecretKeyBytes.length);
			SecretKeyBytes = byteBuf;
		}
        // Registers Bouncy Castle so the "BC" lookup below resolves; adding a provider that is
        // already installed has no effect.
        Security.addProvider(new BouncyCastleProvider());
		key = new SecretKeySpec(SecretKeyBytes, KEY_ALGORITHM);
		try {
            // A lookup failure is printed, not thrown, and leaves cipher as it was before this
            // call.
            cipher = Cipher.getInstance(algorithmStr,"BC");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decrypts everything readable from sourceFile in chunks and closes that stream in every
	 * outcome, so the caller must not use it afterwards. Returns null on any failure.
	 */
	public byte[] decryptWithPath(InputStream sourceFile, byte[] secretKeyBytes) {
		init(secretKeyBytes);
		InputStream bufferedInputStreamCipher = null;
		CipherOutputStream cipherOutputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {

			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] bufer;
			int bufsize;
			bufferedInputStreamCipher = sourceFile;
			bufsize = bufferedInputStreamCipher.available();

			// available() may be 0 for streams that cannot report their size, so 8192 bytes are
			// used then; either way the loop reads until end of stream.
			bufer = new byte[bufsize > 0 ? bufsize : 8192];
			byteArrayOutputStream = new ByteArrayOutputStream(bufsize);
			cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, cipher);

			int len;
			while ((len = bufferedInputStreamCipher.read(bufer)) != -1) {
				cipherOutputStream.write(bufer, 0, len);
			}
			// The final block and padding removal happen on close, before the bytes are taken.
			cipherOutputStream.close();
			bufer = byteArrayOutputStream.toByteArray();
			return bufer;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedInputStreamCipher != null) {
					bufferedInputStreamCipher.close();
				}
				if (cipherOutputStream != null) {
					cipherOutputStream.close();
				}
				if (byteArrayOutputStream != null) {
					byteArrayOutputStream.close();
				}
				if (sourceFile != null) {
					sourceFile.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
