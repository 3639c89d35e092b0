// Stand-in for the shrunk crash reporter's report: c() its id, b() its file.
package b5;

import java.io.File;

public final class z_2 {
    private final String id;
    private final File file;

    public z_2(String id, File file) {
        this.id = id;
        this.file = file;
    }

    public String c() {
        return id;
    }

    public File b() {
        return file;
    }
}
