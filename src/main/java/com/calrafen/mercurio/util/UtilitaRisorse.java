/*
 * Finds the application's resource files on the classpath and exposes them as URLs, parsed Swing
 * style sheets or raw CSS text. The six certificato, notaAifa and monografia sheets are parsed
 * once during class initialization, and every later call gets the same shared instances. The
 * schedaTecnica and notaAifa view CSS are re-read as text on each request. Two helpers turn image
 * bytes into an inline base64 data URL and an img tag.
 */
package com.calrafen.mercurio.util;

import com.lowagie.text.html.HtmlEncoder;
import org.apache.xerces.impl.dv.util.Base64;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.text.html.StyleSheet;

/**
 * In questa classe vengono definite tutte le costanti riferite al file system relative ai file
 * utilizzati dall'applicazione (ad esempio: css, settings.xml, tema, eccetera).
 */
public class UtilitaRisorse {
  private static final String settingsFileName = "settings.xml";
  private static final String risorseDir = "";
  private static final String themePackFileName = risorseDir + "laf.zip";
  private static final String cssDir = risorseDir + "css/";
  private static final String certificatoViewCssFileName = cssDir + "certificatoView.css";
  private static final String certificatoPrintCssFileName =
      cssDir + "certificatoPrint.css";
  private static final String notaAifaViewCssFileName = cssDir + "notaAifaView.css";
  private static final String notaAifaPrintCssFileName =
      cssDir + "notaAifaPrint.css";
  private static final String monografiaViewCssFileName =
      cssDir + "monografiaView.css";
  private static final String monografiaPrintCssFileName =
      cssDir + "monografiaPrint.css";
  private static final String schedaTecnicaViewCssFileName =
      cssDir + "schedaTecnicaView.css";

  private static final StyleSheet viewStyleSheet;
  private static final StyleSheet printStyleSheet;
  private static final StyleSheet notaAifaViewStyleSheet;
  private static final StyleSheet notaAifaPrintStyleSheet;
  private static final StyleSheet monografiaViewStyleSheet;
  private static final StyleSheet monografiaPrintStyleSheet;

  static {
    /*certificato html*/
    viewStyleSheet = new StyleSheet();
    // Each sheet is imported once here, so the getters below return the already parsed instance
    // without touching the file again.
    viewStyleSheet.importStyleSheet(getURL(certificatoViewCssFileName));
    printStyleSheet = new StyleSheet();
    printStyleSheet.importStyleSheet(getURL(certificatoPrintCssFileName));
    /*nota aifa html*/
    notaAifaViewStyleSheet = new StyleSheet();
    notaAifaViewStyleSheet.importStyleSheet(getURL(notaAifaViewCssFileName));
    notaAifaPrintStyleSheet = new StyleSheet();
    notaAifaPrintStyleSheet.importStyleSheet(getURL(notaAifaPrintCssFileName));
    /*monografia html*/
    monografiaViewStyleSheet = new StyleSheet();
    monografiaViewStyleSheet.importStyleSheet(getURL(monografiaViewCssFileName));
    monografiaPrintStyleSheet = new StyleSheet();
    monografiaPrintStyleSheet.importStyleSheet(getURL(monografiaPrintCssFileName));
  }

  /**
   * Drops the last path segment and keeps scheme and authority: file:/app/css/certificatoPrint.css
   * gives file:/app/css/, and jar:file:/a.jar!/css/x.css gives jar:file:/a.jar!/css/. Query and
   * fragment are lost, and null is returned if the rebuilt string is not a valid URL.
   */
  private static URL getBaseURL(URL url) {
    String path = url.getPath() != null ? url.getPath() : "";
    int i = path.lastIndexOf("/");
    if (i >= 0) {
      path = path.substring(0, i);
    }
    StringBuilder sb = new StringBuilder();
    if (url.getProtocol() != null && url.getProtocol().length() > 0)
      sb.append(url.getProtocol()).append(":");
    if (url.getAuthority() != null && url.getAuthority().length() > 0)
      sb.append("//").append(url.getAuthority());
    // The trailing slash makes the result a directory URL, so relative references resolve inside
    // it.
    sb.append(path).append("/");
    try {
      return new URL(sb.toString());
    } catch (MalformedURLException e) {
    }
    return null;
  }

  public static URL getURL(String rscName) {
    // Uses the system class loader, so only the application classpath is searched; returns null
    // when the name is not found.
    return ClassLoader.getSystemClassLoader().getResource(rscName);
  }

  public static URL getSettingsURL() {
    return getURL(settingsFileName);
  }

  public static URL getThemePackURL() {
    return getURL(themePackFileName);
  }

  public static StyleSheet getCertificatoViewStyleSheet() {
    return viewStyleSheet;
  }

  public static StyleSheet getCertificatoPrintStyleSheet() {
    return printStyleSheet;
  }

  public static StyleSheet getNotaAifaViewStyleSheet() {
    return notaAifaViewStyleSheet;
  }

  public static StyleSheet getNotaAifaPrintStyleSheet() {
    return notaAifaPrintStyleSheet;
  }

  public static StyleSheet getMonografiaViewStyleSheet() {
    return monografiaViewStyleSheet;
  }

  public static StyleSheet getMonografiaPrintStyleSheet() {
    return monografiaPrintStyleSheet;
  }



  public static String getSchedaTecnicaViewCssTxt() {
    try {
      // Re-reads the file on every call, decoding with the platform default charset; an
      // IOException yields an empty string instead of propagating.
      return UtilitaFile.readerToString(
          new InputStreamReader(getURL(schedaTecnicaViewCssFileName)
              .openStream()));
    } catch (IOException e) {
      return "";
    }
  }

  public static String getNotaAIfaViewCssTxt() {
    try {
      return UtilitaFile.readerToString(
          new InputStreamReader(getURL(notaAifaViewCssFileName)
              .openStream()));
    } catch (IOException e) {
      return "";
    }
  }

  /**
   * Restituisce l'URL di base da utilizzare per la
   * risoluzione di URL relativi nel file CSS, inteso
   * come la stringa corrispondente al percorso fino al nome del file CSS escluso.
   * <p>
   *
   * @see #certificatoPrintCssFileName
   */
  public static URL getCssBaseURL() {
    // The base comes from the certificato print sheet, so it matches the other sheets only while
    // they share the same css directory.
    return getBaseURL(getURL(certificatoPrintCssFileName));
  }


  public static String dataUrlStringFromBytes(byte[] data) {
    // No media type is written, giving the form data:;base64,<encoded bytes>.
    return "data:" + ";base64," + Base64.encode(data);
  }

  public static String htmlImgTagFromBytes(byte[] data, String filename, int width, int height) {
    return "<img" + " alt=\"" + HtmlEncoder.encode(filename) + "\"" + " src=\""
        + dataUrlStringFromBytes(data) + "\" width=\"" + width + "\" height=\"" + height + "\"></img>";
  }

}
