/*
 * Holds one read of the legacy notification preferences: the raw candidate and seen strings as
 * they were stored, whether each key existed, and the lists parsed from them. readLegacySnapshot
 * in NotificationQueue builds it. migrateLegacy writes its lists into the database, and
 * clearLegacyPrefs compares the raw strings with the current preferences before deleting keys.
 * equals, hashCode and toString cover all seven fields.
 */
package app.notification.bridge;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LegacySnapshot {
    public final String candidatesRaw;
    public final String seenRaw;
    /**
     * Kept apart from candidatesRaw because the key can exist with a null value: hasCandidates is
     * then true and candidatesRaw null, which readLegacySnapshot quarantines as candidates_null.
     */
    public final boolean hasCandidates;
    public final boolean hasSeen;
    /**
     * Triples of uuid, fingerprint and candidate JSON text; receipts holds fingerprint strings,
     * and quarantines holds pairs of raw text and reason.
     */
    public final ArrayList pending;
    public final ArrayList receipts;
    public final ArrayList quarantines;

    public LegacySnapshot(String candidatesRaw, String seenRaw, boolean hasCandidates, boolean hasSeen, ArrayList pending, ArrayList receipts, ArrayList quarantines) {
        this.candidatesRaw = candidatesRaw;
        this.seenRaw = seenRaw;
        this.hasCandidates = hasCandidates;
        this.hasSeen = hasSeen;
        this.pending = pending;
        this.receipts = receipts;
        this.quarantines = quarantines;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LegacySnapshot) {
                LegacySnapshot legacySnapshot = (LegacySnapshot) obj;
                if (Intrinsics.areEqual(this.candidatesRaw, legacySnapshot.candidatesRaw) && Intrinsics.areEqual(this.seenRaw, legacySnapshot.seenRaw) && this.hasCandidates == legacySnapshot.hasCandidates && this.hasSeen == legacySnapshot.hasSeen && this.pending.equals(legacySnapshot.pending) && this.receipts.equals(legacySnapshot.receipts) && this.quarantines.equals(legacySnapshot.quarantines)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String candidates = this.candidatesRaw;
        // Folds the fields in declaration order with multiplier 31 and takes 0 for a null string.
        // The lists are called directly here and in equals, so they must not be null.
        int hash = (candidates == null ? 0 : candidates.hashCode()) * 31;
        String seen = this.seenRaw;
        return this.quarantines.hashCode() + ((this.receipts.hashCode() + ((this.pending.hashCode() + ((Boolean.hashCode(this.hasSeen) + ((Boolean.hashCode(this.hasCandidates) + ((hash + (seen != null ? seen.hashCode() : 0)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LegacySnapshot(candidatesRaw=");
        sb.append(this.candidatesRaw);
        sb.append(", seenRaw=");
        sb.append(this.seenRaw);
        sb.append(", hasCandidates=");
        sb.append(this.hasCandidates);
        sb.append(", hasSeen=");
        sb.append(this.hasSeen);
        sb.append(", pending=");
        sb.append(this.pending);
        sb.append(", receipts=");
        sb.append(this.receipts);
        sb.append(", quarantines=");
        sb.append(this.quarantines);
        sb.append(")");
        return sb.toString();
    }
}
