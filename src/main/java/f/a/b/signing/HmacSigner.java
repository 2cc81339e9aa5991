/*
 * Computes an HMAC-SHA1 of a string under a string key and returns the digest Base64-encoded on a
 * single line (NO_WRAP).
 */
package f.a.b.signing;

import android.util.Base64;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner 
{
	public static String signHmacSha1(String value, String key)
    throws SignatureException
	{
		try {
			String type = "HmacSHA1";
			SecretKeySpec secret = new SecretKeySpec(key.getBytes(), type);
			Mac mac = Mac.getInstance(type);
			mac.init(secret);

			byte[] digest = mac.doFinal(value.getBytes());
			return toBase64(digest);
		}
		catch (Exception e) {
			// Any failure, including a null argument, surfaces as SignatureException carrying only
			// the original message, not the cause.
			throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
		}
	}
	
	public static String toBase64(byte[] value)
	{
		return Base64.encodeToString(value, Base64.NO_WRAP);
	}
}
