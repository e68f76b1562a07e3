// Stand-in for the Flutter embedding's FlutterActivity: an Activity that makes the engine in onCreate
// and hands it to configureFlutterEngine.
package base;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine engine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
