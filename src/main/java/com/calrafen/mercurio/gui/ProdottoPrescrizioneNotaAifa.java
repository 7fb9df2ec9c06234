/*
 * Modal dialog that asks whether to grant a product under its AIFA note, and lets the caller read
 * the answer once the dialog hides itself. The public constructor first runs the private one,
 * which builds the component tree through lazy getters. It then fills in the texts, adds one or
 * more "Sì" buttons ahead of the fixed No and Completa buttons, sets up focus order, and shows or
 * hides the cardiovascular-risk panel and table. Afterwards the caller reads isMutuato and
 * getNotaAifa. While the dialog is open, the panel's listener callback refreshes the table.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.HTMLViewer;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.dirty.NotaAifaConstants;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Prodotto;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;

public class ProdottoPrescrizioneNotaAifa extends Modal implements RischioCardiovascolarePannello.RischioCardiovascolarePannelloListener {

	/**
	 * Used by the Completa button's listener to reach the note text.
	 */
	private Prodotto prodotto;
	/**
	 * Stays false unless a Sì button sets it, or the display-choice branch of the constructor sets
	 * it before the dialog is shown.
	 */
	private boolean mutuato = false;
	/**
	 * Null unless a Sì button picks a detail; also null when the note has no details.
	 */
	private String notaAifa = null;

	public ProdottoPrescrizioneNotaAifa(Prodotto prodotto, Paziente paziente) {

		// Must run first: it builds the panels, and so creates labelDomanda and no, which this
		// constructor then uses directly as fields.
		this();
		this.prodotto = prodotto;
		this.setTitle(prodotto.getNotaAifa().getTitolo());
		this.getDescrizione().setText(prodotto.getDescrizione());
		this.getNota().setText(prodotto.getNotaAifa().getDescrizione());
		// Moves the caret back to the start, so the scroll pane shows the top of the note after
		// setText.
		this.getNota().getCaret().setDot(0);
		
		// Records which button should get focus first; each of the three branches below sets it.
		JButton firstButton = null;
		// First branch, for notes in the display-choice set: mutuato is set now, so No also grants
		// the product, with notaAifa left null. Sì grants it with the first detail recorded as the
		// note to print.
		if (NotaAifaConstants.SCELTAVISUALIZZAZIONEINRICETTA.contains(prodotto.getNotaAifa())){
			
			this.mutuato = true;
			
			// Retitles No for this branch, since here it still grants the product.
			this.no.setToolTipText("Concedere il farmaco / presidio sanitario senza esporre la nota in ricetta");
			this.labelDomanda.setText("Esporre la nota in ricetta?");
			
			JButton si = new JButton();
			si.setPreferredSize(new Dimension(130,30));
			si.setMnemonic('S');
			si.setToolTipText("Concedere il farmaco / presidio sanitario esponendo la nota in ricetta");
			si.setText("Sì");
			si.setIcon(Costanti.ICONASI);
			si.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(ActionEvent e)
				{
					// Takes the first detail if the list exists and is non-empty, otherwise null;
					// mutuato is not set here because the branch already set it.
					ProdottoPrescrizioneNotaAifa.this.notaAifa = (getProdotto().getNotaAifa().getDettaglio() != null && (getProdotto().getNotaAifa().getDettaglio().size() != 0))?getProdotto().getNotaAifa().getDettaglio().get(0):null;
					ProdottoPrescrizioneNotaAifa.this.setVisible(false);
				}
			});
			// Index 0 puts Sì before No and Completa, which getPannelloPulsanti added first.
			getPannelloPulsanti().add( si ,0);
			firstButton = si;
			
		}else
		if (prodotto.getNotaAifa().getDettaglio() != null && prodotto.getNotaAifa().getDettaglio().size() > 1){

			for (int i=0;i<prodotto.getNotaAifa().getDettaglio().size();i++){
				
				// A final copy of i, so that each anonymous listener keeps its own index.
				final int posizione = i;
				
				JButton button = new JButton();
				button.setPreferredSize(new Dimension(130,30));
				button.setToolTipText("Concedere il farmaco / presidio sanitario con nota \""+prodotto.getNotaAifa().getDettaglio().get(i)+"\"");
				button.setText("Sì: \""+prodotto.getNotaAifa().getDettaglio().get(i)+"\"");
				button.setIcon(Costanti.ICONASI);
				button.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(ActionEvent e)
					{
						ProdottoPrescrizioneNotaAifa.this.mutuato = true;
						// Stores the detail matching the pressed button's position, not always the
						// first one.
						ProdottoPrescrizioneNotaAifa.this.notaAifa = getProdotto().getNotaAifa().getDettaglio().get(posizione);
						ProdottoPrescrizioneNotaAifa.this.setVisible(false);
					}
				});
				getPannelloPulsanti().add( button ,posizione);
				// The button for the first detail becomes the focus default.
				if (posizione == 0){
					firstButton = button;
				}
			}
		}else{
			// Third branch: none or one detail gives a plain Sì button that grants the product
			// with the first detail, or null.
			JButton si = new JButton();
			si.setPreferredSize(new Dimension(130,30));
			si.setMnemonic('S');
			si.setToolTipText("Concedere il farmaco / presidio sanitario");
			si.setText("Sì");
			si.setIcon(Costanti.ICONASI);
			si.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(ActionEvent e)
				{
					ProdottoPrescrizioneNotaAifa.this.mutuato = true;
					ProdottoPrescrizioneNotaAifa.this.notaAifa = (getProdotto().getNotaAifa().getDettaglio() != null && (getProdotto().getNotaAifa().getDettaglio().size() != 0))?getProdotto().getNotaAifa().getDettaglio().get(0):null;
					ProdottoPrescrizioneNotaAifa.this.setVisible(false);
				}
			});
			getPannelloPulsanti().add( si ,0);
			firstButton = si;
		}
		
		// A final copy so that the anonymous focus policy below can capture it.
		final Component defaultButton = firstButton;
		
		// Makes focus start on the default button and cycle: default button, other buttons,
		// Completa, then the risk panel's components when it is visible, then back to the default
		// button. Shift-Tab from the default button goes to the panel's last component, or to
		// Completa when the panel is hidden.
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy(){
			public Component getComponentBefore(Container aContainer, Component aComponent){
				if (aComponent == defaultButton)
					return getRischioCardiovascolarePannello().isVisible()?getRischioCardiovascolarePannello().getLastComponent():completa;
				return super.getComponentBefore( aContainer, aComponent);
			}
			public Component getComponentAfter(Container aContainer, Component aComponent){
				if (aComponent == completa)
					return getRischioCardiovascolarePannello().isVisible()?getRischioCardiovascolarePannello().getFirstComponent():defaultButton;
				if (aComponent == getRischioCardiovascolarePannello().getLastComponent())
					return defaultButton;
				return super.getComponentAfter( aContainer, aComponent);
			}
			public Component getFirstComponent( Container aContainer){
				return defaultButton;
			}
		});
		
		// Only notes in the cardiovascular-risk set get the patient data and the change listener.
		// Otherwise the panel and table are hidden, which the focus policy checks through
		// isVisible.
		if (NotaAifaConstants.RISCHIOCARDIOVASCOLARE.contains(prodotto.getNotaAifa())){
			getRischioCardiovascolarePannello().setPaziente(paziente);
			getRischioCardiovascolarePannello().addRischioCardiovascolarePannelloListener(this);
			getRischioCardiovascolareTabella().setPaziente(paziente);
			
		}else{
			getRischioCardiovascolarePannello().setVisible(false);
			getRischioCardiovascolareTabella().setVisible(false);
		}
		
		// Packed last, so the size reflects the added buttons and any hidden risk components.
		this.pack();
	}
	
	/**
	 * Called by the risk panel when its inputs change; the table recomputes from them.
	 */
	public void rischioCardiovascolarePannelloChanged(AWTEvent e) {
		getRischioCardiovascolareTabella().aggiorna();
	}
	public boolean isMutuato(){
		return mutuato;
	}
	public String getNotaAifa(){
		return notaAifa;
	}
	private Prodotto getProdotto(){
		return prodotto;
	}
	
	/**
	 * The dialog persists nothing: it always reports no pending changes, and save does nothing.
	 */
	protected boolean isUnsaved() {
		return false;
	}
	protected void save() throws Exception {
	}
	/**
	 * Components created on first call of their getter below; null until then.
	 */
	private JPanel pannello = null;
	private JPanel pannelloCorpo = null;
	private JPanel pannelloNota = null;
	private JLabel labelDescrizione = null;
	private JTextField descrizione = null;
	private JScrollPane scrollpane = null;
	private JTextArea nota = null;
	private RischioCardiovascolarePannello rischioCardiovascolarePannello = null;
	private RischioCardiovascolareTabella rischioCardiovascolareTabella = null;
	private JPanel pannelloPiede = null;
	private JLabel labelDomanda = null;
	private JPanel pannelloPulsanti = null;
	private JButton no = null;
	private JButton completa = null;

	/**
	 * Default constructor
	 */
	private ProdottoPrescrizioneNotaAifa() {
		super();
		initialize();
	}

	/**
	 * This method initializes this 
	 */
	private void initialize() {
		// Placeholder title, replaced by the note's title in the public constructor.
		this.setTitle("Nota AIFA");
		this.setContentPane(getPannello());
	}

	/**
	 * This method initializes pannello	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPannello() {
		if (pannello == null) {
			GridBagConstraints gridBagConstraintsPannelloCorpo = new GridBagConstraints();
			gridBagConstraintsPannelloCorpo.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsPannelloCorpo.gridy = 0;
			gridBagConstraintsPannelloCorpo.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsPannelloCorpo.fill = GridBagConstraints.BOTH;
			gridBagConstraintsPannelloCorpo.gridx = 0;
			GridBagConstraints gridBagConstraintsPannelloPiede = new GridBagConstraints();
			// The 20-pixel top inset separates the footer with the question and buttons from the
			// body.
			gridBagConstraintsPannelloPiede.insets = new Insets(20, 0, 0, 0);
			gridBagConstraintsPannelloPiede.gridy = 1;
			gridBagConstraintsPannelloPiede.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsPannelloPiede.fill = GridBagConstraints.BOTH;
			gridBagConstraintsPannelloPiede.gridx = 0;
			pannello = new JPanel();
			pannello.setLayout(new GridBagLayout());
			pannello.setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
			pannello.add(getPannelloCorpo(), gridBagConstraintsPannelloCorpo);
			pannello.add(getPannelloPiede(), gridBagConstraintsPannelloPiede);
		}
		return pannello;
	}

	/**
	 * This method initializes pannelloCorpo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPannelloCorpo() {
		if (pannelloCorpo == null) {
			GridBagConstraints gridBagConstraintsPannelloNota = new GridBagConstraints();
			gridBagConstraintsPannelloNota.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsPannelloNota.gridy = 0;
			gridBagConstraintsPannelloNota.fill = GridBagConstraints.BOTH;
			gridBagConstraintsPannelloNota.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsPannelloNota.weightx = 1.0D;
			gridBagConstraintsPannelloNota.gridx = 0;
			GridBagConstraints gridBagConstraintsRischioCardiovascolarePannello = new GridBagConstraints();
			// The risk panel sits to the right of the note column, and the table below spans both
			// columns.
			gridBagConstraintsRischioCardiovascolarePannello.insets = new Insets(0, 20, 0, 0);
			gridBagConstraintsRischioCardiovascolarePannello.gridy = 0;
			gridBagConstraintsRischioCardiovascolarePannello.fill = GridBagConstraints.BOTH;
			gridBagConstraintsRischioCardiovascolarePannello.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsRischioCardiovascolarePannello.gridx = 1;
			GridBagConstraints gridBagConstraintsRischioCardiovascolareTabella = new GridBagConstraints();
			gridBagConstraintsRischioCardiovascolareTabella.fill = GridBagConstraints.BOTH;
			gridBagConstraintsRischioCardiovascolareTabella.gridwidth = 2;
			gridBagConstraintsRischioCardiovascolareTabella.gridx = 0;
			gridBagConstraintsRischioCardiovascolareTabella.gridy = 1;
			gridBagConstraintsRischioCardiovascolareTabella.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsRischioCardiovascolareTabella.insets = new Insets(20, 0, 0, 0);
			pannelloCorpo = new JPanel();
			pannelloCorpo.setLayout(new GridBagLayout());
			pannelloCorpo.add(getPannelloNota(), gridBagConstraintsPannelloNota);
			pannelloCorpo.add(getRischioCardiovascolarePannello(), gridBagConstraintsRischioCardiovascolarePannello);
			pannelloCorpo.add(getRischioCardiovascolareTabella(), gridBagConstraintsRischioCardiovascolareTabella);
		}
		return pannelloCorpo;
	}

	/**
	 * This method initializes pannelloNota	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPannelloNota() {
		if (pannelloNota == null) {
			GridBagConstraints gridBagConstraintsLabelDescrizione = new GridBagConstraints();
			gridBagConstraintsLabelDescrizione.fill = GridBagConstraints.BOTH;
			gridBagConstraintsLabelDescrizione.gridy = 0;
			gridBagConstraintsLabelDescrizione.gridx = 0;
			gridBagConstraintsLabelDescrizione.anchor = GridBagConstraints.NORTHWEST;
			GridBagConstraints gridBagConstraintsDescrizione = new GridBagConstraints();
			gridBagConstraintsDescrizione.fill = GridBagConstraints.BOTH;
			gridBagConstraintsDescrizione.gridy = 0;
			gridBagConstraintsDescrizione.gridx = 1;
			gridBagConstraintsDescrizione.weightx = 1.0D;
			gridBagConstraintsDescrizione.anchor = GridBagConstraints.NORTHWEST;
			GridBagConstraints gridBagConstraintsScrollpane = new GridBagConstraints();
			gridBagConstraintsScrollpane.fill = GridBagConstraints.BOTH;
			gridBagConstraintsScrollpane.gridwidth = 2;
			gridBagConstraintsScrollpane.gridy = 1;
			gridBagConstraintsScrollpane.insets = new Insets(10, 0, 0, 0);
			gridBagConstraintsScrollpane.weightx = 1.0D;
			gridBagConstraintsScrollpane.weighty = 1.0D;
			gridBagConstraintsScrollpane.gridx = 0;
			gridBagConstraintsScrollpane.anchor = GridBagConstraints.NORTHWEST;
			labelDescrizione = new JLabel();
			labelDescrizione.setText("Farmaco / presidio sanitario");
			// Setting minimum and maximum to the preferred size fixes the label at 185 by 23
			// pixels.
			labelDescrizione.setPreferredSize(new Dimension(185,23));
			labelDescrizione.setMaximumSize(labelDescrizione.getPreferredSize());
			labelDescrizione.setMinimumSize(labelDescrizione.getPreferredSize());
			pannelloNota = new JPanel();
			pannelloNota.setLayout(new GridBagLayout());
			pannelloNota.add(labelDescrizione, gridBagConstraintsLabelDescrizione);
			pannelloNota.add(getDescrizione(), gridBagConstraintsDescrizione);
			pannelloNota.add(getScrollpane(), gridBagConstraintsScrollpane);
			labelDescrizione.setLabelFor(getDescrizione());
		
		}
		return pannelloNota;
	}

	/**
	 * This method initializes descrizione	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getDescrizione() {
		if (descrizione == null) {
			descrizione = new JTextField();
			descrizione.setEditable(false);
			// Read-only and not focusable, so Tab skips it and focus stays on the buttons and the
			// risk panel.
			descrizione.setFocusable(false);
		}
		return descrizione;
	}

	/**
	 * This method initializes scrollpane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScrollpane() {
		if (scrollpane == null) {
			scrollpane = new JScrollPane();
			// The 150-pixel-high viewport is also its minimum size. Horizontal scrolling is off
			// because the text area wraps lines, and the vertical bar is always shown.
			scrollpane.setPreferredSize(new Dimension(465,150));
			scrollpane.setMinimumSize(scrollpane.getPreferredSize());
			scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			scrollpane.setViewportView(getNota());
		}
		return scrollpane;
	}

	/**
	 * This method initializes nota	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getNota() {
		if (nota == null) {
			nota = new JTextArea();
			nota.setLineWrap(true);
			nota.setEditable(false);
			// Not focusable, for the same reason as the description field.
			nota.setFocusable(false);
			nota.setWrapStyleWord(true);
		}
		return nota;
	}

	/**
	 * This method initializes rischioCardiovascolarePannello	
	 * 	
	 * @return com.calrafen.mercurio.gui.RischioCardiovascolarePannello	
	 */
	private RischioCardiovascolarePannello getRischioCardiovascolarePannello() {
		if (rischioCardiovascolarePannello == null) {
			rischioCardiovascolarePannello = new RischioCardiovascolarePannello();
		}
		return rischioCardiovascolarePannello;
	}

	/**
	 * This method initializes rischioCardiovascolareTabella	
	 * 	
	 * @return com.calrafen.mercurio.gui.RischioCardiovascolareTabella	
	 */
	private RischioCardiovascolareTabella getRischioCardiovascolareTabella() {
		if (rischioCardiovascolareTabella == null) {
			rischioCardiovascolareTabella = new RischioCardiovascolareTabella();
		}
		return rischioCardiovascolareTabella;
	}

	/**
	 * This method initializes pannelloPiede	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPannelloPiede() {
		if (pannelloPiede == null) {
			// Created here; the constructor may later replace its question text.
			labelDomanda = new JLabel();
			labelDomanda.setText("Concedere?");
			labelDomanda.setHorizontalAlignment(SwingConstants.CENTER);
			BorderLayout borderLayout = new BorderLayout();
			borderLayout.setVgap(5);
			pannelloPiede = new JPanel();
			pannelloPiede.setLayout(borderLayout);
			pannelloPiede.add(labelDomanda, BorderLayout.NORTH);
			pannelloPiede.add(getPannelloPulsanti(), BorderLayout.CENTER);
		}
		return pannelloPiede;
	}

	/**
	 * This method initializes pannelloPulsanti	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPannelloPulsanti() {
		if (pannelloPulsanti == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setVgap(0);
			pannelloPulsanti = new JPanel();
			pannelloPulsanti.setLayout(flowLayout);
			// No and Completa are added first; the constructor inserts the Sì buttons before them
			// by index.
			pannelloPulsanti.add(getNo(), null);
			pannelloPulsanti.add(getCompleta(), null);
		}
		return pannelloPulsanti;
	}

	/**
	 * This method initializes no	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getNo() {
		if (no == null) {
			no = new JButton();
			no.setPreferredSize(new Dimension(130,30));
			no.setMnemonic('N');
			no.setToolTipText("Non concedere il farmaco / presidio sanitario");
			no.setText("No");
			no.setIcon(Costanti.ICONANO);
			no.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					// Only hides the dialog, so mutuato keeps its current value: false, except in
					// the display-choice branch.
					ProdottoPrescrizioneNotaAifa.this.setVisible(false);
				}
			});
		}
		return no;
	}

	/**
	 * This method initializes completa	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCompleta() {
		if (completa == null) {
			completa = new JButton();
			completa.setPreferredSize(new Dimension(130,30));
			completa.setToolTipText("Visualizzare il testo completo della nota");
			completa.setMnemonic('M');
			completa.setText("Completa");
			completa.setIcon(Costanti.ICONATESTO);
			completa.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(ActionEvent e)
				{
					// Opens the note's full text in the HTML viewer when present; otherwise shows
					// a message that no sheet exists.
					if (prodotto.getNotaAifa().getTesto() != null)
						HTMLViewer.getViewer().open(prodotto.getNotaAifa().getTesto(),"Nota AIFA");
					else
						MessageBox.ok("Non è presente nessuna scheda tecnica per la nota selezionata!","Nota AIFA",0);
				}
			});
		}
		return completa;
	}
}
