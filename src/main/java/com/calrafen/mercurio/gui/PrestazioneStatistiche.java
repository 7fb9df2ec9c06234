/*
 * A form that collects an output file, a date range and a text encoding, and on "Salva" has
 * PrestazioneManager.staticManager.statisticaPeriodo write the statistics for that period into the
 * file, encoded with the chosen charset. The file field cannot be typed into, so its text comes
 * only from selezionaFile, which opens a save dialog filtered to CSV names. isUnsaved always
 * returns false and save does nothing, so closing the form never asks to save.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PrestazioneManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

@SuppressWarnings("serial")
public class PrestazioneStatistiche extends Form {

	private class SalvaButtonActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// The checks run in order: file, then start date, then end date. The first empty field
			// shows an error and returns before any file is opened. Only the text is tested for
			// emptiness, not whether it holds a valid date.
			if (saveFile.getText().equals("")) {
				MessageBox.ok("File obbligatorio!", "Statistica prestazioni", 0);
				return;
			}
			if (daDataField.getText().equals("")) {
				MessageBox.ok("Da Data obbligatoria!", "Statistica prestazioni", 0);
				return;
			}
			if (aDataField.getText().equals("")) {
				MessageBox.ok("A Data obbligatoria!", "Statistica prestazioni", 0);
				return;
			}

			// Both streams are declared outside the try so that finally can close whichever of
			// them was actually created.
			FileOutputStream fos = null;
			OutputStreamWriter osw = null;
			try {
				File file = new File(saveFile.getText());
				fos = new FileOutputStream(file);
				// The combo model holds Charset objects (see the model set in the constructor), so
				// this cast matches what the list contains.
				osw = new OutputStreamWriter(fos, (Charset) charsetList.getSelectedItem());

				PrestazioneManager.staticManager.statisticaPeriodo(osw, daDataField.getValue(), aDataField.getValue());
				// The flush is inside the try so that a write failure shows the error message here
				// instead of being swallowed by the silent close in finally.
				osw.flush();

				MessageBox.ok("Salvataggio completato!", "Statistica Prestazioni", 1);
			} catch (Exception ex) {
				MessageBox.ok("Si è verificato un errore la creazione della statistica delle prestazioni!", "Statistica Prestazioni", 0);
			} finally {
				// The writer is closed before the stream it wraps. Each close has its own try, so
				// a failure in one close does not skip the other, and both failures are ignored.
				try {
					if (osw != null) {
						osw.close();
					}
				} catch (Exception ex) {
				}
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (Exception ex) {
				}
			}
		}
	}

	private class SelezionaFileActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			selezionaFile();
		}
	}

    private JButton salvaButton;
    private JLabel labelADataField;
	private JDataTextField aDataField;
	private JLabel labelDaDataField;
    private JDataTextField daDataField;
    private JButton selezionaFile;
    private JLabel labelFile;
    private JTextField saveFile;
    private JLabel labelCharsetList;
    private JComboBox charsetList;

	public PrestazioneStatistiche() {
        setSize(415, 215);
		setTitle("Statistica prestazioni");

		getContentPane().setLayout(null);

		saveFile = new JTextField();
		// Disabled so the path can be set only through the chooser button.
		saveFile.setEnabled(false);
		saveFile.setBounds(85, 40, 275, 23);
		getContentPane().add(saveFile);

		labelFile = new JLabel();
		labelFile.setLabelFor(saveFile);
		labelFile.setText("File");
		labelFile.setBounds(20, 40, 65, 23);
		getContentPane().add(labelFile);

		selezionaFile = new JButton();
		selezionaFile.addActionListener(new SelezionaFileActionListener());
		selezionaFile.setToolTipText("Selezionare il file per la statistica delle prestazioni");
		selezionaFile.setBounds(362, 40, 23, 23);
		getContentPane().add(selezionaFile);
		selezionaFile.setIcon(Costanti.ICONAESPORTA);

		daDataField = new JDataTextField();
		daDataField.setBounds(85, 70, 100, 23);
		getContentPane().add(daDataField);

		labelDaDataField = new JLabel();
		labelDaDataField.setLabelFor(daDataField);
		labelDaDataField.setText("Da Data");
		labelDaDataField.setBounds(20, 70, 65, 23);
		getContentPane().add(labelDaDataField);

		aDataField = new JDataTextField();
        aDataField.setBounds(285, 70, 100, 23);
        getContentPane().add(aDataField);

        labelADataField = new JLabel();
        labelADataField.setLabelFor(aDataField);
        labelADataField.setText("A Data");
        labelADataField.setBounds(220, 70, 65, 23);
        getContentPane().add(labelADataField);

		salvaButton = new JButton();
		salvaButton.addActionListener(new SalvaButtonActionListener());
        salvaButton.setMnemonic(KeyEvent.VK_S);
        salvaButton.setText("Salva");
        salvaButton.setBounds(120, 135, 160, 30);
		getContentPane().add(salvaButton);

		charsetList = new JComboBox();
		charsetList.setBounds(85, 100, 300, 23);
		getContentPane().add(charsetList);

		labelCharsetList = new JLabel();
		labelCharsetList.setLabelFor(charsetList);
		labelCharsetList.setText("Codifica");
		labelCharsetList.setBounds(20, 100, 65, 23);
		getContentPane().add(labelCharsetList);

		// availableCharsets returns a map sorted by charset name, so the list is alphabetical.
		// Selecting the JVM default charset gives a valid item even if the user never opens the
		// list.
		charsetList.setModel(new DefaultComboBoxModel(new ArrayList<Charset>(Charset.availableCharsets().values()).toArray()));
		charsetList.setSelectedItem(Charset.defaultCharset());
	}

	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
    }

	private void selezionaFile() {
		JFileChooser jFileChooser = new JFileChooser();
		jFileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		jFileChooser.addChoosableFileFilter(new FileFilter() {

			@Override
			public boolean accept(File f) {
				// Accepts directories, and files whose text after the first dot equals "csv"
				// ignoring case. For example "stat.CSV" passes, but "a.b.csv" fails because the
				// text after the first dot is "b.csv".
				return f.isDirectory() || f.getName().indexOf('.') >= 0 && f.getName().substring(f.getName().indexOf('.') + 1).equalsIgnoreCase("csv");
			}

			@Override
			public String getDescription() {
				return "Statistiche prestazioni";
			}
		});
		if (jFileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			String s = jFileChooser.getSelectedFile().getAbsolutePath();
			// ".csv" is added only for a new file whose name has no dot. So "stat" becomes
			// "stat.csv", while "stat.txt" or an existing file is kept as chosen.
			if (!jFileChooser.getSelectedFile().exists() && jFileChooser.getSelectedFile().getName().indexOf('.') < 0) {
				s += ".csv";
			}
			saveFile.setText(s);
		}
	}
}
