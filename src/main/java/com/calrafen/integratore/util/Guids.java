/*
 * Builds and checks identifiers laid out as an upper-case random UUID, a '+', four hex check
 * characters derived from the MD5 of a license string, a '.', and two final check characters. guid
 * assembles the text, license hashes and folds the digest, and digit turns any run of hex
 * characters into one check character. checkGuid rebuilds the whole string from the UUID before
 * the '+' and compares it, so a different license or altered check characters fail.
 */
package com.calrafen.integratore.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Guids {

  public static String newGuid() {
    return UUID.randomUUID().toString().toUpperCase();
  }

  public static String newGuid(String licenza) throws UnsupportedEncodingException, NoSuchAlgorithmException {
    return guid(licenza, UUID.randomUUID());
  }

  public static boolean checkGuid(String licenza, String guid) throws UnsupportedEncodingException, NoSuchAlgorithmException {
    // Returns false when there is no '+'; a prefix that is not a valid UUID makes UUID.fromString
    // throw IllegalArgumentException, and lower-case input never matches because the rebuilt text
    // is upper-case.
    return guid.indexOf("+") < 0 ? false : guid.equals(guid(licenza, UUID.fromString(guid.substring(0, guid.indexOf("+")))));
  }

  private static String guid(String licenza, UUID uuid) throws UnsupportedEncodingException, NoSuchAlgorithmException {
    String ret = uuid.toString().toUpperCase() + "+" +
        license(licenza) + ".";
    // unformat keeps only 0-9 and A-F, dropping dashes, '+' and '.'; the second check character is
    // computed over text that already includes the first.
    ret += Guids.digit(Guids.unformat(ret));
    ret += Guids.digit(Guids.unformat(ret));
    return ret;
  }

  private static String license(String licenza) throws UnsupportedEncodingException, NoSuchAlgorithmException {
    String ret = "";
    String mess = "";
    for (byte b : MessageDigest.getInstance("MD5").digest(licenza.getBytes("UTF-8"))) {
      // Adding 256 to negative bytes keeps each value in 0..255, so every byte prints as exactly
      // two characters; the 16 digest bytes give 32, folded below into one check character per
      // 8-character group.
      mess += String.format("%1$02X", b < 0 ? b + 256 : b);
    }
    while (!mess.equals("")) {
      ret += Guids.digit(mess.substring(0, 8));
      mess = mess.substring(8);
    }
    return ret;
  }

  private static String digit(String mess) {
    return Guids.digit(mess, true, 0, 0);
  }

  private static String digit(String mess, boolean firstDigit, int sigDisp, int sigPari) {
    if (mess.equals("")) {
      // Characters at even positions summed into sigDisp and odd ones into sigPari with weight 3;
      // the result is (16 - sum mod 16) mod 16 in hex, e.g. "12" gives 1 + 3*2 = 7, then "9".
      mess = Integer.toHexString(sigDisp + 3 * sigPari);
      char lastDigit = mess.charAt(mess.length() - 1);
      return lastDigit == '0' ? "0" :
          (mess = Integer.toHexString(16 - Integer.decode("0x" + lastDigit)).toUpperCase()).charAt(mess.length() - 1) + "";
    } else {
      int digit = Integer.decode("0x" + mess.charAt(0));
      return Guids.digit(mess.substring(1),
          !firstDigit,
          firstDigit ? sigDisp + digit : sigDisp,
          !firstDigit ? sigPari + digit : sigPari);
    }
  }

  private static String unformat(String mess) {
    return mess.equals("") ? "" :
        (Guids.isCharacter(mess.charAt(0)) ? mess.charAt(0) + "" : "") + Guids.unformat(mess.substring(1));
  }

  private static boolean isCharacter(char data) {
    if (('0' <= data && data <= '9') ||
        ('A' <= data && data <= 'F'))
      return true;
    else
      return false;
  }

}
