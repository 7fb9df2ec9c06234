package com.calrafen.integratore.util;

import java.io.StringWriter;

public class Strings {

  /**
   * @param s la stringa da codificare
   * @return la stringa codificata
   */
  public static String code(String s) {
    if (s == null)
      return null;
    StringWriter SW = new StringWriter();
    int c;
    // Steps by code point so a surrogate pair becomes one reference: U+20AC gives "&#8364;",
    // U+1F600 gives "&#128512;".
    for (int i = 0; i < s.length(); i += Character.charCount(c)) {
      c = s.codePointAt(i);
      if (c < 256)
        SW.append((char) c);
      else
        SW.append("&#" + c + ";");
    }
    return SW.toString();
  }
}
