// Stand-in for kotlin.io.CloseableKt.closeFinally under its short generated name.
package T0;

import java.io.Closeable;
import kotlin.io.CloseableKt;

public final class I2_2 {
    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
