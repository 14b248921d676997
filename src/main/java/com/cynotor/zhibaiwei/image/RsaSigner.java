/*
 * Signs the UTF-8 bytes of value with SHA1withRSA, using a private key given as Base64-encoded
 * PKCS#8 data, and returns the signature Base64-encoded. Any failure, including a malformed key,
 * prints the stack trace and returns null.
 */
package com.cynotor.zhibaiwei.image;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	
	public static String sign(String value, String key){
		try {
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(Base64.decode(key));

			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PrivateKey privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(privateK);
			signature.update(value.getBytes("UTF-8"));

			return Base64.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
