/*
 * Provides a modal dialog for one continuous product, edited through a
 * ProdottoContinuativoPannello bound to the manager's TO. The constructor snapshots the TO fields.
 * "Conferma" copies the panel values into the TO and only validates, while "Salva" also saves
 * through the manager. If validation or saving fails, the TO is restored from the snapshot and the
 * exception is rethrown, so the dialog stays open with its message shown. On success the listeners
 * are notified and the button handler disposes the dialog. The widgets are built lazily by getters
 * on first use.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ProdottoContinuativoManager;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.to.ProdottoContinuativoTO;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

public class PazienteContinuativoGestione extends Modal {

	/**
	 * Called after every successful Conferma or Salva; the event carries no product data.
	 */
	public interface ProdottoContinuativoListener extends EventListener {
		public void prodottoContinuativoChanged(AWTEvent event);
	}

	private EventListenerList prodottoContinuativoListeners = new EventListenerList();

	public void addProdottoContinuativoListener(final ProdottoContinuativoListener l) {
		this.prodottoContinuativoListeners.add(ProdottoContinuativoListener.class, l);
	}

	public void removeProdottoContinuativoListener(final ProdottoContinuativoListener listener) {
		this.prodottoContinuativoListeners.remove(ProdottoContinuativoListener.class, listener);
	}

	/**
	 * Builds a custom-id AWTEvent with an unrelated source and passes it to each listener in the
	 * array snapshot.
	 */
	private void fireProdottoContinuativoChanged() {
		final AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
		};

		final EventListener[] listeners = this.prodottoContinuativoListeners.getListeners(ProdottoContinuativoListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((ProdottoContinuativoListener) listeners[i]).prodottoContinuativoChanged(event);
		}
	}

	private ProdottoContinuativoManager prodottoContinuativoManager;

	/* SALVATAGGIO DI EMERGENZA */
	private Esenzione esenzione;
	/**
	 * With esenzione, these fields hold the TO values read at construction, which action writes
	 * back when validation or saving fails.
	 */
	private String notaAifa;
	private boolean mutuato;
	private Posologia posologia;
	private Prodotto prodotto;
	private Integer quantita;
	private boolean ripetibile;
	private boolean nonSostituibile;
	/* FINE SALVATAGGIO DI EMERGENZA */

	public PazienteContinuativoGestione(final ProdottoContinuativoManager prodottoContinuativoManager) {
		// The manager must be assigned before the snapshot below, because getTO dereferences it.
		this();
		this.prodottoContinuativoManager = prodottoContinuativoManager;
		/* SALVATAGGIO DI EMERGENZA */
		this.esenzione = this.getTO().getEsenzione();
		this.notaAifa = this.getTO().getNotaAifa();
		this.mutuato = this.getTO().isMutuato();
		this.posologia = this.getTO().getPosologia();
		this.prodotto = this.getTO().getProdotto();
		this.quantita = this.getTO().getQuantita();
		this.ripetibile = this.getTO().isRipetibile();
		this.nonSostituibile = this.getTO().isNonSostituibile();
		/* FINE SALVATAGGIO DI EMERGENZA */

		this.getProdottoContinuativoPannello().setProdottoContinuativoTO(this.getTO());
	}

	private ProdottoContinuativoTO getTO() {
		return this.prodottoContinuativoManager.getTO();
	}

	@Override
	protected boolean isUnsaved() {
		this.getSalva().requestFocusInWindow();
		// Compares the panel with the TO, not with stored data, so values already accepted by
		// Conferma count as unchanged. Flags are compared by value and posologia, prodotto and
		// esenzione by reference. The first difference found returns true.
		if (this.getProdottoContinuativoPannello().isMutuato() != this.prodottoContinuativoManager.getTO().isMutuato()) {
			return true;
		}

		if (this.getProdottoContinuativoPannello().isRipetibile() != this.prodottoContinuativoManager.getTO().isRipetibile()) {
			return true;
		}

		if (this.getProdottoContinuativoPannello().isNonSostituibile() != this.prodottoContinuativoManager.getTO().isNonSostituibile()) {
			return true;
		}

		if (this.getProdottoContinuativoPannello().getPosologia() != this.prodottoContinuativoManager.getTO().getPosologia()) {
			return true;
		}

		if (this.getProdottoContinuativoPannello().getProdotto() != this.prodottoContinuativoManager.getTO().getProdotto()) {
			return true;
		}

		if (this.getProdottoContinuativoPannello().getEsenzione() != this.prodottoContinuativoManager.getTO().getEsenzione()) {
			return true;
		}

		// Both sides go through removeNull before equals.
		if (!UtilitaString.removeNull(this.getProdottoContinuativoPannello().getNotaAifa())
				.equals(UtilitaString.removeNull(this.prodottoContinuativoManager.getTO().getNotaAifa()))) {
			return true;
		}

		if (!UtilitaInteger.equals(this.prodottoContinuativoManager.getTO().getQuantita(), this.getProdottoContinuativoPannello().getQuantita())) {
			return true;
		}

		return false;
	}

	/**
	 * The flag picks which button takes focus and whether salva runs after valida.
	 */
	private void action(final boolean save) throws Exception {
		if (save) {
			this.getSalva().requestFocusInWindow();
		} else {
			this.getConferma().requestFocusInWindow();
		}

		// The TO is filled before valida so validation sees the panel values.
		this.getTO().setEsenzione(this.getProdottoContinuativoPannello().getEsenzione());
		this.getTO().setNotaAifa(this.getProdottoContinuativoPannello().getNotaAifa());
		this.getTO().setMutuato(this.getProdottoContinuativoPannello().isMutuato());
		this.getTO().setPosologia(this.getProdottoContinuativoPannello().getPosologia());
		this.getTO().setProdotto(this.getProdottoContinuativoPannello().getProdotto());
		this.getTO().setQuantita(this.getProdottoContinuativoPannello().getQuantita());
		this.getTO().setRipetibile(this.getProdottoContinuativoPannello().isRipetibile());
		this.getTO().setNonSostituibile(this.getProdottoContinuativoPannello().isNonSostituibile());

		// Holds either the validation exception, rethrown as is, or a wrapped save error. The
		// inner catch keeps save failures out of the outer catch.
		Exception exception = null;
		try {
			this.prodottoContinuativoManager.valida();
			if (save) {
				try {
					this.prodottoContinuativoManager.salva();
				} catch (final Exception ex) {
					exception = new Exception("Si è verificato un errore nel salvataggio del farmaco o del presidio sanitario continuativo!");
				}
			}
		} catch (final Exception ex) {
			exception = ex;
		}
		// Restores the snapshot on any failure. For example, if quantita was 1 at construction and
		// the user enters 2, a failed valida puts 1 back in the TO while the panel still shows 2,
		// so isUnsaved then returns true.
		if (exception != null) {
			/* SALVATAGGIO DI EMERGENZA */
			this.getTO().setEsenzione(this.esenzione);
			this.getTO().setNotaAifa(this.notaAifa);
			this.getTO().setMutuato(this.mutuato);
			this.getTO().setPosologia(this.posologia);
			this.getTO().setProdotto(this.prodotto);
			this.getTO().setQuantita(this.quantita);
			this.getTO().setRipetibile(this.ripetibile);
			this.getTO().setNonSostituibile(this.nonSostituibile);
			/* FINE SALVATAGGIO DI EMERGENZA */
			throw exception;
		}

		// Fires for confirmation as well as for a permanent save.
		this.fireProdottoContinuativoChanged();
	}

	@Override
	protected void save() throws Exception {
		this.action(true);
	}

	private void confirm() throws Exception {
		this.action(false);
	}

	private JPanel pannello = null;

	private ProdottoContinuativoPannello prodottoContinuativoPannello = null;

	private JPanel pannelloPulsanti = null;

	private JButton conferma = null;

	private JButton salva = null;

	/**
	 * Private, so the public constructor always builds the UI before assigning the manager; pack
	 * sizes the dialog from the preferred sizes.
	 */
	private PazienteContinuativoGestione() {
		super();
		this.initialize();
		this.pack();
	}

	private void initialize() {
		this.setContentPane(this.getPannello());
		this.setTitle("Farmaco / presidio sanitario continuativo");
	}

	/**
	 * Built once: the product panel in the center, the buttons below it with a 15-pixel gap, and a
	 * 20-pixel empty border all round.
	 */
	private JPanel getPannello() {
		if (this.pannello == null) {
			final BorderLayout borderLayout = new BorderLayout();
			borderLayout.setVgap(15);
			this.pannello = new JPanel();
			this.pannello.setLayout(borderLayout);
			this.pannello.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
			this.pannello.add(this.getProdottoContinuativoPannello(), BorderLayout.CENTER);
			this.pannello.add(this.getPannelloPulsanti(), BorderLayout.SOUTH);
		}
		return this.pannello;
	}

	private ProdottoContinuativoPannello getProdottoContinuativoPannello() {
		if (this.prodottoContinuativoPannello == null) {
			this.prodottoContinuativoPannello = new ProdottoContinuativoPannello();
		}
		return this.prodottoContinuativoPannello;
	}

	private JPanel getPannelloPulsanti() {
		if (this.pannelloPulsanti == null) {
			final FlowLayout flowLayout = new FlowLayout();
			flowLayout.setVgap(0);
			this.pannelloPulsanti = new JPanel();
			this.pannelloPulsanti.setLayout(flowLayout);
			this.pannelloPulsanti.add(this.getConferma(), null);
			this.pannelloPulsanti.add(this.getSalva(), null);
		}
		return this.pannelloPulsanti;
	}

	private JButton getConferma() {
		if (this.conferma == null) {
			this.conferma = new JButton();
			this.conferma.setToolTipText("Confermare il farmaco o il presidio sanitario continuativo temporaneamente");
			this.conferma.setMnemonic(KeyEvent.VK_C);
			this.conferma.setPreferredSize(new Dimension(130, 30));
			this.conferma.setText("Conferma");
			this.conferma.setIcon(Costanti.ICONACONFERMA);
			// Disposes only when confirm succeeds; otherwise it shows the message and keeps the
			// dialog open.
			this.conferma.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					try {
						PazienteContinuativoGestione.this.confirm();
						PazienteContinuativoGestione.this.dispose();
					} catch (final Exception ex) {
						if (ex.getMessage() != null) {
							MessageBox.ok(ex.getMessage(), "Farmaco / presidio sanitario continuativo", 0);
						}
					}
				}
			});
		}
		return this.conferma;
	}

	private JButton getSalva() {
		if (this.salva == null) {
			this.salva = new JButton();
			this.salva.setToolTipText("Salvare il farmaco o il presidio sanitario continuativo permanentemente");
			this.salva.setMnemonic(KeyEvent.VK_S);
			this.salva.setPreferredSize(new Dimension(130, 30));
			this.salva.setText("Salva");
			this.salva.setIcon(Costanti.ICONASALVA);
			// Same flow as Conferma, but save() also persists through the manager.
			this.salva.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					try {
						PazienteContinuativoGestione.this.save();
						PazienteContinuativoGestione.this.dispose();
					} catch (final Exception ex) {
						if (ex.getMessage() != null) {
							MessageBox.ok(ex.getMessage(), "Farmaco / presidio sanitario continuativo", 0);
						}
					}
				}
			});
		}
		return this.salva;
	}

}
