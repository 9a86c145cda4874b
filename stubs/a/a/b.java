// Stand-in for the JSON library's object type: hands each call on to org.json.JSONObject.
package a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private final JSONObject o;

    b(JSONObject o) {
        this.o = o;
    }

    public b(String s) throws e {
        try {
            o = new JSONObject(s);
        } catch (JSONException x) {
            throw new e(x.getMessage());
        }
    }

    public int a(String key) throws e {
        try {
            return o.getInt(key);
        } catch (JSONException x) {
            throw new e(x.getMessage());
        }
    }

    public a_2 b(String key) throws e {
        try {
            return new a_2(o.getJSONArray(key));
        } catch (JSONException x) {
            throw new e(x.getMessage());
        }
    }

    public String d(String key) throws e {
        try {
            return o.getString(key);
        } catch (JSONException x) {
            throw new e(x.getMessage());
        }
    }

    public boolean e(String key) {
        return o.has(key);
    }
}
