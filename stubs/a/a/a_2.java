// Stand-in for the JSON library's array type: hands each call on to org.json.JSONArray.
package a.a;

import org.json.JSONArray;
import org.json.JSONException;

public class a_2 {
    private final JSONArray o;

    a_2(JSONArray o) {
        this.o = o;
    }

    public int a() {
        return o.length();
    }

    public int c(int i) throws e {
        try {
            return o.getInt(i);
        } catch (JSONException x) {
            throw new e(x.getMessage());
        }
    }

    public a_2 d(int i) throws e {
        try {
            return new a_2(o.getJSONArray(i));
        } catch (JSONException x) {
            throw new e(x.getMessage());
        }
    }

    public b e(int i) throws e {
        try {
            return new b(o.getJSONObject(i));
        } catch (JSONException x) {
            throw new e(x.getMessage());
        }
    }
}
