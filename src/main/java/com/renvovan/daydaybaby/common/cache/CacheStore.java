/*
 * Keeps a size-limited, least-recently-used disk store of serialized objects for CacheManager.
 * Only open builds a usable store, since the constructor is private and open sets journalWriter.
 * open replays the journal into an access-ordered map of hash to byte size. get, put and remove
 * then keep that map, the running byte total and the journal in step under the object's lock. Each
 * put is followed by trimToSize, which deletes the eldest entries until the total fits maxSize.
 */
package com.renvovan.daydaybaby.common.cache;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The files of a cache folder and their journal. Each entry is one file named by the hashed key;
 * the journal records, one line each, "CLEAN <hash> <size>" when an entry is written,
 * "REMOVE <hash>" when it goes and "READ <hash>" when it is read, so the order of use survives a
 * restart. The journal is rewritten when it holds many stale lines.
 */
final class CacheStore {
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TMP = "journal.tmp";
    static final String MAGIC = "daydaybaby.cache";
    static final String VERSION = "1";
    private static final String CLEAN = "CLEAN";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";
    /**
     * Compaction needs at least this many stale lines and no fewer stale lines than live entries
     * (see journal).
     */
    private static final int REDUNDANT_OP_COMPACT_THRESHOLD = 2000;

    private final File directory;
    private final File journalFile;
    private final long maxSize;
    /**
     * Hash -> size, in access order (eldest first).
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Sum of the live entries' sizes in bytes, compared with maxSize by trimToSize.
     */
    private long size;
    /**
     * Journal lines not needed to describe the live entries: READ lines, replaced CLEAN lines and
     * REMOVE lines.
     */
    private int redundantOpCount;
    /**
     * Appends to the journal; it stays null until open or rebuildJournal sets it, so get, put and
     * remove need a store obtained from open.
     */
    private Writer journalWriter;

    private CacheStore(File directory, long maxSize) {
        this.directory = directory;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.maxSize = maxSize;
    }

    /**
     * A journal that reads fully is kept and appended to, and a cut-short one is rewritten from
     * what was read. A missing one is created fresh. For a corrupt one, every file in the folder
     * is deleted first, so no file is left without an entry.
     */
    static CacheStore open(File directory, long maxSize) throws IOException {
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        CacheStore store = new CacheStore(directory, maxSize);
        if (store.journalFile.exists()) {
            try {
                if (store.readJournal()) {
                    store.journalWriter = new OutputStreamWriter(
                            new FileOutputStream(store.journalFile, true), CacheUtil.CHARSET);
                    return store;
                }
            } catch (IOException journalIsCorrupt) {
                // Starts again from an empty cache.
                store.entries.clear();
                store.size = 0;
                for (File file : directory.listFiles()) {
                    file.delete();
                }
            }
        }
        store.rebuildJournal();
        return store;
    }

    /**
     * Loads the entries; false when the journal must be written anew (its last line was cut
     * short by a crash and is dropped).
     */
    private boolean readJournal() throws IOException {
        LineReader reader = new LineReader(new FileInputStream(journalFile), CacheUtil.CHARSET);
        boolean complete;
        try {
            String magic = reader.readLine();
            String version = reader.readLine();
            String blank = reader.readLine();
            if (!MAGIC.equals(magic) || !VERSION.equals(version) || !"".equals(blank)) {
                throw new IOException("unexpected journal header: [" + magic + ", " + version + ", " + blank + "]");
            }
            // Every line beyond one per live entry is stale: for example, 7 lines leaving 3
            // entries give a redundantOpCount of 4.
            int lineCount = 0;
            while (true) {
                String line;
                try {
                    // The loop ends only when readLine throws EOFException.
                    line = reader.readLine();
                } catch (EOFException end) {
                    break;
                }
                readJournalLine(line);
                lineCount++;
            }
            redundantOpCount = lineCount - entries.size();
            complete = !reader.isEndOfStream();
        } finally {
            CacheUtil.closeQuietly(reader);
        }
        // Entries whose file went missing are forgotten.
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> entry = it.next();
            if (!new File(directory, entry.getKey()).isFile()) {
                size -= entry.getValue();
                it.remove();
            }
        }
        return complete;
    }

    private void readJournalLine(String line) throws IOException {
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }
        String hash = parts[1];
        // A repeated CLEAN replaces the size: an old 100 followed by a new 150 adds 50 to size.
        if (CLEAN.equals(parts[0]) && parts.length == 3) {
            Long old = entries.put(hash, Long.parseLong(parts[2]));
            size += Long.parseLong(parts[2]) - (old == null ? 0 : old);
        } else if (REMOVE.equals(parts[0]) && parts.length == 2) {
            Long old = entries.remove(hash);
            if (old != null) {
                size -= old;
            }
        } else if (READ.equals(parts[0]) && parts.length == 2) {
            // The lookup alone moves the entry to the newest end of the access-ordered map,
            // replaying that use.
            entries.get(hash);
        } else {
            // An unknown operation or a wrong field count makes open treat the whole journal as
            // corrupt.
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /**
     * Writes a journal of the live entries only, replacing the old one.
     */
    private synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        // Written to a temporary file first, and renamed over the journal only once complete.
        File tmp = new File(directory, JOURNAL_FILE_TMP);
        Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), CacheUtil.CHARSET);
        try {
            writer.write(MAGIC + "\n" + VERSION + "\n\n");
            // Iterating the access-ordered map does not reorder it, and writing eldest first lets
            // readJournal rebuild the same order.
            for (Map.Entry<String, Long> entry : entries.entrySet()) {
                writer.write(CLEAN + ' ' + entry.getKey() + ' ' + entry.getValue() + '\n');
            }
        } finally {
            writer.close();
        }
        CacheUtil.deleteIfExists(journalFile);
        if (!tmp.renameTo(journalFile)) {
            throw new IOException("cannot rename " + tmp);
        }
        // The new journal holds only live entries, so none of its lines are stale.
        redundantOpCount = 0;
        journalWriter = new OutputStreamWriter(new FileOutputStream(journalFile, true), CacheUtil.CHARSET);
    }

    synchronized Object get(String key) throws IOException {
        String hash = CacheUtil.hashKey(key);
        // This lookup also marks the entry as most recently used, so trimToSize keeps it longer.
        if (entries.get(hash) == null) {
            return null;
        }
        File file = new File(directory, hash);
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            Object value = in.readObject();
            journal(READ + ' ' + hash);
            return value;
        } catch (ClassNotFoundException | IOException unreadable) {
            // A stale or broken entry (e.g. from a changed class) is dropped.
            CacheUtil.closeQuietly(in);
            CacheUtil.closeQuietly(fileIn);
            in = null;
            remove(key);
            return null;
        } finally {
            CacheUtil.closeQuietly(in);
            CacheUtil.closeQuietly(fileIn);
        }
    }

    synchronized void put(String key, Serializable value) throws IOException {
        String hash = CacheUtil.hashKey(key);
        // The value goes to "<hash>.tmp" and is renamed only after the whole object is written. If
        // writeObject throws, the previous file under the entry's name is untouched.
        File dirty = new File(directory, hash + ".tmp");
        OutputStream sink;
        boolean writable = true;
        try {
            sink = new FileOutputStream(dirty);
        } catch (FileNotFoundException e) {
            // The folder was removed under us: try to make it again, else write nowhere.
            directory.mkdirs();
            try {
                sink = new FileOutputStream(dirty);
            } catch (FileNotFoundException again) {
                // With no file to write to, the object is still serialized into a
                // NullOutputStream, and the IOException below then reports the failure.
                sink = new NullOutputStream();
                writable = false;
            }
        }
        ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(sink));
        try {
            out.writeObject(value);
        } finally {
            out.close();
        }
        if (!writable) {
            throw new IOException("cannot write " + dirty);
        }
        File clean = new File(directory, hash);
        // The old file is removed first rather than relying on renameTo to replace an existing
        // target.
        CacheUtil.deleteIfExists(clean);
        if (!dirty.renameTo(clean)) {
            dirty.delete();
            throw new IOException("cannot rename " + dirty);
        }
        // The size is taken from the file on disk, so it includes serialization overhead.
        long length = clean.length();
        Long old = entries.put(hash, length);
        size += length - (old == null ? 0 : old);
        // Replacing an entry makes its earlier CLEAN line stale.
        if (old != null) {
            redundantOpCount++;
        }
        journal(CLEAN + ' ' + hash + ' ' + length);
        // The new entry is now the newest, so trimming removes it last. It is still removed if it
        // alone exceeds maxSize.
        trimToSize();
    }

    synchronized void remove(String key) throws IOException {
        removeHash(CacheUtil.hashKey(key));
    }

    /**
     * Deletes the file even when there is no entry, but journals REMOVE and changes size only when
     * an entry existed.
     */
    private void removeHash(String hash) throws IOException {
        Long old = entries.remove(hash);
        File file = new File(directory, hash);
        CacheUtil.deleteIfExists(file);
        if (old != null) {
            size -= old;
            redundantOpCount++;
            journal(REMOVE + ' ' + hash);
        }
    }

    private void trimToSize() throws IOException {
        if (size <= maxSize) {
            return;
        }
        // Keys are copied because removeHash changes the map inside the loop, and map order makes
        // this eldest first. For example, with a 20 MiB limit and 21 MiB held in 1 MiB entries,
        // only the eldest entry goes.
        for (String eldest : new ArrayList<>(entries.keySet())) {
            if (size <= maxSize) {
                break;
            }
            removeHash(eldest);
        }
    }

    private void journal(String line) throws IOException {
        // Only READ is counted here; put and removeHash count their own stale lines.
        if (line.startsWith(READ)) {
            redundantOpCount++;
        }
        journalWriter.write(line + '\n');
        // Flushed after every line, so the journal on disk stays current if the process dies.
        journalWriter.flush();
        // For example, 2000 stale lines with 500 entries trigger a rebuild, while with 3000
        // entries the rebuild waits until stale lines reach 3000.
        if (redundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD && redundantOpCount >= entries.size()) {
            rebuildJournal();
        }
    }
}
