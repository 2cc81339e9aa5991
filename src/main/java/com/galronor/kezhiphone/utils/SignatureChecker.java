/*
 * Checks this app's signing certificate against an expected value. getSignatureMd5 reads the first
 * signature of the app's own package, parses it as an X.509 certificate, MD5-digests its encoded
 * form and formats the bytes with StringUtils.byte2HexFormatted. checkSignature passes that string
 * through AesCrypto.md5 and compares the result with the trimmed expected value. expectedMd5 must
 * therefore be given in the form AesCrypto.md5 produces from the formatted fingerprint.
 */
package com.galronor.kezhiphone.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import hc.library.common.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureChecker {
  private String signature = null;
  private String expectedMd5 = null;
  private Context context = null;

  public SignatureChecker(Context context, String expectedMd5) {
    super();
    this.context = context;
    this.expectedMd5 = expectedMd5;
  }

  public boolean checkSignature() {
    boolean signatureOk = false;
    String actual = null;

    // With no expected value it logs and returns false without reading the package.
    if (this.expectedMd5 != null) {
      this.signature = AesCrypto.md5(this.getSignatureMd5().trim());
      // The trimmed value is also written back to the field.
      actual = this.expectedMd5 = this.expectedMd5.trim();
      // Exact, case-sensitive comparison.
      if (signature.equals(actual)) {
        signatureOk = true;
      }
    } else {
      Log.e("SignCheck", "未给定真实的签名 MD5 值");
    }

    return signatureOk;
  }

  public String getSignatureMd5() {
    PackageInfo packageInfo = null;

    PackageManager packageManager = this.context.getPackageManager();
    String packageName = this.context.getPackageName();
    int flags = PackageManager.GET_SIGNATURES;

    try {
      packageInfo = packageManager.getPackageInfo(packageName, flags);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    Signature[] signatures = packageInfo.signatures;
    // Only the first signature is read; any further signers are not compared.
    byte[] certificate = signatures[0].toByteArray();

    String md5 = null;

    InputStream input = new ByteArrayInputStream(certificate);
    CertificateFactory cf = null;

    try {
      cf = CertificateFactory.getInstance("X509");
    } catch (Exception e) {
      e.printStackTrace();
    }
    X509Certificate c = null;

    try {
      c = (X509Certificate) cf.generateCertificate(input);
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      // The digest covers the whole encoded certificate, not just its public key.
      byte[] publicKey = md.digest(c.getEncoded());
      md5 = StringUtils.byte2HexFormatted(publicKey);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (CertificateEncodingException e) {
      e.printStackTrace();
    }

    // null when the digest could not be computed.
    return md5;
  }
}
