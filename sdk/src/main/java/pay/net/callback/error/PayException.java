/*
 * Carries a pay result code and message in public fields. No message is passed to the Exception
 * constructor, so getMessage returns null, while toString shows both values.
 */
package pay.net.callback.error;

public class PayException extends Exception {

    public int resCode;
    public String errMsg;

    public PayException(int resCode, String errMsg) {
        this.resCode = resCode;
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "PayException{" +
                "resCode=" + resCode +
                ", errmsg='" + errMsg + '\'' +
                '}';
    }

}
