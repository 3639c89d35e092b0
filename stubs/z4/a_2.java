// Stand-in for the shrunk crash reporter's analytics event receiver.
package z4;

import android.os.Bundle;

public interface a_2 {
    void b(String name, Bundle params);
}
