// Stand-in for the shrunk Play services remote call: makes a call's result from the client's Context.
package i3;

import android.content.Context;

public interface j_2 {
    Object call(Context context);
}
