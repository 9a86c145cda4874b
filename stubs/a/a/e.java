// Stand-in for the JSON library's exception (org.json.JSONException's counterpart).
package a.a;

public class e extends Exception {
    public e(String message) {
        super(message);
    }
}
