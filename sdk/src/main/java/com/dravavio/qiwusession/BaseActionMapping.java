/*
 * Base for the ability wrappers: each instance is bound to one ability name. Every send, listener
 * registration and pipeline lookup goes through the ActionManager singleton, using the provider
 * QiWuVoice currently reports as default for that ability.
 */
package com.dravavio.qiwusession;

import com.dravavio.action.ActionManager;
import com.dravavio.action.InputPipeline;
import com.dravavio.action.OnActionListener;
import com.dravavio.action.OutputPipeline;

import java.util.Map;

class BaseActionMapping {
  private String ability = "";
  /**
   * Held for subclasses to use as a request payload; nothing in this class sends it.
   */
  private Map<String,Object> mMap;

  public Map<String, Object> getMap() {
    return mMap;
  }

  public void setMap(Map<String, Object> map) {
    this.mMap = map;
  }

  public BaseActionMapping(String ability) {
    this.ability = ability;
  }

  protected void init() {
    send(EngineActionConstants.EVENT_INIT, null);
  }

  protected void release() {
    send(EngineActionConstants.EVENT_RELEASE, null);

  }

  protected Object send(String event, Object obj) {
    // The provider is resolved at each call, so a change of default provider applies from the next
    // send.
    return ActionManager.getInstance().send(
            ability,
            QiWuVoice.getInstance().getDefaultProvider(ability),
            event,
            obj
    );
  }

  protected Object send(String event, Object obj, OnActionListener onActionListener) {
    return ActionManager.getInstance().send(
            ability,
            QiWuVoice.getInstance().getDefaultProvider(ability),
            event,
            obj,
            onActionListener
    );
  }

  protected void registerReportListener(OnActionListener onActionListener) {
    ActionManager.getInstance().registerReportListenerByAbility(ability, onActionListener);
  }

  protected void unregisterReportListener(OnActionListener onActionListener) {
    ActionManager.getInstance().unregisterReportListenerByAbility(ability, onActionListener);
  }

  protected InputPipeline getInputPipeline(){
    // Pipelines are looked up by provider name alone, not by ability.
    return ActionManager.getInstance().getActionInputPipeline(QiWuVoice.getInstance().getDefaultProvider(ability));
  }

  protected OutputPipeline getOutputPipeline(){
    return ActionManager.getInstance().getActionOutputPipeline(QiWuVoice.getInstance().getDefaultProvider(ability));
  }

  /**
   * True when the ActionManager has the bound ability.
   */
  protected boolean enable(){
    return ActionManager.getInstance().containAbility(ability);
  }
}
