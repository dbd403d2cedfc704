package com.renberia.watch.activity.contract;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.WorksEntity;
import java.util.List;

/**
 * Hears the works recommended for the voice home (CommandPresenter).
 */
public interface VoiceView extends BaseView {
    void showRecommend(List<WorksEntity> works);
}
