/*
 * Immutable value holding an amount in cents and three flags. It has field-wise equality, a
 * matching hash and a readable toString, and computes nothing else.
 */
package app.notification.bridge;

public final class Token {
    public final long cents;
    public final boolean strong;
    public final boolean fee;
    public final boolean refund;

    public Token(long cents, boolean strong, boolean fee, boolean refund) {
        this.cents = cents;
        this.strong = strong;
        this.fee = fee;
        this.refund = refund;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Token) {
                Token token = (Token) obj;
                if (this.cents == token.cents && this.strong == token.strong && this.fee == token.fee && this.refund == token.refund) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds cents, strong, fee and refund in that order with multiplier 31, so Tokens that are
        // equal under equals hash alike.
        return Boolean.hashCode(this.refund) + ((Boolean.hashCode(this.fee) + ((Boolean.hashCode(this.strong) + (Long.hashCode(this.cents) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Token(cents=" + this.cents + ", strong=" + this.strong + ", fee=" + this.fee + ", refund=" + this.refund + ")";
    }
}
