/*
 * Immutable response wrapping a mutable list of UserVirtualCertConn entries.
 */
package com.renberia.app.bean.account

data class CertsResponse(val userVirtualCerts: MutableList<UserVirtualCertConn>)
