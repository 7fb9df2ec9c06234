/*
 * Supplies the fixed relative paths of the text files an import reads, plus helpers that turn raw
 * text fields from those files into typed values. Each path getter wraps one path constant in a
 * java.io.File without touching the disk. Date text goes from interpretaData through
 * getDataNormalizzata, which asks getSeparatoreStringaData for the separator, before a strict
 * SimpleDateFormat parses the normalized string. limitaCampo, the boolean helpers and parseDouble
 * handle other fields. No state is shared beyond static constants and the logger, and the date and
 * number helpers report bad input as null rather than throwing.
 */
package com.calrafen.mercurio.util;

public class UtilitaFiller {
  
  private static final org.apache.commons.logging.Log logger = org.apache.commons.logging.LogFactory.getLog(
    UtilitaFiller.class);
  
  /**
   * The paths are relative, so java.io.File resolves them against the process working directory
   * (user.dir), and the files are found only when the program runs from the directory that
   * contains rsc.
   */
  private static final String importPazienteFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("Paziente.txt").toString();
  private static final String importPazienteAnnotazioneFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteAnnotazione.txt").toString();
  private static final String importPazienteEsenzioneFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteEsenzione.txt").toString();
  private static final String importMacroAccertamentoFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("MacroAccertamento.txt").toString();
  private static final String importPazienteProdottoPrescrittoFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteProdottoPrescritto.txt").toString();
  private static final String importPazienteProdottoContinuativoFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteProdottoContinuativo.txt").toString();
  private static final String importPazienteAusilioPrescrittoFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteAusilioPrescritto.txt").toString();
  private static final String importPazienteFktPrescrittoFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteFktPrescritto.txt").toString();
  private static final String importPazienteAccertamentoPrescrittoFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteAccertamentoPrescritto.txt").toString();
  private static final String importCertificatoInpsEmessoFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("CertificatoInpsEmesso.txt").toString();
  private static final String importCertificatoLiberoEmessoFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("CertificatoLiberoEmesso.txt").toString();
  private static final String importPazienteAnamnesiGinecologicaFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteAnamnesiGinecologica.txt").toString();
  private static final String importPazienteGravidanzaFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteGravidanza.txt").toString();
  private static final String importPazienteContraccezioneFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteContraccezione.txt").toString();
  private static final String importPazientePatologiaFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazientePatologia.txt").toString();
  private static final String importPrestazioneErogataFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PrestazioneErogata.txt").toString();
  private static final String importPazientePressioneFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazientePressione.txt").toString();
  private static final String importPazienteBmiFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteBmi.txt").toString();
  private static final String importPazienteIntolleranzaFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("win32").append("/")
    .append("PazienteIntolleranza.txt").toString();
  /**
   * From here the paths point into the dos subfolder instead of win32.
   */
  private static final String importPazienteIntolleranzaProdottoFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("dos").append("/")
    .append("PazienteIntolleranzaProdotto.txt").toString();
  private static final String importPazienteFamigliaFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("dos").append("/")
    .append("PazienteFamiglia.txt").toString();
  private static final String importGpag2intDos = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("dos").append("/")
    .append("GPAG2INT.TXT").toString();
  private static final String importGpag2molDos = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("dos").append("/")
    .append("GPAG2MOL.TXT").toString();
  private static final String importPazienDos = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("dos").append("/")
    .append("PAZIEN.TXT").toString();
  private static final String importSam2FileDos = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("dos").append("/")
    .append("SAM2.TXT").toString();
  private static final String importFamilFileDos = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("docteur").append("/").append("dos").append("/")
    .append("FAMIL.TXT").toString();
  /**
   * This path sits under the asl folder rather than next to the other import files.
   */
  private static final String importPazienteCodiceFiscaleFile = (new StringBuilder())
    .append("rsc").append("/").append("imp").append("/")
    .append("asl").append("/")
    .append("PazienteCodiceFiscale.txt").toString();
  public static final int CODICEFISCALELENGTH = 16;
  public static final int CODICESANITARIOLENGTH = 9;
  public static final int CODICENOSOLOGICOLENGTH = 3;
  public static final int CODICEESENZIONELENGTH = 3;
  
  /**
   * L'import dei dati viene effettuato da file .txt generati con Docteur.
   *
   **/
  public static java.io.File getImportPazienteFile() {
    // new File only builds an abstract path and never checks that the file exists, so a non-null
    // result can still name a missing file; the catch logs under the method name and returns null.
    try {
      return new java.io.File(importPazienteFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteAnnotazioneFile() {
    try {
      return new java.io.File(importPazienteAnnotazioneFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteAnnotazioneFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteEsenzioneFile() {
    try {
      return new java.io.File(importPazienteEsenzioneFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteEsenzioneFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportMacroAccertamentoFile() {
    try {
      return new java.io.File(importMacroAccertamentoFile);
    } catch (Exception ex) {
      logger.error("getImportMacroAccertamentoFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteProdottoPrescrittoFile() {
    try {
      return new java.io.File(importPazienteProdottoPrescrittoFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteProdottoPrescrittoFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteProdottoContinuativoFile() {
    try {
      return new java.io.File(importPazienteProdottoContinuativoFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteProdottoContinuativoFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteAusilioPrescrittoFile() {
    try {
      return new java.io.File(importPazienteAusilioPrescrittoFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteAusilioPrescrittoFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteFktPrescrittoFile() {
    try {
      return new java.io.File(importPazienteFktPrescrittoFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteFktPrescrittoFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteAccertamentoPrescrittoFile() {
    try {
      return new java.io.File(importPazienteAccertamentoPrescrittoFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteAccertamentoPrescrittoFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteCodiceFiscaleFile() {
    try {
      return new java.io.File(importPazienteCodiceFiscaleFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteCodiceFiscaleFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportCertificatoInpsEmessoFile() {
    try {
      return new java.io.File(importCertificatoInpsEmessoFile);
    } catch (Exception ex) {
      logger.error("getImportCertificatoInpsEmessoFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportCertificatoLiberoEmessoFile() {
    try {
      return new java.io.File(importCertificatoLiberoEmessoFile);
    } catch (Exception ex) {
      logger.error("getImportCertificatoLiberoEmessoFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteAnamnesiGinecologicaFile() {
    try {
      return new java.io.File(importPazienteAnamnesiGinecologicaFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteAnamnesiGinecologicaFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteGravidanzaFile() {
    try {
      return new java.io.File(importPazienteGravidanzaFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteGravidanzaFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteContraccezioneFile() {
    try {
      return new java.io.File(importPazienteContraccezioneFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteContraccezioneFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazientePatologiaFile() {
    try {
      return new java.io.File(importPazientePatologiaFile);
    } catch (Exception ex) {
      logger.error("getImportPazientePatologiaFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPrestazioneErogataFile() {
    try {
      return new java.io.File(importPrestazioneErogataFile);
    } catch (Exception ex) {
      logger.error("getImportPrestazioneErogataFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazientePressioneFile() {
    try {
      return new java.io.File(importPazientePressioneFile);
    } catch (Exception ex) {
      logger.error("getImportPazientePressioneFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteBmiFile() {
    try {
      return new java.io.File(importPazienteBmiFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteBmiFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteIntolleranzaFile() {
    try {
      return new java.io.File(importPazienteIntolleranzaFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteIntolleranzaFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteIntolleranzaProdottoFile() {
    try {
      return new java.io.File(importPazienteIntolleranzaProdottoFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteIntolleranzaProdottoFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienteFamigliaFile() {
    try {
      return new java.io.File(importPazienteFamigliaFile);
    } catch (Exception ex) {
      logger.error("getImportPazienteFamigliaFile()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportFamilFileDos() {
    try {
      return new java.io.File(importFamilFileDos);
    } catch (Exception ex) {
      logger.error("getImportFamilFileDos()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportGpag2intDos() {
    try {
      return new java.io.File(importGpag2intDos);
    } catch (Exception ex) {
      logger.error("getImportGpag2intDos()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportGpag2molDos() {
    try {
      return new java.io.File(importGpag2molDos);
    } catch (Exception ex) {
      logger.error("getImportGpag2molDos()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportPazienDos() {
    try {
      return new java.io.File(importPazienDos);
    } catch (Exception ex) {
      logger.error("getImportPazienDos()", ex);
      return null;
    }
  }
  
  public static java.io.File getImportSam2FileDos() {
    try {
      return new java.io.File(importSam2FileDos);
    } catch (Exception ex) {
      logger.error("getImportSam2FileDos()", ex);
      return null;
    }
  }
  
  /**
   * La data letta dai file txt puo' avere le cifre del giorno, mese ed anno
   * separate da "-", "/" o ".". Viene ritornata la data normalizzata del
   * tipo xx-xx-xx (o xx-xx-xxxx a seconda se la data in origine era anche su 4
   * cifre per l'anno) se possibile; altrimenti torna null.
   *
   * @param strData
   *          La data letta dal testo.
   * @return La data normalizzata; null se la data non e' interpretabile.
   **/
  private static String getDataNormalizzata(String strData) {
    String separatore = null;
    // Any exception raised inside this block ends in the catch below and gives null, whether it is
    // a NumberFormatException from the numeric checks or a NullPointerException from null input.
    try {
      strData = strData.trim();
      // Strings shorter than 8 characters are rejected before any splitting, so even a well-formed
      // short date such as 1/2/03, which is 6 characters, returns null.
      if (strData.length() < 8) {
        return null;
      }
      // When no separator is found this is null, and indexOf(null) then throws, which the catch
      // turns into a null result.
      separatore = getSeparatoreStringaData(strData);
      int iPos = strData.indexOf(separatore);
      if (iPos < 0) {
        return null;
      }
      
      // One-digit parts are padded with a leading zero: for 1/2/2003 the day is 1 and becomes 01.
      String sGiorno = UtilitaString.left(strData, iPos).trim();
      if (sGiorno.length() == 1) {
        sGiorno = "0" + sGiorno;
      }
      if (sGiorno.charAt(0) == ' ') {
        sGiorno = "0" + sGiorno.substring(1);
      }
      // This drops the day and its separator, so for 1/2/2003 the rest is 2/2003 and the month is
      // taken before the next separator.
      strData = strData.substring(iPos + 1);
      iPos = strData.indexOf(separatore);
      if (iPos < 0) {
        return null;
      }
      
      String sMese = UtilitaString.left(strData, iPos).trim();
      if (sMese.length() == 1) {
        sMese = "0" + sMese;
      }
      if (sMese.charAt(0) == ' ') {
        sMese = "0" + sMese.substring(1);
      }
      
      // Everything after the second separator is the year; a trailing time, as in 12-05-2004
      // 10:30, is cut at the first space, leaving 2004.
      String sAnno = strData.substring(iPos + 1).trim();
      iPos = sAnno.indexOf(" ");
      if (iPos > 0) {
        sAnno = sAnno.substring(0, iPos);
      }
      // Verifica che giorno, mese e anno siano numerici
      Integer.parseInt(sGiorno);
      // The parsed values are discarded here, so range checks such as a month of 13 are left to
      // the strict parse in interpretaData.
      Integer.parseInt(sMese);
      Integer.parseInt(sAnno);
      // A 3-digit year such as 203 is rejected, because the year length is what picks the pattern
      // in interpretaData.
      if ((sAnno.length() != 2) && (sAnno.length() != 4)) {
        return null;
      }
      
      // The result is joined with - whatever the original separator was, so 01/02/2003 becomes
      // 01-02-2003.
      return sGiorno + "-" + sMese + "-" + sAnno;
    } catch (Exception ex) {
      return null;
    }
  }
  
  /**
   * Estrae il separatore dalla stringa rappresentante la data.
   *
   * @param strData
   *          La stringa specificata.
   * @return Il separatore; null se non trovato.
   **/
  private static String getSeparatoreStringaData(String strData) {
    // Null or blank input yields -.
    if (UtilitaString.valorizeOrNull(strData) == null) {
      return "-";
    }
    // The checks run in the order -, /, . and accept a separator only after position 0; in
    // 01/02-2003 the - wins, and the day 01/02 then fails the numeric check.
    if (strData.indexOf("-") > 0) {
      return "-";
    }
    if (strData.indexOf("/") > 0) {
      return "/";
    }
    if (strData.indexOf(".") > 0) {
      return ".";
    }
    return null;
  }
  
  /**
   * Interpreta la data, riconoscendo i formati dd-MM-yyyy, dd/MM/yyyy e
   * dd.MM.yyyy. L'anno deve essere su 2 o 4 cifre.
   *
   * @param strData
   *          La data letta dal testo.
   * @return La data interpretata; null se non valida.
   **/
  public static java.util.Date interpretaData(String strData) {
    java.text.DateFormat dateFormat = null;
    java.util.Date dCampo = null;
    
    if (UtilitaString.valorizeOrNull(strData) == null) {
      return null;
    }
    
    // Normalization brings every accepted input to day-month-year joined by -, so only two
    // patterns are needed below.
    strData = getDataNormalizzata(strData);
    if (strData == null) {
      return null;
    }
    
    try {
      // Length 10 means a 4-digit year, as in 01-02-2003; any other length gets the 2-digit-year
      // pattern, as in 01-02-03.
      if (strData.length() == 10) {
        dateFormat = new java.text.SimpleDateFormat("dd-MM-yyyy");
      } else {
        // With yy, SimpleDateFormat places the year within 80 years before and 20 years after the
        // moment the format is created.
        dateFormat = new java.text.SimpleDateFormat("dd-MM-yy");
      }
      // Non-lenient parsing rejects impossible dates such as 31-02-2003 instead of rolling them
      // into March.
      dateFormat.setLenient(false);
      
      dCampo = dateFormat.parse(strData);
      
      return dCampo;
    } catch (Exception ex1) {
      return null;
    }
  }
  
  /**
   * Null or whitespace-only fields give defaultRet; other fields are cut to at most maxDim
   * characters without trimming, so ABCDEFG with maxDim 3 gives ABC, and a leading space is kept
   * and counted.
   */
  public static String limitaCampo(String campo, int maxDim, String defaultRet) {
    if (campoSignificativo(campo)) {
      return substringMax(campo, 0, maxDim);
    }
    return defaultRet;
  }
  
  private static String substringMax(String campoVar, int inizio, int fine) {
    if (campoVar == null) {
      return null;
    }
    
    // A string exactly fine characters long goes through substring and comes back whole. A
    // negative fine makes substring throw for any non-null string.
    return (campoVar.length() < fine ? campoVar : campoVar.substring(inizio, fine));
  }
  
  public static boolean campoSignificativo(String campo) {
    // The emptiness test runs on the trimmed value, so a whitespace-only string counts as not
    // meaningful.
    return (campo != null) && (campo.trim().length() != 0);
  }
  
  public static java.util.Date getDataImport(String strData) {
    // This format is left lenient, so an out-of-range day such as 2003-02-30 rolls over to 2 March
    // instead of failing, unlike in interpretaData.
    java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
    java.util.Date dCampo = null;
    
    try {
      // Only the first 10 characters are read as yyyy-MM-dd, so 2004-05-12 10:30:00 yields 12 May
      // 2004. Shorter or null input throws, and the catch prints the stack trace and returns null.
      dCampo = dateFormat.parse(strData.substring(0, 10));
      return dCampo;
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }
  
  public static boolean getBoolFromString(String sCampo) {
    // Matching ignores case but not surrounding spaces, so Si matches while " s" does not. A null
    // argument throws NullPointerException, because nothing checks for null before
    // equalsIgnoreCase.
    return ((sCampo.equalsIgnoreCase("s")) || (sCampo.equalsIgnoreCase("t")) || (sCampo.equalsIgnoreCase("true")) || (sCampo.equalsIgnoreCase("vero")) || (sCampo.equalsIgnoreCase("si")));
  }
  
  public static String getBoolString(String sCampo) {
    // Uses the same words as getBoolFromString, so VERO gives 1 and no gives 0.
    return getBoolFromString(sCampo) ? "1" : "0";
  }
  
  public static java.lang.Double parseDouble(String sVal) {
    try {
      // The Double constructor accepts only its standard decimal syntax, so 1.5 parses, while a
      // comma decimal such as 1,5 or a null argument ends in the catch and yields null.
      return new java.lang.Double(sVal);
    } catch (Exception ex) {
      return null;
    }
  }
}
