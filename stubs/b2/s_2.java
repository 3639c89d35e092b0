// Stand-in for the shrunk transport's upload-response JSON parser.
package b2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

public final class s_2 {
    public static Object a(Reader reader) throws IOException {
        StringWriter text = new StringWriter();
        reader.transferTo(text);
        try {
            return new m_2(new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
