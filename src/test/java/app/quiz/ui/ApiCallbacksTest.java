/*
 * Gives ApiCallbacks one kind of wrapped object per test and checks what the forwarded call does.
 * The kinds cover a posting object run against a local HttpServer, a work runner, an event store
 * on an in-memory database, a map grouped from a cursor, an event receiver, a report enqueuer and
 * a latch. The server tests capture the decompressed request body in received and compare the
 * parsed response.
 */
package app.quiz.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbacksTest {
    /**
     * received is written on the server's handler thread and read on the test thread, so it is
     * volatile.
     */
    private volatile String received;

    // Kind 1: posts one batch to url and returns the backend's response.
    private a2.c_2.b_2 post(URL url) {
        a2.c_2 backend = new a2.c_2(new o5.d_2(), 5000);
        // A one-event batch, which the first test expects on the wire as
        // {"logRequest":[{"source":"quiz"}]}.
        b2.o_2 batch = new b2.o_2(List.of(Map.of("source", "quiz")));
        return (a2.c_2.b_2) new ApiCallbacks(backend).a(new a2.c_2.a_2(url, batch, "key"));
    }

    // A local server that reads the gzip body and answers with code, Location and body.
    private HttpServer serve(int code, String location, String body) throws IOException {
        // Port 0 lets the system pick a free port, which the tests read back with
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // GZIPInputStream throws on a plain body, so the exchange succeeds only if the request
            // was gzip-compressed.
            received = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
            if (location != null) {
                exchange.getResponseHeaders().add("Location", location);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of 0 would switch to chunked encoding; every call here passes a non-empty
            // body, as short as the 2 bytes of "{}".
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void backendPostsGzipJsonAndReadsTheWait() throws IOException {
        HttpServer server = serve(200, null, "{\"nextRequestWaitMillis\":1500}");
        a2.c_2.b_2 response = post(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/log"));
        server.stop(0);
        assertEquals("{\"logRequest\":[{\"source\":\"quiz\"}]}", received);
        assertEquals(200, response.code);
        assertNull(response.redirect);
        // The 1500 comes straight from nextRequestWaitMillis in the JSON body.
        assertEquals(1500, response.nextRequestWaitMillis);
    }

    @Test
    public void backendReturnsRedirectWithLocation() throws IOException {
        HttpServer server = serve(302, "http://127.0.0.1/moved", "{}");
        a2.c_2.b_2 response = post(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/log"));
        server.stop(0);
        assertEquals(302, response.code);
        assertEquals(new URL("http://127.0.0.1/moved"), response.redirect);
        // The body "{}" carries no wait value, so the response holds 0.
        assertEquals(0, response.nextRequestWaitMillis);
    }

    @Test
    public void backendGives500WhenUnreachable() throws IOException {
        // Binding port 0 and closing the socket leaves a port that nothing listens on; the refused
        // connection must come back as code 500 with no redirect.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        a2.c_2.b_2 response = post(new URL("http://127.0.0.1:" + closedPort + "/log"));
        assertEquals(500, response.code);
        assertNull(response.redirect);
    }

    @Test
    public void initializerRunsItsWork() {
        // A one-element array lets the lambda count runs while the variable stays effectively
        // final.
        int[] runs = {0};
        assertNull(new ApiCallbacks(new i2.m_2(() -> runs[0]++)).c());
        assertEquals(1, runs[0]);
    }

    @Test
    public void eventStoreClearsDroppedEventsAndStampsUpload() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        j2.p_2.createSchema(db);
        // Seeds one dropped-events row with count 3; after a(db), that table is empty and the
        // upload stamp equals the 1234 from the supplied clock.
        db.execSQL("INSERT INTO log_event_dropped VALUES ('quiz', 3)");
        assertNull(new ApiCallbacks(new j2.p_2(() -> 1234L)).a(db));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(1234, DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null));
    }

    @Test
    public void cursorRowsAreGroupedById() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "key", "value"});
        cursor.addRow(new Object[] {1L, "a", "x"});
        cursor.addRow(new Object[] {2L, "b", "y"});
        // The ids 1, 2 and 1 must group into two entries under 1 and a single ("b", "y") entry
        // under 2.
        cursor.addRow(new Object[] {1L, "c", "z"});
        Map<Long, Set<j2.p_2.c_2>> map = new HashMap<>();
        new ApiCallbacks(map).a(cursor);
        assertEquals(2, map.get(1L).size());
        j2.p_2.c_2 entry = map.get(2L).iterator().next();
        assertEquals("b", entry.key);
        assertEquals("y", entry.value);
    }

    @Test
    public void eventIsForwardedToReceiver() {
        Object[] got = new Object[2];
        Bundle params = new Bundle();
        new ApiCallbacks(new x4.b_2((name, bundle) -> {
            got[0] = name;
            got[1] = bundle;
        })).b("level_up", params);
        // Bundle does not override equals, so this checks that the very same bundle instance was
        // forwarded.
        assertArrayEquals(new Object[] {"level_up", params}, got);
    }

    @Test
    public void reportFileIsDeletedOnlyAfterEnqueue() throws IOException {
        File file = File.createTempFile("report", ".cls");
        ApiCallbacks callbacks = new ApiCallbacks(new b5.k0_2());
        // A failed task returns FALSE and leaves the file in place; only a successful result for
        // "r1" returns TRUE and deletes it.
        assertEquals(Boolean.FALSE, callbacks.e(q4.v_2.forException(new IOException("offline"))));
        assertTrue(file.exists());
        assertEquals(Boolean.TRUE, callbacks.e(q4.v_2.forResult(new b5.z_2("r1", file))));
        assertFalse(file.exists());
    }

    @Test
    public void latchIsCountedDown() {
        CountDownLatch latch = new CountDownLatch(1);
        // The latch starts at 1 and must reach 0 after a single completed task.
        assertNull(new ApiCallbacks(latch).e(q4.v_2.forResult(null)));
        assertEquals(0, latch.getCount());
    }
}
