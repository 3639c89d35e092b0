/*
 * Routes callbacks from several interfaces through one object. Each constructor stores a target
 * and a kind number, and each method casts the target back to the type it needs. Only e and a
 * branch on kind; b, c and f cast without checking it, so each works only on an instance built
 * with the matching target. Through a, kind 1 POSTs a gzip-compressed JSON batch over HTTP and
 * turns the reply into a status result, kind 4 resets dropped-event state in SQLite, and other
 * kinds group cursor rows into a map. Through e, kind 7 reports whether a crash report task
 * succeeded and deletes its file, while other kinds count a latch down.
 */
package app.quiz.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;

import b5.k0_2;

import com.gardevia.colornamequizzz.R;
import com.gardevia.colornamequizzz.StartActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// One callback class for several callers; "kind" tells which target and behaviour apply.
public final class ApiCallbacks implements q4.d_2, k2.b_2.a_2, j2.p_2.b_2, z4.a_2, q4.a_2 {

    /**
     * Fixed by the constructor used: 0, 1, 2, 4, 5, 6, 7 or 8. e tests only for 7 and a only for 1
     * and 4, so every other value takes the default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast at each use, so calling a method whose cast does not fit the
     * constructor used fails with ClassCastException.
     */
    public final Object target;

    public ApiCallbacks(i2.m_2 workInitializer) {
        kind = 2;
        target = workInitializer;
    }

    public ApiCallbacks(j2.p_2 eventStore) {
        kind = 4;
        target = eventStore;
    }

    /**
     * Kind 5 is the map that the default branch of a fills, one set per id, from a Cursor
     * argument.
     */
    public ApiCallbacks(Map map) {
        kind = 5;
        target = map;
    }

    public ApiCallbacks(x4.b_2 eventForwarder) {
        kind = 6;
        target = eventForwarder;
    }

    public ApiCallbacks(a2.c_2 backend) {
        kind = 1;
        target = backend;
    }

    @Override
    public void b(String name, Bundle bundle) {
        ((x4.b_2) target).b.b(name, bundle);
    }

    /**
     * Calls b on the target's i member and always returns null; it needs the kind 2 constructor.
     */
    @Override
    public Object c() {
        ((i2.m_2) target).i.b();
        return null;
    }

    /**
     * For kind 7 the task outcome becomes a Boolean result; for every other kind the latch is
     * counted down once and null is returned.
     */
    @Override
    public Object e(q4.i_2 task) {
        switch (kind) {
            case 7:
                k0_2 reportSender = (k0_2) this.target;
                Objects.requireNonNull(reportSender);
                boolean isSuccessful = task.n();
                boolean enqueued = true;
                if (isSuccessful) {
                    // On success the task result j() is cast to b5.z_2; its c() value is logged
                    // and its b() file is deleted.
                    b5.z_2 report = (b5.z_2) task.j();
                    y4.c_2 logger = y4.c_2.a;
                    logger.b(Intrinsics.stringPlus("Crashlytics report successfully enqueued to DataTransport: ", report.c()));
                    File reportFile = report.b();
                    // A failed delete is only logged as an error and does not change the returned
                    // value.
                    if (reportFile.delete()) {
                        logger.b(Intrinsics.stringPlus("Deleted report file: ", reportFile.getPath()));
                    } else {
                        logger.e(Intrinsics.stringPlus("Crashlytics could not delete report file: ", reportFile.getPath()));
                    }
                } else {
                    enqueued = false;
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i());
                }
                // Example: a successful task whose file cannot be deleted still returns TRUE; only
                // a task with n() false returns FALSE, and its i() value goes to the warning log.
                return Boolean.valueOf(enqueued);
            default:
                // Reached for any kind but 7, so the target must be a CountDownLatch, as built by
                // the kind 8 constructor.
                CountDownLatch latch = (CountDownLatch) this.target;
                latch.countDown();
                return null;
        }
    }

    /**
     * Ignores the task. It resets the user button to the empty image, saves "true" under the
     * activity's settings name and key, then refreshes the UI. The target must be a StartActivity,
     * kind 0.
     */
    @Override
    public void f(q4.i_2 task) {
        StartActivity startActivity = (StartActivity) target;
        Log.d(startActivity.tag, "signOut completed");
        ImageButton imageButton = startActivity.userButton;
        Intrinsics.checkNotNull(imageButton);
        imageButton.setImageResource(R.drawable.button_user_shadow_white_empty);
        startActivity.saveSetting(startActivity.settingsName, startActivity.settingsKey, "true");
        startActivity.refreshUi();
    }

    public ApiCallbacks(StartActivity startActivity) {
        kind = 0;
        target = startActivity;
    }

    public ApiCallbacks(k0_2 reportSender) {
        kind = 7;
        target = reportSender;
    }

    public ApiCallbacks(CountDownLatch countDownLatch) {
        kind = 8;
        target = countDownLatch;
    }

    /**
     * Runs one unit of work on obj and returns its result. Any throwable, checked or not, leaves
     * unchanged through sneakyThrow.
     */
    @Override
    public Object a(Object obj) {
        try {
            switch (kind) {
                case 1:
                    a2.c_2 backend = (a2.c_2) this.target;
                    a2.c_2.a_2 request = (a2.c_2.a_2) obj;
                    Objects.requireNonNull(backend);
                    // request.a is the URL opened below, request.b the batch handed to the
                    // encoder, and request.c an optional key sent as a header.
                    y.b_2.c("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // Both timeouts are in milliseconds: connect is fixed at 30000, that is 30
                    // seconds, and read comes from the backend's g value.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here; 301, 302 and 307 go back to the caller with
                    // the Location URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.1"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            // The body is gzip-compressed to match the Content-Encoding header.
                            // Closing the gzip stream writes its trailer, so it closes before the
                            // raw stream.
                            OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                m5.a_2 encoder = backend.a;
                                b2.o_2 batch = request.b;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                ((o5.d_2) encoder).a(batch, bufferedWriter);
                            } catch (Throwable writeError) {
                                // On a write failure the gzip stream is still closed, any close
                                // error is attached as suppressed, and the first error is
                                // rethrown, as try-with-resources would do.
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                throw writeError;
                            }
                            gZIPOutputStream.close();
                        } catch (Throwable streamError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException connectError) {
                        // These two exceptions are subclasses of IOException, so they are caught
                        // first; otherwise they would get status 400. A host that can't be reached
                        // gives status 500, no redirect and value 0.
                        y.b_2.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        return new a2.c_2.b_2(500, null, 0);
                    } catch (m5.c_2 | IOException encodeError) {
                        // Only failures inside the sending block map to status 400. I/O errors
                        // after it, such as one from getResponseCode, go through the outer catch
                        // instead.
                        y.b_2.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                        return new a2.c_2.b_2(400, null, 0);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    y.b_2.g("CctTransportBackend", "Status Code: " + responseCode);
                    y.b_2.g("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    y.b_2.g("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // Example: 302 returns early with the redirect URL, 404 returns (404, null,
                    // 0), and only 200 reads the body.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new a2.c_2.b_2(responseCode, null, 0);
                        }
                        InputStream inputStream = httpURLConnection.getInputStream();
                        try {
                            // The body is unzipped only when the server reports gzip encoding; any
                            // other value, or none, is read raw.
                            InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // The parsed reply is cast to b2.m_2, and its a field becomes the
                                // third value of the 200 result.
                                long responseValue = ((b2.m_2) b2.s_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
                                if (responseStream != null) {
                                    responseStream.close();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                return new a2.c_2.b_2(responseCode, null, responseValue);
                            } catch (Throwable readError) {
                                if (responseStream != null) {
                                    try {
                                        responseStream.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                        } catch (Throwable responseError) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    responseError.addSuppressed(closeError);
                                }
                            }
                            throw responseError;
                        }
                    } else {
                        // A missing Location header makes the URL constructor throw, and that
                        // error leaves through sneakyThrow.
                        return new a2.c_2.b_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0);
                    }
                case 4:
                    j2.p_2 eventStore = (j2.p_2) this.target;
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                    Objects.requireNonNull(eventStore);
                    // obj must be an open SQLiteDatabase. The dropped-event table is emptied
                    // first. The UPDATE has no WHERE clause, so every row of
                    // global_log_event_state gets the value from eventStore.q.a().
                    sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.q.a()).execute();
                    return null;
                default:
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // The first row for an id creates and stores its set, and later rows with
                        // that id add to the same set. Example: rows (7,a,b) and (7,c,d) leave one
                        // key 7 whose set holds both rows.
                        Set<j2.p_2.c_2> set = (Set) map.get(Long.valueOf(id));
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(Long.valueOf(id), set);
                        }
                        set.add(new j2.p_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
            }
        } catch (Throwable error) {
            // Declaring a RuntimeException return lets this line use throw, which ends the path
            // for the compiler; sneakyThrow itself never returns.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown exactly as it came,
        // checked type included.
        throw (T) thrown;
    }
}
