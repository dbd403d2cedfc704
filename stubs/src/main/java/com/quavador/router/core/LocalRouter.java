// Stand-in for the quavador router library (com.quavador.router, not served): the router of one process, which
// MaApplication hands to its subclass.
package com.quavador.router.core;

public class LocalRouter {
}
