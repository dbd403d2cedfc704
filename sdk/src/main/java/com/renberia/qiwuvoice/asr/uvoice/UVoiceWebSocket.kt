/*
 * Holds one private WebSocketKit, created with each instance.
 */
package com.renberia.qiwuvoice.asr.uvoice

import com.dravavio.websocket.WebSocketKit

class UVoiceWebSocket {

    private val webSocketKit = WebSocketKit()

}
