package com.calrafen.mercurio.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;
import java.util.Date;

public class UtilitaString {
  public static final String lineSeparator;
  static {
    // Takes whatever println emits, that is, the platform line separator.
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    PrintStream printStream = new PrintStream(os);
    printStream.println();
    lineSeparator = os.toString();
  }
  public static String valorizeOrNull(String s) {
    if (s == null)
      return null;
    if (s.equals(""))
      return null;
    return s;
  }

  public static String removeNull(String s) {
    if (s == null)
      s = "";
    return s;
  }

  public static String left(String s, int len) {
    // A null input comes back as null, not "".
    String ret = s;
    if (removeNull(s).length() > len)
      ret = removeNull(s).substring(0, len);
    return ret;
  }

  public static String right(String s, int len) {
    String ret = s;
    if (removeNull(s).length() > len)
      ret = removeNull(s).substring(removeNull(s).length() - len);
    return ret;
  }

  /**
   * Ritorna una stringa allineata a sx, tronca o concatena uno stesso carattere.
   *
   * @param s String
   * @param len int
   * @param the_chr char
   * @return String
   */
  public static String alignLeft(String s, int len, char the_chr) {
    // Pads one character per recursive call. Example: ("ab",4,'*') gives "ab**". A null s is
    // padded as if it were "", except when len is 0, where null is returned.
    if (removeNull(s).length() > len)
      return left(s, len);
    if (removeNull(s).length() == len)
      return s;
    return alignLeft(removeNull(s) + the_chr, len, the_chr);
  }

  /**
   * Ritorna una stringa allineata a dx, tronca o concatena uno stesso carattere.
   *
   * @param s String
   * @param len int
   * @param the_chr char
   * @return String
   */
  public static String alignRight(String s, int len, char the_chr) {
    // Keeps the rightmost len characters. ("12345",3,'0') gives "345", ("7",3,'0') gives "007".
    if (removeNull(s).length() > len)
      return right(s, len);
    if (removeNull(s).length() == len)
      return s;
    return alignRight(the_chr + removeNull(s), len, the_chr);
  }

  /**
   * Rappresenta una stringa in vettore di stringhe in base ad un vettore di
   * lunghezze.
   *
   * @param testoValore String
   * @param lunghezzeCampi int[]
   * @return String[]
   */
  public static String[] breakInLines(String testoValore, int[] lunghezzeCampi) {
    // Words are packed into the fields in order, separated by single spaces. A word longer than a
    // field leaves that field "" and moves on. Words left over when fields run out are dropped.
    // Example: "aa bbb c" with {4,3,5} gives ["aa","bbb","c"].
    if (lunghezzeCampi == null)
      return null;
    String[] ritorno = new String[lunghezzeCampi.length];
    int indRit = -1;
    if (testoValore != null) {
      // Consecutive whitespace yields empty tokens, which the do-while loops skip.
      String[] paroleTmp = testoValore.split("\\s");
      int perLen = paroleTmp.length;
      int i = -1;
      do {
        i++;
      } while (i < perLen && paroleTmp[i].equals(""));
      if (i < perLen) {
        // salta i campi troppo stretti per contenere la parola
        indRit++;
        while (indRit < ritorno.length
            && lunghezzeCampi[indRit] < paroleTmp[i].length()) {
          ritorno[indRit] = "";
          indRit++;
        }
        if (indRit < ritorno.length) {
          ritorno[indRit] = paroleTmp[i];
          do {
            i++;
          } while (i < perLen && paroleTmp[i].equals(""));
        }
      }
      while (indRit < ritorno.length && i < perLen) {
        if (ritorno[indRit].length() + 1 + paroleTmp[i].length() <= lunghezzeCampi[indRit]) {
          ritorno[indRit] += " " + paroleTmp[i];
          do {
            i++;
          } while (i < perLen && paroleTmp[i].equals(""));
        } else {
          indRit++;
          while (indRit < ritorno.length
              && lunghezzeCampi[indRit] < paroleTmp[i].length()) {
            ritorno[indRit] = "";
            indRit++;
          }
          if (indRit < ritorno.length) {
            ritorno[indRit] = paroleTmp[i];
            do {
              i++;
            } while (i < perLen && paroleTmp[i].equals(""));
          }
        }
      }
    } // testoValore != null
    // indRit points at the last filled field, or -1 if none. Every later field becomes "". So null
    // or blank text gives all "".
    indRit++;
    while (indRit < ritorno.length) {
      ritorno[indRit] = "";
      indRit++;
    }
    return ritorno;
  }

  /**
   * Sostituisce tutte le occorrenze di una stringa all'interno di un altra stringa
   *
   * @param s Stringa in cui operare
   * @param substringOriginale Stringa cercata
   * @param substringSostituto Stringa sostitutiva
   * @return la stringa con le sostituzioni effettuate
   */
  public static String substituteSubString(String s, String substringOriginale, String substringSostituto) {
    int pos;
    // Null and "" are returned unchanged.
    if (valorizeOrNull(s) == null)
      return s;
    if (substringOriginale.equals(substringSostituto))
      return s;
    StringBuffer sb = new StringBuffer(s);
    int from = 0;
    while ((pos = sb.indexOf(substringOriginale, from)) > -1) {
      sb.replace(pos, pos + substringOriginale.length(), substringSostituto);
      // The search resumes after the inserted text, so a replacement containing the original is
      // not rescanned. ("aa","a","ab") gives "abab".
      from = pos + substringSostituto.length();
    }
    return sb.toString();
  }

  /**
   * Metodo che ritorna una stringa con il primo carattere maiuscolo e le altre lettere tutte
   * minuscole.
   * <p>
   *
   * @param stringa Stringa di partenza di cui mettere primo carattere maiuscolo e le altre
   * minuscole.
   * @return La stringa passata come parametro con il primo carattere maiuscolo e le altre lettere
   * tutte minuscole.
   */
  public static String firstLetterUpperCase(String stringa) {
    // "rOMA" gives "Roma". Blank strings are returned unchanged. The case mapping uses the default
    // locale.
    return (stringa != null) && !stringa.trim().equals("") ? stringa.substring(0, 1).toUpperCase()
        + stringa.substring(1).toLowerCase() : stringa;
  }

  public static final char BOM = (char) 0xFEFF;

  public static String removeBOM(String s) {
    // Removes only one leading BOM.
    if (s != null && !s.trim().equals("") && s.charAt(0) == BOM) {
      char sb[] = new char[s.length() - 1];
      s.getChars(1, s.length(), sb, 0);
      return new String(sb);
    } else {
      return s;
    }
  }

  public static final String NEWLINE = "\n";
  public static final String TAB = "\t";

  public static String removeNewline(String s) {
    // Only '\n' is removed. A '\r' stays.
    return (s != null) && !s.trim().equals("") ? s.replaceAll(NEWLINE, "") : s;
  }

  public static String removeTab(String s) {
    return (s != null) && !s.trim().equals("") ? s.replaceAll(TAB, "") : s;
  }

  public static final char DEFAULTCSVSEPARATOR = ';';
  public static final char DEFAULTCSVQUOTE = '"';

  public static String csvEscape(Object s) {
    return csvEscape(s, DEFAULTCSVQUOTE);
  }

  public static String csvEscape(Object s, char csvquote) {
    String stringaX =
        s == null ? ""
            : s instanceof String ? (String) s : s instanceof Date ? UtilitaDate
                .formatSqlDate((Date) s)
                : s.toString();
    // Every value is quoted, with inner quotes doubled: a"b becomes "a""b". Null becomes "".
    return csvquote + stringaX.replace(csvquote + "", csvquote + "" + csvquote) + csvquote;
  }

  public static void csvLine(Writer wx, Object[] valori, char csvseparator, char csvquote)
      throws IOException {
    // No line terminator is written, and an empty array writes nothing.
    if (valori.length > 0) {
      wx.write(csvEscape(valori[0], csvquote));
      for (int i = 1; i < valori.length; ++i) {
        wx.write(csvseparator);
        wx.write(csvEscape(valori[i], csvquote));
      }
    }
  }

  public static void csvLine(Writer wx, int[] valori, char csvseparator, char csvquote)
      throws IOException {
    if (valori.length > 0) {
      wx.write(csvEscape(valori[0] + "", csvquote));
      for (int i = 1; i < valori.length; ++i) {
        wx.write(csvseparator);
        wx.write(csvEscape(valori[i] + "", csvquote));
      }
    }
  }

  public static void csvLine(Writer wx, Object[] valori) throws IOException {
    csvLine(wx, valori, DEFAULTCSVSEPARATOR, DEFAULTCSVQUOTE);
  }

  public static void csvLine(Writer wx, int[] valori) throws IOException {
    csvLine(wx, valori, DEFAULTCSVSEPARATOR, DEFAULTCSVQUOTE);
  }
}
