// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served): a share request.
package com.xtc.shareapi.share.communication;

import com.xtc.shareapi.share.shareobject.XTCShareMessage;
import com.xtc.shareapi.share.sharescene.Scene;

public final class SendMessageToXTC {

    private SendMessageToXTC() {
    }

    public static class Request {
        private XTCShareMessage message;
        private Scene scene;

        public void setMessage(XTCShareMessage message) {
            this.message = message;
        }

        public void setScene(Scene scene) {
            this.scene = scene;
        }

        public void setFlag(int flag) {
        }

        public XTCShareMessage getMessage() {
            return message;
        }

        public Scene getScene() {
            return scene;
        }
    }
}
