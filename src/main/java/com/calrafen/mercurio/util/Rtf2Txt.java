package com.calrafen.mercurio.util;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Converts RTF text to plain text using the Swing RTF parser; input that does not start with '{'
 * passes through untouched.
 */
public class Rtf2Txt {

    /**
     * Converte una stringa RTF in testo
     * 
     * @param text stringa di testo RTF
     * @return una stringa plain text
     */
    public static String convert(String text) {

        String result = "";

        // Null and the empty string are returned as they are.
        if (text != null && text.length() >= 1) {

            if (text.charAt(0) != '{') {

                // Il valore passato non e' RTF
                result = text;

            } else {

                RTFEditorKit ek = new RTFEditorKit();
                DefaultStyledDocument sd = new DefaultStyledDocument();
                ByteArrayInputStream is = new ByteArrayInputStream(text.getBytes());

                // Any parse failure is caught and turns the result into null, so callers must
                // expect null for malformed RTF.
                try {

                    ek.read(new StringReader(text), sd, 0);

                    is.close();

                    result = sd.getText(0, sd.getLength());

                } catch (Exception ex) {

                    // Il valore di input non corrisponde a una stringa RTF
                    result = null;

                }

            }

        } else {

            result = text;

        }

        return result;

    } // convert

}
