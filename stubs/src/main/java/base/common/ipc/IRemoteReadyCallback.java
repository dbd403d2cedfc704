// Stand-in for the watch speech daemon's remote callback (base.common.ipc, not served): told when speech is
// ready.
package base.common.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteReadyCallback extends IInterface {
    void onSpeechReady() throws RemoteException;
}
