/*
 * Carries one Integer progressivo through a getter and setter; null until set.
 */
package com.calrafen.mercurio.sync;

public class Versione {
	
	private Integer progressivo;

	public Integer getProgressivo() {
		return progressivo;
	}
	
	public void setProgressivo(Integer progressivo) {
		this.progressivo = progressivo;
	}
	
	

}
