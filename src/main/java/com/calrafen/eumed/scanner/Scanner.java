/*
 * Contract for an image device: connect, choose a device from the list or take the default, read
 * an image as bytes, then disconnect.
 */
package com.calrafen.eumed.scanner;

public interface Scanner {

	public void connetti() throws Exception;

	public void disconnetti() throws Exception;

	public boolean isAutomatico();

	public Object[] getDispositivi() throws Exception;

	public Object getDispositivoDefault() throws Exception;

	public byte[] getAutomaticByteImmagine(Object dispositivo) throws Exception;

	public byte[] getByteImmagine(Object dispositivo, int profondita, int risoluzione, boolean colore) throws Exception;

}
