package com.calrafen.mercurio.model;

/**
 * Parent may be any ModelRO, read-only or read-write; beforeDelete only prepares deletion and must
 * run before the object is removed.
 */
public interface ModelWithParent<Parent extends ModelRO> {

	/**
	 * 
	 * @return The object's parent.
	 */
	public abstract Parent parent();

	/**
	 * 
	 * @param newParent
	 *            The new value for the parent.
	 */
	public abstract void parent(Parent newParent);

	/**
	 * 
	 * @param newParent
	 *            The new value for the parent.
	 */
	public abstract boolean updateParent(Parent newParent);

	/**
	 * Imposta il nuovo parent, ma senza fare controlli di alcun tipo, da usare
	 * con cautela.
	 * 
	 * @param newParent
	 *            The new value for the parent.
	 */
	public abstract void impostaParent(Parent newParent);

	/**
	 * Azioni che sono necessarie che siano fatte in caso di eliminazione della
	 * classe dal db.<br>
	 * Ad esempio: Se c'è un {@link ModelWithParent padre} di qualche genere
	 * (cartella, database,<br>
	 * gestore databases, ecc.) L'oggetto avvisa il padre di essere cancellato:
	 * in caso di Cartella il padre leva eventuali link alle proprie "sottocartelle",
	 * ecc.<br>
	 * Notate bene, questo metodo "prepara il terreno" per la cancellazione, non
	 * la effettua !!!
	 */
	public abstract void beforeDelete();

}
