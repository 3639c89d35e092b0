// Stand-in for the shrunk transport's JSON encoder: writes a batch as {"logRequest":[...]}.
package o5;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

public final class d_2 implements m5.a_2 {
    @Override
    public void a(Object batch, Writer writer) throws IOException {
        try {
            writer.write(new JSONObject().put("logRequest", new JSONArray(((b2.o_2) batch).events)).toString());
        } catch (JSONException e) {
            throw new m5.c_2("Couldn't encode batch", e);
        }
        writer.flush();
    }
}
