package M1;

/**
 * Kind 9 replies success with the value to a channel result.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object result;
    public final Object value;

    public b_2(int kind, Object result, Object value) {
        this.kind = kind;
        this.result = result;
        this.value = value;
    }

    @Override
    public final void run() {
        ((t2.j_2) this.result).b(this.value);
    }
}
