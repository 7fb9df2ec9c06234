/*
 * Thin wrapper over one TabellaService instance, which the constructor creates and this manager
 * owns. It lists table names, loads a table by name, and exposes the loaded table's row and column
 * counts, cell values and column metadata.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.service.TabellaService;

import java.util.List;

public class TabellaManager {

	private TabellaService service;

	// Costruttore
	public TabellaManager() {
		service = new TabellaService();
	}

	// Interrogazione Tabelle ////////////////////////////////////////////

	public List<String> getTabelle() {
		return service.loadAll();
	}

	public boolean carica(String tabella) {
		return service.load(tabella);
	}

	/**
	 * This and the column getters take no table name, so they answer for whatever this manager's
	 * own service instance last loaded.
	 */
	public int getRighe() {
		return service.getRowCount();
	}

	public int getColonne() {
		return service.getColumnCount();
	}

	public Object getValore(int riga, int colonna) {
		return service.getValue(riga, colonna);
	}

	public String getNome(int colonna) {
		return service.getColumnName(colonna);
	}

	public int getTipo(int colonna) {
		return service.getColumnType(colonna);
	}

	public String getNomeTipo(int colonna) {
		return service.getColumnTypeName(colonna);
	}

}
