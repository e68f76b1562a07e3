/*
 * Turns payment-app notifications into bookkeeping records. onNotificationPosted acts only when
 * the "enabled" flag in the "notification_capture" preferences is set and the notification comes
 * from another package. It gathers title, text and big text and passes them to
 * parsePaymentNotification. When that returns a result, it builds a JSON payload and queues a
 * BackgroundTask on NotificationQueue.executor. The parser uses the keyword lists and patterns in
 * PaymentKeywords to decide refund, income or expense, settles on one amount in cents, and derives
 * a merchant and a SHA-256 fingerprint, with matchStart and substringBefore as its helpers.
 */
package com.aldero.app;

import android.content.Context;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.notification.bridge.BackgroundTask;
import app.notification.bridge.NotificationQueue;
import app.notification.bridge.ParsedNotification;
import app.notification.bridge.PaymentKeywords;
import app.notification.bridge.Token;

import format.HexPadding;

import tasks.DispatchTask;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class BookkeepingNotificationListener extends NotificationListenerService {
   @Override
   public final void onNotificationPosted(StatusBarNotification sbn) {
      try {
         // The flag is read again for each posted notification, so a change to it applies to the
         // next one.
         if (!this.getSharedPreferences("notification_capture", Context.MODE_PRIVATE).getBoolean("enabled", false)) {
            return;
         }

         // Notifications posted by this app itself are ignored.
         if (!Intrinsics.areEqual(sbn.getPackageName(), this.getPackageName())) {
            Bundle extras = sbn.getNotification().extras;
            CharSequence titleChars = extras.getCharSequence("android.title");
            String title = titleChars == null ? null : titleChars.toString();
            // Missing extras become "" so the blank checks and joins below never handle null.
            if (title == null) {
               title = "";
            }

            CharSequence chars = extras.getCharSequence("android.text");
            String text = chars == null ? null : chars.toString();
            if (text == null) {
               text = "";
            }

            chars = extras.getCharSequence("android.bigText");
            String bigText = chars == null ? null : chars.toString();
            if (bigText == null) {
               bigText = "";
            }

            ArrayList<Object> bodyParts = new ArrayList<>();
            // Blank parts are dropped and distinct removes an exact repeat, so text "A" with
            // bigText "A" gives body "A", while "A" and "A B" give "A A B".
            for (Object part : ArraysKt.asList(new String[]{text, bigText})) {
               if (!StringsKt.isBlank((String) part)) {
                  bodyParts.add(part);
               }
            }
            String body = CollectionsKt.joinToString(CollectionsKt.distinct(bodyParts), " ", "", "", -1, "...", null);
            long postTime;
            // A post time of 0 or below falls back to the current clock; occurredAt is in seconds,
            // so 1700000000123 ms becomes 1700000000.
            if (sbn.getPostTime() > 0L) {
               postTime = sbn.getPostTime();
            } else {
               postTime = System.currentTimeMillis();
            }

            long occurredAt = postTime / 1000L;
            String packageName = sbn.getPackageName();
            // The bare key, without the post time, so a repost or update of the same payment under
            // the same key gives the same fingerprint.
            String notificationKey = sbn.getKey();
            // A null result means the text is not an accepted payment, and nothing is queued.
            ParsedNotification parsed = parsePaymentNotification(title, body, packageName, occurredAt, notificationKey);
            if (parsed != null) {
               boolean isRefund = parsed.isRefund;
               JSONObject payload = new JSONObject();
               // The uuid is new on every posting, while the fingerprint depends only on package,
               // direction, amount, key and text.
               payload.put("uuid", UUID.randomUUID().toString());
               payload.put("fingerprint", parsed.fingerprint);
               payload.put("source_package", sbn.getPackageName());
               payload.put("source_name", parsed.sourceName);
               payload.put("notification_key", sbn.getKey());
               payload.put("merchant", parsed.merchant);
               payload.put("amount", parsed.amount);
               payload.put("direction", parsed.direction);
               payload.put("is_refund", isRefund);
               payload.put("occurred_at", occurredAt);
               // Unlike body, this summary keeps title and body without distinct, and the refund
               // prefix counts toward the 180-character cap.
               String prefix = isRefund ? "退款通知：" : "";
               ArrayList<Object> summaryParts = new ArrayList<>();
               for (Object part : ArraysKt.asList(new String[]{title, body})) {
                  if (!StringsKt.isBlank((String) part)) {
                     summaryParts.add(part);
                  }
               }
               String summary = CollectionsKt.joinToString(summaryParts, " ", "", "", -1, "...", null);
               payload.put("raw_summary", StringsKt.take(prefix + summary, 180));
               Context context = this.getApplicationContext();
               BackgroundTask task = new BackgroundTask(context, payload, parsed, 0);
               // The work runs on the shared executor, so this callback returns without waiting
               // for it.
               NotificationQueue.executor.execute(new DispatchTask(6, task));
            }
         }
      } catch (Throwable thrown) {
         // Any throwable, checked or not, leaves unwrapped through rethrow.
         throw rethrow(thrown);
      }
   }

   private static ParsedNotification parsePaymentNotification(String title, String body, String packageName, long occurredAt, String notificationKey) throws Exception {
      List expenseKeywords = PaymentKeywords.paySuccessKeywords;
      List incomeKeywords = PaymentKeywords.receiptKeywords;
      Regex refundPattern = PaymentKeywords.refundSuccessPattern;
      String sourceName = (String) PaymentKeywords.payApps.get(packageName);
      // Only packages listed in payApps are parsed, and the time must be positive.
      if (sourceName == null || occurredAt <= 0L) {
         return null;
      }

      ArrayList<Object> parts = new ArrayList<>();
      for (Object part : ArraysKt.asList(new String[]{title, body})) {
         if (!StringsKt.isBlank((String) part)) {
            parts.add(part);
         }
      }
      String joined = CollectionsKt.joinToString(CollectionsKt.distinct(parts), " ", "", "", -1, "...", null);
      // Whitespace runs collapse to one space and the ends are trimmed, so patterns and the
      // fingerprint see "支付 成功 5.00" for "支付  成功\n5.00 ".
      String text = StringsKt.trim(Pattern.compile("\\s+").matcher(joined).replaceAll(" ")).toString();
      boolean isRefund = refundPattern.containsMatchIn(text);
      // Mentions of a refund are only accepted when the refund pattern itself matches.
      if (PaymentKeywords.refundFailurePattern.containsMatchIn(text) || (StringsKt.contains(text, "退款", false) && !isRefund)) {
         return null;
      }

      // Income means an income keyword is present or the refund pattern matched.
      boolean isIncome = false;
      for (Object keyword : incomeKeywords) {
         if (StringsKt.contains(text, (String) keyword, false)) {
            isIncome = true;
            break;
         }
      }
      if (!isIncome) {
         isIncome = isRefund;
      }

      // Expense keywords are looked up with the refund phrase removed.
      String directionText;
      if (isRefund) {
         directionText = refundPattern.toPattern().matcher(text).replaceAll("");
      } else {
         directionText = text;
      }

      boolean isExpense = false;
      for (Object keyword : expenseKeywords) {
         if (StringsKt.contains(directionText, (String) keyword, false)) {
            isExpense = true;
            break;
         }
      }

      // Text with no direction, or text matching the payment failure pattern, yields null.
      if ((!isIncome && !isExpense) || PaymentKeywords.paymentFailurePattern.containsMatchIn(text)) {
         return null;
      }

      // With both directions present, only a refund that names the original payment, transaction
      // or order survives, and it is then recorded as income.
      if (isIncome && isExpense) {
         if (!isRefund) {
            return null;
         }
         if (!Pattern.compile("原(?:支付|付款|交易|订单)").matcher(text).find()) {
            return null;
         }
      }

      // Candidates are gathered from every amount pattern; group 1 must be present, and seenRanges
      // stops one text span matched by two patterns from being counted twice.
      ArrayList<Token> candidates = new ArrayList<>();
      Set<IntRange> seenRanges = new LinkedHashSet<>();
      for (Regex amountPattern : PaymentKeywords.amountPatterns) {
         Iterator<MatchResult> matches = amountPattern.findAll(text, 0).iterator();
         while (matches.hasNext()) {
            MatchGroup group = matches.next().getGroups().get(1);
            if (group == null) {
               continue;
            }
            IntRange range = group.getRange();
            if (!seenRanges.add(range)) {
               continue;
            }

            // Amount in cents; anything unparsable, non-positive or too large is skipped.
            Long amountCents;
            try {
               // Commas are removed, so "1,234.50" becomes 123450 cents; UNNECESSARY throws for
               // more than two decimals such as "1.234", and values outside (0, 999999999.99] are
               // rejected, so the amount is skipped in both cases.
               BigDecimal value = new BigDecimal(StringsKt.replace(group.getValue(), ",", "", false));
               if (value.compareTo(BigDecimal.ZERO) <= 0 || value.compareTo(new BigDecimal("999999999.99")) > 0) {
                  throw new IllegalArgumentException("Failed requirement.");
               }
               amountCents = value.setScale(2, RoundingMode.UNNECESSARY).movePointRight(2).longValueExact();
            } catch (Throwable e) {
               amountCents = null;
            }
            if (amountCents == null) {
               continue;
            }

            // Last clause before the amount, limited to its final 32 characters.
            String before = text.substring(0, range.getFirst());
            // The last separator wins, so for before "A，B；C " the clause is "C ".
            Matcher separators = Pattern.compile("[，,。；;！!？?]").matcher(before);
            String clause = before;
            while (separators.find()) {
               clause = before.substring(separators.end());
            }
            String prefix = clause.substring(Math.max(0, clause.length() - 32));

            // Each label's start in prefix, or -1; the comparisons below treat the label with the
            // larger index, nearer the amount, as the one that applies.
            int disqualifyingAt = matchStart(PaymentKeywords.balancePattern, prefix);
            int paymentAt = matchStart(PaymentKeywords.amountKeywordPattern, prefix);
            int excludedAt = matchStart(PaymentKeywords.feePattern, prefix);
            int primaryAt = matchStart(PaymentKeywords.actualAmountPattern, prefix);
            int refundLabelAt = isRefund ? matchStart(PaymentKeywords.refundKeywordPattern, prefix) : -1;
            // For refunds, an amount whose prefix names the original payment ending at or after
            // the refund label, or with no refund label at all, is skipped, so the original charge
            // is not taken as the refund.
            if (isRefund) {
               Regex skipPattern = PaymentKeywords.originalPaymentPattern;
               MatchResult skipMatch = skipPattern.find(prefix, 0);
               IntRange skipRange;
               int skipEnd;
               if (skipMatch != null && (skipRange = skipMatch.getRange()) != null) {
                  skipEnd = skipRange.getLast();
               } else {
                  skipEnd = -1;
               }
               if (skipEnd >= refundLabelAt && skipPattern.containsMatchIn(prefix)) {
                  continue;
               }
            }

            boolean refundPrimary = isRefund && PaymentKeywords.actualRefundPattern.containsMatchIn(prefix);
            // Up to 8 characters after the number are checked; an amount followed by optional 元
            // and a red packet, points, coupon or reward word is skipped.
            String after = StringsKt.take(text.substring(range.getLast() + 1), 8);
            if (Pattern.compile("^\\s*元?\\s*(红包|积分|优惠券|奖励)").matcher(after).find()) {
               continue;
            }

            // A fee label later than the payment label makes the amount an excluded token.
            // Otherwise the amount is kept only if no balance label comes after the payment label,
            // and -1 <= -1 accepts text with neither. Non-refund amounts are preferred when an
            // actual-amount label sits at or after the balance label.
            if (excludedAt > paymentAt) {
               candidates.add(new Token(amountCents, false, true, false));
            } else if (disqualifyingAt <= paymentAt) {
               boolean preferred = isRefund ? refundPrimary : primaryAt >= 0 && primaryAt >= disqualifyingAt;
               candidates.add(new Token(amountCents, preferred, false, refundLabelAt >= 0));
            }
         }
      }

      // For refunds, keep only refund or excluded amounts once a refund amount was found.
      if (isRefund && !candidates.isEmpty()) {
         boolean hasRefundAmount = false;
         for (Token candidate : candidates) {
            if (candidate.refund && !candidate.fee) {
               hasRefundAmount = true;
               break;
            }
         }
         if (hasRefundAmount) {
            ArrayList<Token> kept = new ArrayList<>();
            for (Token candidate : candidates) {
               if (candidate.refund || candidate.fee) {
                  kept.add(candidate);
               }
            }
            candidates = kept;
         }
      }

      // Preferred, non-excluded amounts win first.
      ArrayList<Token> chosen = new ArrayList<>();
      for (Token candidate : candidates) {
         if (candidate.strong && !candidate.fee) {
            chosen.add(candidate);
         }
      }

      // If nothing is preferred and any excluded amount was seen, the text is treated as ambiguous
      // and null is returned.
      if (chosen.isEmpty() && !candidates.isEmpty()) {
         for (Token candidate : candidates) {
            if (candidate.fee) {
               return null;
            }
         }
      }

      // Otherwise every non-excluded amount is a candidate.
      if (chosen.isEmpty()) {
         chosen = new ArrayList<>();
         for (Token candidate : candidates) {
            if (!candidate.fee) {
               chosen.add(candidate);
            }
         }
      }

      ArrayList<Long> amounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chosen, 10));
      for (Token candidate : chosen) {
         amounts.add(Long.valueOf(candidate.cents));
      }
      List distinctAmounts = CollectionsKt.distinct(amounts);
      // Only an unambiguous single amount is recorded.
      if (distinctAmounts.size() != 1) {
         return null;
      }

      // Cents back to a double, so 1250 becomes 12.5.
      double amount = ((Number) CollectionsKt.first(distinctAmounts)).doubleValue() / 100.0;
      String direction = isIncome ? "income" : "expense";
      ArrayList<Object> keywords = new ArrayList<>(incomeKeywords.size() + expenseKeywords.size());
      keywords.addAll(incomeKeywords);
      keywords.addAll(expenseKeywords);
      String merchant;
      // A refund title gives the fixed refund merchant. A title containing any direction keyword
      // is replaced by the text's first clause, cut at the first full-width or ASCII comma. Any
      // other title is used itself; both cases are capped at 40 characters.
      if (isRefund && refundPattern.containsMatchIn(title)) {
         merchant = "退款";
      } else if (!StringsKt.isBlank(title)) {
         boolean titleHasKeyword = false;
         for (Object keyword : keywords) {
            if (StringsKt.contains(title, (String) keyword, false)) {
               titleHasKeyword = true;
               break;
            }
         }
         if (titleHasKeyword) {
            merchant = StringsKt.take(substringBefore(substringBefore(text, "，"), ","), 40);
         } else {
            merchant = StringsKt.take(title, 40);
         }
      } else {
         merchant = StringsKt.take(substringBefore(substringBefore(text, "，"), ","), 40);
      }

      String key = notificationKey;
      // A null or blank key is replaced by one built from the seconds, so equal payments posted in
      // the same second share it.
      if (key == null || StringsKt.isBlank(key)) {
         key = "seconds:" + occurredAt;
      }

      Object amountCents = CollectionsKt.first(distinctAmounts);
      // The key length before the key keeps the "|"-separated fields unambiguous, so key "a|b" is
      // written as "3:a|b".
      String fingerprintInput = new StringBuilder().append(packageName).append("|")
            .append(direction).append("|").append(amountCents).append("|").append(key.length()).append(":")
            .append(key).append("|").append(text).toString();
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      byte[] bytes = fingerprintInput.getBytes(Charsets.UTF_8);
      byte[] hash = digest.digest(bytes);
      // Each digest byte is formatted by HexPadding and joined with no separator.
      String fingerprint = ArraysKt.joinToString(hash, "", "", "", -1, "...", new HexPadding());
      return new ParsedNotification(sourceName, merchant, amount, direction, fingerprint, isRefund);
   }

   // The text before the first delimiter, all of it when there is none.
   private static String substringBefore(String text, String delimiter) {
      return StringsKt.substringBefore(text, delimiter, text);
   }

   // Start of the first match of the pattern, or -1 when it does not match.
   private static int matchStart(Regex pattern, String input) {
      MatchResult match = pattern.find(input, 0);
      IntRange range;
      if (match != null && (range = match.getRange()) != null) {
         // range.getFirst() is the start of the match. Elsewhere range.getLast() is used as the last index, with
         // the text after an amount starting at getLast() + 1.
         return range.getFirst();
      }
      return -1;
   }

   // Rethrows checked exceptions without wrapping them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is to an erased type variable, so no check runs and the original object is
      // thrown; the RuntimeException return type is never reached and only lets callers write
      // "throw rethrow(x)".
      throw (T) thrown;
   }
}
