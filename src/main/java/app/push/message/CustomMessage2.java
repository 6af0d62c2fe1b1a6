/*
 * Pairs an integer method code with an arbitrary payload object. toString calls toString on
 * extraObject, so it needs that payload to be non-null.
 */
package app.push.message;

public class CustomMessage2 {
    public Object extraObject;
    public Integer method;

    public CustomMessage2(Integer method, Object extraObject) {
        this.extraObject = extraObject;
        this.method = method;
    }

    @Override
    public String toString() {
        return "CustomMessage{ method='" + method +
                "extraObject=" + extraObject.toString() +
                '}';
    }
}
