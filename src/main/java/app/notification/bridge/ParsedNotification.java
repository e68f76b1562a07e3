/*
 * Immutable value for one payment notification after parsing: the source app name, merchant,
 * amount, direction, a fingerprint and a refund flag. Only fingerprint must be non-null. The other
 * references may be null, and equals, hashCode and toString all accept that. equals and hashCode
 * use the same six fields, so two results parsed from the same text compare and hash equal.
 */
package app.notification.bridge;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ParsedNotification {
   public final double amount;
   public final String direction;
   public final String fingerprint;
   public final boolean isRefund;
   public final String merchant;
   public final String sourceName;

   public ParsedNotification(String sourceName, String merchant, double amount, String direction, String fingerprint, boolean isRefund) {
      // Throws before any field is set if fingerprint is null; hashCode depends on this because it
      // calls fingerprint.hashCode() without a null check.
      Intrinsics.checkNotNullParameter(fingerprint, "fingerprint");
      this.sourceName = sourceName;
      this.merchant = merchant;
      this.amount = amount;
      this.direction = direction;
      this.fingerprint = fingerprint;
      this.isRefund = isRefund;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ParsedNotification)) {
         return false;
      } else {
         ParsedNotification that = (ParsedNotification)other;
         if (!Intrinsics.areEqual(this.sourceName, that.sourceName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.merchant, that.merchant)) {
            return false;
         } else if (Double.compare(this.amount, that.amount) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.direction, that.direction)) {
            return false;
         } else if (!Intrinsics.areEqual(this.fingerprint, that.fingerprint)) {
            return false;
         } else {
            return this.isRefund == that.isRefund;
         }
      }
   }

   @Override
   public int hashCode() {
      // This uses the same six fields as equals, each step multiplied by 31, so equal instances
      // hash equally. A null reference hashes to 0, as equals accepts nulls.
      return ((((Objects.hashCode(this.sourceName) * 31 + Objects.hashCode(this.merchant)) * 31 + Double.hashCode(this.amount)) * 31 + Objects.hashCode(this.direction)) * 31 + this.fingerprint.hashCode()) * 31 + Boolean.hashCode(this.isRefund);
   }

   @Override
   public String toString() {
      return "ParsedNotificationTransaction(sourceName=" + this.sourceName + ", merchant=" + this.merchant + ", amount=" + this.amount + ", direction=" + this.direction + ", fingerprint=" + this.fingerprint + ", isRefund=" + this.isRefund + ")";
   }
}
