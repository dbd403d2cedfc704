/*
 * Creates the session's single ChatAdDaoEntityDao and registers it under ChatAdDaoEntity, so the
 * session's generic entity calls reach it. Its identity scope is set up on a clone of the shared
 * config, and clear empties that scope.
 */
package com.dravavio.database_dravavio.db;

import com.dravavio.database_dravavio.bean.ChatAdDaoEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatAdDaoEntityDaoConfig;

    private final ChatAdDaoEntityDao chatAdDaoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for ChatAdDaoEntityDao; a missing entry fails here when clone
        // is called on null.
        chatAdDaoEntityDaoConfig = daoConfigMap.get(ChatAdDaoEntityDao.class).clone();
        chatAdDaoEntityDaoConfig.initIdentityScope(type);

        chatAdDaoEntityDao = new ChatAdDaoEntityDao(chatAdDaoEntityDaoConfig, this);

        registerDao(ChatAdDaoEntity.class, chatAdDaoEntityDao);
    }
    
    public void clear() {
        chatAdDaoEntityDaoConfig.clearIdentityScope();
    }

    public ChatAdDaoEntityDao getChatAdDaoEntityDao() {
        return chatAdDaoEntityDao;
    }

}
