// Stand-in for the shrunk name of AppCompatActivity.
package e;

public class h_2 extends androidx.appcompat.app.AppCompatActivity {
}
