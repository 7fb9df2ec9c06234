/*
 * Computes 16-byte MD5 fingerprints for a stream, a file, a directory tree or the file entries of
 * a zip archive. Plain streams go to the private generate(InputStream). For directories and
 * archives, each file is hashed separately and the digests are XOR-combined, so the result does
 * not depend on listing or entry order.
 */
package com.calrafen.eumed.commons.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MD5 {

	public static byte[] generate(final InputStream in, final boolean isArchive) throws Exception {
		if (isArchive) {
			final byte[] hash = new byte[16];
			// ZipFile needs random access to the archive, so the stream is first copied to a
			// temporary file, which the outer finally deletes.
			final File f = File.createTempFile("eumed", null);
			try {
			final FileOutputStream fos = new FileOutputStream(f);
			try {
			// copia dell'archivio in un file temporaneo
			byte[] buffer = new byte[1048576];
			int len = in.read(buffer);
			while (len > -1) {
				fos.write(buffer, 0, len);
				fos.flush();
				len = in.read(buffer);
			}
			} finally {
			fos.close();
			}
			final ZipFile zipFile = new ZipFile(f);
			try {
			final Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				final ZipEntry file = entries.nextElement();
				if (file.isDirectory()) {
					continue;
				}
				// An archive with no file entries leaves hash as 16 zero bytes.
				final byte[] h = generate(zipFile.getInputStream(file));
				for (int i = 0; i < hash.length; i++) {
					hash[i] = (byte)(hash[i] ^ h[i]);
				}
			}
			} finally {
			zipFile.close();
			}
			} finally {
			f.delete();
			}
			return hash;
		}
		else {
			return generate(in);
		}
	}

	public static byte[] generate(final File file) throws Exception {
		if (file.isDirectory()) {
			final byte[] hash = new byte[16];
			// An empty directory likewise returns 16 zero bytes; subdirectories recurse and fold
			// in the same way.
			final File[] files = file.listFiles();
			for (final File f : files) {
				final byte[] h = generate(f);
				for (int i = 0; i < hash.length; i++) {
					hash[i] = (byte)(hash[i] ^ h[i]);
				}
			}
			return hash;
		}
		else {
			final InputStream stream = file.toURL().openStream();
			try {
				return generate(stream);
			} finally {
				stream.close();
			}
		}
	}

	private static byte[] generate(final InputStream in) throws Exception {
		byte[] buffer = new byte[1048576];
		DigestInputStream digestInput = new DigestInputStream(in, MessageDigest.getInstance("MD5"));
		digestInput.on(true);
		// The loop body is empty because DigestInputStream updates the MD5 state on every read, so
		// reading to end of stream is enough.
		while (digestInput.read(buffer) > -1) { }
		MessageDigest digest = digestInput.getMessageDigest();
		return digest.digest();
	}

}
