package com.galneto.retail.data.count.db;

import A1.g_2;
import A1.r_2;
import A1.t_2;

import E1.h_2;

import queuedmessage.QueuedMessageDao;
import queuedmessage.QueuedMessageDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QueuedMessagesDatabase_Impl extends QueuedMessagesDatabase {

    private volatile QueuedMessageDao messagesDao;

    @Override
    protected androidx.room.d_2 h() {
        // Names every table this database creates; a table added in a() must also be listed here
        // and dropped in b().
        return new androidx.room.d_2(this, new HashMap(0), new HashMap(0), "queued_message");
    }

    @Override
    protected h_2 i(g_2 config) {
        t_2 openHelper = new t_2(config, new t_2.b_2(1) {
            // Creates the schema and stores the identity hash.
            @Override
            public void a(E1.g_2 db) {
                // AUTOINCREMENT keeps _id values from being reused after rows are deleted.
                db.v("CREATE TABLE IF NOT EXISTS `queued_message` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `correlation_id` INTEGER NOT NULL, `body` TEXT NOT NULL)");
                // The index is unique, so inserting a second row with an existing correlation_id
                // violates the constraint.
                db.v("CREATE UNIQUE INDEX IF NOT EXISTS `index_queued_message_correlation_id` ON `queued_message` (`correlation_id`)");
                db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Id 42 with INSERT OR REPLACE keeps exactly one hash row. This literal must equal
                // the first hash passed to the helper below.
                db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec955857f8c15c5e06bea702bea51821')");
            }

            // Drops all tables and notifies the registered callbacks.
            @Override
            public void b(E1.g_2 db) {
                db.v("DROP TABLE IF EXISTS `queued_message`");
                // The callback list is null when none are registered, so every loop over it is
                // guarded.
                List list = QueuedMessagesDatabase_Impl.this.h;
                if (list != null) {
                    for (r_2.b_2 callback : (List<r_2.b_2>) list) {
                        callback.b(db);
                    }
                }
            }

            @Override
            public void c(E1.g_2 db) {
                List list = QueuedMessagesDatabase_Impl.this.h;
                if (list != null) {
                    for (r_2.b_2 callback : (List<r_2.b_2>) list) {
                        callback.a(db);
                    }
                }
            }

            @Override
            public void d(E1.g_2 db) {
                // The field is assigned before x and the callbacks run, so code they reach through
                // this instance already finds it set.
                QueuedMessagesDatabase_Impl.this.a = db;
                QueuedMessagesDatabase_Impl.this.x(db);
                List list = QueuedMessagesDatabase_Impl.this.h;
                if (list != null) {
                    for (r_2.b_2 callback : (List<r_2.b_2>) list) {
                        callback.c(db);
                    }
                }
            }

            @Override
            public void e(E1.g_2 db) {
            }

            @Override
            public void f(E1.g_2 db) {
                C1.b_2.b(db);
            }

            // Checks that the table on disk matches the expected layout.
            @Override
            public t_2.c_2 g(E1.g_2 db) {
                HashMap hashMap = new HashMap(3);
                // The boolean follows NOT NULL and the integer is 1 only for the primary key, as
                // in the CREATE statement. Any drift from that statement fails this check.
                C1.f_2.a_2 column = new C1.f_2.a_2("_id", "INTEGER", true, 1, null, 1);
                hashMap.put("_id", column);
                C1.f_2.a_2 column2 = new C1.f_2.a_2("correlation_id", "INTEGER", true, 0, null, 1);
                hashMap.put("correlation_id", column2);
                C1.f_2.a_2 column3 = new C1.f_2.a_2("body", "TEXT", true, 0, null, 1);
                hashMap.put("body", column3);
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // true marks the index as unique, as created in a(). The column list and order
                // must match too.
                hashSet2.add(new C1.f_2.e_2("index_queued_message_correlation_id", true, Arrays.asList(new String[]{"correlation_id"}), Arrays.asList(new String[]{"ASC"})));
                C1.f_2 tableInfo = new C1.f_2("queued_message", hashMap, hashSet, hashSet2);
                C1.f_2 tableInfo_read = C1.f_2.a(db, "queued_message");
                // On a mismatch, both layouts go into the message so the difference can be read
                // off directly.
                if (!tableInfo.equals(tableInfo_read)) {
                    return new t_2.c_2(false, "queued_message(com.galneto.retail.data.count.db.entity.QueuedMessageEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo_read);
                }
                return new t_2.c_2(true, null);
            }
        }, "ec955857f8c15c5e06bea702bea51821", "5706c694d55a51abb836f909eee0b10f");
        h_2.b_2 config2 = h_2.b_2.a(config.a).d(config.b).c(openHelper).b();
        h_2 create = config.c.a(config2);
        return create;
    }

    @Override
    public List k(Map autoMigrationSpecs) {
        // No automatic migrations are supplied; the specs map is not read.
        return new ArrayList();
    }

    @Override
    public Set q() {
        return new HashSet();
    }

    @Override
    protected Map r() {
        HashMap map = new HashMap();
        map.put(QueuedMessageDao.class, QueuedMessageDaoImpl.getRequiredConverters());
        return map;
    }

    // Lazily creates the DAO with double-checked locking.
    @Override
    public QueuedMessageDao queuedMessageDao() {
        QueuedMessageDao queuedMessageDao;
        // Fast path without locking. volatile ensures a thread that sees a non-null value also
        // sees a fully built DAO.
        if (this.messagesDao != null) {
            return this.messagesDao;
        }
        synchronized (this) {
            // Re-checked under the lock so two racing threads never build two instances.
            if (this.messagesDao == null) {
                this.messagesDao = new QueuedMessageDaoImpl(this);
            }
            queuedMessageDao = this.messagesDao;
        }
        return queuedMessageDao;
    }
}
