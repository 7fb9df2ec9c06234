/*
 * Extracts the text of an HTML string: the Swing HTML parser reports each run of text to this
 * callback, which appends it to one buffer, and all tags are dropped.
 */
package com.calrafen.mercurio.util.html;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/** Utility to get text from HTML strings. */
public final class Html2Text extends HTMLEditorKit.ParserCallback {

	private Html2Text() {}
	
	private StringBuffer textResult = new StringBuffer();

	@Override
	public void handleText(char[] data, int pos) {
		// Runs are appended with no separator between them.
		textResult.append(data);
	}

	public static String convert(String htmlString) throws IOException {
		Reader r = new StringReader(htmlString); // the HTML to convert
		ParserDelegator parser = new ParserDelegator();
		Html2Text callback = new Html2Text();
		parser.parse(r, callback, false);
		return callback.getTextResult().toString();
	}

	StringBuffer getTextResult() {
		return textResult;
	}
}
