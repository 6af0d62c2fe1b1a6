/*
 * Lists the four HTTP verbs a request can use.
 */
package com.alrebex.lib.http.core;

/**
 * HTTP method of a CommonRequest; GET sends the params in the url, the others in the body.
 */
public enum RequestMethod {
    GET, POST, PUT, DELETE
}
