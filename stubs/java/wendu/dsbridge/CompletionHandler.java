// Stand-in for DSBridge-Android (not on Maven Central, JitPack only): only the members the app calls; a plain android.webkit.WebView with a registry of JS API objects.
package wendu.dsbridge;

/** Hands the answer of an asynchronous JS API method back to the page. */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
