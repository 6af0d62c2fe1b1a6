/*
 * Routes calls between page script and native objects inside this web view. Script calls come in
 * through the single "_dsbridge" interface. They are matched by namespace to a registered object,
 * then by reflection to a public method with @JavascriptInterface; the (Object,
 * CompletionCallback) shape is tried before the (Object) one. Async results go back by evaluating
 * a script that calls the page's stub. In the other direction, callHandler numbers each call,
 * keeps its ValueCallback2 in handlerMap under that id and posts a script to the main thread; the
 * page answers through "_dsb".returnValue, which finds the callback by id. Both maps are
 * concurrent because bridge calls arrive on a WebView thread, not the main one.
 */
package com.alrebex.lib.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import j.d.b.bridge.CompletionCallback;
import j.d.b.bridge.ValueCallback2;

/**
 * The app's H5 container web view with a DSBridge-style JS bridge. Native objects are registered under a
 * namespace; a page calls "namespace.method" through the "_dsbridge" interface ({@link #call}) with
 * {"data": arg, "_dscbstub": callbackName}. A method taking (Object, CompletionCallback) answers
 * asynchronously through the page's callback, one taking (Object) answers with its return value.
 * Native code calls page handlers with {@link #callHandler}; the page returns values through
 * "_dsb.returnValue".
 */
public class DWebView extends CommonWebView {
    /**
     * The page reaches the inner interface object as window._dsbridge, since
     * addJavascriptInterface exposes it under this name.
     */
    public static final String BRIDGE_NAME = "_dsbridge";

    /**
     * Maps a namespace to its handler object; the empty string is the key that calls without a dot
     * resolve to.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new ConcurrentHashMap<>();
    /**
     * Pending callHandler callbacks keyed by call id; added in callHandler, removed by returnValue
     * once the page marks an answer complete.
     */
    private final Map<Integer, ValueCallback2> handlerMap = new ConcurrentHashMap<>();
    /**
     * incrementAndGet makes the first id 1, so the -1 default that returnValue uses for a missing
     * id does not match a fresh call.
     */
    private final AtomicInteger callID = new AtomicInteger();
    /**
     * Lets runOnMain move script evaluation from a bridge or worker thread onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new InnerJavascriptInterface(), BRIDGE_NAME);
        // The built-in "_dsb" namespace is registered at once, so returnValue and hasNativeMethod
        // are reachable from the first page.
        addJavascriptObject(new InnerDsbObject(), "_dsb");
    }

    /** Registers (or replaces) the native object answering calls of this namespace. */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) return;
        // A null namespace is stored as the empty key, the one that undotted method names look up.
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        // Uses the same null-to-empty mapping, so removing null unregisters the object for
        // undotted calls.
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** Entry the page calls: "namespace.method" and {"data":..., "_dscbstub":...}; answers a JSON result. */
    public String call(String methodName, String argStr) {
        // The answer starts as code -1 and becomes 0 only after a method was invoked, so every
        // early return and every exception answers -1.
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            // Splits at the last dot: "a.b.c" gives namespace "a.b" and method "c", while "foo"
            // gives "" and "foo". A null methodName throws here and ends in the catch with -1.
            String[] nameStr = parseNamespace(methodName.trim());
            Object jsb = javaScriptNamespaceInterfaces.get(nameStr[0]);
            if (jsb == null) {
                return ret.toString();
            }
            Object arg = null;
            String callback = null;
            // Without an argument string both arg and callback stay null; the method is still
            // invoked, with a null argument.
            if (argStr != null && !argStr.isEmpty()) {
                JSONObject args = new JSONObject(argStr);
                if (args.has("_dscbstub")) callback = args.getString("_dscbstub");
                if (args.has("data")) arg = args.get("data");
            }
            Class<?> cls = jsb.getClass();
            // The asynchronous shape is looked up first, so if an object has both shapes under one
            // name the asynchronous one is used.
            Method method = findMethod(cls, nameStr[1], true);
            boolean async = method != null;
            if (method == null) method = findMethod(cls, nameStr[1], false);
            // A matching name and shape is not enough: the method must also carry
            // @JavascriptInterface.
            if (method == null || !method.isAnnotationPresent(JavascriptInterface.class)) {
                return ret.toString();
            }
            // getMethods lists only public methods, but their declaring class may itself be
            // inaccessible; setAccessible lets invoke go through then.
            method.setAccessible(true);
            if (async) {
                final String cb = callback;
                // Code 0 here only acknowledges the call. The value arrives later, on whatever
                // thread completes the callback, and answer posts it to the page.
                method.invoke(jsb, arg, (CompletionCallback<Object>) results -> answer(cb, results));
                ret.put("code", 0);
            } else {
                Object value = method.invoke(jsb, arg);
                ret.put("code", 0);
                // A null return is sent as an empty string, so the answer always has a data field.
                ret.put("data", value == null ? "" : value);
            }
        } catch (Exception e) {
            // Failures in JSON parsing, in reflection, or thrown by the invoked method all end
            // here, and the answer keeps code -1.
            android.util.Log.e("DWebView", "call " + methodName + " failed", e);
        }
        return ret.toString();
    }

    /**
     * Returns the first public method, inherited ones included, with the given name and shape, or
     * null. For the async shape that is exactly two parameters: the first declared as Object, the
     * second CompletionCallback or a subtype. The sync shape is a single Object parameter; a
     * narrower first parameter type never matches.
     */
    private static Method findMethod(Class<?> cls, String name, boolean async) {
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name)) continue;
            Class<?>[] p = m.getParameterTypes();
            if (async && p.length == 2 && p[0] == Object.class && CompletionCallback.class.isAssignableFrom(p[1])) return m;
            if (!async && p.length == 1 && p[0] == Object.class) return m;
        }
        return null;
    }

    private static String[] parseNamespace(String method) {
        int pos = method.lastIndexOf('.');
        // Always two elements; a trailing dot yields an empty method name, which no method
        // matches.
        return pos == -1 ? new String[]{"", method} : new String[]{method.substring(0, pos), method.substring(pos + 1)};
    }

    /** Hands an async result to the page's callback. */
    private void answer(final String callback, Object results) {
        // A call sent without "_dscbstub" gets no answer; the completed value is dropped.
        if (callback == null) return;
        try {
            JSONObject ret = new JSONObject();
            ret.put("code", 0);
            ret.put("data", results == null ? "" : results);
            // The result JSON is quoted again, so the page's callback receives it as a string
            // argument. The script then deletes that callback from window; a second completion
            // finds nothing, and its error is swallowed by the try.
            final String script = "try{" + callback + "(" + JSONObject.quote(ret.toString()) + ");delete window."
                    + callback + ";}catch(e){}";
            // evaluateJavascript must run on the main thread, while the completion may come from
            // any thread.
            runOnMain(() -> evaluateJavascript(script, null));
        } catch (JSONException ignored) {
        }
    }

    public void callHandler(String method) {
        callHandler(method, new Object[0], null);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    /** Calls the page's registered handler; the page's return value comes back to handler. */
    public <T> void callHandler(String method, Object[] args, ValueCallback2<T> handler) {
        // An id is drawn on every call, but only calls with a handler are put in handlerMap;
        // isWaitingFor is false for the others.
        int id = callID.incrementAndGet();
        if (handler != null) handlerMap.put(id, handler);
        JSONArray array = new JSONArray();
        if (args != null) for (Object a : args) array.put(a);
        final String script;
        try {
            JSONObject info = new JSONObject();
            info.put("method", method);
            info.put("callbackId", id);
            // The arguments go as the JSON text of the array, so the page receives a string to
            // parse.
            info.put("data", array.toString());
            // The guard makes the script do nothing when the page has not defined
            // _handleMessageFromNative; a registered handler then stays in handlerMap unanswered.
            script = "window._handleMessageFromNative&&window._handleMessageFromNative(" + info + ")";
        } catch (JSONException e) {
            return;
        }
        runOnMain(() -> evaluateJavascript(script, null));
    }

    /** Tells the page something without waiting for an answer. */
    public void notifyHandler(String method, Object[] args) {
        // Same as the two-argument callHandler: an id is drawn and nothing is tracked.
        callHandler(method, args, null);
    }

    /** Whether a handler call is still waiting for the page's return value. */
    public boolean isWaitingFor(int callId) {
        // False once returnValue has removed the entry, and false from the start for calls made
        // without a handler.
        return handlerMap.containsKey(callId);
    }

    private void runOnMain(Runnable r) {
        // Runs inline on the main thread, keeping order with the caller's own main-thread work;
        // other threads post to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else mainHandler.post(r);
    }

    /** The "_dsbridge" interface the page's script calls. */
    public class InnerJavascriptInterface {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            // Invoked by the WebView on its own bridge thread, so registered objects are called
            // off the main thread.
            return DWebView.this.call(methodName, argStr);
        }
    }

    /** Built-in "_dsb" namespace: the page's return values for callHandler and method probing. */
    public class InnerDsbObject {
        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public Object returnValue(Object arg) {
            // The page's answer is the parsed data field of a "_dsb.returnValue" call: an object
            // with id, data and an optional complete flag. Anything else is ignored.
            if (!(arg instanceof JSONObject)) return null;
            JSONObject o = (JSONObject) arg;
            int id = o.optInt("id", -1);
            ValueCallback2 handler = handlerMap.get(id);
            if (handler != null) {
                handler.onValue(o.opt("data"));
                // complete defaults to true, so a single answer ends the call; sending complete
                // false delivers further values to the same handler.
                if (o.optBoolean("complete", true)) handlerMap.remove(id);
            }
            return null;
        }

        @JavascriptInterface
        public Object hasNativeMethod(Object arg) {
            // Takes {name: "ns.method"} and is true when the namespace is registered and its
            // object has a public method of that name in either parameter shape.
            if (!(arg instanceof JSONObject)) return false;
            String[] name = parseNamespace(((JSONObject) arg).optString("name").trim());
            Object jsb = javaScriptNamespaceInterfaces.get(name[0]);
            return jsb != null && (findMethod(jsb.getClass(), name[1], true) != null || findMethod(jsb.getClass(), name[1], false) != null);
        }
    }
}
