// Stand-in for the encoders library's Encoder: a(object, context) writes the object to the context.
package r1;

import java.io.IOException;

public interface a_2 {
    void a(Object obj, Object context) throws IOException;
}
