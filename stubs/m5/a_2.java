// Stand-in for the shrunk transport's data encoder interface.
package m5;

import java.io.IOException;
import java.io.Writer;

public interface a_2 {
    void a(Object value, Writer writer) throws IOException;
}
