// Stand-in for kotlin.io.FilesKt.readText under its short generated name: a file's text in UTF-8.
package T0;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class J2_2 {
    public static String a(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }
}
