package com.calrafen.mercurio.util;

import java.math.BigInteger;

public class UtilitaInteger {
  
  private static String NUMERO = "#,##0";
  
  /**
   * Confronta due Integer. --- null-proof.
   **/
  public static boolean equals(Integer i1, Integer i2) {
    // The identity test covers the both-null and same-instance cases, so two nulls are equal and
    // null never equals a value.
    return (i1 == i2) || ((i1 != null) && (i2 != null) && i1.equals(i2));
  };//equals
  
  /**
   * Formatta il numero senza decimali.
   *
   * @param i - Il numero da formattare.
   * @return la rappresentazione del numero in formato stringa.
   **/
  public static String format(Integer i) {
    final java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat();
    final String sFormato = NUMERO;
    
    decimalFormat.applyPattern(sFormato);
    
    return ((i == null) ? "" : decimalFormat.format(i));
  }
  
  /**
   * Parsa il String restituendo l'intero.
   *
   * @param s - il numero nella rappresentazione standard.
   * @return il numero; null se la stringa e' null o vuota.
   * @throws java.text.ParseException - se c'e' stato problema.
   **/
  public static Integer parse(String s) throws java.text.ParseException {
    final java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat();
    final String sFormato = NUMERO;
    
    decimalFormat.applyPattern(sFormato);
    
    // Uses the default locale's symbols, stops at the first unparseable character, and intValue
    // drops any fraction.
    return (((s == null) || s.equals("")) ? null : Integer.valueOf(decimalFormat.parse(s).intValue()));
  }
  
  /**
   * Ritorna il java.lang.Integer dal java.math.BigInteger. --- null-proof.
   *
   * @param bigInteger l'oggetto da allineare.
   * @return il java.lang.Integer di ritorno; null se il BigInteger e' null.
   **/
  public static Integer valueOf(BigInteger bigInteger) {
    // Values outside int range keep only the low 32 bits.
    return (bigInteger == null ? null : Integer.valueOf(bigInteger.intValue()));
  }
}
