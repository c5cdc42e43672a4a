// Stand-in for DSBridge-Android (not on Maven Central, JitPack only): only the members the app calls; a plain android.webkit.WebView with a registry of JS API objects.
// Native-to-page calls (callHandler) are sent as a call of the page's global function of that
// name with the arguments as JSON; page-to-native calls have no JS engine to come from here.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new LinkedHashMap<>();

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers an object whose @JavascriptInterface methods the page may call, under namespace ("" when null). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) return;
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /** Unregisters the object added under namespace ("" when null). */
    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** Calls the page's handler method with args. */
    public void callHandler(String method, Object[] args) {
        JSONArray json = new JSONArray();
        if (args != null) {
            for (Object a : args) json.put(JSONObject.wrap(a));
        }
        String script = "(function(){var f=window[" + JSONObject.quote(method) + "];"
                + "if(typeof f==='function'){f.apply(window," + json + ");}})()";
        post(() -> evaluateJavascript(script, null));
    }
}
