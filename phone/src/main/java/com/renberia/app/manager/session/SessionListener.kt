/*
 * Memberless interface used as the session manager's listener type.
 */
package com.renberia.app.manager.session

interface SessionListener {
}
