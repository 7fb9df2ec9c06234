/*
 * Opens TabellaVisualizzazione, picks a table name in its combo box, and reads the JTable held in
 * its scroll pane, both found through RilevazioneNuovaTest.campo. Cells are read through
 * prepareRenderer, so the text checked is what the renderer displays, not the model value. The
 * second test writes a row straight through JDBC and removes it in finally.
 */
package com.calrafen.mercurio.gui;

import static org.junit.Assert.*;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.manager.Dati;
import com.calrafen.mercurio.service.JdbcConnectionProvider;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.Component;
import java.sql.Statement;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

/**
 * Tabelle: a table with date and time columns (VISITA after a visit) shows its rows, dates as dd/MM/yyyy.
 */
public class TabellaVisualizzazioneTest {

	@Test
	public void mostraLeRigheConLeDate() throws Exception {
		// Saving a visit dated today ensures that VISITA has at least one row with today's date.
		Dati.visita(Dati.medico(), UtilitaDate.getDate(new Date()));
		TabellaVisualizzazione tabelle = new TabellaVisualizzazione();
		RilevazioneNuovaTest.campo(tabelle, JNullableComboBox.class).setSelectedItem("VISITA");
		JTable tabella = (JTable) RilevazioneNuovaTest.campo(tabelle, JScrollPane.class).getViewport().getView();
		assertTrue(tabella.getRowCount() > 0);
		int dataVisita = tabella.getColumnModel().getColumnIndex("VIS_DAT");
		String ultima = null;
		// Every cell is rendered, not only the date column, so a renderer failing on any column
		// fails the test; ultima keeps the VIS_DAT text of the last row, which is expected to be
		// today's visit.
		for (int riga = 0; riga < tabella.getRowCount(); riga++) {
			for (int colonna = 0; colonna < tabella.getColumnCount(); colonna++) {
				Component cella = tabella.prepareRenderer(tabella.getCellRenderer(riga, colonna), riga, colonna);
				if (colonna == dataVisita) {
					ultima = ((JLabel) cella).getText();
				}
			}
		}
		assertEquals(UtilitaDate.formatDataNormale(new Date()), ultima);
	}

	@Test
	public void mostraUnBigintOltreLIntero() throws Exception {
		Statement statement = JdbcConnectionProvider.getConnection().createStatement();
		// 3000000000 is above Integer.MAX_VALUE, which is 2147483647, so the cell shows these
		// digits only if the value is not squeezed into an int.
		statement.executeUpdate("insert into VERSIONERIGA (VER_RIG_ID, VER_RIG_DES) values (3000000000, 'TabellaVisualizzazioneTest')");
		try {
			TabellaVisualizzazione tabelle = new TabellaVisualizzazione();
			RilevazioneNuovaTest.campo(tabelle, JNullableComboBox.class).setSelectedItem("VERSIONERIGA");
			JTable tabella = (JTable) RilevazioneNuovaTest.campo(tabelle, JScrollPane.class).getViewport().getView();
			int id = tabella.getColumnModel().getColumnIndex("VER_RIG_ID");
			boolean trovato = false;
			for (int riga = 0; riga < tabella.getRowCount(); riga++) {
				trovato |= "3000000000".equals(((JLabel) tabella.prepareRenderer(tabella.getCellRenderer(riga, id), riga, id)).getText());
			}
			assertTrue(trovato);
		} finally {
			statement.executeUpdate("delete from VERSIONERIGA where VER_RIG_ID = 3000000000");
		}
	}
}
