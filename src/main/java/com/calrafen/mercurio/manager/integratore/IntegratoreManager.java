/*
 * Exchanges data with the Integratore service in both directions and, when run as a program, also
 * rotates log and backup files. update asks each SourceIdentifier for an index of document
 * references and splits the references into batches. A bounded pool of worker threads applies each
 * batch inside one local transaction through runUpdate, then retries the failed references one at
 * a time. commit groups pending CrudOperation records into batches of twenty and sends each batch
 * from its own thread; after a send, pulisci marks the operations sent and deletes the other
 * operations of the same node, and a failed batch falls back to one send per operation. Both paths
 * bound concurrency with an ArrayBlockingQueue of live threads: each worker enters it in its
 * constructor and leaves it when it ends, and the caller waits by joining the queue's head until
 * the queue is empty.
 */
package com.calrafen.mercurio.manager.integratore;

import com.calrafen.integratore.api.Commit;
import com.calrafen.integratore.api.Document;
import com.calrafen.integratore.api.DocumentReference;
import com.calrafen.integratore.api.Index;
import com.calrafen.integratore.api.Integratore;
import com.calrafen.integratore.api.IntegratoreException;
import com.calrafen.integratore.api.Update;
import com.calrafen.integratore.util.Xml;
import com.calrafen.mercurio.backup.mysql.MySQLBackup;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Impostazione;
import com.calrafen.mercurio.model.integratore.CrudOperation;
import com.calrafen.mercurio.model.integratore.DocumentType;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaRisorse;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gestisce la ricezione (update) e l'invio (commit) dei dati verso l'Integratore.
 *
 */
public class IntegratoreManager {

    private static final Log logger = LogFactory.getLog(IntegratoreManager.class);

    /**
     * Resolved through the system class loader when the class is initialized. It is assigned
     * before the static block reads it because static initializers run in textual order. If the
     * resource is missing, getSystemResource returns null and initialization fails with a
     * NullPointerException.
     */
    private static final String propertyFile = ClassLoader.getSystemResource("integratore.settings").toString();

    /**
     * Lock shared by all commit threads: loading a CrudOperation by id, converting operations to
     * commit content and the cleanup transaction in pulisci all synchronize on it, while the
     * network send in commitList runs outside it.
     */
    private final static Object sem;

    /**
     * Logs a failure to obtain the index of one source; update counts that error itself before
     * calling this.
     */
    private static void abortUpdate(SourceIdentifier sorgente, Throwable ordine) {
        abortUpdate("abortUpdate(SourceIdentifier, Throwable): SourceIdentifier[" + sorgente.name() + "]", ordine);
    }

    private static void abortUpdate(Throwable throwable) {
        abortUpdate("abortUpdate(Throwable)", throwable);
    }

    /**
     * Every abortUpdate overload ends here and only logs; rolling back or aborting transactions is
     * left to the callers.
     */
    private static void abortUpdate(String callingFrom, Throwable throwable) {
        logger.error(callingFrom, throwable);
    }

    /**
     * Logs a commit failure and, even if logging throws, records the operation in nonInviate.
     * Callers pass a null collection when a failure must not be recorded, as the first whole-batch
     * attempt in CommitThread does, so only operations that also fail on their own are counted as
     * not sent.
     */
    private static void abortCommit(Collection<CrudOperation> nonInviate, CrudOperation crudOperation, Throwable throwable) {
        try {
            logger.error("commit(Impostazione, MedicoUtente)", throwable);
        } finally {
            if (nonInviate != null && crudOperation != null) {
                nonInviate.add(crudOperation);
            }
        }
    }

    static {
        // Publishes the settings resource URL as a system property when the class is first
        // initialized, before any of its methods can run.
        System.setProperty("integratore.settings.url", propertyFile);
        sem = new Object();
    }

    /**
     *
     * @param documenti
     *            da elaborare
     * @throws XmlnodeModelConverterException
     *             si verifica un'eccezione
     * @throws Xml.XmlException
     *             se l'XML di un documento non è valido
     */
    private static void elaboraUpdate(Iterator<Document> documenti) throws XmlnodeModelConverterException, Xml.XmlException {
        // Documents are applied one by one in iterator order; the first exception stops the loop
        // and leaves the later documents unread, and runUpdate then rolls back the whole batch.
        while (documenti.hasNext()) {
            Document doc = documenti.next();
            DocumentType.Provider.valueOf(doc.getType()).update(doc.getXml());
        }
    }

    /**
     *
     * @param iteratore
     *            dal quale prendere i documenti
     * @throws XmlnodeModelConverterException
     *             se si verifica un'eccezione
     * @throws Xml.XmlException
     *             se l'XML di un documento non è valido
     */
    static final synchronized void runUpdate(Iterator<Document> iteratore) throws XmlnodeModelConverterException, Xml.XmlException {
        // static synchronized: all update workers share the class lock, so batches are written
        // locally one at a time even though retrieval from the Integratore runs in parallel. Each
        // call is one transaction: either every document of the batch is applied or, on any caught
        // exception, the transaction is rolled back and the exception is rethrown so the worker
        // can abort the remote transaction.
        try {
            Services.genericServiceFiller.beginTransaction();
            elaboraUpdate(iteratore);
            Services.genericServiceFiller.commitTransaction();
        } catch (XmlnodeModelConverterException ex) {
            Services.genericServiceFiller.rollbackTransaction();
            throw ex;
        } catch (Xml.XmlException ex) {
            Services.genericServiceFiller.rollbackTransaction();
            throw ex;
        } catch (RuntimeException ex) {
            Services.genericServiceFiller.rollbackTransaction();
            throw ex;
        }
    }

    public static void update(final Impostazione settings) throws XmlnodeModelConverterException {
        // In read-only mode only patient and physician registry documents are kept; the filter is
        // applied in ThreadLauncher.
        final boolean soloAnagraficheMediciPazienti = !settings.isIntegratoreFull();
        try {
            // Counts every failure: index retrieval, thread creation and each failed batch.
            // First-pass batches count even if their references later succeed on retry, so any
            // first-pass failure makes update throw at the end.
            final Counter contaErrori = new Counter(0);
            final String license = settings.getLicenza();
            // Five workers at most run at once, which is the queue capacity, and each fetches up
            // to twenty references.
            int maxThreads = 5;
            final int GRUPPI = 20;
            final ThreadGroup threadGroup = new ThreadGroup("update");
            // Holds the live workers. A worker puts itself here in its constructor, blocking while
            // five are present, and removes itself when run ends; the join loops below wait until
            // it is empty.
            final ArrayBlockingQueue<Thread> threadBlockingQueue = new ArrayBlockingQueue<Thread>(maxThreads);
            // Filled concurrently by first-pass workers with the references of failed batches, and
            // read only after all of those workers have been joined.
            final Collection<DocumentReference> stockFailed = Collections.synchronizedList(new ArrayList<DocumentReference>());
            // Launch budget, starting at the queue's free capacity (5). ThreadLauncher decrements
            // it for each started worker and, once it reaches zero, reloads it from the queue's
            // remaining capacity instead of reading references. Both ThreadLauncher runs share it.
            final Counter toInsert = new Counter(threadBlockingQueue.remainingCapacity());

            final class UpdateThread extends Thread {

                private final UpdateProvider updateProvider;
                /**
                 * True on the first pass, so the references of a failed batch go to stockFailed
                 * for a retry; false on the retry pass, so failures are not queued again.
                 */
                private final boolean rivaluta;
                private final ArrayBlockingQueue threadBlockingQueue;
                private final String license;
                private final Counter contaErrori;
                private final Collection stockFailed;

                /**
                 * Blocks in put until the queue has room, so creating a worker throttles the
                 * launcher. The thread is queued before start is called, so the join loop cannot
                 * miss it.
                 */
                UpdateThread(ThreadGroup threadGroup, String description, UpdateProvider updateProvider, boolean rivaluta, ArrayBlockingQueue queue, String license, Counter counter, Collection collection) throws InterruptedException {
                    super(threadGroup, description);
                    this.threadBlockingQueue = queue;
                    this.license = license;
                    this.contaErrori = counter;
                    this.stockFailed = collection;
                    // attende un posto libero nel thread container
                    threadBlockingQueue.put(this);
                    this.updateProvider = updateProvider;
                    this.rivaluta = rivaluta;
                }

                @Override
                public final void run() {
                    Thread currentThread = Thread.currentThread();
                    try {
                        // Fetches the batch from the Integratore. A failure here has no
                        // transaction to abort and falls to the outer catch.
                        Update update = updateProvider.update();
                        final String transaction = update.getTransaction();
                        try {
                            // The remote transaction is confirmed only after the local transaction
                            // in runUpdate has committed.
                            runUpdate(update.getDocuments());
                            Integratore.confirmTransaction(license, transaction);
                        } catch (Exception e) {
                            // Nested finally blocks run each cleanup step even if the one before
                            // throws, in this order: count the error, queue the references for
                            // retry, abort the remote transaction, then log the original failure.
                            try {
                                contaErrori.inc();
                            } finally {
                                try {
                                    if (rivaluta) {
                                        Iterator<DocumentReference> iterator = updateProvider.documentReferences();
                                        while (iterator.hasNext()) {
                                            stockFailed.add(iterator.next());
                                        }
                                    }
                                } finally {
                                    try {
                                        Integratore.abortTransaction(license, transaction);
                                    } catch (Exception transactionAbortionException) {
                                        abortUpdate("UpdateRunnable.run() 2: transaction \"" + transaction + "\"", transactionAbortionException);
                                    } finally {
                                        abortUpdate("UpdateRunnable.run() 1: transaction \"" + transaction + "\"", e);
                                    }
                                }
                            }
                        }
                    } catch (Exception ordinee) {
                        contaErrori.inc();
                        abortUpdate("UpdateRunnable.run() 3", ordinee);
                    } finally {
                        // Always frees the slot (currentThread is this worker), which unblocks a
                        // pending constructor put and lets the join loop move on.
                        threadBlockingQueue.remove(currentThread);
                    }
                }
            }

            // uso un thread per ogni gruppo di <GRUPPI> documenti
            final class ThreadLauncher {

                /**
                 * Consumes the iterator in groups of up to GRUPPI accepted references per worker.
                 * The parameter hides the constant: it is 20 on the first pass and 1 on retry.
                 */
                void launch(Iterator<DocumentReference> docRefIterator, int GRUPPI, final boolean rivaluta) {
                    while (docRefIterator.hasNext()) {
                        // conta i posti liberi nel thread container (ArrayBlockingQueue) quando lo crea e dopo
                        if (toInsert.getTotale() > 0) {
                            // inizializza l'indice limitato
                            final Index updateIndex = new Index();
                            // inserisce i riferimenti ai documenti dall'indice generale (per l'Integratore PA solo le anagrafiche
                            // mediche e dei pazienti)
                            int i = 0;
                            // Rejected references do not count toward i, so one group may read
                            // more than GRUPPI references from the iterator to collect GRUPPI
                            // accepted ones.
                            while (docRefIterator.hasNext() && i < GRUPPI) {
                                final DocumentReference docRef = docRefIterator.next();
                                if (soloAnagraficheMediciPazienti && !DocumentTypeRO.anagraficapaziente.name().equals(docRef.getType())
                                        && !DocumentTypeRO.anagraficamedico.name().equals(docRef.getType())) {
                                    continue;
                                }
                                updateIndex.addDocumentReference(docRef);
                                i++;
                            }
                            // When the iterator ends with no accepted reference in the group, no
                            // worker is started.
                            if (i > 0) {
                                // istanzia un thread e lo avvia
                                try {
                                    // The anonymous provider captures this group's own index, so
                                    // the worker fetches exactly these references and, on failure,
                                    // hands the same ones back for retry.
                                    new UpdateThread(threadGroup, "UpdateThread([" + updateIndex.toString() + "])", new UpdateProvider() {

                                        @Override
                                        public Update update() throws IntegratoreException {
                                            return Integratore.retrieveDocumentCollection(license, updateIndex);
                                        }

                                        @Override
                                        public Iterator<DocumentReference> documentReferences() {
                                            return updateIndex.getDocumentReferences();
                                        }
                                    }, rivaluta, threadBlockingQueue, license, contaErrori, stockFailed).start();
                                    // Decremented only after start; if the constructor or start
                                    // throws, the budget stays the same and the error is counted.
                                    toInsert.dec();
                                } catch (Exception ordinee) {
                                    contaErrori.inc();
                                    abortUpdate("UpdateRunnable.run() 4", ordinee);
                                }
                            }
                        } else {
                            // aggiorna il totale sulla base della capacità residua del thread container
                            toInsert.setTotale(threadBlockingQueue.remainingCapacity());
                        }
                    }
                }

            }

            // ciclo sui valori dell'enum presi da SourceIdentifier.values()
            for (final SourceIdentifier sorgente : SourceIdentifier.values()) {
                try {
                    // LASTDOCUMENTS runs first, then MEDICALINFOS, in declaration order. A source
                    // that fails is counted and skipped, and the other source still runs.
                    Index indice = sorgente.index(license, settings.getGruppoIntegratore(), settings.getNumeroIndiciIntegratore());
                    // ottengo i riferimenti ai documenti da ricevere
                    final Iterator<DocumentReference> docRefIterator = indice.getDocumentReferences();
                    // lancia n thread alla volta
                    new ThreadLauncher().launch(docRefIterator, GRUPPI, true);
                } catch (Exception exFirst) {
                    contaErrori.inc();
                    abortUpdate(sorgente, exFirst);
                }
            }
            Thread joiningThread;
            // Joins the queue's head repeatedly. Each finished worker has removed itself, so peek
            // returns the next live one, and the loop ends when every first-pass worker is done.
            while ((joiningThread = threadBlockingQueue.peek()) != null) {
                joiningThread.join();
            }
            // provo a risottomettere i riferimenti che hanno prodotto errore, uno per indice
            new ThreadLauncher().launch(stockFailed.iterator(), 1, false);
            // attendo che vengano consumati i thread generati con stockFailed
            while ((joiningThread = threadBlockingQueue.peek()) != null) {
                joiningThread.join();
            }
            // Example: two first-pass batches fail and one of their references fails again on
            // retry; the total is 3 and update throws.
            int totaleErrori = contaErrori.getTotale();
            if (totaleErrori > 0) {
                throw new XmlnodeModelConverterException("Si sono verificati " + totaleErrori + " errori durante la ricezione dei dati dall'Integratore");
            }
        } catch (final Exception ex) {
            abortUpdate(ex);
            // Any other exception is wrapped, so callers see one checked type; it was already
            // logged on the line above.
            throw ex instanceof XmlnodeModelConverterException ? (XmlnodeModelConverterException) ex : new XmlnodeModelConverterException(ex);
        }
    }

    /**
     * Runs after a send, in one local transaction under sem. Each operation is flagged as sent,
     * and every other operation loaded for the same node key and class is deleted, using != for
     * the comparison. On failure it rolls back, records the collection's first operation in
     * nonInviate when that collection is given, and rethrows.
     */
    private static void pulisci(Collection<CrudOperation> crudOperations, Collection<CrudOperation> nonInviate) throws Exception {
        // segno come inviate le CrudOperation ed elimino le altre presenti per lo stesso nodo cruciale
        synchronized (sem) {
            try {
                Services.genericServiceFiller.beginTransaction();
                for (final CrudOperation crudOperation : crudOperations) {
                    crudOperation.setSent(true);
                    Collection<CrudOperation> operazioniNodo = Services.crudOperationService.loadByNodoCruciale(crudOperation.getNodoCrucialeKey(), crudOperation.getNodoCrucialeClass());
                    if (operazioniNodo != null) {
                        for (final CrudOperation payload : operazioniNodo) {
                            if (payload != crudOperation) {
                                Services.crudOperationService.delete(payload);
                            }
                        }
                    }
                }
                Services.genericServiceFiller.commitTransaction();
            } catch (Exception ex) {
                try {
                    Services.genericServiceFiller.rollbackTransaction();
                } finally {
                    abortCommit(nonInviate, nonInviate == null ? null : crudOperations.iterator().next(), ex);
                }
                throw ex;
            }
        }
    }

    /**
     * Converts each operation with the commit method of its node's DocumentTypeRW, sends all
     * non-null contents in one Commit, then calls pulisci. The Commit user is the value passed as
     * user, which CommitThread fills with the integrator group. A failure before pulisci records
     * daInviare's first element when nonInviate is given, which is the operation itself for the
     * single-operation retry lists.
     */
    private static void commitList(final List<CrudOperation> daInviare, final String user, final String license, Collection<CrudOperation> nonInviate) throws Exception {
        try {
            Commit data = new Commit();
            data.setUser(user);
            boolean docAdded = false;
            // TODO verificare se gli elementi possono cambiare durante l'elaborazione e come questo influisca su
            // ricezione e dimensioni
            synchronized (sem) {
                for (CrudOperation crudOperation : daInviare) {
                    DocumentTypeRW tipoNodoCruciale = crudOperation.getNodoCrucialeClass();
                    final String commitContent = tipoNodoCruciale.commit(crudOperation);
                    // An operation whose conversion yields null adds nothing. If all of them do,
                    // nothing is sent, yet pulisci still flags them as sent and deletes the other
                    // operations of their nodes.
                    if (commitContent != null) {
                        docAdded = true;
                        data.addDocument(tipoNodoCruciale.toString(), commitContent);
                    }
                }
            }
            if (docAdded) {
                // Called outside sem, so sends from different threads can overlap.
                Integratore.loadDocuments(license, data);
            }
        } catch (Exception ex) {
            abortCommit(nonInviate, nonInviate == null ? null : daInviare.get(0), ex);
            throw ex;
        }
        pulisci(daInviare, nonInviate);
    }

    public static void commit(final Impostazione settings) throws NodoIntegratoreXmlConverterException {
        try {
            // Returns at once in read-only mode. update still runs in that mode, with a reduced
            // set of document types.
            if (!settings.isIntegratoreFull()) {
                // non si attiva in modalita sola lettura per l'Integratore PA
                return;
            }
            final String licenza = settings.getLicenza();
            final String gruppo = settings.getGruppoIntegratore();
            final Integer numeroIndici = settings.getNumeroIndiciIntegratore();
            // The index count is divided by ten with integer division (45 gives 4), and null is
            // passed on as null. Each returned string is an id for loadBySqlId.
            Collection<String> idNodiCrucialiDaInviare = Services.crudOperationService.loadNodiCrucialiDaInviare(numeroIndici == null ? null : numeroIndici / 10);
            // Shared by all commit threads. It collects operations whose single send or cleanup
            // failed, and commit throws if it is not empty.
            final Collection<CrudOperation> nonInviate = Collections.synchronizedSet(new HashSet<CrudOperation>());
            final int GRUPPI = 20;
            final int maxThreads = 20;
            final ThreadGroup threadGroup = new ThreadGroup("commit");
            // Up to twenty commit threads run at once. CommitThread blocks in its constructor
            // while the queue is full, which also pauses the loop that builds the lists.
            final ArrayBlockingQueue<Thread> threadBlockingQueue = new ArrayBlockingQueue<Thread>(maxThreads);

            final class CommitThread extends Thread {

                private final List<CrudOperation> daInviare;
                private final Collection<CrudOperation> nonInviate;
                private final String gruppo;
                private final String licenza;

                public CommitThread(ThreadGroup threadGroup, String description, List<CrudOperation> daInviare, Collection<CrudOperation> nonInviate, String gruppo, String licenza) throws InterruptedException {
                    super(threadGroup, description);
                    // attende un posto libero nel thread container
                    threadBlockingQueue.put(this);
                    this.daInviare = daInviare;
                    this.nonInviate = nonInviate;
                    this.gruppo = gruppo;
                    this.licenza = licenza;
                }

                @Override
                public void run() {
                    try {
                        manageList();
                    } finally {
                        threadBlockingQueue.remove(this);
                    }
                }

                /**
                 * First tries the whole group with nonInviate null, so that failure is not
                 * recorded. It then retries each operation on its own with nonInviate, so only
                 * operations that still fail are counted. Exceptions from the retries are dropped
                 * because abortCommit has already recorded them.
                 */
                private void manageList() {
                    try {
                        commitList(daInviare, gruppo, licenza, null);
                    } catch (Exception ex) {
                        // se va male comunque almeno lascio cancellare i CrudOperation singoli
                        for (final CrudOperation crudOperation : daInviare) {
                            try {
                                commitList(Collections.singletonList(crudOperation), gruppo, licenza, nonInviate);
                            } catch (Exception ex1) {
                                // gia' registrato in nonInviate
                            }
                        }
                    }
                }
            }
            List<CrudOperation> list = null;
            Iterator<String> iteratoreIdNodiCrude = idNodiCrucialiDaInviare.iterator();
            // Each turn reads one id. Ids whose operation is not found are skipped but still
            // advance the iterator, so a group is launched only when it holds twenty loaded
            // operations.
            while (iteratoreIdNodiCrude.hasNext()) {
                if (list == null) {
                    list = new ArrayList<CrudOperation>();
                }
                if (list.size() < GRUPPI) {
                    CrudOperation crudOperation;
                    synchronized (sem) {
                        // Loaded under sem so that it does not interleave with the conversions and
                        // cleanup that running commit threads do under the same lock.
                        crudOperation = Services.crudOperationService.loadBySqlId(iteratoreIdNodiCrude.next());
                    }
                    if (crudOperation != null) {
                        list.add(crudOperation);
                    }
                }
                if (list.size() == GRUPPI) {
                    // lancio un thread per quella lista e passo a quella successiva
                    new CommitThread(threadGroup, "CommitThread([" + list.toString() + "])", list, nonInviate, gruppo, licenza).start();
                    list = null;
                }
            }
            // list is non-null only if ids were read after the last launch. It may hold fewer than
            // twenty operations, or none if no operation was found; an empty list sends nothing.
            if (list != null) {
                // lancio un thread per quella rimanente
                new CommitThread(threadGroup, "CommitThread([" + list.toString() + "])", list, nonInviate, gruppo, licenza).start();
            }
            Thread joiningThread;
            // Same draining as in update: each finished thread has removed itself, so joining the
            // head until peek returns null waits for all commit threads.
            while ((joiningThread = threadBlockingQueue.peek()) != null) {
                joiningThread.join();
            }
            // ora nonInviate ha tutti i crudeOperation rifiutati dall'Integratore
            if (!nonInviate.isEmpty()) {
                // Example: 3 operations left in nonInviate out of 150 ids gives a message
                // reporting 3 of 150.
                throw new NodoIntegratoreXmlConverterException("Non è stato possibile inviare all'Integratore \"" + nonInviate.size()
                        + "\" informazioni di aggiornamento su un totale di \"" + idNodiCrucialiDaInviare.size() + "\".");
            }
        } catch (Exception ex) {
            logger.error("commit(Impostazione, MedicoUtente)", ex);
            // Every failure, including the one thrown just above, is logged and wrapped, so
            // callers always receive NodoIntegratoreXmlConverterException.
            throw new NodoIntegratoreXmlConverterException(ex);
        }
    }

    /**
     * Ruota i file <code>baseFileName + separator + data</code> presenti nella directory: mantiene quelli di oggi e,
     * per ogni intervallo di giorni tra due periodi consecutivi, il primo trovato a partire dal giorno piu' recente;
     * elimina tutti gli altri.
     *
     * @param directory
     *            di base (log o backup)
     * @param baseFileName
     *            base knowing that <code>baseFileName+separator</code> will be the rotated files
     * @param separator
     *            tra il nome base e la data
     * @param now
     *            della computazione
     * @param periodi
     *            (in giorni) limiti degli intervalli di rotazione
     */
    private static void rotate(File directory, final String baseFileName, final String separator, Date now, int[] periodi) {
        if (directory == null || baseFileName == null || separator == null || now == null || periodi == null) {
            throw new NullPointerException("file == null || separator == null || adesso == null || periodi == null");
        }
        if (baseFileName.length() == 0 || separator.length() == 0 || periodi.length == 0) {
            throw new IllegalArgumentException("separator.length() == 0 || periodi.length == 0");
        }
        final String dateLiteral = "yyyyMMdd";
        final SimpleDateFormat dateFormat = new SimpleDateFormat(dateLiteral);
        // Days are compared as yyyyMMdd text prefixes after the separator, so a name with a longer
        // timestamp, like those built in main, still matches its day.
        final String nowDateText = dateFormat.format(now);
        // operate on files: list all the files
        File[] fileScomparsi = directory.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(baseFileName + separator);
            }
        });
        // this set maintains a reference to files that will not be deleted
        Set<File> rotatedsNotToDeleteList = new HashSet<File>();
        // today's files are always kept
        File[] todayFiles = directory.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(baseFileName + separator + nowDateText);
            }
        });
        for (File todayFile : todayFiles) {
            rotatedsNotToDeleteList.add(todayFile);
        }
        // for each interval [periodi[i-1], periodi[i]) of days before now keep the file of the first day that has one
        for (int i = 1, indiceDaySmall = periodi[0]; i < periodi.length; i++) {
            final int indiceDaySmallOld = indiceDaySmall;
            indiceDaySmall = periodi[i];
            int j = indiceDaySmallOld;
            // Bounds that do not increase give an empty interval, which keeps nothing.
            if (indiceDaySmallOld < indiceDaySmall) {
                // traverse days
                boolean found = false;
                while (!found && j < indiceDaySmall) {
                    // compute relative reference date
                    Date oldDate = UtilitaDate.add(now, Calendar.DAY_OF_MONTH, -j);
                    final String oldDateText = dateFormat.format(oldDate);
                    // search into directory corresponding files
                    FilenameFilter filenameFilter = new FilenameFilter() {

                        @Override
                        public boolean accept(File dir, String name) {
                            return name.startsWith(baseFileName + separator + oldDateText);
                        }
                    };
                    final File[] oldFiles = directory.listFiles(filenameFilter);
                    if (oldFiles.length > 0) {
                        found = true;
                        // One file per interval is kept: the last entry of the array that
                        // listFiles returned for that day. Other files of the same day, and files
                        // of later days in the same interval, are deleted.
                        rotatedsNotToDeleteList.add(oldFiles[oldFiles.length - 1]);
                    }
                    ++j;
                }
            }
        }
        // all the files in the directory excluding the ones in the reference list will be deleted
        for (final File relativeFileToDelete : fileScomparsi) {
            if (!rotatedsNotToDeleteList.contains(relativeFileToDelete)) {
                // The result of delete is ignored, so a file that cannot be removed stays without
                // any error.
                relativeFileToDelete.delete();
            }
        }
    }

    /**
     * Runs the steps in a fixed order: log rotation, backup rotation and a new backup, then update
     * and commit depending on the first argument. No argument runs both, "update" or "commit" runs
     * only that one, and any other value runs neither. Each step has its own catch, so a failure
     * does not stop later steps. The exit code is the sum of the codes of the failed steps: a
     * failed log rotation (2) plus a failed commit (16) exits with 18. Only the first loaded
     * Impostazione is used.
     */
    public static void main(String[] args) {
        // prende la prima impostazione
        Impostazione i = Services.impostazioneService.loadAll().iterator().next();
        // gestione log e backup
        final String separator = "_INT_";
        // codice di uscita: somma dei codici delle fasi fallite
        int codiceUscita = 0;
        try {
            // limiti (in giorni) degli intervalli di rotazione
            int[] periodiRotazione = {
                    1, 2, 3, 4, 6, 8, 12, 16, 24, 32, 48, 64, 96, 128, 192, 256, 384, 512, 768, 1024
            };
            // One instant serves all steps, so the renamed log, the new backup and the today check
            // in rotate share the same date.
            Date adesso = UtilitaDate.adesso().getTime();
            final String dateTimeLiteral = "yyyyMMddHHmmssSSS";
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat(dateTimeLiteral);
            String todayTimestamp = dateTimeFormat.format(adesso);
            // logs
            try {
                String logBaseFileName = "log.xml";
                // recupero la directory code root
                File codeRoot = new File(UtilitaRisorse.getSettingsURL().toURI()).getAbsoluteFile().getParentFile().getParentFile();
                File logDirectory = new File(codeRoot, "log");
                // rotate current log
                File oldFile = new File(logDirectory, logBaseFileName);
                File newFile = new File(logDirectory, logBaseFileName + separator + todayTimestamp);
                // The result of renameTo is not checked. The renamed file starts with today's date
                // after the separator, so rotate keeps it among today's files.
                oldFile.renameTo(newFile);
                // rotate olds, mono-thread
                rotate(logDirectory, logBaseFileName, separator, adesso, periodiRotazione);
            } catch (Exception ex) {
                try {
                    codiceUscita += 2;
                    logger.error("main(String[]): log", ex);
                } catch (Exception ignored) {
                }
            }
            // backup
            try {
                File txtBackup = new File(i.getPercorsoBackup()).getAbsoluteFile();
                File txtBackupDirectory = txtBackup.getParentFile();
                String fileName = txtBackup.getName();
                // Old backups are rotated before the new one is written, so this run's rotation
                // cannot delete the backup it creates.
                rotate(txtBackupDirectory, fileName, separator, adesso, periodiRotazione);
                // new backup
                String modelTxtBackupNewName = i.getPercorsoBackup() + separator + todayTimestamp;
                MySQLBackup mysqlBackup = new MySQLBackup();
                mysqlBackup.eseguiBackup(modelTxtBackupNewName);
            } catch (Exception exBackup) {
                try {
                    codiceUscita += 4;
                    logger.error("main(String[]): backup", exBackup);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ex1) {
            try {
                codiceUscita += 1;
                logger.error("main(String[]): adesso", ex1);
            } catch (Exception ignored) {
            }
        }
        // update
        try {
            if (args.length == 0 || "update".equalsIgnoreCase(args[0])) {
                update(i);
            }
        } catch (Exception ex1) {
            try {
                codiceUscita += 8;
                logger.error("main(String[]): update", ex1);
            } catch (Exception ignored) {
            }
        }
        // commit
        try {
            if (args.length == 0 || "commit".equalsIgnoreCase(args[0])) {
                commit(i);
            }
        } catch (Exception ex1) {
            try {
                codiceUscita += 16;
                logger.error("main(String[]): commit", ex1);
            } catch (Exception ignored) {
            }
        }
        System.exit(codiceUscita);
    }

    /**
     * Each constant yields the index of documents to request from one source; update walks the
     * constants in declaration order.
     */
    private enum SourceIdentifier {

        LASTDOCUMENTS {

            @Override
            Index index(String licenza, String appo, Integer integer) throws IntegratoreException {
                return Integratore.lastNeededDocuments(licenza);
            }
        },
        MEDICALINFOS {

            @Override
            Index index(String licenza, String gruppo, Integer integer) throws IntegratoreException {
                // With no count it asks for all needed documents of the gruppomedico group;
                // otherwise it passes the count to someNeededDocuments.
                return integer == null ? Integratore.neededDocuments(licenza, "gruppomedico", gruppo) : Integratore.someNeededDocuments(licenza, "gruppomedico", gruppo, integer.intValue());
            }
        };

        abstract Index index(String licenza, String gruppo, Integer integer) throws IntegratoreException;

    }

    /**
     * Integer shared between threads. Every access goes through the counter's own lock, so
     * increments from concurrent workers are not lost. The private methods are still reachable
     * from the enclosing class, which ThreadLauncher relies on for the launch budget.
     */
    static final class Counter {

        private final Object sem = new Object();
        private int totale;

        public Counter(int initValue) {
            this.totale = initValue;
        }

        private void setTotale(int totaleNew) {
            synchronized (sem) {
                this.totale = totaleNew;
            }
        }

        final void inc() {
            synchronized (sem) {
                this.totale++;
            }
        }

        private void dec() {
            synchronized (sem) {
                this.totale--;
            }
        }

        private int getTotale() {
            synchronized (sem) {
                return this.totale;
            }
        }

    }

    /**
     * Lets a worker fetch its batch and, on failure, list the same references for a retry without
     * knowing where they came from.
     */
    interface UpdateProvider {

        Update update() throws IntegratoreException;

        Iterator<DocumentReference> documentReferences();

    }
}
