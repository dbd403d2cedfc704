/*
 * Single-method callback interface; implementations do their work in execute().
 */
package pay.listener;

public interface PayAction {

    void execute();

}
