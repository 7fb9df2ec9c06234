package com.calrafen.mercurio.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * Utilità utili per gestire i files.
 *
 */
public class UtilitaFile {

	/**
	 * Il charset per la lettura/scrittura dei files di testo.
	 */
	public static final String charsetName = "UTF-8";

	
	/**
	 * Costruisce il contenuto del Reader passato al metodo come una 
	 * stringa di caratteri. La lettura è effettuata riga per riga.
	 *
	 * @param reader il reader da cui leggere i caratteri del file da costruire.
	 * @return la stringa contenente i caratteri letti da reader.
	 * @throws java.io.IOException in caso di errori durante la lettura
	 * dei caratteri dal reader.
	 */
	public static String readerToString(Reader reader) throws IOException {

		// Il reader sottostante
		BufferedReader bufferedReader = new BufferedReader(reader);

		// Il buffer che conterrà in definitiva la stringa risultante.
		StringWriter stringWriter = new StringWriter();
		// The caller keeps ownership of the reader, which this method leaves open.
		BufferedWriter bufferedWriter = new BufferedWriter(stringWriter);

		String line = bufferedReader.readLine();
		while (line != null) {
			bufferedWriter.write(line);
			// Every line, the last one included, ends with the platform line separator, so "\r\n"
			// input may come back as "\n". An empty reader gives "".
			bufferedWriter.newLine();
			line = bufferedReader.readLine();
		}
		// Closing flushes the BufferedWriter; without it the tail of the text would still be
		// buffered when toString is called.
		bufferedWriter.close();
		return stringWriter.toString();
	} // readerToString

	
	/**
	 * Costruisce il contenuto del {@link File} come array di byte.
	 * @param file
	 * @return il contenuto del file
	 * @throws java.io.IOException
	 */
	public static byte[] fileToBytes(File file) throws IOException {		
		FileInputStream fis = new FileInputStream(file);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		UtilitaStream.copiaStream(fis, baos);
		return baos.toByteArray();		
	}
	
	/**
	 * Restituisce un {@code Reader} per una lettura sequenziale
	 * del contenuto di questo file.
	 * 
	 * @return il {@code Reader} sul file specificato.
	 * @throws java.io.UnsupportedEncodingException
	 * @throws java.io.FileNotFoundException
	 */
	public static Reader newReaderForFile(File file, String charsetName) 
			throws UnsupportedEncodingException, FileNotFoundException {
		// The caller owns the returned reader and must close it. An unknown charset name throws
		// UnsupportedEncodingException, and this parameter shadows the class constant.
		return new InputStreamReader(new FileInputStream(file), charsetName);
	}

	/**
	 * Restituisce un {@code Writer} per una scrittura sequenziale
	 * del contenuto di questo file. 
	 * 
	 * @return il {@code Writer} sul file specificato.
	 * @throws java.io.UnsupportedEncodingException
	 * @throws java.io.FileNotFoundException
	 */
	public static Writer newWriterForFile(File file, String charsetName) 
			throws UnsupportedEncodingException, FileNotFoundException {
		// FileOutputStream truncates an existing file, so previous content is lost; the caller
		// must close the writer to flush it.
		return new OutputStreamWriter(new FileOutputStream(file), charsetName);
	}
} // UtilitaFile
