/*
 * Maps User to the USER table for greenDAO, with every column sitting at one fixed position.
 * Properties gives each field its ordinal and column name, and createTable lists the columns in
 * that order. values plus bindValues write an entity into a statement in that order, and
 * readEntity reads a cursor back as offset plus ordinal. The key is the autoincrement _id held in
 * dbId, set after insert by updateKeyAfterInsert. A new column has to go in at the same position
 * in all four places.
 */
package com.rk.android.qingxu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rk.android.qingxu.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of entity.User, table "USER"; columns in the order of User's all-args constructor.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Each Property's first argument is its position in the row and must match the CREATE TABLE
     * order and the values array. The fourth argument marks dbId alone as the primary key.
     */
    public static class Properties {
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property LoginNm = new Property(1, String.class, "loginNm", false, "LOGIN_NM");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property UBname = new Property(4, String.class, "uBname", false, "U_BNAME");
        public final static Property USex = new Property(5, Boolean.class, "uSex", false, "U_SEX");
        public final static Property UState = new Property(6, Boolean.class, "uState", false, "U_STATE");
        public final static Property UserType = new Property(7, String.class, "userType", false, "USER_TYPE");
        public final static Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
        public final static Property DeptId = new Property(9, String.class, "deptId", false, "DEPT_ID");
        public final static Property DeptIdCard = new Property(10, String.class, "deptIdCard", false, "DEPT_ID_CARD");
        public final static Property DeptNm = new Property(11, String.class, "deptNm", false, "DEPT_NM");
        public final static Property Duty = new Property(12, String.class, "duty", false, "DUTY");
        public final static Property Flag = new Property(13, String.class, "flag", false, "FLAG");
        public final static Property IdCard = new Property(14, String.class, "idCard", false, "ID_CARD");
        public final static Property Mobile = new Property(15, String.class, "mobile", false, "MOBILE");
        public final static Property OrderId = new Property(16, Integer.class, "orderId", false, "ORDER_ID");
        public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");
        public final static Property SfCard = new Property(18, String.class, "sfCard", false, "SF_CARD");
        public final static Property TxPath = new Property(19, String.class, "txPath", false, "TX_PATH");
        public final static Property IsTalk = new Property(20, Integer.class, "isTalk", false, "IS_TALK");
        public final static Property Id = new Property(21, String.class, "id", false, "ID");
        public final static Property LegalNum = new Property(22, String.class, "legalNum", false, "LEGAL_NUM");
        public final static Property Name = new Property(23, String.class, "name", false, "NAME");
        /**
         * roleFlag and usex (ordinal 26) are primitive types, which is why their columns are NOT
         * NULL and readEntity reads them without a null check.
         */
        public final static Property RoleFlag = new Property(24, int.class, "roleFlag", false, "ROLE_FLAG");
        public final static Property Email = new Property(25, String.class, "email", false, "EMAIL");
        public final static Property Usex = new Property(26, boolean.class, "usex", false, "USEX");
        public final static Property Address = new Property(27, String.class, "address", false, "ADDRESS");
        public final static Property Street = new Property(28, String.class, "street", false, "STREET");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true an existing table is left untouched; DaoMaster.OpenHelper passes false
     * on a new database.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // When dbId is null at insert, SQLite assigns _id itself because it is INTEGER PRIMARY KEY
        // AUTOINCREMENT.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"LOGIN_NM\" TEXT,\"PASSWORD\" TEXT,\"USER_NAME\" TEXT,\"U_BNAME\" TEXT,\"U_SEX\" INTEGER,"
                + "\"U_STATE\" INTEGER,\"USER_TYPE\" TEXT,\"BIRTHDAY\" TEXT,\"DEPT_ID\" TEXT,\"DEPT_ID_CARD\" TEXT,"
                + "\"DEPT_NM\" TEXT,\"DUTY\" TEXT,\"FLAG\" TEXT,\"ID_CARD\" TEXT,\"MOBILE\" TEXT,\"ORDER_ID\" INTEGER,"
                + "\"REMARK\" TEXT,\"SF_CARD\" TEXT,\"TX_PATH\" TEXT,\"IS_TALK\" INTEGER,\"ID\" TEXT,\"LEGAL_NUM\" TEXT,"
                + "\"NAME\" TEXT,\"ROLE_FLAG\" INTEGER NOT NULL,\"EMAIL\" TEXT,\"USEX\" INTEGER NOT NULL,"
                + "\"ADDRESS\" TEXT,\"STREET\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    /**
     * Column values in property order; booleans as 1/0.
     */
    private static Object[] values(User e) {
        // Entry i is bound to statement parameter i + 1, so getDbId at index 0 fills _id, the
        // first column.
        return new Object[]{e.getDbId(), e.getLoginNm(), e.getPassword(), e.getUserName(), e.getuBname(),
                e.getuSex(), e.getuState(), e.getUserType(), e.getBirthday(), e.getDeptId(), e.getDeptIdCard(),
                e.getDeptNm(), e.getDuty(), e.getFlag(), e.getIdCard(), e.getMobile(), e.getOrderId(),
                e.getRemark(), e.getSfCard(), e.getTxPath(), e.getIsTalk(), e.getId(), e.getLegalNum(),
                e.getName(), e.getRoleFlag(), e.getEmail(), e.getUsex(), e.getAddress(), e.getStreet()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first matters because null values are skipped below, not bound, and a cleared
        // parameter binds as NULL. Without it, a reused statement would keep the previous entity's
        // value in that slot.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            // Boolean is tested before Number. uSex true binds 1, usex false binds 0, a null
            // uState stays NULL, and orderId 3 binds 3L. Every value left after these two branches
            // comes from a String column.
            if (v instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) v ? 1L : 0L);
            } else if (v instanceof Number) {
                stmt.bindLong(i + 1, ((Number) v).longValue());
            } else if (v != null) {
                stmt.bindString(i + 1, (String) v);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) v ? 1L : 0L);
            } else if (v instanceof Number) {
                stmt.bindLong(i + 1, ((Number) v).longValue());
            } else if (v != null) {
                stmt.bindString(i + 1, (String) v);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the _id column; NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    private static String str(Cursor c, int i) {
        return c.isNull(i) ? null : c.getString(i);
    }

    private static Integer integer(Cursor c, int i) {
        return c.isNull(i) ? null : c.getInt(i);
    }

    /**
     * Any nonzero stored value reads as true, so 2 becomes true; NULL stays null rather than
     * false.
     */
    private static Boolean bool(Cursor c, int i) {
        return c.isNull(i) ? null : c.getShort(i) != 0;
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds an empty User and fills it through the overload below, so both read paths share
        // one column mapping.
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor c, User entity, int o) {
        // o is where this entity's columns start in the cursor row, and each index adds the
        // Property ordinal. With o = 0, MOBILE comes from column 15.
        entity.setDbId(readKey(c, o));
        entity.setLoginNm(str(c, o + 1));
        entity.setPassword(str(c, o + 2));
        entity.setUserName(str(c, o + 3));
        entity.setuBname(str(c, o + 4));
        entity.setuSex(bool(c, o + 5));
        entity.setuState(bool(c, o + 6));
        entity.setUserType(str(c, o + 7));
        entity.setBirthday(str(c, o + 8));
        entity.setDeptId(str(c, o + 9));
        entity.setDeptIdCard(str(c, o + 10));
        entity.setDeptNm(str(c, o + 11));
        entity.setDuty(str(c, o + 12));
        entity.setFlag(str(c, o + 13));
        entity.setIdCard(str(c, o + 14));
        entity.setMobile(str(c, o + 15));
        entity.setOrderId(integer(c, o + 16));
        entity.setRemark(str(c, o + 17));
        entity.setSfCard(str(c, o + 18));
        entity.setTxPath(str(c, o + 19));
        entity.setIsTalk(integer(c, o + 20));
        entity.setId(str(c, o + 21));
        entity.setLegalNum(str(c, o + 22));
        entity.setName(str(c, o + 23));
        // ROLE_FLAG and USEX go into primitive setters, so they are read directly with no null
        // branch; their NOT NULL columns keep NULL out.
        entity.setRoleFlag(c.getInt(o + 24));
        entity.setEmail(str(c, o + 25));
        entity.setUsex(c.getShort(o + 26) != 0);
        entity.setAddress(str(c, o + 27));
        entity.setStreet(str(c, o + 28));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Stores SQLite's row id in dbId, so later updates and deletes find the row by key.
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getDbId() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        // An entity without dbId counts as not yet stored; this method expects a non-null entity.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO issue UPDATE statements for User rows by key.
        return true;
    }
}
