/*
 * Stores notification captures in a SQLite queue and moves leftover data from the
 * notification_capture preferences into it. Every database action passes through runInTransaction.
 * Under the shared lock it reads a LegacySnapshot, opens the helper on first use, and runs
 * migrateLegacy and then the action in one transaction. Afterwards it clears only the preference
 * keys that are still unchanged. readLegacySnapshot sorts the preference JSON into pending rows,
 * receipt fingerprints and quarantine entries; isValidCapture and optValidString decide which
 * captures are accepted, and quarantine records rejected text keyed by its SHA-256 hash.
 */
package app.notification.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import app.queue.QueueCommand;
import app.queue.QueueOperation;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * All queue database work goes through runInTransaction under one lock, which serialises pendingIterator within
 * the process.
 */
public abstract class NotificationQueue {
    /**
     * Created lazily inside runInTransaction while lock is held, and read there only under that
     * lock, so one helper is shared by every call.
     */
    public static QueueDatabaseHelper queueHelper;
    public static final Object lock = new Object();
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NotificationIoThreadFactory());

    /**
     * Runs inside the caller's transaction, so these inserts commit or roll back together with the
     * action. Pending candidates go in first, then receipts, then quarantines. Rerunning it with
     * the same snapshot adds nothing new: unchanged rows are skipped, existing receipt
     * fingerprints are skipped, and quarantine inserts are ignored on a repeated hash.
     */
    public static void migrateLegacy(SQLiteDatabase database, LegacySnapshot legacySnapshot) {
        Iterator pendingIterator = legacySnapshot.pending.iterator();
        nextCandidate:
        while (pendingIterator.hasNext()) {
            Triple candidate = (Triple) pendingIterator.next();
            String uuid = (String) candidate.getFirst();
            String fingerprint = (String) candidate.getSecond();
            String payload = (String) candidate.getThird();
            // At most two rows come back, one per unique column. Example: candidate (u1, f1, p1)
            // is skipped if a stored row is (u1, f1, p1). If a stored row is (u1, f2, p9) or (u7,
            // f1, p1), the candidate is quarantined below and nothing is overwritten.
            ArrayList queued = findQueued(database, uuid, fingerprint);
            Iterator rowIterator = queued.iterator();
            while (rowIterator.hasNext()) {
                QueuedRow row = (QueuedRow) rowIterator.next();
                if (Intrinsics.areEqual(row.uuid, uuid) && row.fingerprint.equals(fingerprint) && Intrinsics.areEqual(row.payload, payload)) {
                    // Already migrated unchanged.
                    continue nextCandidate;
                }
            }
            if (!queued.isEmpty()) {
                quarantine(database, payload, "legacy_not_overwriting");
                continue;
            }
            // A constraint failure is caught so that this one candidate is quarantined while the
            // loop and the transaction carry on.
            try {
                database.execSQL("INSERT INTO queue(uuid, fingerprint, payload, acked) VALUES(?,?,?,0)", new Object[]{uuid, fingerprint, payload});
            } catch (SQLiteConstraintException e) {
                quarantine(database, payload, "legacy_constraint");
            }
        }
        Iterator receiptIterator = legacySnapshot.receipts.iterator();
        while (receiptIterator.hasNext()) {
            String fingerprint = (String) receiptIterator.next();
            Cursor cursor = database.rawQuery("SELECT 1 FROM queue WHERE fingerprint=? LIMIT 1", new String[]{fingerprint});
            boolean exists;
            try {
                // Only whether a row exists matters. A pending row with the same fingerprint also
                // counts, so no receipt is added for it.
                exists = cursor.moveToFirst();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            cursor.close();
            if (exists) {
                continue;
            }
            // Receipt rows hold only a fingerprint and acked=1. The unique fingerprint then keeps
            // pendingIterator marked as already seen.
            SQLiteStatement statement = database.compileStatement("INSERT INTO queue(uuid, fingerprint, payload, acked) VALUES(NULL, ?, NULL, 1)");
            try {
                statement.bindString(1, fingerprint);
                try {
                    statement.executeInsert();
                } catch (SQLiteConstraintException e) {
                    // The fingerprint is already recorded.
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(statement, th);
                }
            }
            statement.close();
        }
        Iterator quarantineIterator = legacySnapshot.quarantines.iterator();
        while (quarantineIterator.hasNext()) {
            // Each entry is raw text and a reason from readLegacySnapshot. quarantine hashes the
            // raw text, so entries with equal text, such as several "null" items, end up as one
            // row that keeps the first reason.
            Pair entry = (Pair) quarantineIterator.next();
            quarantine(database, (String) entry.getFirst(), (String) entry.getSecond());
        }
    }

    /**
     * Runs after the transaction has ended. A key is removed only when its current value still
     * equals the value the snapshot was read from, so a value written after the read stays for the
     * next call to migrate. Example: if candidates was read as "[a]" but is now "[a,b]", the key
     * is kept and nothing is removed.
     */
    public static void clearLegacyPrefs(Context context, LegacySnapshot legacySnapshot) {
        boolean candidatesRemoved;
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_capture", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean seenRemoved = false;
        if (legacySnapshot.hasCandidates && Intrinsics.areEqual(sharedPreferences.getString("candidates", null), legacySnapshot.candidatesRaw)) {
            editor.remove("candidates");
            candidatesRemoved = true;
        } else {
            candidatesRemoved = false;
        }
        if (legacySnapshot.hasSeen && Intrinsics.areEqual(sharedPreferences.getString("seen_fingerprints", null), legacySnapshot.seenRaw)) {
            editor.remove("seen_fingerprints");
            seenRemoved = true;
        }
        if (candidatesRemoved || seenRemoved) {
            try {
                editor.commit();
            } catch (Throwable th) {
                // A failed commit leaves the keys to be read again on the next transaction.
            }
        }
    }

    /**
     * Reads every stored row sharing the uuid or the fingerprint. uuid and payload can be NULL in
     * receipt rows and are read as null; fingerprint is NOT NULL in the schema.
     */
    public static ArrayList findQueued(SQLiteDatabase database, String uuid, String fingerprint) {
        ArrayList rows = new ArrayList(2);
        Cursor cursor = database.rawQuery("SELECT uuid, fingerprint, payload, acked FROM queue WHERE uuid=? OR fingerprint=?", new String[]{uuid, fingerprint});
        // If reading fails, the cursor is closed with the failure attached and the failure is
        // rethrown; otherwise it is closed after the loop.
        try {
            while (cursor.moveToNext()) {
                String rowUuid = cursor.isNull(0) ? null : cursor.getString(0);
                String rowFingerprint = cursor.getString(1);
                rows.add(new QueuedRow(rowUuid, rowFingerprint, cursor.isNull(2) ? null : cursor.getString(2), cursor.getInt(3)));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        cursor.close();
        return rows;
    }

    /**
     * INSERT OR IGNORE on the unique raw_hash stores the same raw text once and keeps its first
     * reason. The outer catch passes every throwable through sneakyThrow, including the checked
     * NoSuchAlgorithmException from sha256Hex, so callers need no throws clause.
     */
    public static void quarantine(SQLiteDatabase database, String raw, String reason) {
        try {
            SQLiteStatement statement = database.compileStatement("INSERT OR IGNORE INTO quarantine(raw_hash, raw, reason) VALUES(?,?,?)");
            try {
                statement.bindString(1, sha256Hex(raw));
                statement.bindString(2, raw);
                statement.bindString(3, reason);
                statement.executeInsert();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(statement, th);
                }
            }
            statement.close();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns null when neither legacy key exists, which lets runInTransaction skip both migration
     * and clearing. Unreadable values and elements become quarantine pairs with a reason instead
     * of failing the read. The raw strings are kept for clearLegacyPrefs.
     */
    public static LegacySnapshot readLegacySnapshot(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_capture", Context.MODE_PRIVATE);
        boolean hasCandidates = sharedPreferences.contains("candidates");
        boolean hasSeen = sharedPreferences.contains("seen_fingerprints");
        if (!hasCandidates && !hasSeen) {
            return null;
        }
        String candidatesRaw = hasCandidates ? sharedPreferences.getString("candidates", null) : null;
        String seenRaw = hasSeen ? sharedPreferences.getString("seen_fingerprints", null) : null;
        ArrayList pending = new ArrayList();
        ArrayList receipts = new ArrayList();
        ArrayList quarantines = new ArrayList();
        // Fingerprints of candidates that were kept or dropped as duplicates. Seen fingerprints
        // found here or in rejectedFingerprints are not turned into receipts.
        HashSet candidateFingerprints = new HashSet();
        HashSet rejectedFingerprints = new HashSet();
        boolean candidatesReadable = false;
        if (hasCandidates) {
            if (candidatesRaw != null) {
                JSONArray candidates = null;
                try {
                    candidates = new JSONArray(candidatesRaw);
                } catch (Exception e) {
                    // Handled as unparseable below.
                }
                if (candidates == null) {
                    quarantines.add(new Pair(candidatesRaw, "candidates_unparseable"));
                } else {
                    HashSet seenUuids = new HashSet();
                    HashSet seenFingerprints = new HashSet();
                    int length = candidates.length();
                    for (int i = 0; i < length; i++) {
                        Object item = candidates.opt(i);
                        if (item instanceof JSONObject) {
                            JSONObject candidate = (JSONObject) item;
                            String candidateJson = candidate.toString();
                            String uuid = optValidString(candidate, "uuid");
                            String fingerprint = optValidString(candidate, "fingerprint");
                            if (uuid == null || fingerprint == null || !isValidCapture(candidate)) {
                                quarantines.add(new Pair(candidateJson, "candidate_missing_key"));
                                if (fingerprint != null) {
                                    rejectedFingerprints.add(fingerprint);
                                }
                            } else if (!seenUuids.add(uuid) || !seenFingerprints.add(fingerprint)) {
                                quarantines.add(new Pair(candidateJson, "legacy_duplicate"));
                                candidateFingerprints.add(fingerprint);
                            } else {
                                pending.add(new Triple(uuid, fingerprint, candidateJson));
                                candidateFingerprints.add(fingerprint);
                            }
                        } else {
                            String text = item == null || item == JSONObject.NULL ? "null" : item.toString();
                            quarantines.add(new Pair(text, "candidate_not_object"));
                        }
                    }
                    // Set even when some elements were quarantined; only a null or unparseable
                    // candidates value leaves it false.
                    candidatesReadable = true;
                }
            } else {
                quarantines.add(new Pair("null", "candidates_null"));
            }
        }
        if (hasSeen) {
            if (seenRaw == null) {
                quarantines.add(new Pair("null", "seen_null"));
            } else if (!hasCandidates || candidatesReadable) {
                JSONArray seen = null;
                try {
                    seen = new JSONArray(seenRaw);
                } catch (Exception e) {
                    // Handled as unparseable below.
                }
                if (seen == null) {
                    quarantines.add(new Pair(seenRaw, "seen_unparseable"));
                } else {
                    HashSet uniqueSeen = new HashSet();
                    int length = seen.length();
                    for (int i = 0; i < length; i++) {
                        Object item = seen.opt(i);
                        if (item instanceof String && !StringsKt.isBlank((CharSequence) item)) {
                            // Example: seen ["f1","f1","f9"," ",5] with f9 among the candidate
                            // fingerprints gives receipts [f1]; " " and 5 are quarantined as
                            // seen_not_fingerprint.
                            if (!candidateFingerprints.contains(item) && !rejectedFingerprints.contains(item) && uniqueSeen.add(item)) {
                                receipts.add(item);
                            }
                        } else {
                            String text = item == null || item == JSONObject.NULL ? "null" : item.toString();
                            quarantines.add(new Pair(text, "seen_not_fingerprint"));
                        }
                    }
                }
            } else {
                quarantines.add(new Pair(seenRaw, "seen_blocked_by_unreadable_candidates"));
            }
        }
        return new LegacySnapshot(candidatesRaw, seenRaw, hasCandidates, hasSeen, pending, receipts, quarantines);
    }

    /**
     * Returns 64 lowercase hex characters, two per digest byte with the high nibble first. Masking
     * with 255 turns a negative byte into 0 to 255 before shifting. Example: byte -85 becomes 171,
     * so the high nibble 10 gives 'a' and the low nibble 11 gives 'b'.
     */
    public static String sha256Hex(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        byte[] hash = digest.digest(bytes);
        char[] chars = new char[hash.length * 2];
        int index = 0;
        for (byte value : hash) {
            chars[index] = "0123456789abcdef".charAt((value & 255) >>> 4);
            chars[index + 1] = "0123456789abcdef".charAt(value & 15);
            index += 2;
        }
        return new String(chars);
    }

    /**
     * Invalid captures still run a transaction with QueueCommand on the JSON text and return
     * false; valid ones return the Boolean from QueueOperation. In both cases any pending legacy
     * migration runs first.
     */
    public static boolean enqueue(Context context, JSONObject capture) {
        String json = capture.toString();
        if (!isValidCapture(capture)) {
            runInTransaction(context, new QueueCommand(json));
            return false;
        }
        String uuid = optValidString(capture, "uuid");
        String fingerprint = optValidString(capture, "fingerprint");
        return ((Boolean) runInTransaction(context, new QueueOperation(uuid, fingerprint, json))).booleanValue();
    }

    // Returns the value only if pendingIterator is a non-blank string without surrounding whitespace.
    public static String optValidString(JSONObject json, String key) {
        // Example: "abc" is returned, while " abc", "", a number or a missing key give null.
        if (json.has(key)) {
            Object value = json.opt(key);
            if (value instanceof String && !StringsKt.isBlank((CharSequence) value)) {
                String text = (String) value;
                if (Intrinsics.areEqual(StringsKt.trim(text).toString(), value)) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Builds a LinkedHashMap in the order json.keys() yields and applies toPlain to each value.
     * Nested objects and arrays become maps and lists, and JSON null becomes null.
     */
    public static LinkedHashMap toMap(JSONObject json) {
        LinkedHashMap map = new LinkedHashMap(json.length());
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            map.put(next, toPlain(json.opt(next)));
        }
        return map;
    }

    public static Object toPlain(Object obj) {
        if (obj == null || obj == JSONObject.NULL) {
            return null;
        }
        if (obj instanceof JSONObject) {
            return toMap((JSONObject) obj);
        }
        if (!(obj instanceof JSONArray)) {
            return obj;
        }
        JSONArray jSONArray = (JSONArray) obj;
        ArrayList list = new ArrayList(jSONArray.length());
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            list.add(toPlain(jSONArray.opt(i)));
        }
        return list;
    }

    // Migrates leftover legacy preference data in the same transaction before running the action.
    public static Object runInTransaction(Context context, Function1 action) {
        Object result;
        // The whole sequence runs under lock, so the snapshot read, migration, action and clearing
        // of one call cannot interleave with another call in this process. If migration or the
        // action throws, endTransaction rolls everything back and clearLegacyPrefs is skipped,
        // leaving the preferences for the next call.
        synchronized (lock) {
            LegacySnapshot legacySnapshot = readLegacySnapshot(context);
            QueueDatabaseHelper queueDatabaseHelper = queueHelper;
            if (queueDatabaseHelper == null) {
                Context applicationContext = context.getApplicationContext();
                // The shared helper is built from the application context rather than the caller's
                // context.
                queueDatabaseHelper = new QueueDatabaseHelper(applicationContext.getApplicationContext(), "notification_capture_queue.db", null, 1);
                queueHelper = queueDatabaseHelper;
            }
            SQLiteDatabase writableDatabase = queueDatabaseHelper.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                if (legacySnapshot != null) {
                    migrateLegacy(writableDatabase, legacySnapshot);
                }
                result = action.invoke(writableDatabase);
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
            // Reached only after the transaction committed, so preference keys are removed only
            // once their data is in the database.
            if (legacySnapshot != null) {
                clearLegacyPrefs(context, legacySnapshot);
            }
        }
        return result;
    }

    public static boolean isValidCapture(JSONObject json) {
        // Requires valid uuid, fingerprint and source_package strings and a direction equal to
        // "income" or "expense"; any other direction value, including a non-string, fails.
        if (optValidString(json, "uuid") == null || optValidString(json, "fingerprint") == null || optValidString(json, "source_package") == null || !ArraysKt.asList(new String[]{"income", "expense"}).contains(json.opt("direction"))) {
            return false;
        }
        Object result;
        try {
            Object amount = json.opt("amount");
            if (!(amount instanceof Number) && !(amount instanceof String)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // RoundingMode.UNNECESSARY throws on more than two decimal places, and that counts as
            // invalid. Example: "12.5" becomes 12.50 and passes, "0.001" throws, and 0 and
            // 1000000000 fail the range check.
            BigDecimal scaledAmount = new BigDecimal(amount.toString()).setScale(2, RoundingMode.UNNECESSARY);
            if (scaledAmount.compareTo(BigDecimal.ZERO) <= 0 || scaledAmount.compareTo(new BigDecimal("999999999.99")) > 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Object occurredAt = json.opt("occurred_at");
            String occurredAtText;
            if (occurredAt == null || (occurredAtText = occurredAt.toString()) == null) {
                throw new IllegalStateException("missing occurred_at");
            }
            // longValueExact throws on a fraction or on a value beyond long, so occurred_at must
            // be a positive whole number. JSON null's text "null" fails to parse.
            if (new BigDecimal(occurredAtText).longValueExact() <= 0L) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            result = Boolean.TRUE;
        } catch (Throwable th) {
            // Every throwable from the checks, including ArithmeticException and
            // NumberFormatException, becomes a failure and therefore false.
            result = ResultKt.createFailure(th);
        }
        return ((Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result)).booleanValue();
    }

    // Rethrows any throwable, checked ones included, without wrapping pendingIterator.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
