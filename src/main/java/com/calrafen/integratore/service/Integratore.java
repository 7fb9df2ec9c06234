package com.calrafen.integratore.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the Integratore service. Every operation takes the licence string, and an
 * expired or invalid licence is reported as an error. The needed-documents operations hand out
 * query XML tied to transactions. Those transactions must then be ended with confirmTransaction(s)
 * or abortTransaction(s); abortTransaction is the way to discard one document's request in
 * advance. The time limits are given as strings of seconds. loadDocuments and replaceDocuments
 * take the xml first and the licence second, the reverse of the other operations. Implementations
 * forward arguments by position, so this order decides which value the server receives as the
 * licence.
 */
public interface Integratore extends Remote {

	/**
	 * Ritorna l'xml avente l'elenco delle query per tutti i documenti appartenenti a un flusso
	 * come formattate da trasmettere a un sistema esterno. Acquisite tutte le query relative
	 * ai documenti, con l'url che verrà comunicato con relativo identificativo di transazione
	 * chiunque può recuperare le informazioni necessarie e i documenti.
	 * 
	 * Al termine dell'operazione chiamare almeno una delle operazioni relative alle transazioni.
	 * In caso sia necessario scartare a priori la richiesta ad un documento di una delle transazioni
	 * per la quale è stata acquisito l'url usare l'operazione abortTransaction. Altrimenti al termine
	 * dell'elaborazione degli xml delle risposte alle query saranno state sicuramente confermate.
	 * 
	 * @param licenza	Licenza per il servizio.
	 * @return Xml come definito sopra o errore se la licenza è scaduta o non è valida.
	 */
	public String allNeededDocuments(String licenza) throws RemoteException;

	/**
	 * Ritorna l'xml avente l'elenco delle query per tutti i documenti della tipologia S appartenenti a un flusso
	 * come formattate da trasmettere a un sistema esterno. Acquisite tutte le query relative
	 * ai documenti, con l'url che verrà comunicato con relativo identificativo di transazione
	 * chiunque può recuperare le informazioni necessarie e i documenti.
	 * 
	 * Al termine dell'operazione chiamare almeno una delle operazioni relative alle transazioni.
	 * In caso sia necessario scartare a priori la richiesta ad un documento di una delle transazioni
	 * per la quale è stata acquisito l'url usare l'operazione abortTransaction. Altrimenti al termine
	 * dell'elaborazione degli xml delle risposte alle query saranno state sicuramente confermate.
	 * 
	 * @param licenza	Licenza per il servizio.
	 * @param nomeTipoDocumento	Nome del tipo di documento da ricercare (per indicare tutti si lasci a null).
	 * @return Xml come definito sopra o errore se la licenza è scaduta o non è valida.
	 */
	public String neededDocuments(String licenza, String nomeTipoDocumento) throws RemoteException;

	/**
	 * Ritorna l'xml avente l'elenco delle query per tutti i documenti della tipologia S appartenenti a un flusso
	 * come formattate da trasmettere a un sistema esterno. Acquisite tutte le query relative
	 * ai documenti, con l'url che verrà comunicato con relativo identificativo di transazione
	 * chiunque può recuperare le informazioni necessarie e i documenti.
	 * 
	 * Al termine dell'operazione chiamare almeno una delle operazioni relative alle transazioni.
	 * In caso sia necessario scartare a priori la richiesta ad un documento di una delle transazioni
	 * per la quale è stata acquisito l'url usare l'operazione abortTransaction. Altrimenti al termine
	 * dell'elaborazione degli xml delle risposte alle query saranno state sicuramente confermate.
	 * Tale operazione ed abbastanza costosa e per migliorare le performance ha una limitazione sul tempo
	 * di attesa. Può essere quindi vantaggioso fare in modo di poter controllare in maniera selettiva i documenti
	 * di interesse. Usare l'operazione che ha come parametro il filtro has more su documenti.
	 * 
	 * @param licenza	Licenza per il servizio.
	 * @param nomeTipoDocumento	Nome del tipo di documento da ricercare (per indicare tutti si lasci a null).
	 * @param tempoMassimoSecondi Tempo massimo di attesa in secondi.
	 * @return Xml come definito sopra o errore se la licenza è scaduta o non è valida.
	 */
	public String someNeededDocuments(String licenza, String nomeTipoDocumento, String tempoMassimoSecondi) throws RemoteException;
	/**
	 * Takes only the licence and returns a string, like allNeededDocuments.
	 */
	public String lastNeededDocuments(String licenza) throws RemoteException;
	
	/**
	 * Ritorna l'xml avente l'elenco delle query relative al documento da trattare
	 * come formattate da trasmettere a un sistema esterno. Mantenendo in memoria l'url che verrà comunicato
	 * con relativo identificativo di transazione chiunque può recuperare le informazioni
	 * necessarie e i documenti.
	 * 
	 * Al termine dell'operazione chiamare almeno una delle operazioni relative alle transazioni.
	 * Altrimenti sarà restituita un'eccezione se è stato fornito l'url.
	 * 
	 * @param licenza	Licenza per il servizio.
	 * @param nomeTipoDocumento	Nome del tipo di documento da ricercare (per indicare tutti si lasci a null).
	 * @param identificativoDocumento	Identificativo del documento da ricercare.
	 * @return Xml come definito sopra o errore se la licenza è scaduta o non è valida.
	 */
	public String neededDocument(String licenza, String nomeTipoDocumento, String identificativoDocumento) throws RemoteException;

	/**
	 * Ritorna l'xml avente l'elenco delle query relative al documento da trattare
	 * come formattate da trasmettere a un sistema esterno. Mantenendo in memoria l'url che verrà comunicato
	 * con relativo identificativo di transazione chiunque può recuperare le informazioni
	 * necessarie e i documenti.
	 * 
	 * Al termine dell'operazione chiamare almeno una delle operazioni relative alle transazioni.
	 * Altrimenti sarà restituita un'eccezione se è stato fornito l'url.
	 * 
	 * @param licenza	Licenza per il servizio.
	 * @param nomeTipoDocumento	Nome del tipo di documento da ricercare (per indicare tutti si lasci a null).
	 * @param identificativoDocumento	Identificativo del documento da ricercare.
	 * @param tempoMassimoSecondi Tempo massimo di attesa in secondi.
	 * @return Xml come definito sopra o errore se la licenza è scaduta o non è valida.
	 */
	public String someNeededDocument(String licenza, String nomeTipoDocumento, String identificativoDocumento, String tempoMassimoSecondi) throws RemoteException;

	/**
	 * Ritorna tutti i documenti in cui è impostata la data di elaborazione a valore null
	 * e che fanno parte di un flusso di tipo S (non conclusi) in formato Xml.
	 * 
	 * @param licenza	Licenza per il servizio.
	 * @param nomeTipoDocumento Tipo di documento da reperire (per indicare tutti si lasci a null).
	 * @return	Stringa in formato Xml.
	 * 
	 * @throws RemoteException In caso di problemi di connessione o di licenza non valida.
	 */
	public String retrieveDocuments(String licenza, String nomeTipoDocumento) throws RemoteException;
	
	/**
	 * Ritorna il documento selezionato
	 * e che fa parte di un flusso di tipo S (non concluso) in formato Xml.
	 * 
	 * @param licenza	Licenza per il servizio.
	 * @param nomeTipoDocumento Tipo di documento da reperire.
	 * @param identificativoDocumento Identificativo del documento da reperire.
	 * @return	Stringa in formato XML.
	 * 
	 * @throws RemoteException In caso di problemi di connessione o di licenza non valida.
	 */
	public String retrieveDocument(String licenza, String nomeTipoDocumento, String identificativoDocumento) throws RemoteException;

	/**
	 * Ritorna tutti i documenti in cui è impostata la data di elaborazione a valore null
	 * e che fanno parte di un flusso di tipo S (non conclusi) in formato Xml.
	 * 
	 * @param licenza	Licenza per il servizio.
	 * @param xml	Xml comprendente l'elenco dei documenti da restituire come risultato di una query precedente.
	 * @return	Stringa in formato XML.
	 * 
	 * @throws RemoteException In caso di problemi di connessione o di licenza non valida.
	 */
	public String retrieveDocumentCollection(String licenza, String xml) throws RemoteException;
	
	/**
	 * Conferma tutti i documenti contrassegnati con l'attributo 'in elaborazione'.
	 * 
	 * @param licenza	Licenza per il servizio.
	 * 
	 * @throws RemoteException Errore di licenza non valida o di impossibilità di accesso al repository dei documenti o di assenza
	 * di transazioni corrette.
	 */
	public void confirmTransactions(String licenza) throws RemoteException;

	/**
	 * Conferma ua transazione.
	 *
	 * @param licenza	Licenza per il servizio.
	 * @param idTransazione Identificativo della transazione da confermare.
	 *
	 * @throws RemoteException Errore di licenza non valida o di impossibilità di accesso al repository dei documenti o di assenza
	 * di transazioni corrette.
	 */
	public void confirmTransaction(String licenza, String idTransazione) throws RemoteException;

	/**
	 * Scarta tutti i documenti contrassegnati con l'attributo 'in elaborazione'.
	 * 
	 * @param licenza	Licenza per il servizio.
	 * 
	 * @throws RemoteException Errore di licenza non valida o di impossibilità di accesso al repository dei documenti o di assenza
	 * di transazioni corrette.
	 */
	public void abortTransactions(String licenza) throws RemoteException;

	/**
	 * Scarta una transazione.
	 *
	 * @param licenza	Licenza per il servizio.
	 * @param idTransazione Identificativo della transazione da scartare.
	 * 
	 * @throws RemoteException Errore di licenza non valida o di impossibilità di accesso al repository dei documenti o di assenza
	 * di transazioni corrette.
	 */
	public void abortTransaction(String licenza, String idTransazione) throws RemoteException;
	
	/**
	 * Ritorna il lotto caricato come stringa xml.
	 * @param xml	Stringa xml.
	 * @param licenza	Licenza per il servizio.
	 * @return	Stringa in formato XML.
	 * 
	 * @throws RemoteException In caso di problemi di connessione o di licenza non valida.
	 */
	public String loadDocuments(String xml, String licenza) throws RemoteException;

	/**
	 * Carica il lotto caricato come stringa xml.
	 * 
	 * @param xml	Stringa xml.
	 * @param licenza	Licenza per il servizio.
	 * @return	Stringa in formato XML.
	 * 
	 * @throws RemoteException In caso di problemi di connessione o di licenza non valida.
	 */
	public String replaceDocuments(String xml, String licenza) throws RemoteException;

	/**
	 * Operazione di conferma e documenti. Ne occorre una per ogni servizio pubblicato.c
	 * @param licenza	Licenza per il servizio.
	 */
	public void clear(String licenza) throws RemoteException;

	
}
